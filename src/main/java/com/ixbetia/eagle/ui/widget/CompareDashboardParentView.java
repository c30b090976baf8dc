/*
 * Fills this layout with one row per list item. The first item becomes a score row with two
 * circular progress views, and each later item becomes a CompareDashboardItemView. Every row is
 * inflated with no parent and given full width and a 97dp height before it is added. A null or
 * empty list leaves the current children in place; any other list replaces them all.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;
import com.ixbetia.z3a.common.view.AutofitTextView;

import java.util.List;

import unnamed.DimenUtils;

public class CompareDashboardParentView extends LinearLayout {
    public CompareDashboardParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<CompareDashboardItemData> items) {
        // The method returns before removeAllViews, so an empty list does not clear earlier rows.
        if(items==null||items.size()==0){
            return;
        }
        removeAllViews();
        for (int i=0;i<items.size();i++) {
            CompareDashboardItemData data = items.get(i);
            // Only index 0 uses the score layout; its centre text reuses the dashboard centre id.
            if(i==0){
                LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.compare_score_view,null);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp(getContext(),97)));
                CircleProcessView left_score_view = (CircleProcessView) layout.findViewById(R.id.left_score_view);
                CircleProcessView right_score_view = (CircleProcessView)layout.findViewById(R.id.right_score_view);
                AutofitTextView left_score_empty_view = (AutofitTextView)layout.findViewById(R.id.left_score_empty_view);
                TextView center_text = (TextView)layout.findViewById(R.id.compare_dashboard_center_value);
                AutofitTextView right_score_empty_view = (AutofitTextView)layout.findViewById(R.id.right_score_empty_view);
                // The border colour is set before the value check, so it applies even when the
                // empty view is shown.
                left_score_view.setCircleBorderColor(data.left_value_color);
                try {
                    // "--" means no score, so the empty view shows and the circle is hidden. Other
                    // values are parsed as an int out of 100, so "72" gives progress 72 of 100. A
                    // non-integer such as "7.5" throws, and the catch shows the empty view. A null
                    // value throws at equals and takes the same path.
                    if(data.left_value.equals("--")){
                        left_score_empty_view.setVisibility(VISIBLE);
                        left_score_view.setVisibility(GONE);
                    }else{
                        left_score_empty_view.setVisibility(GONE);
                        left_score_view.setProgress(Integer.parseInt(data.left_value),100,true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    left_score_empty_view.setVisibility(VISIBLE);
                    left_score_view.setVisibility(GONE);
                }
                // Same handling for the right score.
                right_score_view.setCircleBorderColor(data.right_value_color);
                try{
                    if(data.right_value.equals("--")){
                        right_score_empty_view.setVisibility(VISIBLE);
                        right_score_view.setVisibility(GONE);
                    }else{
                        right_score_empty_view.setVisibility(GONE);
                        right_score_view.setProgress(Integer.parseInt(data.right_value),100,true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    right_score_empty_view.setVisibility(VISIBLE);
                    right_score_view.setVisibility(GONE);
                }
                center_text.setText(data.center_text);

                addView(layout);
            }else{
                // The inflated root is cast to CompareDashboardItemView, and setData then binds
                // and fills it.
                CompareDashboardItemView view = (CompareDashboardItemView)LayoutInflater.from(getContext()).inflate(R.layout.fragment_compare_dashboard_item,null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp(getContext(),97)));
                view.setData(data);
                addView(view);
            }
        }
    }


}
