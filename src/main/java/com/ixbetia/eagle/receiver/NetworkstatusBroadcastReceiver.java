/*
 * On each broadcast it receives while the device is connected, this receiver calls
 * SyncTaskManager's uploadAll; without a connection it only logs.
 */
package com.ixbetia.eagle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.SyncTaskManager;

public class NetworkstatusBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkstatusBroadcastReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "onReceive");
        // The intent's action is never examined, so every broadcast this receiver gets leads to
        // the same check.
        if (NetworkUtil.isConnected(context)) {
            SyncTaskManager.getInstance().uploadAll();
        }
    }

}
