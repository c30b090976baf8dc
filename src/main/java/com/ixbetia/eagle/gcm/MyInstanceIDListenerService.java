/*
 * When Firebase refreshes the instance token, starts RegistrationIntentService so the new token is
 * fetched, registered with the server and subscribed to topics.
 */
package com.ixbetia.eagle.gcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, RegistrationIntentService.class));
    }
}
