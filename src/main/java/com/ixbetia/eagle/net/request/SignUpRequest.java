/*
 * Carries only the email to check, fixed at construction and read through its getter.
 */
package com.ixbetia.eagle.net.request;

/**
 * Asks whether an account already uses the email, before signing up with it.
 */
public class SignUpRequest {
    private String email;

    public SignUpRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
