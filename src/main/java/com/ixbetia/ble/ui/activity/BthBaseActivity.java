package com.ixbetia.ble.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens, the sensor screens and BaseActivity alike.
 */
public class BthBaseActivity extends AppCompatActivity {
    /** True while the app brings back the link to the last sensor; the sensor screens count it as connecting. */
    protected boolean restoringConnection;
}
