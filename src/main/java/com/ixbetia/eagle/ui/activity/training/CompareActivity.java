/*
 * Compares two swings side by side, each belonging to a user, under three tabs: dashboard, 3D and
 * video. onCreate reads the two user ids and the two swing ids from the intent, binds views and
 * calls loadUsers, which fills the header and opens the dashboard tab. Every tab switch goes
 * through showTab. It creates each tab's fragment by reflection the first time that tab is shown,
 * caches it in fragments and afterwards only hides and shows it, with currentTab tracking which
 * fragment is visible. The "done" text and the system back key both close the screen with the same
 * animation.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.fragment.training.CompareDashboardFragment;
import com.ixbetia.eagle.ui.fragment.training.CompareVideoFragment;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;
import com.ixbetia.eagle.ui.widget.CustomeRadioGroup;
import com.ixbetia.eagle.ui.widget.SubUserItemPhotoView;
import com.ixbetia.eagle.util.UserManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.DisplayUtils;
import unnamed.Logger2;
import unnamed.StringUtils;

public class CompareActivity extends BaseActivity implements CustomeRadioGroup.OnCheckedChangeListener {

    private String TAG = CompareActivity.class.getSimpleName();

    View head_top_view;
    TextView tv_top_bar_title;
    ImageView iv_top_bar_left;
    TextView iv_top_bar_right_tv;
    View head_top_view_divide;
    View compare_user_view;
    SubUserItemPhotoView compare_left_user_view;
    SubUserItemPhotoView compare_right_user_view;
    TextView compare_left_user_name;
    TextView compare_right_user_name;
    FrameLayout compare_container;
    CustomeRadioGroup compare_bottom_radio_group;
    RadioButton compare_bottom_dashboard;
    RadioButton compare_bottom_3d;
    RadioButton compare_bottom_video;
    LinearLayout compare_bottom_video_view;

    /**
     * When the intent lacks them, the user ids fall back to the current sub user, and the swing
     * ids fall back to -1.
     */
    private long userId;
    private long compareUserId;
    private long swingId;
    private long compareSwingId;
    private Swing leftSwing;
    private Swing rightSwing;

    // Fragment class for each tab, indexed by tab position
    private final Class[] fragmentClasses = new Class[]{
            CompareDashboardFragment.class,
            OpenglFragment.class,
            CompareVideoFragment.class
    };
    // Fragments created so far, keyed by tab position
    private final Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Instance finals with constant initializers count as constants, so they can serve as case
     * labels in applyTabColors; their values are also indexes into fragmentClasses.
     */
    private final int dashboardTab = 0;
    private final int openglTab = 1;
    private final int videoTab = 2;

    /**
     * -1 means no tab has been shown yet, so showTab has no previous fragment to hide.
     */
    private int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Java evaluates the default argument eagerly, so getSubUser() is called and must be
        // non-null even when the extra is present.
        userId = intent.getLongExtra("request_user_id", UserManager.getInstance().getSubUser().getId());
        compareUserId = intent.getLongExtra("request_compare_user_id", UserManager.getInstance().getSubUser().getId());
        swingId = intent.getLongExtra("request_swing_id", -1);
        compareSwingId = intent.getLongExtra("request_compare_swing_id", -1);
        // Zero or negative swing ids, including the -1 default for a missing extra, make the
        // activity finish.
        if (swingId <= 0 || compareSwingId <= 0) {
            finish();
        }
        // Registered before loadUsers, although loadUsers opens the first tab by calling showTab
        // directly, not by checking a radio button.
        compare_bottom_radio_group.setOnCheckedChangeListener(this);
        loadUsers();
    }

    private void loadUsers() {
        tv_top_bar_title.setText(R.string.str_common_compare);
        iv_top_bar_right_tv.setVisibility(View.VISIBLE);
        iv_top_bar_right_tv.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        // Both results are dereferenced below without checks, so both users must exist in the
        // database.
        User leftUser = DBManager.getInstance().findUserById(userId);
        User rightUser = DBManager.getInstance().findUserById(compareUserId);

        compare_left_user_view.setUserInfo(leftUser, leftUser.getFirst_name(), leftUser.getLast_name());
        compare_left_user_name.setText(DisplayUtils.getUserDisplayName(leftUser));

        compare_right_user_view.setUserInfo(rightUser, rightUser.getFirst_name(), rightUser.getLast_name());
        compare_right_user_name.setText(DisplayUtils.getUserDisplayName(rightUser));
        // With currentTab still -1, this creates the dashboard fragment and hides nothing.
        showTab(dashboardTab);
        leftSwing = DBManager.getInstance().findSwingByUserAndLid(userId,swingId);
        rightSwing = DBManager.getInstance().findSwingByUserAndLid(compareUserId,compareSwingId);
    }

    // Adjusts header and user name colors to the selected tab
    private void applyTabColors(int tabId) {
        // Dashboard and video use the same scheme; the 3D tab gives the user strip a white
        // background and uses fixed ARGB text colors. An unknown tabId changes nothing.
        switch (tabId) {
            case dashboardTab:
                head_top_view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                compare_user_view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                head_top_view_divide.setBackgroundColor(getResources().getColor(R.color.app_bg));
                compare_left_user_name.setTextColor(Color.WHITE);
                compare_right_user_name.setTextColor(Color.WHITE);
                break;
            case openglTab:
                head_top_view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                compare_user_view.setBackgroundColor(getResources().getColor(R.color.white));
                head_top_view_divide.setBackgroundColor(getResources().getColor(R.color.app_bg));
                compare_left_user_name.setTextColor(0x7F00BEFF);
                compare_right_user_name.setTextColor(0x7F000000);
                break;
            case videoTab:
                head_top_view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                compare_user_view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                head_top_view_divide.setBackgroundColor(getResources().getColor(R.color.app_bg));
                compare_left_user_name.setTextColor(Color.WHITE);
                compare_right_user_name.setTextColor(Color.WHITE);
                break;
        }
    }

    public void showTab(int position) {
        // Reselecting the visible tab is a no-op, so its fragment is neither refreshed nor
        // re-initialised.
        if (currentTab == position) return;
        applyTabColors(position);
        try {
            // Null on the first visit to this tab, otherwise the cached instance.
            Fragment fragment = fragments.get(position);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentTab != -1) {
                Fragment fragmentTmp = fragments.get(currentTab);
                // Hiding rather than removing keeps the fragment and its state alive for a later
                // show.
                transaction.hide(fragmentTmp);
            }
            if (fragment == null) {
                // Instantiation by reflection needs an accessible no-argument constructor; any
                // failure lands in the catch blocks below, after the colors have already been
                // switched.
                fragment = (Fragment) fragmentClasses[position].newInstance();
                // Every tab receives the same four ids under the same keys the activity read them
                // from; only the 3D tab also gets the compare flag.
                Bundle data = new Bundle();
                data.putLong("request_user_id", userId);
                data.putLong("request_swing_id", swingId);
                data.putLong("request_compare_user_id", compareUserId);
                data.putLong("request_compare_swing_id", compareSwingId);
                if(position == openglTab){
                    data.putBoolean("KEY_OPENGL_FROM_COMPARE",true);
                }
                fragment.setArguments(data);
                fragments.put(position, fragment);
                // The fragment is tagged with its class's simple name, and commitAllowingStateLoss
                // avoids an exception if state was already saved.
                transaction.add(R.id.compare_container, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
            } else {
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
                // On a repeat visit, fragments implementing Refreshable reload, and the video
                // fragment rebuilds its views.
                if (fragment instanceof MainActivity.Refreshable) {
                    MainActivity.Refreshable refresher = (MainActivity.Refreshable) fragment;
                    refresher.refresh();
                }
                if (fragment instanceof CompareVideoFragment){
                    ((CompareVideoFragment)fragment).initViews();
                }
            }
            // The left icon shows only on the video tab and only when that fragment reports that
            // both videos exist; for example, switching from video to 3D hides it.
            if (position == videoTab) {
                if (fragment!=null && ((CompareVideoFragment) fragment).isBothVideosExist()){
                    iv_top_bar_left.setVisibility(View.VISIBLE);
                }else {
                    iv_top_bar_left.setVisibility(View.INVISIBLE);
                }
            }else {
                iv_top_bar_left.setVisibility(View.INVISIBLE);
            }
            // Updated only after success, so if instantiation fails the previous tab stays
            // recorded as current.
            currentTab = position;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRadioChecked(CustomeRadioGroup group, int checkedId) {
        // Maps each radio button id to its tab index; any other id is ignored.
        switch (checkedId) {
            case R.id.compare_bottom_dashboard:
                Logger2.debug(TAG, "select compare dashboard");
                showTab(dashboardTab);
                break;
            case R.id.compare_bottom_3d:
                Logger2.debug(TAG, "select compare 3d");
                showTab(openglTab);
                break;
            case R.id.compare_bottom_video:
                Logger2.debug(TAG, "select compare video");
                showTab(videoTab);
                break;
        }
    }

    /**
     * Bound to the "done" text in the top bar.
     */
    public void onBack() {
        closeWithAnimation();
    }

    private void closeWithAnimation() {
        finish();
        // Called straight after finish() so that this close uses the fade-in and slide-out-bottom
        // pair.
        overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // The system back key skips the default close and uses the same animation as "done".
        closeWithAnimation();
    }

    /**
     * Public so other code can set the left icon's visibility after showTab has set it.
     */
    public void setLeftVisibility(int visibility){
        iv_top_bar_left.setVisibility(visibility);
    }

}
