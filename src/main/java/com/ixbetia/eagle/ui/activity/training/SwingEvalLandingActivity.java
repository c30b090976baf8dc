/*
 * Landing screen for swing evaluation that shows the current sub-user's name as its title and
 * offers a 10-swing and a 3-swing evaluation. It also lets the user switch user, pick a club or
 * open history. onCreate binds the views, fills texts and icons, then wires the two ClickZoomView
 * targets, while the top-bar clicks arrive through the binder's calls to onBackClick,
 * onHistoryClick and onChooseUser. Results from other screens come back through onActivityResult,
 * which either rebinds the club area or switches the sub-user, title and club. The sub-user lives
 * in the UserManager singleton and is read afresh on each use.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.util.UserManager;

import unnamed.ActivityNavigator;
import unnamed.DisplayUtils;
import unnamed.SensorFlags;
import unnamed.SwingReportHelper;

public class SwingEvalLandingActivity extends SensorBaseActivity {

    ImageView mIvBelowTitleView;
    TextView mTvTitle;
    ImageView mIvBack;
    ClickZoomView mClickView1;
    ClickZoomView mClickView2;
    View mBottomLine;
    ImageView mIvRight;
    ImageView mIvSensor;

    TextView mTenSwingEval;
    TextView mThreeSwingEval;
    View mLayoutChooseBat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swingevallanding);
        // Every view field is null until this bind, so initViews, the click listeners and the club
        // binding must come after it.
        ButterKnife.bind(this);
        initViews();
        initClickListeners();
        // First fill of the club area, passing no club. Later calls from onActivityResult pass the
        // chosen club and false for the last flag.
        SwingReportHelper.bindClubView(this, null, mLayoutChooseBat, true, true);
    }

    private void initViews() {
        updateTitle();
        // One format string yields both labels, with 10 and 3 as its argument, matching the swing
        // counts passed to openSwingEvalCount below.
        mTenSwingEval.setText(getString(R.string.str_var_swing_eval, 10));
        mThreeSwingEval.setText(getString(R.string.str_var_swing_eval, 3));
        mBottomLine.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mIvBelowTitleView.setVisibility(View.VISIBLE);
        mIvBelowTitleView.setImageResource(R.drawable.training_selector_arrow_w);
        mIvRight.setImageResource(R.drawable.common_topnav_history);
    }

    private void updateTitle() {
        // getSubUser may return null; the title shown then depends on what DisplayUtils makes of a
        // null user.
        User user = UserManager.getInstance().getSubUser();
        mTvTitle.setText(DisplayUtils.getUserDisplayName(user));
    }

    private void initClickListeners() {
        mClickView1.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Opens the counting screen for 10 swings; mClickView2 does the same with 3.
                ActivityNavigator.openSwingEvalCount(SwingEvalLandingActivity.this, 10, 0);
            }
        });

        mClickView2.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                ActivityNavigator.openSwingEvalCount(SwingEvalLandingActivity.this, 3, 0);
            }
        });
    }

    public void onBackClick() {
        finish();
    }

    public void onHistoryClick() {
        ActivityNavigator.openHistory(this, 2,
                UserManager.getInstance().getSubUser());
    }

    public void onChooseUser() {
        ActivityNavigator.openSubUserList(this, UserManager.getInstance().getSubUser(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a canceled result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//返回球杆
                Club club = (Club) data.getSerializableExtra("club");
                SwingReportHelper.bindClubView(this, club, mLayoutChooseBat, true, false);
                if (club != null) {
                    Log.d("club", club.toString());
                }
            } else {//选择了用户
                if (requestCode == 1000) {
                    User user = (User) data.getSerializableExtra("USER");
                    // Picking the user who is already selected returns early, so neither the title
                    // nor the club is reset. The check runs only when both users are non-null;
                    // otherwise the returned user, even a null one, is stored.
                    if (UserManager.getInstance().getSubUser() != null && user != null)
                        if (UserManager.getInstance().getSubUser().getId().equals(user.getId())) {
                            return;
                        }
                    UserManager.getInstance().setSubUser(user);
                    updateTitle();
                    // The current club is replaced only when the new user has one, but the club
                    // view is rebound either way, with null when there is none.
                    Club club = UserManager.getInstance().getClubForUser(user);//仅仅更新目标球杆
                    if (club != null) {
                        UserManager.getInstance().setCurrentClub(club);
                    }
                    SwingReportHelper.bindClubView(this, club, mLayoutChooseBat, true, false);
                }
            }
        }
    }

    @Override
    public int getSensorMode() {
        return SensorFlags.modePractice;
    }
}
