/*
 * Carries the current password, the new one and its confirmation exactly as given. The constructor
 * does not compare the two new values.
 */
package com.ixbetia.eagle.net.request;

public class ChangePasswordRequest {
    public String current_password;
    public String new_password;
    public String new_password_confirmation;

    public ChangePasswordRequest(String current_password, String new_password, String new_password_confirmation) {
        this.current_password = current_password;
        this.new_password = new_password;
        this.new_password_confirmation = new_password_confirmation;
    }
}
