/*
 * A row comparing a left and right value under a centre label, filled from a
 * CompareDashboardItemData in setData. Each side's unit goes into one of two TextViews. Degree and
 * percent units use the "normal" unit view, any other or empty unit uses the plain unit view, and
 * the unused view is hidden. Views are bound in setData, not when the row is inflated.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;

public class CompareDashboardItemView extends LinearLayout {
    TextView compare_dashboard_left_value;

    TextView compare_dashboard_right_value;

    TextView compare_dashboard_left_unit;

    TextView compare_dashboard_right_unit;

    TextView compare_dashboard_center_value;

    TextView compare_dashboard_normal_left_unit;

    TextView compare_dashboard_normal_right_unit;

    public CompareDashboardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CompareDashboardItemData data){
        // Because binding happens here, the fields are null until the first setData call. Repeat
        // calls rebind the same views.
        ButterKnife.bind(this);
        compare_dashboard_center_value.setText(data.center_text);
        compare_dashboard_left_value.setText(data.left_value);
        compare_dashboard_right_value.setText(data.right_value);
        // A null or empty unit, or one not matching the degree or percent string, goes to the
        // plain unit view. For example, "mph" shows compare_dashboard_left_unit, while the degree
        // string shows the normal unit view. The match uses the app's current resource strings.
        if(TextUtils.isEmpty(data.left_unit) || !(data.left_unit.equals(ZeppApplication.getAppContext().getString(R.string.str_degree))||
                data.left_unit.equals(ZeppApplication.getAppContext().getString(R.string.str_unit_percent)))) {
            compare_dashboard_normal_left_unit.setVisibility(GONE);
            compare_dashboard_left_unit.setVisibility(VISIBLE);
            compare_dashboard_left_unit.setText(data.left_unit);
        }else {
            compare_dashboard_normal_left_unit.setVisibility(VISIBLE);
            compare_dashboard_left_unit.setVisibility(GONE);
            compare_dashboard_normal_left_unit.setText(data.left_unit);
        }

        // Same choice for the right unit.
        if(TextUtils.isEmpty(data.right_unit) || !(data.right_unit.equals(ZeppApplication.getAppContext().getString(R.string.str_degree))||
                data.right_unit.equals(ZeppApplication.getAppContext().getString(R.string.str_unit_percent)))) {
            compare_dashboard_normal_right_unit.setVisibility(GONE);
            compare_dashboard_right_unit.setVisibility(VISIBLE);
            compare_dashboard_right_unit.setText(data.right_unit);
        }else {
            compare_dashboard_normal_right_unit.setVisibility(VISIBLE);
            compare_dashboard_right_unit.setVisibility(GONE);
            compare_dashboard_normal_right_unit.setText(data.right_unit);
        }
        // Colours are taken as int values straight from the data.
        compare_dashboard_left_value.setTextColor(data.left_value_color);
        compare_dashboard_right_value.setTextColor(data.right_value_color);

    }
}
