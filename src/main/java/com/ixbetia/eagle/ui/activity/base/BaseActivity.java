/*
 * Common base for app screens. It finishes the screen when there is no main user, checking in both
 * onCreate and onResume. It sets a first-open profile value once and counts a use when the app
 * leaves the foreground. It also offers a lazily created loading dialog and two finish helpers
 * with fixed transition animations. onBackPressed goes to goBack, so subclasses get the
 * slide-right exit unless they handle the back key earlier.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.ui.activity.BthBaseActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AnalyticsTracker;
import unnamed.AppForegroundUtils;
import unnamed.LoadingDialog;

public class BaseActivity extends BthBaseActivity {
    LoadingDialog loadingDialog;
    /**
     * Holds the runtime subclass's simple name, so each screen's log lines are tagged with its own
     * class.
     */
    public String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);

        AnalyticsTracker.setUserProfileOnce("event.first_app_opened", System.currentTimeMillis());
        if(!UserManager.getInstance().hasMainUser()) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.getInstance().hasMainUser()) {
            finish();
        }
    }

    public void goBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void finishSlideOutBottom() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onStop() {
        super.onStop();

        // This check runs in onStop so that a use is counted only when the whole app, not just
        // this screen, has gone to the background.
        if(!AppForegroundUtils.isAppOnForeground(this)) {
            AnalyticsTracker.incrementUserProfile("total_uses", 1d);
            AnalyticsTracker.trackAnonymousEvent("event.app_opened");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showLoading() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.getMessageView().setVisibility(View.GONE);
        }
        loadingDialog.show();
    }

    public void makeLoadingNotCancelable() {
        if(loadingDialog != null) {
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
