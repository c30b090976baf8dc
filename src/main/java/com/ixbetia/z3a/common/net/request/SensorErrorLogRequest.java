/*
 * Holds an error log text, the MAC address of the sensor it came from and a client-side creation
 * time, each read and written through plain accessors.
 */
package com.ixbetia.z3a.common.net.request;

/**
 * Error log block read from a BLE sensor, sent to the server.
 */
public class SensorErrorLogRequest {
    private String content;
    private String mac_address;
    /**
     * A long set by the caller; it stays 0 until setClient_created is called.
     */
    private long client_created;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public long getClient_created() {
        return client_created;
    }

    public void setClient_created(long client_created) {
        this.client_created = client_created;
    }
}
