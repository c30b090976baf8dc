/*
 * Wraps one DeviceInfoContent in the content field for upload to the server.
 */
package com.ixbetia.z3a.common.net.request;

/**
 * Report of a BLE sensor's device information sent to the server.
 */
public class SensorDeviceInfoRequest {
    public DeviceInfoContent content;
}
