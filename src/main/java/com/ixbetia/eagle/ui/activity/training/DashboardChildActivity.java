/*
 * Shows one statistic from a swing on a detail page and, in live mode, keeps it in step with new
 * swings. onCreate reads the child index, the SwingData and the live flag from the intent, injects
 * the presenter and calls refreshViews. refreshViews asks the presenter for a DashboardChildModel
 * and writes its strings, colours, video thumbnails and chart data into the views. In live mode
 * the activity is a subscriber of the BthManager data sink from onCreate to onDestroy, and of
 * EventBus from onStart to onStop, so NewSwingEvent and TimestampHolder events are handled only
 * while it is started. Both back paths end in goBack.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meg7.widget.CircleImageView;
import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.view_model.training.DashboardChildModel;
import com.ixbetia.eagle.ui.widget.DashboardChildSpeedChartView;
import com.ixbetia.eagle.ui.widget.VerticalTextView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import javax.inject.Inject;

import unnamed.TimestampHolder;
import unnamed.SwingProcessor;
import unnamed.NewSwingEvent;
import unnamed.DashboardComponent;
import unnamed.DashboardChildModule;
import unnamed.ServerRequestManager;
import unnamed.DashboardChildBuilder;
import unnamed.DashboardChildView;
import unnamed.SwingStatTips;
import unnamed.ActivityNavigator;
import unnamed.TypefaceCache;
import unnamed.Logger2;
import unnamed.SettingPreferences;
import unnamed.ToastUtils;
import unnamed.EventBus;
import unnamed.ImageLoader;

public class DashboardChildActivity extends BaseActivity implements DashboardChildView
{
    private String tag = DashboardChildActivity.class.getSimpleName();
    @BindView(R.id.iv_top_bar_left)
    ImageView iv_top_bar_left;
    @BindView(R.id.tv_top_bar_title)
    TextView tv_top_bar_title;
    @BindView(R.id.iv_top_bar_right)
    ImageView iv_top_bar_right;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.top)
    RelativeLayout top;

    @BindView(R.id.dashboard_child_impact_value)FontTextView dashboardChildImpactValue;
    @BindView(R.id.dashboard_child_impact_unit)VerticalTextView dashboardChildImpactUnit;
    @BindView(R.id.dashboard_child_goals_view)LinearLayout dashboard_child_goals_view;
    @BindView(R.id.dashboard_child_impact_goal)TextView dashboardChildImpactGoal;
    @BindView(R.id.dashboard_child_impact_goal_value)TextView dashboardChildImpactGoalValue;
    @BindView(R.id.dashboard_child_impact_view)RelativeLayout dashboardChildImpactView;

    @BindView(R.id.dashboard_child_chart_btn)RadioButton dashboardChildChartBtn;
    @BindView(R.id.dashboard_child_impact_btn) RadioButton dashboardChildImpactBtn;
    @BindView(R.id.dashboard_child_graphic)RadioGroup dashboardChildGraphic;

    @BindView(R.id.left_video_thumb)
    CircleImageView leftVideoThumb;
    /**
     * Plays the left video URL and hash from the current model, titled with the statistic's title.
     * Nothing happens until refreshViews has built a model.
     */
    @OnClick(R.id.left_video_play)
    public void left_video_click()
    {
        if (model != null) {
            ActivityNavigator.playFirstWatchVideo(this, model.videoObj.left_video_url,
                    model.videoObj.left_video_hash, model.child_type_title_string);
        }
    }

    @BindView(R.id.left_video_play) ImageView leftVideoPlay;
    @BindView(R.id.left_video_text) TextView leftVideoText;
    @BindView(R.id.left_video) LinearLayout leftVideo;

    @BindView(R.id.right_video_thumb) CircleImageView rightVideoThumb;
    /**
     * Same as left_video_click, but with the right video's URL and hash.
     */
    @OnClick(R.id.right_video_play)
    public void right_video_click()
    {
        if (model != null) {
            ActivityNavigator.playFirstWatchVideo(this, model.videoObj.right_video_url,
                    model.videoObj.right_video_hash, model.child_type_title_string);
        }
    }

    @BindView(R.id.right_video_play) ImageView rightVideoPlay;
    @BindView(R.id.right_video_text) TextView rightVideoText;
    @BindView(R.id.right_video) LinearLayout rightVideo;

    @BindView(R.id.video_instruction) LinearLayout videoInstruction;

    @BindView(R.id.dashboard_child_chart_view) DashboardChildSpeedChartView dashboard_child_chart_view;

    @BindView(R.id.dashboad_child_value_top_view) LinearLayout dashboad_child_value_top_view;
    @BindView(R.id.dashboard_child_left_top_value) TextView dashboard_child_left_top_value;
    @BindView(R.id.dashboard_child_right_top_value) TextView dashboard_child_right_top_value;
    @BindView(R.id.dashboad_child_value_bottom_view)
    LinearLayout dashboad_child_value_bottom_view;
    @BindView(R.id.dashboard_child_left_bottom_value) TextView dashboard_child_left_bottom_value;
    @BindView(R.id.dashboard_child_right_bottom_value) TextView dashboard_child_right_bottom_value;

    /**
     * Filled by the DashboardComponent injection in onCreate; every later lifecycle method and
     * refreshViews rely on it.
     */
    @Inject
    public DashboardChildBuilder presenter;

    /**
     * Last model built by refreshViews; null until the first refresh.
     */
    private DashboardChildModel model;
    private SwingData swingData;
    /**
     * -1 is the missing-extra value checked in onCreate. Other values pick which statistic the
     * presenter builds and, for 1 and 6, the chart mode.
     */
    private int childIndex = -1;
    /**
     * True when the page follows incoming swings; it gates both subscriptions and the EventBus
     * registration.
     */
    private boolean swingInto;
    /**
     * chartModeSpeed is the value stored in SettingPreferences for the chart choice. Any stored
     * value other than this one is treated as the impact view.
     */
    private final int chartModeSpeed = 1;
    private final int chartModeImpact = 2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_child);
        // Binding must come before refreshViews, which writes to the bound views.
        ButterKnife.bind(this);

        DashboardComponent.builder()
                .appComponent(((ZeppApplication) getApplication()).getAppComponent())
                .module(new DashboardChildModule(this))
                .build().inject(this);

        // Missing extras give -1 and null, which the check below treats as invalid. is_swing_into
        // defaults to false, so the page is static unless the caller asks otherwise.
        childIndex = getIntent().getIntExtra("child_index", -1);
        swingData = (SwingData) getIntent().getSerializableExtra("swing_data_string");
        swingInto = getIntent().getBooleanExtra("is_swing_into", false);
        if (childIndex == -1 || swingData == null) {
            Logger2.warn(tag, "intent arg error,finish activity");
            finish();
        }

        if (swingInto) {
            // The subscriber key is the class's simple name, and onDestroy removes it with the
            // same string, so the two calls must stay in sync.
            BthManager.getInstance().getDataSink().addSubscriber(
                    DashboardChildActivity.class.getSimpleName());
        }

        refreshViews();
    }

    @Override
    public void onStart()
    {
        presenter.pause();
        super.onStart();

        if (swingInto) {
            // unregister first so the activity is never subscribed twice
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop()
    {
        presenter.stop();
        super.onStop();

        // Matches the register in onStart, so swing events stop reaching the page while it is
        // stopped.
        if (swingInto) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (swingInto) {
            BthManager.getInstance().getDataSink().removeSubscriber(
                    DashboardChildActivity.class.getSimpleName());
        }
    }

    public void refreshViews()
    {
        top.setBackgroundColor(getResources().getColor(R.color.transprent));
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_x_black);
        iv_top_bar_right.setImageResource(R.drawable.common_info_whiteline);

        // The model is rebuilt on every refresh, including after a NewSwingEvent replaces
        // swingData. The click handlers read this field, so they always use the latest model.
        model = presenter.buildChildModel(swingData, childIndex);
        tv_top_bar_title.setText(model.child_type_title_string);
        tv_top_bar_title.setTextColor(getResources().getColor(R.color.black));

        dashboardChildImpactUnit.setText(model.value_units);

        root_view.setBackgroundColor(model.back_color);

        dashboardChildImpactValue.setText(model.value);
        dashboardChildImpactUnit.setText(model.value_units);

        //set left and right number value

        if (!TextUtils.isEmpty(model.child_left_top_string)
                && !TextUtils.isEmpty(model.child_right_top_string)) {
            dashboad_child_value_top_view.setVisibility(View.VISIBLE);
            dashboard_child_left_top_value.setText(model.child_left_top_string);
            dashboard_child_right_top_value.setText(model.child_right_top_string);
        }
        else {
            dashboad_child_value_top_view.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.child_left_bottom_string)
                && !TextUtils.isEmpty(model.child_right_bottom_string)) {
            dashboad_child_value_bottom_view.setVisibility(View.VISIBLE);
            dashboard_child_left_bottom_value.setText(model.child_left_bottom_string);
            dashboard_child_right_bottom_value.setText(model.child_right_bottom_string);
        }
        else {
            dashboad_child_value_bottom_view.setVisibility(View.GONE);
        }
        // goals_view
        if (TextUtils.isEmpty(model.goals_value)) {
            dashboard_child_goals_view.setVisibility(View.INVISIBLE);
        }
        else {
            dashboard_child_goals_view.setVisibility(View.VISIBLE);
            dashboardChildImpactGoalValue.setText(model.goals_value);
        }

        // Thumbnails load only when the model has video data; otherwise the previous images stay
        // in place.
        if (model.videoObj != null) {
            ImageLoader.with(this).load(model.videoObj.left_video_thumb_uri).into(leftVideoThumb);
            ImageLoader.with(this).load(model.videoObj.right_video_thumb_uri)
                    .into(rightVideoThumb);
        }

        // The chart is refreshed last because refreshChart reads the model just built.
        refreshChart();
    }

    @Override
    public void setupGraphicToggle()
    {
        dashboardChildGraphic.setVisibility(View.VISIBLE);
        // A stored 1 checks the chart button. Any other value, such as 2, checks the impact
        // button, and that raw value is passed on to updateGraphicMode, where it likewise selects
        // the impact view.
        int graphicIndex = SettingPreferences.getInstance().getDashboardChildGraphicIndex();
        if (graphicIndex == chartModeSpeed) {
            dashboardChildChartBtn.setChecked(true);
        }
        else {
            dashboardChildImpactBtn.setChecked(true);
        }
        updateGraphicMode(graphicIndex);
        // The listener is attached after the initial setChecked call, so restoring the saved
        // choice does not fire it and rewrite the preference; only later changes are saved.
        dashboardChildGraphic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                int mode = checkedId == R.id.dashboard_child_chart_btn ? chartModeSpeed
                                                                       : chartModeImpact;
                SettingPreferences.getInstance().setDashboardChildGraphicIndex(mode);
                updateGraphicMode(mode);
            }
        });
    }

    /**
     * Shows exactly one of the speed chart and the impact view. It swaps the two typefaces so the
     * selected button gets the one fetched with index 4 and the other button gets index 6.
     */
    private void updateGraphicMode(int mode)
    {
        if (mode == chartModeSpeed) {
            dashboard_child_chart_view.setVisibility(View.VISIBLE);
            dashboardChildImpactView.setVisibility(View.GONE);
            dashboardChildChartBtn.setTypeface(TypefaceCache.getInstance().getTypeface(this,
                    4));
            dashboardChildImpactBtn.setTypeface(TypefaceCache.getInstance().getTypeface(this,
                    6));
        }
        else {
            dashboard_child_chart_view.setVisibility(View.GONE);
            dashboardChildImpactView.setVisibility(View.VISIBLE);
            dashboardChildImpactBtn.setTypeface(TypefaceCache.getInstance().getTypeface(this,
                    4));
            dashboardChildChartBtn.setTypeface(TypefaceCache.getInstance().getTypeface(this,
                    6));
        }
    }

    @Override
    public void refreshChart()
    {
        // Only child indices 1 and 6 draw the speed chart, in club and hand mode respectively. For
        // any other index the chart view keeps whatever it held before.
        if (childIndex == 1) {
            dashboard_child_chart_view.setSpeedObj(model.speedObj,
                    DashboardChildSpeedChartView.MODE_CLUB);
        }
        else if (childIndex == 6) {
            dashboard_child_chart_view.setSpeedObj(model.speedObj,
                    DashboardChildSpeedChartView.MODE_HAND);
        }
    }

    @Override
    public void hideGraphic()
    {
        dashboardChildGraphic.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVideoInstruction()
    {
        videoInstruction.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void back()
    {
        goBack();
    }

    @OnClick(R.id.iv_top_bar_right)
    public void goToChildInfo()
    {
        // The dialog is chosen by childIndex, so it matches the statistic on screen.
        SwingStatTips.showStatDialog(this, childIndex);
    }

    @Override
    public void onBackPressed()
    {
        // System back takes the same path as the close icon, so the result code and exit animation
        // match either way.
        goBack();
    }

    @Override
    public void goBack()
    {
        // The result is set before finish so that it is delivered to the caller.
        // overridePendingTransition is called right after finish to replace the default exit
        // animation.
        setResult(1);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_center);
    }

    /**
     * Reached only in live mode, between onStart and onStop. The event's totalTime is the
     * client-created key used to find the current sub user's swing; if no row matches, the screen
     * keeps the previous swing.
     */
    public void onEventMainThread(NewSwingEvent venueChangeEvent)
    {
        // Connected status 2 is the case logged as inactive: the user gets a warning toast and the
        // view is not refreshed.
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {
            Logger2.warn(tag, "inactive swing");
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    getString(R.string.s_this_player_is_inactive_please));
        }
        else {
            Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(
                    UserManager.getInstance().getSubUser().getId(), venueChangeEvent.totalTime);
            if (swing != null) {
                // swingData is replaced before refreshViews so that the rebuilt model uses the new
                // swing.
                swingData = new SwingData(false, swing);
                refreshViews();
            }
        }
    }

    // handle star event
    public void onEventMainThread(TimestampHolder swingStarEvent)
    {
        // Marks the user's latest swing as a favorite when the event's timestamp maps to that
        // swing's id. Each early return leaves the database untouched: an inactive sub user, a
        // SwingData without a swing, or no stored swing for that user.
        if (UserManager.getInstance().getSubUser().getConnected() == 2) {
            Logger2.warn(tag, " TimestampHolder inactive sub user");
            return;
        }
        if (swingData.swing == null) {
            return;
        }
        Swing swing = DBManager.getInstance().findLatestSwing(swingData.swing.getUser_id());
        if (swing == null) {
            return;
        }
        // The timestamp must map to the latest swing's id. A timestamp that maps to nothing, or to
        // another swing, is ignored.
        if (SwingProcessor.getInstance().findTimestamp(swingStarEvent.timestamp) != null
                && SwingProcessor.getInstance().findTimestamp(swingStarEvent.timestamp)
                == swing.get_id()) {
            // The local update and the server call run only when the flag changes, so a repeated
            // event for a swing that is already a favorite sends nothing. The log line below runs
            // in both cases.
            if (swing.getIs_favorite() != 1) {
                swing.setIs_favorite(1);
                DBManager.getInstance().updateSwing(swing);
                ServerRequestManager.getInstance().updateSwingExtra(swing);
            }
            Logger2.warn(tag, "update swing l id %d favorite to %d", swing.getL_id(),
                    swing.getIs_favorite());
        }
    }
}
