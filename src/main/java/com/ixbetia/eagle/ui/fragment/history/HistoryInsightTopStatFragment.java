/*
 * Shows an insight's top statistic: showTopStat fills the shared header from activity.insight,
 * then reveals the bottom text and formats it with the stat's focus title, and the info icon opens
 * the improvement dialog.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.InsightFocusBaseFragment;
import unnamed.TopStatChartFragment;
import unnamed.ImageLoader;

public class HistoryInsightTopStatFragment extends InsightFocusBaseFragment {
    protected ColumnFloatView mColumnFloatView;
    FontTextView mFtvContentBottom;

    public static HistoryInsightTopStatFragment newInstance() {
        // Callers receive a TopStatChartFragment instance, returned under this class's type.
        HistoryInsightTopStatFragment fragment = new TopStatChartFragment();
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insight_top_stat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showTopStat() {
        mFtvTitle02.setText(getString(R.string.str_common_top_stat));
        // Unlike the recommended-focus screen, this passes the fragment itself to ImageLoader
        // rather than the activity.
        ImageLoader.with(this).fallback("").load(getIconRes(activity.insight.getTop_stat())).into(mIvTitle);
        mFtvTitle01.setText( getFocusTitle(activity.insight.getTop_stat()));
        mFtvContent.setText(activity.insight.getTop_stat_description());

        // the result of this query is not used here
        DBManager.getInstance().listInsights(
                                 UserManager.getInstance().getMainUser().getId(),
                                 activity.insight.getMonday(), 0);

        // Made visible on every call, before its text is set, whatever visibility the layout
        // started with.
        mFtvContentBottom.setVisibility(View.VISIBLE);

        // String.format uses the default locale, and the focus title is the only argument supplied
        // to the format string.
        mFtvContentBottom.setText(
            String.format( getString(R.string.str_var_trend_pver_10),
                                     getFocusTitle(activity.insight.getTop_stat())));
    }

    public void showRightInfo() {
        showImprovementDialog();
    }

}
