/*
 * Base of most answers here; subclasses add their own payload fields.
 */
package com.ixbetia.eagle.net.response;

/**
 * Status and message every server answer carries, 200 being success, and the id of what an upload
 * created.
 */
public class BaseResponse {
    public int status;
    public String message;
    /**
     * Private with only a getter. It is boxed, so an answer without an id gives null, and unboxing
     * it as in long x = getId() then throws.
     */
    private Long id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getId() {
        return id;
    }
}
