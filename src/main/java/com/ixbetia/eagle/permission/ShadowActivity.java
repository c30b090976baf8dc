/*
 * Takes the permission names from the "permissions" String-array extra, asks the system for them,
 * passes the result to RxPermissions and then closes itself. Each result ends the activity.
 */
package com.ixbetia.eagle.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import unnamed.RxPermissions;

public class ShadowActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the activity is being recreated while its request is
        // already pending, so asking again would start a second request.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        requestPermissionsFromIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.M) private void requestPermissionsFromIntent(Intent intent) {
        // The extra must hold a String array. Request code 42 goes to the system and is passed on
        // to RxPermissions unchanged.
        requestPermissions(intent.getStringArrayExtra("permissions"), 42);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        finish();
    }
}
