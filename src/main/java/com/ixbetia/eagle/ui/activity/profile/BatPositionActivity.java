/*
 * Lets the user step a bat posture number between 1 and 10 and returns it to the caller. The
 * starting number and the hand come from the intent. onResume clamps the number into range, picks
 * the right- or left-hand image set and shows the matching image. The left and right buttons move
 * the number in opposite directions depending on the hand, show it in a toast, and hide whichever
 * button would step past an end. Back, from the icon or the system key, returns the current number
 * under the same key it was read from.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import unnamed.AppConstants;
import unnamed.ToastUtils;

public class BatPositionActivity extends BaseActivity {

    TextView tv_top_bar_title;

    ImageView iv_top_bar_left;

    ImageView left_btn;

    ImageView right_btn;

    ImageView img;

    /**
     * Ten drawables, with index i holding posture i+1; rebuilt by updatePostureImages for the
     * current hand.
     */
    private Integer[] postureImages;

    /**
     * Held as a float but read in and returned as an int; it only ever changes by adding or
     * subtracting 1.
     */
    private float posture;

    /**
     * hand equal to rankC is treated as right hand (see isRightHand). Any other value is left
     * hand.
     */
    private int hand = AppConstants.Thresholds.rankC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bat_position);
        ButterKnife.bind(this);

        // Defaults to 9 when the caller supplies no value.
        posture = getIntent().getIntExtra("request_bat_position", 9);
        hand = getIntent().getIntExtra("request_hand", AppConstants.Thresholds.rankC);

        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePostureImages();
        // updatePostureImages must run first so the array exists and posture lies in 1..10; for
        // example, posture 9 selects index 8, the ninth image.
        img.setBackgroundResource(postureImages[(int) posture - 1]);
    }

    public void initTitleBar() {
        tv_top_bar_title.setText(getString(R.string.str_common_3dbatposition));

        iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
    }

    /**
     * udpate posture images
     */
    public void updatePostureImages() {

        // Clamps out-of-range input, so 0 becomes 1 and 12 becomes 10, keeping the index posture -
        // 1 within 0..9.
        if ((int) posture < 1) {
            posture = 1;
        } else if (posture > 10) {
            posture = 10;
        }

        if (hand == AppConstants.Thresholds.rankC) {
            // right hand id
            postureImages = new Integer[]{R.drawable.ct_4_bat_right_1, R.drawable.ct_4_bat_right_2,
                    R.drawable.ct_4_bat_right_3, R.drawable.ct_4_bat_right_4, R.drawable.ct_4_bat_right_5,
                    R.drawable.ct_4_bat_right_6, R.drawable.ct_4_bat_right_7, R.drawable.ct_4_bat_right_8,
                    R.drawable.ct_4_bat_right_9, R.drawable.ct_4_bat_right_10};
        } else {
            // left hand id
            postureImages = new Integer[]{R.drawable.ct_4_bat_left_1, R.drawable.ct_4_bat_left_2,
                    R.drawable.ct_4_bat_left_3, R.drawable.ct_4_bat_left_4, R.drawable.ct_4_bat_left_5,
                    R.drawable.ct_4_bat_left_6, R.drawable.ct_4_bat_left_7, R.drawable.ct_4_bat_left_8,
                    R.drawable.ct_4_bat_left_9, R.drawable.ct_4_bat_left_10};
        }
    }

    private void updateButtonVisibility(int position) {
        right_btn.setVisibility(View.VISIBLE);
        left_btn.setVisibility(View.VISIBLE);
        // For the right hand the left button decreases the number, so it hides at 1 and the right
        // button hides at 10; for the left hand both directions are mirrored.
        if (isRightHand()) {
            if (position == 1) {
                left_btn.setVisibility(View.INVISIBLE);
            }
            if (position == 10) {
                right_btn.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position == 10) {
                left_btn.setVisibility(View.INVISIBLE);
            }
            if (position == 1) {
                right_btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isRightHand() {
        return (hand == AppConstants.Thresholds.rankC);
    }

    /**
     * left click listener
     */
    public void setLeftPosture() {
        // The right hand steps down and the left hand steps up; the bound checks stop at 1 and 10
        // so the image index stays valid.
        if (isRightHand()) {
            if (posture > 1) {
                posture -= 1;
                img.setBackgroundResource(postureImages[(int) posture - 1]);
            }
        } else {
            if (posture < 10) {
                posture += 1;
                img.setBackgroundResource(postureImages[(int) posture - 1]);
            }
        }

        updateButtonVisibility((int) posture);
        ToastUtils.showCenterToast(this, String.valueOf((int) posture));
    }

    /**
     * right click listener
     */
    public void setRightPosture() {
        // Mirror of setLeftPosture: the right hand steps up and the left hand steps down.
        if (isRightHand()) {
            if (posture < 10) {
                posture += 1;
                img.setBackgroundResource(postureImages[(int) posture - 1]);
            }
        } else {
            if (posture > 1) {
                posture -= 1;
                img.setBackgroundResource(postureImages[(int) posture - 1]);
            }
        }

        updateButtonVisibility((int) posture);
        ToastUtils.showCenterToast(this, String.valueOf((int) posture));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void back() {
        finishWithResult();
    }

    public void finishWithResult() {
        Intent data = new Intent();
        // Uses the same key that onCreate reads, so a caller can pass the result back in to reopen
        // at the chosen posture.
        data.putExtra("request_bat_position", (int) posture);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key also returns the posture with RESULT_OK instead of cancelling.
        finishWithResult();
    }
}
