/*
 * Body pairing an app name string with free-text content.
 */
package com.ixbetia.eagle.net.request;

public class NewProRequest {
    public String app;
    public String content;

    public NewProRequest(String app, String content) {
        this.app = app;
        this.content = content;
    }
}
