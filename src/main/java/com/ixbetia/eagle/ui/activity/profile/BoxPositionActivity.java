/*
 * Lets the user move a position marker on BoxPositionView, with x and y indexes each kept in
 * 1..10, and hands the final position back to the caller. onCreate reads the starting x and y
 * positions and the hand value from the intent. onResume clamps the positions and places the
 * marker. Each of the four arrow buttons steps one index through onClick, which writes the new
 * indexes back into the float fields. Which arrow raises or lowers y depends on whether hand
 * equals Thresholds.rankC. Leaving through back() or the system back key returns both indexes as
 * int extras with RESULT_OK.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.BoxPositionView;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AppConstants.Thresholds;
import unnamed.ToastUtils;

public class BoxPositionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The grip position keys are read in onCreate and written again in returnResult, so the caller
     * reads the result under the same keys it sent.
     */
    public static String EXTRA_GRIP_Y_POSITION = "request_grip_y_position";
    public static String EXTRA_GRIP_POSITION = "request_grip_position";
    public static String EXTRA_HAND = "request_hand";
    public static String KEY_BOX_POSITION = "request_box_position";

    /**
     * Assigned by BoxPositionActivity$$ViewBinder during ButterKnife.bind and set to null again by
     * its unbinder.
     */
    public TextView tv_top_bar_title;

    public ImageView iv_top_bar_right;

    public ImageView iv_top_bar_left;

    public BoxPositionView boxPositionView;

    public ImageView grip_left_btn;

    public ImageView grip_top_btn;

    public ImageView grip_right_btn;

    public ImageView grip_down_btn;

    public TextView left_pitcher;

    public TextView left_catcher;

    public TextView right_pitcher;

    public TextView right_catcher;

    /**
     * Compared with Thresholds.rankC to choose the arrow mapping and which side's pitcher and
     * catcher labels show; stays rankC when the intent has no hand extra.
     */
    private int hand = Thresholds.rankC;
    /**
     * Kept as floats so fractional intent values are accepted; they are truncated and clamped
     * before use, and after any click they hold whole numbers.
     */
    private float gripYPosition;
    private float gripXPosition;


    /**
     * Working indexes, rebuilt from the float fields at the start of every click.
     */
    private int gripYIndex;
    private int gripXIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_position);
        ButterKnife.bind(this);

        // Without extras the start is x 7.0 and y 2.0, which become indexes 7 and 2 unchanged.
        gripXPosition = getIntent().getFloatExtra(EXTRA_GRIP_POSITION, 7.0f);
        gripYPosition = getIntent().getFloatExtra(EXTRA_GRIP_Y_POSITION, 2.0f);
        hand = getIntent().getIntExtra(EXTRA_HAND, Thresholds.rankC);

        // Both calls touch bound fields, so they must follow ButterKnife.bind.
        initTopBar();
        setGripListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the marker is re-placed from the stored positions, which
        // onClick keeps current.
        refreshViews();
        User user = UserManager.getInstance().getSubUser();
        boxPositionView.updateUser(user);
    }

    public void initTopBar() {
        tv_top_bar_title.setText(getString(R.string.str_common_3dboxposition));
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
    }

    public void refreshViews() {
        // Both branches place the marker the same way and differ only in which side's labels are
        // visible.
        if (hand == Thresholds.rankC) {
            right_pitcher.setVisibility(View.VISIBLE);
            right_catcher.setVisibility(View.VISIBLE);
            left_pitcher.setVisibility(View.GONE);
            left_catcher.setVisibility(View.GONE);

            // Truncate then clamp: 12.7 becomes 12, then 10; 0.4 and -0.5 both become 0, then 1.
            int rankY = (int) gripYPosition;
            int rankX = (int) gripXPosition;
            if (rankY > 10)
                rankY = 10;
            else if (rankY < 1)
                rankY = 1;
            if (rankX > 10)
                rankX = 10;
            else if (rankX < 1)
                rankX = 1;
            boxPositionView.setPosition(rankX, rankY);
        } else {
            left_pitcher.setVisibility(View.VISIBLE);
            left_catcher.setVisibility(View.VISIBLE);
            right_pitcher.setVisibility(View.GONE);
            right_catcher.setVisibility(View.GONE);

            int rankY = (int) gripYPosition;
            int rankX = (int) gripXPosition;
            if (rankY > 10)
                rankY = 10;
            else if (rankY < 1)
                rankY = 1;
            if (rankX > 10)
                rankX = 10;
            else if (rankX < 1)
                rankX = 1;
            boxPositionView.setPosition(rankX, rankY);
        }
    }

    public void setGripListeners() {
        grip_left_btn.setOnClickListener(this);
        grip_right_btn.setOnClickListener(this);
        grip_top_btn.setOnClickListener(this);
        grip_down_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the same truncate-and-clamp rule as refreshViews, so an out-of-range start is
        // brought into 1..10 before the step is applied.
        gripYIndex = (int) gripYPosition;
        gripXIndex = (int) gripXPosition;
        if (gripYIndex > 10)
            gripYIndex = 10;
        else if (gripYIndex < 1)
            gripYIndex = 1;
        if (gripXIndex > 10)
            gripXIndex = 10;
        else if (gripXIndex < 1)
            gripXIndex = 1;


        // With rankC, left raises y and right lowers it, while top lowers x and down raises x in
        // both branches; a step past an edge is ignored, e.g. left at y 10 leaves the marker where
        // it is.
        if (hand == Thresholds.rankC) {
            switch (v.getId()) {
                case R.id.grip_left_btn:
                    if (gripYIndex < 10) {
                        gripYIndex += 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_top_btn:
                    if (gripXIndex > 1) {
                        gripXIndex -= 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_right_btn:
                    if (gripYIndex > 1) {
                        gripYIndex -= 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_down_btn:
                    if (gripXIndex < 10) {
                        gripXIndex += 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
            }
        } else {
            // Left and right are swapped here: left lowers y and right raises it.
            switch (v.getId()) {
                case R.id.grip_left_btn:
                    if (gripYIndex > 1) {
                        gripYIndex -= 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_top_btn:
                    if (gripXIndex > 1) {
                        gripXIndex -= 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_right_btn:
                    if (gripYIndex < 10) {
                        gripYIndex += 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
                case R.id.grip_down_btn:
                    if (gripXIndex < 10) {
                        gripXIndex += 1;
                        boxPositionView.setPosition(gripXIndex, gripYIndex);
                    }
                    break;
            }
        }

        // Written back even when no step happened, so a clamped start value replaces the original
        // from here on and returnResult sees the latest indexes.
        gripYPosition = gripYIndex;
        gripXPosition = gripXIndex;

        // Shows the indexes as x_y, e.g. 7_3.
        ToastUtils.showCenterToast(BoxPositionActivity.this, gripXIndex + "_" + gripYIndex);
        updateGripVisibility(gripXIndex, gripYIndex);
    }

    public void back() {
        returnResult();
    }

    /**
     * Shows all four arrows, then hides each one whose step would be ignored: top at x 1, down at
     * x 10, and for y the arrow that would leave 1..10 under the current hand mapping. INVISIBLE
     * keeps the arrows' layout space.
     */
    private void updateGripVisibility(int i, int j) {
        grip_top_btn.setVisibility(View.VISIBLE);
        grip_down_btn.setVisibility(View.VISIBLE);
        grip_left_btn.setVisibility(View.VISIBLE);
        grip_right_btn.setVisibility(View.VISIBLE);
        if (i == 1)
            grip_top_btn.setVisibility(View.INVISIBLE);
        if (i == 10)
            grip_down_btn.setVisibility(View.INVISIBLE);
        if (hand == Thresholds.rankC) {
            if (j == 1)
                grip_right_btn.setVisibility(View.INVISIBLE);
            if (j == 10)
                grip_left_btn.setVisibility(View.INVISIBLE);
        } else {
            if (j == 10)
                grip_right_btn.setVisibility(View.INVISIBLE);
            if (j == 1)
                grip_left_btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Truncates each float position to int, e.g. 7.0 to 7, and stores it under the key onCreate
     * read it from; finish closes the screen right after the result is set.
     */
    public void returnResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_GRIP_POSITION, (int) gripXPosition);
        data.putExtra(EXTRA_GRIP_Y_POSITION, (int) gripYPosition);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }
}
