/*
 * Hosts one plan fragment chosen by the "type" extra, under a top bar whose title, share icon and
 * bat chooser depend on that type. onCreate registers with EventBus, binds views and copies the
 * focus, origin, history id and swing data extras into public fields. It then sets the title and
 * replaces fl_container with PlanBaseFragment.createFragment(type). The share button forwards to
 * the fragment's onAction. The activity finishes on back, on an IdHolder event with value 2, or on
 * any result for request code 1.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;

import unnamed.IdHolder;
import unnamed.SwingReportHelper;
import unnamed.EventBus;

public class CoachPlansActivity extends BaseActivity {

    ImageView mIvTopBarLeft;
    FontTextView mTvTopBarTitle;
    View mBottomLine;
    ImageView mIvRightImage;
    private PlanBaseFragment currentFragment;

    View layout_choose_bat;

    ImageView mLayoutChangeBatIcon;

    public String focusKey = "";
    public int comeFrom;
    public long planHistoryServerId;

    public ArrayList<Long> swingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_coachplans);
        ButterKnife.bind(this);
        mBottomLine.setVisibility(View.VISIBLE);
        mIvTopBarLeft.setImageResource(R.drawable.common_topnav_back);
        // A missing "type" extra gives -1, which matches none of the cases in setupTitle.
        int type = getIntent().getIntExtra("type", -1);
        focusKey = getIntent().getStringExtra("focus_key");
        comeFrom = getIntent().getIntExtra("come_from", 0);
        planHistoryServerId = getIntent().getLongExtra("plan_history_server_id", 0L);
        // The cast is unchecked; without a "swing_data" extra swingData stays null.
        swingData = (ArrayList<Long>) getIntent().getSerializableExtra("swing_data");

        // Bound before the type check below, which then decides whether the bat layout is shown at
        // all.
        SwingReportHelper.bindClubView(this, null, layout_choose_bat, false, true);

        // Type 5 shows the bat layout read-only: visible, with the change icon hidden and clicks
        // disabled.
        if (type == 5) {
            layout_choose_bat.setVisibility(View.VISIBLE);
            mLayoutChangeBatIcon.setVisibility(View.GONE);
            layout_choose_bat.setClickable(false);
        } else {
            layout_choose_bat.setVisibility(View.GONE);
        }

        setupTitle(type);
        showFragment(type);
    }

    private void showFragment(int type) {
        currentFragment = PlanBaseFragment.createFragment(type);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of losing the change if the activity is later restored from that state.
        fragmentTransaction.replace(R.id.fl_container, currentFragment).commitAllowingStateLoss();
    }

    private void setupTitle(int type) {
        int id = 0;
        switch (type) {
            case 1:
                // Types 1 and 3 get the share icon and the same title; the other types keep the
                // layout's own right image.
                mIvRightImage.setImageResource(R.drawable.training_swingoption_share_white);
                id = R.string.s_training_plan;
                break;
            case 2:
                id = R.string.s_view_this_plan;
                break;
            case 3:
                mIvRightImage.setImageResource(R.drawable.training_swingoption_share_white);
                id = R.string.s_training_plan;
                break;
            case 4:
                id = R.string.s_choose_plan;
                break;
            case 5:
                id = R.string.s_recommend_my_focus;
                break;
            default:
                break;
        }
        mTvTopBarTitle.setText(id);
    }

    /**
     * Does nothing before showFragment has set a fragment.
     */
    public void onShareClick() {
        if (currentFragment != null) {
            currentFragment.onAction();
        }
    }

    public void onBackClick() {
        finish();
    }

    public void onEventMainThread(IdHolder idHolder) {
        // Only an IdHolder with value 2 closes this screen; null and other values are ignored.
        if (idHolder != null && idHolder.value == 2) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1 finishes the screen, a cancelled one included.
        if (requestCode == 1) {
            if (requestCode == 1) {
                finish();
            }
        }
    }

    public interface ActionListener {
        void onAction();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity stops receiving IdHolder
        // events.
        EventBus.getDefault().unregister(this);
    }
}
