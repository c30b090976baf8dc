/*
 * Relays a grip request to BoxPositionActivity and passes its answer back. It shows no layout of
 * its own: it forwards the caller's extras when first created and finishes as soon as any result
 * comes back.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * The grip setting screen that the profile forms open for result 1003 (ActivityNavigator.openGripSetting).
 * It passes the grip on to BoxPositionActivity, the grid where the grip is placed, with the
 * box-position extra under its own key (also as the hand the grid is drawn for), and hands the
 * placed column and row back as "request_grip_position" and "request_grip_posture".
 */
public class GripSettingActivity extends BaseActivity {

    /**
     * The request code for the box position screen; only the answer to this code is relayed.
     */
    private static final int REQUEST_BOX_POSITION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity waits for the result already
        // pending instead of opening the grid a second time.
        if (savedInstanceState == null) {
            Intent box = new Intent(this, BoxPositionActivity.class);
            int boxPosition = getIntent().getIntExtra(BoxPositionActivity.KEY_BOX_POSITION, 0);
            box.putExtra(BoxPositionActivity.KEY_BOX_POSITION, boxPosition);
            box.putExtra(BoxPositionActivity.EXTRA_HAND, boxPosition);
            // The defaults 7 and 2 apply when the caller passes no grip.
            box.putExtra(BoxPositionActivity.EXTRA_GRIP_POSITION, getIntent().getFloatExtra("request_grip_position", 7.0f));
            box.putExtra(BoxPositionActivity.EXTRA_GRIP_Y_POSITION, getIntent().getFloatExtra("request_grip_posture", 2.0f));
            startActivityForResult(box, REQUEST_BOX_POSITION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BOX_POSITION && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            // The grid answers with ints. They go back as floats, under the keys and type the
            // caller used, with the same 7 and 2 defaults.
            result.putExtra("request_grip_position", (float) data.getIntExtra(BoxPositionActivity.EXTRA_GRIP_POSITION, 7));
            result.putExtra("request_grip_posture", (float) data.getIntExtra(BoxPositionActivity.EXTRA_GRIP_Y_POSITION, 2));
            setResult(RESULT_OK, result);
        }
        // Finishes on any answer. If the grid is cancelled, this screen closes too, with no result
        // set.
        finish();
    }
}
