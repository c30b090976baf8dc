/*
 * Hosts a swing report list fragment within the history screens and adds an edit mode for deleting
 * swings. refreshAll chooses the fragment from the Intent's TYPE extra: a DayReportFragment for
 * type 0, or a BatSwingListFragment for a club. It then swaps that fragment into fl_container. The
 * edit controls forward to the fragment: deleteSwingMode toggles selection, updateDeleteButton
 * shows or hides the delete button from a count, and deleteSwings asks the fragment to confirm.
 * goBack clears DayReportFragment.dayTotals and returns the user, the report date and listMode as
 * the activity result.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.BatSwingListFragment;
import unnamed.DayReportFragment;
import unnamed.HistoryEditableListFragment;
import unnamed.Logger2;
import unnamed.StringUtils;

public class HistoryDayReportListBaseActivity extends HistoryBaseActivity {
    long reportDate;
    /**
     * Toggled only in deleteSwingMode; it drives the Edit/Done label and the fragment's select
     * mode.
     */
    public boolean editMode = false;
    /**
     * 0 builds a day report from DATE; any other value lists a club's swings from CLUB.
     */
    public int reportType = 0;
    HistoryEditableListFragment reportFragment;

    FontTextView ftv_delete;
    FontButton fb_delete;
    FontTextView ftv_close;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // user must be set before refreshAll, which passes it to the new fragment.
        user = (User) getIntent().getSerializableExtra("USER");
        setContentView(R.layout.activity_history_swing_report_list);

        ButterKnife.bind(this);

        refreshAll(user);
        initViews();
    }

    private void initViews() {
        showDeleteText();
        bottom_line.setVisibility(View.VISIBLE);
        this.ll_right_container.setVisibility(View.GONE);
        mIvLeftButton.setImageResource(R.drawable.common_topnav_back);
        bindUser(user);
    }

    public void deleteSwingMode() {
        // With no items nothing toggles, so edit mode cannot be entered on an empty list.
        if (reportFragment.getItemCount() == 0) return;

        editMode = !editMode;
        updateDeleteText();
        // Passing 0 hides the delete button on every toggle; it reappears only when a positive
        // count is passed in again.
        updateDeleteButton(0);
        reportFragment.setSelectMode(editMode);
    }

    public void showDeleteButton() {
        fb_delete.setVisibility(View.VISIBLE);
    }

    public void hideDeleteButton() {
        fb_delete.setVisibility(View.GONE);
    }

    public void refreshReport() {
        reportFragment.updateCheckedCount();
    }

    public void updateDeleteButton(int deleteCount) {
        // Any positive count shows the button; zero or a negative count hides it.
        if (deleteCount > 0) {
            showDeleteButton();
        } else {
            hideDeleteButton();
        }
    }

    public void deleteSwings() {
        reportFragment.confirmDelete();
    }

    @Override protected void refreshAll(User user) {
        reportType = getIntent().getIntExtra("TYPE", 0);
        if (reportType == 0) {
            // DATE defaults to -1 when it is missing, and goBack later returns that value.
            reportDate = getIntent().getLongExtra("DATE", -1);
            int totalSwingCount = getIntent().getIntExtra("TOTAL_SWING_COUNT", -1);
            int totalClubCount = getIntent().getIntExtra("TOTAL_CLUB_COUNT", -1);
            reportFragment = DayReportFragment.newInstance(reportDate, totalSwingCount, totalClubCount, user);
        } else {
            Club club = (Club) getIntent().getSerializableExtra("CLUB");
            reportFragment = BatSwingListFragment.newInstance(club, user);
        }

        // commitAllowingStateLoss lets the swap go through even after instance state has been
        // saved; the change may then be lost if the state is restored.
        getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_container, reportFragment)
          .commitAllowingStateLoss();
    }

    @Override protected void refreshSwings(User user) {
        // goBack later uses this value as the result code.
        listMode = 101;

        reportFragment.loadInitialData();
    }

    public void showDeleteText() {
        ftv_delete.setVisibility(View.VISIBLE);
    }

    public void hideDeleteText() {
        ftv_delete.setVisibility(View.GONE);
    }

    public void updateDeleteText() {
        if (editMode) {
            ftv_delete.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        } else {
            ftv_delete.setText(StringUtils.toTitleCase(getString(R.string.str_common_button_edit)));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.info(logTag, "onActivityResult,rquest_code = " + requestCode + " =resultCode= " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // When both codes match these values, the effect is the same as closeAllHistory.
        if (requestCode == 3000 && resultCode == 1) {
            Intent intent = getIntent();
            intent.putExtra("close_all_history", true);
            setResult(RESULT_OK, intent);
            goBack();
        }
    }

    public void closeAllHistory() {
        Intent intent = getIntent();
        intent.putExtra("close_all_history", true);
        setResult(RESULT_OK, intent);
        goBack();
    }

    @Override public void goBack() {
        // dayTotals is static and outlives this activity, so it is cleared on every exit.
        DayReportFragment.dayTotals.clear();
        Intent intent = getIntent();
        intent.putExtra("USER", user);
        // With listMode 102, DATE is added only when close_all_history is unset; with any other
        // listMode, the else branch below always adds DATE.
        if (!intent.getBooleanExtra("close_all_history", false)) {
            intent.putExtra("DATE", reportDate);
        }
        // listMode itself becomes the result code, for example 101 after refreshSwings.
        if (listMode == 102) {
            setResult(listMode, intent);
        } else {
            intent.putExtra("DATE", reportDate);
            setResult(listMode, intent);
        }
        super.goBack();
    }
}
