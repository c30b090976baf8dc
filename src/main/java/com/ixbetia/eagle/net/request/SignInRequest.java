/*
 * Holds the sign-in email and password, fixed at construction; the getters are the only way to
 * read them.
 */
package com.ixbetia.eagle.net.request;

/**
 * Email sign-in.
 */
public class SignInRequest {
    private String email;
    private String password;

    public SignInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
