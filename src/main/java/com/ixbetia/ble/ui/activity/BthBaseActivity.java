package com.ixbetia.ble.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens, the sensor screens and BaseActivity alike.
 */
public class BthBaseActivity extends AppCompatActivity {
}
