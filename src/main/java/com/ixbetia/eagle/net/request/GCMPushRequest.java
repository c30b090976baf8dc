/*
 * Request body that registers a device for push notifications, carrying both the push token and
 * the registration ID together with the bundle ID, the device identifier and a fixed client
 * version.
 */
package com.ixbetia.eagle.net.request;

public class GCMPushRequest {

    private String sport_type;

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    private String bundle_id;

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    private String auth_token;

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    private String registration_id;

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    private String device_identifier;

    public void setDevice_identifier(String device_identifier) {
        this.device_identifier = device_identifier;
    }

    private String client_version;

    /**
     * The first argument fills auth_token, and RegistrationIntentService passes the push token
     * there. sport_type and client_version are fixed here, and the setters can overwrite every
     * field except client_version.
     */
    public GCMPushRequest(String authToken, String regId, String bundleId, String deviceIdentifier) {
        auth_token = authToken;
        sport_type = "Golf";
        bundle_id = bundleId;
        registration_id = regId;
        device_identifier = deviceIdentifier;
        client_version = "4.4.5";
    }
}
