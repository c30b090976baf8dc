/*
 * Wraps the new account's fields in a nested object, so the body has the single key user.
 */
package com.ixbetia.eagle.net.request;

/**
 * Registers a new account.
 */
public class RegisterRequest {
    public RegistUser user;

    /**
     * Lets a request exist before its user. RegistUser is an inner class and needs an outer
     * instance to be built, e.g. request.user = request.new RegistUser(...).
     */
    public RegisterRequest() {
    }

    public RegisterRequest(RegistUser user) {
        this.user = user;
    }

    public class RegistUser {
        public String username;
        public String mobile;
        public String country_code;
        public String email;
        public String password;

        public RegistUser(String username, String mobile, String country_code, String email, String password) {
            this.username = username;
            this.mobile = mobile;
            this.country_code = country_code;
            this.email = email;
            this.password = password;
        }
    }
}
