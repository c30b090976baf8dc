/*
 * Compound LinearLayout that inflates the goals layout, binds its child views with Butter Knife
 * and adds the inflated tree as its child. XML attributes set the title and, optionally, a units
 * label in parentheses. A click on the info icon goes through onSpeedInfoClick to the listener
 * given via setOnClickListener, unless the last setSwingData call passed blockClick true. Goal
 * data, the goal listener and the scroll view are passed straight to the embedded MyGoalsView,
 * which holds the progress value.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.SpeedUnits;
import unnamed.StringUtils;

public class MyGoalsViewLayout extends LinearLayout {

    FontTextView speedTitle;
    TextView speedUnits;
    ImageView speedInfo;
    MyGoalsView speedSwingGoalsValue;
    /**
     * Only the info icon's click reaches this listener; taps on the rest of the layout never do.
     */
    private View.OnClickListener clickListener;
    /**
     * Set on every setSwingData call and read by onSpeedInfoClick; starts false, so clicks pass
     * until data says otherwise.
     */
    private boolean clickBlocked;

    public MyGoalsViewLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public MyGoalsViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyGoalsViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_mygoalsview, null);
        // Binding must come before the attribute block because it fills the fields that setText
        // uses below.
        ButterKnife.bind(this, view);

        // Created from code there are no XML attributes to read
        if (attrs != null) {
            // Android returns a resource reference as "@" followed by the numeric id, which
            // resolveText turns back into text.
            String title = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "speed_title");
            speedTitle.setText(resolveText(title));

            // Only value 1 adds a label; the default 0 or any other value leaves the units text as
            // the layout defines it.
            int unitLabelIndex = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "speed_units", 0);
            if (unitLabelIndex == 1) {
                speedUnits.setText("(" + context.getString(SpeedUnits.getUnitLabelResId()) + ")");
            }
        }

        // The inflated tree was built without a parent, so it is attached here as this layout's
        // child.
        this.addView(view);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public ImageView getSpeedInfo() {
        return speedInfo;
    }

    /**
     * A value starting with "@" is treated as a resource reference: everything after the first
     * character must parse as an integer id, or Integer.valueOf throws NumberFormatException. Null
     * or empty input becomes "". Only resource text is title-cased, never literal text.
     */
    private String resolveText(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("@")) {
                int strId = Integer.valueOf(str.substring(1, str.length()));
                String title = getContext().getResources().getString(strId);
                str = StringUtils.toTitleCase(title);
            }
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Called by the binder's debounced click handler. The listener receives this layout, not the
     * icon, as the clicked view.
     */
    public void onSpeedInfoClick() {
        if (clickListener != null && !clickBlocked) {
            clickListener.onClick(this);
        }
    }

    /**
     * The blocking flag is stored before the update, so it takes effect even when updateGoals
     * throws. Any exception is printed and swallowed, so the caller gets no sign that the goals
     * were not updated.
     */
    public void setSwingData(String[] data, double value, double MAX, double MIN, int cellSize, double moveCellValue, int viewFlag, boolean blockClick) {
        clickBlocked = blockClick;

        try {
            speedSwingGoalsValue.updateGoals(data, value, MAX, MIN, cellSize,
                    moveCellValue, viewFlag, clickBlocked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener leaves any earlier goal listener in place. The scroll view is passed even
     * when null.
     */
    public void setListeners(MyGoalsView.GoalChangeListener listener, MyScrollView parentScrollView) {

        if (listener != null) {
            speedSwingGoalsValue.setGoalChangeListener(listener);
        }
        speedSwingGoalsValue.setScrollView(parentScrollView);
    }

    /**
     * Read from the embedded goals view; this layout keeps no copy.
     */
    public double getGoals_progress() {
        return speedSwingGoalsValue.getGoals_progress();
    }

    /**
     * Same scroll view wiring as setListeners, without touching the goal listener.
     */
    public void setScrollView(MyScrollView scrollView) {
        speedSwingGoalsValue.setScrollView(scrollView);
    }
}
