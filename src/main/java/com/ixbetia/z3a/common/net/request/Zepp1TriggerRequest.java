/*
 * Wraps one Zepp1TriggerInfo in the content field for upload.
 */
package com.ixbetia.z3a.common.net.request;

/**
 * Report of a classic sensor sent to the server.
 */
public class Zepp1TriggerRequest {
    public Zepp1TriggerInfo content;
}
