/*
 * Shared base for the history screens. It holds the user being shown, fills the header with that
 * user's picture and name, and sends results from child screens into the abstract refreshAll and
 * refreshSwings. Subclasses call bindUser once views are bound. onActivityResult may replace user
 * from the "USER" extra, and an id that differs from the one shown triggers a full rebind and
 * refresh. historyType is static, so every instance shares it.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.Serializable;

import unnamed.ActivityNavigator;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ViewDefaults;

public abstract class HistoryBaseActivity extends BaseActivity {

    public static int historyType;
    public User user;
    public long userId;
    /**
     * Starts at 102. onActivityResult sets 101 on a HistoryDayReportListBaseActivity when the user
     * changes.
     */
    public int listMode = 102;

    CircleImageView mCivUserPic;

    FontTextView mFtvUserName;

    ImageView mIvLeftButton;

    FontTextView mFtvDelete;

    LinearLayout ll_right_container;

    ImageView iv_right_menu;
    View bottom_line;

    ImageView iv_arraw_down;


    /**
     * A null user returns at once, leaving the header and userId as they were.
     */
    protected void bindUser(User user) {
        if (user == null) {
            return;
        }
        // The portrait is looked up by the user's id as a string. When nothing comes back, the
        // default portrait is shown.
        Bitmap bitmap = FileUtils.loadBitmap(String.valueOf(user.getId()));


        if (bitmap == null) {
            mCivUserPic.setImageResource(R.drawable.common_defaultportrait_640);
        } else {
            mCivUserPic.setImageBitmap(bitmap);

        }

        // Names are joined with one space, so "Ann" and "Lee" become "Ann Lee". A null part
        // appears as "null" through string concatenation.
        String fullName = user.getFirst_name() + " " + user.getLast_name();
        mFtvUserName.setText(fullName);
        // Records the id now shown. onActivityResult compares against it to detect a user switch.
        userId = user.getId();
        updateRightMenuIcon();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logTag, "onActivityResult,rquest_code = " + requestCode + " =resultCode= " + resultCode);
        // This check runs before the null-data return, so it closes the screen even without data.
        // Processing of the result still continues afterwards.
        if (requestCode == 1004 && resultCode == 1) {
            goBack();
        }
        if (data == null) {
            return;
        }
        Serializable userObj = data.getSerializableExtra("USER");
        // Only a User object replaces the field; anything else keeps the previous user.
        if (userObj != null && userObj instanceof User) {
            user = (User) userObj;
        }
        if (user == null) {
            return;
        }
        // Compares against the id from the last bindUser. With 7 shown and 9 returned, the header
        // is rebound and every page refreshed. With matching ids, the branches below are chosen by
        // request code instead.
        if (userId != user.getId()) {
            if (requestCode == 1000 && this instanceof HistoryDayReportListBaseActivity) {
                // On request 1000 the day report list's total counts are reset to -1 in its
                // intent.
                getIntent().putExtra("TOTAL_SWING_COUNT", -1);
                getIntent().putExtra("TOTAL_CLUB_COUNT", -1);
            }
            if (this instanceof HistoryDayReportListBaseActivity) {
                ((HistoryDayReportListBaseActivity) this).listMode = 101;
            }
            reloadUser();
            refreshAll(user);
        } else if (requestCode == 3000 && resultCode == 101) {
            refreshSwings(user);

        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {

                goBack();
            }
        } else {
            // Any other result can still close the screen by setting close_all_history.
            if (data.getBooleanExtra("close_all_history", false)) {

                goBack();
            }
        }
    }

    protected abstract void refreshAll(User user);

    protected abstract void refreshSwings(User user);


    public void changeUser() {

        // A negative historyType stops the user picker from opening.
        if (historyType < 0) {
            return;
        }
        ActivityNavigator.openSubUserList(this, user, true);
    }

    public void closeHistory() {

        goBack();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    public void showNetworkError() {

        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.str_error_network_conn);
    }

    protected void reloadUser() {
        bindUser(user);
    }

    /**
     * Shows the white icon matching the shared sort. Any unlisted value falls back to the list
     * icon, the same as BY_DAY.
     */
    protected void updateRightMenuIcon() {
        switch (ViewDefaults.defaultSortType) {
            case BY_DAY:
                iv_right_menu.setImageResource(R.drawable.training_history_viewby_list_white);
                break;
            case BY_CALENDAR:
                iv_right_menu.setImageResource(R.drawable.training_history_viewby_calendar_white);
                break;
            case BY_FAVORITE:
                iv_right_menu.setImageResource(R.drawable.training_history_viewby_fav_white);
                break;
            case BY_BATS:
                iv_right_menu.setImageResource(R.drawable.training_history_viewby_clubs_white);
                break;
            default:
                iv_right_menu.setImageResource(R.drawable.training_history_viewby_list_white);
                break;
        }
    }
}
