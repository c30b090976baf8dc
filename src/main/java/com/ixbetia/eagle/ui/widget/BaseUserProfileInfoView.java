/*
 * A LinearLayout that shows a bar chart of a profile's monthly swing counts for one year. Arrows
 * step the displayed year back, or forward up to the current year. setProfile must run before the
 * arrows are used: it binds the views, resets the display to the current year and draws that year.
 * Each year change updates the title from a format string and reloads the chart.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.Logger2;

public class BaseUserProfileInfoView extends LinearLayout{

    public BaseUserProfileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored for the string lookups that format the year title.
        this.context = context;
    }

    private String TAG = BaseUserProfileInfoView.class.getSimpleName();
    private Context context;
    private UserProfileEntity profile;

    @BindView(R.id.charView_shots)
    ColumnFloatView charView_shots;


    @BindView(R.id.iv_lefttime_statistics_left)
    ImageView iv_lefttime_statistics_left;

    @BindView(R.id.iv_lefttime_statistics_right)
    ImageView iv_lefttime_statistics_right;

    @BindView(R.id.tv_title_year)
    TextView tv_title_year;

    /**
     * Captured in setProfile; the right arrow is hidden when the display returns to this year.
     */
    private int currentYear;
    private int displayYear;

    private void bindViews() {
        // Binds the annotated child views, so the layout must already be inflated into this view.
        butterknife.ButterKnife.bind(this);
    }

    public void setProfile(UserProfileEntity profile) {
        this.profile = profile;
        // Views are rebound on every setProfile call, right before tv_title_year is used.
        bindViews();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        displayYear = currentYear ;
        tv_title_year.setText(String.format(context.getString(R.string.str_var_profile_chart_title_swings_trend),displayYear));

        loadYearChart(displayYear);
    }

    /**
     * A null profile, a missing map or a missing year all pass null data with the month names;
     * only a found year starts the reveal animation.
     */
    void loadYearChart(int year){
        if (profile == null) {
            charView_shots.updateData(null, DateFormatUtil.getShortMonthNames());
            return;
        }
        HashMap<Integer, List<Integer>> swing_numbers = profile.swing_numbers;
        if(swing_numbers!=null){
            if(swing_numbers.containsKey(year)){
                List<Integer> all = swing_numbers.get(year);
                List<Float> values = new ArrayList<>();
                Logger2.log(TAG,"swings_size= "+all.size());
                for (Integer number : all) {
                    Logger2.log(TAG,"number= "+number);
                    // Converts counts to floats for the chart, e.g. [12, 0, 5] becomes [12.0, 0.0,
                    // 5.0].
                    values.add(number * 1f);
                }
                charView_shots.updateData(values, DateFormatUtil.getShortMonthNames());
                charView_shots.startRevealAnimation(2000);
            }else{
                charView_shots.updateData(null, DateFormatUtil.getShortMonthNames());
            }
        }else{
            charView_shots.updateData(null, DateFormatUtil.getShortMonthNames());
        }
    }



    @OnClick(R.id.iv_lefttime_statistics_left)
    public void dumpLeftYear(){
        displayYear--;
        iv_lefttime_statistics_right.setVisibility(View.VISIBLE);
        tv_title_year.setText(String.format(context.getString(R.string.str_var_profile_chart_title_swings_trend),displayYear));
        loadYearChart(displayYear);
    }

    @OnClick(R.id.iv_lefttime_statistics_right)
    public void dumpRightYear(){
        displayYear++;
        // Hidden only when the display lands exactly on currentYear, e.g. when stepping from
        // currentYear - 1.
        if(displayYear==currentYear){
            iv_lefttime_statistics_right.setVisibility(View.GONE);
        }
        tv_title_year.setText(String.format(context.getString(R.string.str_var_profile_chart_title_swings_trend),displayYear));
        loadYearChart(displayYear);
    }
}
