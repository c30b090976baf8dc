/*
 * Runs a runtime permission request for RxPermissions and closes itself. It reads permission names
 * from the intent's "permissions" extra, asks the system for them, hands the system's answer to
 * RxPermissions, then finishes.
 */
package com.ixbetia.permissionlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.RxPermissions;

public class ShadowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is rebuilt from saved state, so a request already shown is not
        // issued a second time.
        if (savedInstanceState == null) {
            requestPermissionsFromIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent that reaches this running activity starts a fresh request with that
        // intent's permissions.
        requestPermissionsFromIntent(intent);
    }

    private void requestPermissionsFromIntent(Intent intent) {
        String[] permissions = intent.getStringArrayExtra("permissions");
        // Request code 42 comes back in onRequestPermissionsResult, which passes it on to
        // RxPermissions unchanged.
        requestPermissions(permissions, 42);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishing after every result means each request gets its own short-lived activity.
        finish();
    }
}
