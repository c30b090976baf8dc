/*
 * Shows the result of a coach drill's sensor test for one featured metric, either reopened from a
 * stored report or built from swing data just recorded. onCreate binds views, reads the intent in
 * initData, wires the bottom buttons, then calls loadReport. initData must run first because
 * loadReport and showReport rely on the ids and featuredMetric it sets. showReport fills the
 * value, unit and chart, saves and uploads a freshly built report, and asks EvalReportManager for
 * a comparison text that arrives later through a callback. The share button reads the evalDetail,
 * valueText and valueDescText fields filled by showReport and that callback.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.data.entity.TestReportBean;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoachDataManager;
import unnamed.MetricSummaryProvider;
import unnamed.ClubRepository;
import unnamed.PlanSyncManager;
import unnamed.TestHistoryLoader;
import unnamed.SwingStatTips;
import unnamed.SwingReportHelper;
import unnamed.GoalColorUtil;
import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.EvalReportManager;
import unnamed.SocialShareManager;
import unnamed.ShareDefaults;
import unnamed.StringUtils;
import unnamed.DateFormatUtil;
import unnamed.JsonUtils;

public class TestReportActivity extends BaseActivity {

    /**
     * Ids read from the intent; 0 is the default when an extra is missing.
     */
    private long drillId;
    private long planId;
    private long planHistoryLocalId;
    /**
     * Non-zero when reopening a saved TestReport; 0 means the report is built from the intent's
     * swing data and saved when shown.
     */
    private long testId;
    /**
     * Level passed to GoalColorUtil for the first value and chart colour; -1 when the extra is
     * absent.
     */
    private int background;

    @BindView(R.id.tv_top_bar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_top_bar_right)
    TextView mTvRight;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_batname)
    TextView mTvBatName;
    @BindView(R.id.iv_batImage)
    ImageView mIvBatImage;
    @BindView(R.id.tv_avg_title)
    TextView mTvAvgTitle;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_value_desc)
    TextView mTvValueDesc;
    @BindView(R.id.charView_swing)
    ColumnFloatView charView_swing;
    @BindView(R.id.layout_start_over)
    ClickZoomView mLayoutStartOver;
    @BindView(R.id.layout_share)
    ClickZoomView mLayoutShare;
    @BindView(R.id.layout_next_drill)
    ClickZoomView mLayoutNextDrill;
    @BindView(R.id.layout_choose_bat)
    View mLayoutChooseBat;
    @BindView(R.id.iv_changeicon)
    ImageView mIvChangeBatIcon;
    @BindView(R.id.iv_top_bar_left)
    ImageView mIvBack;
    @BindView(R.id.tv_next_or_complete)
    TextView mTvNextOrComplete;
    @BindView(R.id.analyze_clubPlane_value_units)
    TextView mTvPrecentUnit;
    @BindView(R.id.analyze_clubSpeed_units)
    TextView mTvClubSpeedUnit;

    private String featuredMetric;
    /**
     * Both start empty so a share before the report and comparison text arrive uses empty strings,
     * not null.
     */
    private String valueText = "";
    private String valueDescText = "";

    /**
     * Null until showReport finds a detail for featuredMetric; the share click does nothing while
     * it is null.
     */
    private EvalDetail evalDetail;
    private Club club = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coachsensortest);
        // Views must be bound before initData, which sets text and visibility on them.
        ButterKnife.bind(this);

        initData();
        // Listeners are attached before loading so they exist when the report appears; loadReport
        // runs last because it reads testId, planId, drillId and featuredMetric set by initData.
        setClickListeners();

        //get data
        loadReport();
    }

    /**
     * Reads the launch extras and sets up the parts of the screen that do not depend on the
     * report; the value itself is filled later by showReport.
     */
    private void initData() {
        drillId = getIntent().getLongExtra("drill_id", 0);
        planId = getIntent().getLongExtra("plan_id", 0);
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0);
        featuredMetric = getIntent().getStringExtra("featured_metric");
        background = getIntent().getIntExtra("background", -1);
        testId = getIntent().getLongExtra("test_id", 0);

        // The intent's featuredMetric wins; the drill's metric is used only when the extra is
        // empty and the drill is found, so with no drill and no extra it stays null.
        Drill drill = CoachDataManager.getInstance().getDrill(planId, drillId);
        if (drill != null) {
            if (TextUtils.isEmpty(featuredMetric)) {
                featuredMetric = drill.getMetric();
            }

            //show the next drill button when this drill is already completed in the plan history
            List<DrillHistory> drillHistoryList = DBManager.getInstance().listDrillHistories(planHistoryLocalId);
            // The next-drill button becomes visible if any history row for this drill has the
            // completed status; every row is checked, and a later row with another status does not
            // hide it again.
            if (drillHistoryList != null) {
                for (DrillHistory history : drillHistoryList) {
                    if (history.getDrill_id() == drillId) {
                        if (history.getDrill_status() == CoachDataManager.drillCompleted) {
                            mLayoutNextDrill.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }


        AnalyticsTracker.trackTrainingTestCompleted(featuredMetric);

        mTvTitle.setText(R.string.s_test_report);
        mTvRight.setVisibility(View.VISIBLE);

        // A non-zero testId means a saved report is being reopened: the back icon becomes a close
        // icon and the right text keeps the layout's text. For a fresh report the right text reads
        // the title-cased done string.
        if (testId != 0) {
            mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        } else {
            mTvRight.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        }
        bottomLine.setVisibility(View.VISIBLE);

        mTvAvgTitle.setText(MetricSummaryProvider.getMetricName(featuredMetric));

        // Provisional colour from the launch level; showReport replaces both with the detail's own
        // colour once a report is found.
        mTvValue.setTextColor(GoalColorUtil.getLevelColor(background));
        charView_swing.setRectPaintColor(GoalColorUtil.getLevelColor(background));

        // Flag 2 hides restart and next drill; INVISIBLE keeps their space in the layout. This
        // runs after the history loop, so it overrides the visibility set there.
        if (getIntent().getIntExtra("flag", 1) == 2) {
            mLayoutStartOver.setVisibility(View.INVISIBLE);
            mLayoutNextDrill.setVisibility(View.INVISIBLE);
        }

        int maker_id = getIntent().getIntExtra("maker_id", 0);
        int model_id = getIntent().getIntExtra("model_id", 0);
        int type1 = getIntent().getIntExtra("type1", 0);
        int type2 = getIntent().getIntExtra("type2", 0);
        // A matching bat summary is preferred and its first entry supplies length, name and
        // thumbnail. Otherwise the club is looked up in the local database by maker, model and
        // type1 only, without type2.
        List<BatSummary> batSummaryList = ClubRepository.getInstance().queryBatSummariesByType(maker_id, model_id, type1, type2);
        if (batSummaryList != null && batSummaryList.size() > 0) {
            club = new Club();
            club.setType1(type1);
            club.setMaker_id(maker_id);
            club.setModel_id(model_id);
            club.setType2(type2);
            // Length goes through String.valueOf and Double.parseDouble, so a value whose text is
            // not a number throws NumberFormatException.
            club.setLength(Double.parseDouble(String.valueOf(batSummaryList.get(0).getLength())));
            club.setModel_name(batSummaryList.get(0).getModel_name());
            club.setThumbnail_url(batSummaryList.get(0).getThumbnail_url());
            club.setModel_name(batSummaryList.get(0).getModel_name());
        } else {
            club = DBManager.getInstance().findClubByMakerModelType(maker_id, model_id, type1);
        }


        // The club row is shown read-only here: clicks are disabled and the change-bat icon is
        // removed.
        SwingReportHelper.bindClubView(this, club, mLayoutChooseBat, false, true);
        mLayoutChooseBat.setClickable(false);
        mIvChangeBatIcon.setVisibility(View.GONE);

        // The label is decided once at creation; the next-drill click repeats the same check when
        // tapped.
        if (CoachDataManager.getInstance().getNextUnfinishedDrill(planHistoryLocalId, planId) == null) {
            mTvNextOrComplete.setText(R.string.s_plan_complete);
        } else {
            mTvNextOrComplete.setText(R.string.s_next_drill);
        }

    }

    private void setClickListeners() {
        mLayoutStartOver.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Restarts the test for the same drill, plan and history ids.
                ActivityNavigator.openTrainingTestCount(TestReportActivity.this,
                        10, 2, planId, drillId, planHistoryLocalId);
                // Finishing here means back from the new test does not return to this old report.
                finish();
            }
        });

        mLayoutShare.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Nothing to share until showReport has found a detail for the metric.
                if (evalDetail == null) {
                    return;
                }
                // Metric name, unit and comparison text are upper-cased; a null unit becomes an
                // empty string.
                ShareTemplateManager.MetricData metricData =
                        new ShareTemplateManager.MetricData(MetricSummaryProvider.getMetricName(featuredMetric).toUpperCase(),
                                evalDetail.getData(),
                                evalDetail.getUnit() == null ? "" : evalDetail.getUnit().toUpperCase(),
                                valueDescText.toUpperCase(),
                                evalDetail.getDataColor());

                ShareTemplateManager.create().shareTrainingTest(TestReportActivity.this, metricData,
                        SocialShareManager.getInstance().getShareText(2, featuredMetric, valueText),
                        CoachDataManager.getInstance().getImageDrawable(ShareDefaults.getSharingDefaultImageName()), false, null);
            }
        });

        mLayoutNextDrill.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {

                Intent intent = new Intent();
                // The plan history id is passed whichever screen is opened.
                intent.putExtra("planHistoryLocalId", planHistoryLocalId);

                // With no unfinished drill left, the plan complete screen opens. Its description
                // holds the plan title in upper case, or an empty title if the plan is not found.
                if (CoachDataManager.getInstance().getNextUnfinishedDrill(planHistoryLocalId, planId) == null) {
                    //complete
                    intent.setClass(TestReportActivity.this, PlanCompleteActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("drillId", drillId);
                    intent.putExtra(PlanCompleteActivity.completeTitleExtra, getResources().getString(R.string.s_congratulations));
                    Plan plan = CoachDataManager.getInstance().getPlan(planId);
                    intent.putExtra(PlanCompleteActivity.completeDescExtra, getResources().getString(R.string.s_you_have_completed_the_training,
                            plan != null ? plan.getTitle().toUpperCase() : ""));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

                } else {
                    //next
                    Drill drill_next = CoachDataManager.getInstance().getNextDrill(planId, drillId);
                    // Can be null even when an unfinished drill exists; the tap then does nothing.
                    if (drill_next == null) {
                        return;
                    }

                    intent.putExtra("planId", drill_next.getPlanId());
                    intent.putExtra("drillId", drill_next.getId());
                    intent.setClass(TestReportActivity.this, DrillDetailActivity.class);
                    // If a DrillDetailActivity is already in the task, the activities above it,
                    // this one included, are closed instead of another copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_into_left, R.anim.abc_fade_out);
                }
            }
        });
    }

    @OnClick({R.id.iv_top_bar_left})
    public void onBackClick() {
        // Plain finish with the default transition, unlike the right text and the hardware back
        // key, which slide the screen down.
        finish();
    }

    @OnClick(R.id.tv_top_bar_right)
    public void onRightClick() {
        exitWithAnimation();
    }

    @OnClick(R.id.tv_avg_title)
    public void onAvgClubSpeedClick() {
        SwingStatTips.showStat(this, featuredMetric);
    }


    private void loadReport() {
        // With a testId, the stored JSON is parsed and shown without being saved again. Without
        // one, the serialized swing list from the intent is turned into a report asynchronously
        // for the main user. Nothing is shown if the stored report is missing or there is no main
        // user.
        if (testId != 0) {
            TestReport testReport = DBManager.getInstance().findTestReportById(testId);
            if (testReport != null) {
                TestReportBean testReportBean = TestHistoryLoader.parseTestReport(testReport.getTest_report_data());
                showReport(testReportBean, testId);
            }
        } else {
            ArrayList swingData = (ArrayList) getIntent().getSerializableExtra("swing_data");
            User mainUser = UserManager.getInstance().getMainUser();

            if (mainUser != null) {
                EvalReportManager.getInstance().generateReport(mainUser, swingData, new EvalReportManager.ReportCallback() {
                    @Override
                    public void onReport(EvalReportBean bean) {
                        // The built report is tagged with this plan and drill; showReport gets 0
                        // so it stores the new report.
                        TestReportBean testReports = TestHistoryLoader.buildTestReport(bean, planId, drillId);
                        showReport(testReports, 0);
                    }
                });
            }
        }

    }

    /**
     * A test_id of 0 marks a report that has not been stored yet.
     */
    private void showReport(TestReportBean testReportBean, long test_id) {
        evalDetail = SwingReportHelper.getDetail(testReportBean, featuredMetric);

        // Without a detail for featuredMetric the screen keeps its placeholders and sharing stays
        // disabled.
        if (evalDetail == null) {
            return;
        }
        valueText = evalDetail.getData();
        mTvValue.setText(evalDetail.getData());
        int color = evalDetail.getDataColor();
        mTvValue.setTextColor(color);
        // A unit equal to the percent string goes to the percent unit view and any other unit to
        // the speed unit view, so only one of them is filled.
        if (getString(R.string.str_unit_percent).equals(evalDetail.getUnit())) {
            mTvPrecentUnit.setText(evalDetail.getUnit());
        } else {
            mTvClubSpeedUnit.setText(evalDetail.getUnit());
        }

        charView_swing.setMaximumFractionDigits(evalDetail.getMaxFractionDigits());
        // Chart data is loaded only when there is a value, but the animation, colour and
        // background are applied either way.
        if (!TextUtils.isEmpty(evalDetail.getData())) {
            charView_swing.updateData(evalDetail.getSwingData(), evalDetail.getChartUnit());
        }
        charView_swing.startRevealAnimation(2000);
        charView_swing.setRectPaintColor(evalDetail.getDataColor());
        charView_swing.setLayoutBg(R.color.app_bg);

        // Fresh reports are stored as JSON under the main user id, with client_hour set to the
        // creation time in compact date-time form. Upload is attempted only when the save returns
        // a non-zero id.
        if (test_id == 0) {
            TestReport testReport = new TestReport();
            testReport.setUser_id(UserManager.getInstance().getMainUserId());
            testReport.setTest_report_data(JsonUtils.toJson(testReportBean));
            testReport.setClient_created(testReportBean.getClient_created());
            testReport.setClient_hour(String.valueOf(DateFormatUtil.toCompactDateTimeLong(testReportBean.getClient_created())));
            testReport.setVersion("1.0");
            testReport.setSwing_count(testReportBean.getSwing_count());
            testReport.setFeatured_metric(testReportBean.featured_metric);
            long id = DBManager.getInstance().saveTestReport(testReport);
            if (id != 0) {
                PlanSyncManager.getInstance().uploadTestReport(testReport);
            }
        }

        EvalReportManager.getInstance().compareWithHistory(testReportBean, featuredMetric, new EvalReportManager.StringCallback() {
            @Override
            public void onResult(String s) {

                // The comparison text arrives through a callback, so the activity may already be
                // finishing; in that case the views are left alone.
                if (isFinishing()) {
                    return;
                }
                mTvValueDesc.setVisibility(View.VISIBLE);
                mTvValueDesc.setText(s);
                // A null result still sets the view, but valueDescText keeps its previous value,
                // so sharing uses the last non-null text.
                if (s != null) {
                    valueDescText = s;
                }
            }
        });
    }


    private void exitWithAnimation() {
        finish();
        // No enter animation for the screen below, and a slide-down exit for this one.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so holding the key does not call finish
        // repeatedly; repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks EvalReportManager to clear its callback. The callbacks passed from loadReport and
        // showReport are anonymous classes that reference this activity.
        EvalReportManager.getInstance().clearCallback();
    }

}
