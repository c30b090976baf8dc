/*
 * Carries the device identifier, product type and raw purchase data as strings, written once by
 * the constructor and never read in this class.
 */
package com.ixbetia.eagle.net.request;

/**
 * Sends a store purchase to the server for verification.
 */
public class VerifyGooglePlayPurchasedStateRequest {
    private String device_identifier;
    private String product_type;
    private String purchase_data;

    public VerifyGooglePlayPurchasedStateRequest(String deviceIdentifier, String productType, String purchaseData) {
        this.device_identifier = deviceIdentifier;
        this.product_type = productType;
        this.purchase_data = purchaseData;
    }
}
