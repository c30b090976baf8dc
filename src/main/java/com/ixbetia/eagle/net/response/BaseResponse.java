package com.ixbetia.eagle.net.response;

/**
 * Status and message every server answer carries; 200 is success.
 */
public class BaseResponse {
    public int status;
    public String message;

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
}
