/*
 * Body carrying only the email whose password should be reset.
 */
package com.ixbetia.eagle.net.request;

public class ResetPwdRequest {
    public String email;

    public ResetPwdRequest(String email) {
        this.email = email;
    }
}
