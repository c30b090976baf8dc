/*
 * A coach landing screen whose only addition is hiding the record-season text and its underline
 * once the views are bound.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import android.view.View;
import android.widget.TextView;

public class ConcreteCoachFragment extends CoachFragment {

    TextView mTvRecord;
    View mViewRecordBottomLine;

    @Override
    void initSubViews() {
        // 隐藏record按钮
        mTvRecord.setVisibility(View.GONE);
        mViewRecordBottomLine.setVisibility(View.GONE);
    }

}
