/*
 * Public fields let the request be sent as it is. The constructor stores the three values without
 * trimming or checking them.
 */
package com.ixbetia.eagle.net.request;

/**
 * Completes a new account with its email and the user's first and last name.
 */
public class AddAccountRequest {
    public String email;
    public String first_name;
    public String last_name;

    public AddAccountRequest(String email, String first_name, String last_name) {
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
    }
}
