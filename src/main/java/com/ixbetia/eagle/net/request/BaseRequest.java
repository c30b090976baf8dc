/*
 * A single public field that stays null until the caller sets it.
 */
package com.ixbetia.eagle.net.request;

/**
 * The device a request comes from.
 */
public class BaseRequest {
    public String device_identifier;
}
