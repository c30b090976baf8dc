package com.ixbetia.eagle.net.request;

/**
 * Completes a new account with the email and the code the user received.
 */
public class AddAccountRequest {
    public String email;
    public String code;
    public String pincode;

    public AddAccountRequest(String email, String code, String pincode) {
        this.email = email;
        this.code = code;
        this.pincode = pincode;
    }
}
