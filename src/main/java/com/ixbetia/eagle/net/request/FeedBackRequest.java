/*
 * Feedback body made of four strings (app, package name, message text and product), all set once
 * by the constructor.
 */
package com.ixbetia.eagle.net.request;

public class FeedBackRequest {
    public String app;
    public String package_name;
    public String content;
    public String product;

    public FeedBackRequest(String app, String package_name, String content, String product) {
        this.app = app;
        this.package_name = package_name;
        this.content = content;
        this.product = product;
    }
}
