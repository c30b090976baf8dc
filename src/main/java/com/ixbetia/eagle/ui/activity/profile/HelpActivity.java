/*
 * Sets up a fixed help screen. The top bar's left icon becomes a back arrow that finishes the
 * screen, the title shows the help string, and the sensor help row starts SensorHelpActivity with
 * no extras.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * Help screen opened from the settings; its one row opens the sensor help guide.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // The top bar is filled in code, so the layout must provide the ids iv_top_bar_left and
        // tv_top_bar_title.
        ImageView topBack = (ImageView) findViewById(R.id.iv_top_bar_left);
        topBack.setImageResource(R.drawable.common_topnav_back);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(R.string.str_common_help);

        findViewById(R.id.tv_sensor_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help stays on the back stack, so pressing back from the guide returns here.
                startActivity(new Intent(HelpActivity.this, SensorHelpActivity.class));
            }
        });
    }
}
