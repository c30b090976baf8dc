/*
 * Receives Firebase Cloud Messaging messages and, after the base class has handled each one, logs
 * its data payload at debug level.
 */
package com.ixbetia.eagle.gcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFcmListenerService extends FirebaseMessagingService {

    static public int listenerVersion = 1;

    public MyFcmListenerService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        final String from = message.getFrom();
        from.startsWith("/topics/");
        Log.d("MyFcmListenerService", "data"+message.getData());
    }
}
