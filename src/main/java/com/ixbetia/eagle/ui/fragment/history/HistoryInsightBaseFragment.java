/*
 * Shared base for insight detail fragments: it keeps the host HistoryInsightDetailActivity and the
 * four header views its binder fills, and it offers showImprovementDialog, an alert whose message
 * is formatted with valueText.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.app.Activity;
import android.widget.ImageView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.history.HistoryInsightDetailActivity;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.LoggingFragment;
import unnamed.AlertDialogHelper;

public abstract class HistoryInsightBaseFragment extends LoggingFragment {

    protected ImageView    mIvTitle;
    protected FontTextView mFtvTitle01;
    protected FontTextView mFtvTitle02;
    protected FontTextView mFtvContent;

    protected HistoryInsightDetailActivity activity;
    /**
     * Starts empty, so the dialog message is formatted with an empty string until a subclass sets
     * it.
     */
    protected String valueText = "";

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when hosted by any other activity.
        this.activity = (HistoryInsightDetailActivity) activity;
    }


    public void showImprovementDialog() {
        AlertDialogHelper.show(activity,
                               getString(R.string.s_top_area_for_improvement),
                               getString(R.string.s_we_ve_crunched_all_the_numbers,valueText));

    }

}
