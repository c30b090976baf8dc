/*
 * A compound row that compares a left and a right value under a title, each value with a unit and
 * a bottom label. Construction inflates the row layout and binds its views onto the
 * package-private fields. It then applies the title and left-unit visibility from XML attributes
 * and attaches the inflated tree as the only child. Afterwards bindValues fills in values, colors
 * and the left unit, while applyBlankStyle paints every text in the background color.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

public class RoundReportSwingItemView extends LinearLayout {

    TextView mTvTitle;

    TextView mTvValueLeft;

    TextView mTvUnitLeft;

    TextView mTvBottomLeft;

    TextView mValueRight;

    TextView mTvUnitRight;

    TextView mTvBottomRight;

    public RoundReportSwingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so binding runs on the detached tree; addView attaches it as
        // the last step.
        View view = View.inflate(context, R.layout.item_round_report_compare, null);
        ButterKnife.bind(this, view);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundReportSwingItemView);
        // styleable index 3: title string resource
        int titleRes = ta.getResourceId(3, 0);
        // The title attribute is required: if it is absent, getResourceId returns 0 and getString
        // throws Resources.NotFoundException.
        mTvTitle.setText(context.getString(titleRes).toUpperCase());

        // styleable index 2: whether the left unit is shown
        boolean showLeftUnit = ta.getBoolean(2, true);
        if (!showLeftUnit) {
            // INVISIBLE keeps the unit's space, so the row layout does not shift.
            mTvUnitLeft.setVisibility(INVISIBLE);
        }
        addView(view);
    }

    public void bindValues(String leftVal, int rightVal, int leftColor, int rightColor, String value) {
        mTvValueLeft.setText(leftVal);
        mTvValueLeft.setTextColor(leftColor);
        String realRightVal;
        // A right value of 0 shows as "--"; any other int prints as is, e.g. 42 as "42".
        if (rightVal == 0) {
            realRightVal = "--";
        } else {
            realRightVal = String.valueOf(rightVal);
        }
        mValueRight.setText(realRightVal);
        mValueRight.setTextColor(rightColor);

        int labelColor = getResources().getColor(R.color.evalreport_unit);
        mTvTitle.setTextColor(labelColor);
        mTvUnitLeft.setTextColor(labelColor);
        mTvBottomLeft.setTextColor(labelColor);
        mTvBottomRight.setTextColor(labelColor);

        // Any other key, including null, leaves the left unit text as it was.
        if ("club_plane".equals(value)) {
            mTvUnitLeft.setText("%");
        } else if ("hand_plane".equals(value)) {
            mTvUnitLeft.setText("%");
        } else if ("backswing".equals(value)) {
            mTvUnitLeft.setText(R.string.str_report_degree);
        }
    }

    /**
     * bindValues recolors six of these texts afterwards; mTvUnitRight keeps this color.
     */
    public void applyBlankStyle() {
        int color = getResources()
                .getColor(R.color.score_card_bg);
        mTvTitle.setTextColor(color);
        mTvValueLeft.setTextColor(color);
        mValueRight.setTextColor(color);
        mTvUnitLeft.setTextColor(color);
        mTvUnitRight.setTextColor(color);
        mTvBottomLeft.setTextColor(color);
        mTvBottomRight.setTextColor(color);
    }
}
