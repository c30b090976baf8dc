/*
 * Hosts the fragment flow for choosing what to compare, starting with CompareChooseUserFragment.
 * It reads the user id, the swing id and a "train from" flag from the intent once and exposes them
 * through getters. Each fragment shown replaces the current one and is pushed on the back stack;
 * back pops until one entry remains, then finishes with an animation.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryBaseActivity;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseUserFragment;

public class CompareChooseActivity extends HistoryBaseActivity {
    private long userId;
    private long swingId;
    private boolean isTrainFrom;
    /**
     * Intent key for the boolean read in onCreate, which defaults to false.
     */
    public static String EXTRA_IS_TRAIN_FROM="IS_TRAIN_FROM";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_choose);
        Intent intent = getIntent();
        // Both ids default to -1 when absent, and neither is validated here.
        userId = intent.getLongExtra("request_user_id", -1);
        swingId = intent.getLongExtra("request_swing_id", -1);
        isTrainFrom =intent.getBooleanExtra(EXTRA_IS_TRAIN_FROM,false);
        CompareChooseUserFragment fragment = CompareChooseUserFragment.newInstance();
        // The first fragment is pushed on the back stack as well, so the count starts at 1.
        showFragment(fragment);
    }

    public long getRequestUserId() {
        return userId;
    }

    public long getSwingId() {
        return swingId;
    }

    /**
     * Empty overrides: neither refresh hook does anything in this activity.
     */
    @Override
    public void refreshAll(User curUser) {
    }

    @Override
    public void refreshSwings(User curUser) {
    }

    /**
     * Replaces the shown fragment and adds the change to the back stack.
     */
    public void showFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, f);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public boolean isTrainFrom() {
        return isTrainFrom;
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
    }

    public void popBackStack() {
        // Pops at once, with no count check, unlike onBackPressed.
        getSupportFragmentManager().popBackStackImmediate();
    }


    @Override
    public void onBackPressed() {
        // Popping only above one entry avoids an empty container; for example, a count of 2 pops
        // to 1, and the next back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        }else {
            finishWithAnimation();
        }
    }
}
