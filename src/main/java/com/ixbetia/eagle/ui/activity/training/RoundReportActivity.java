/*
 * Shows the report of one golf round in one of four modes chosen by the "round_report_type" intent
 * extra: a freshly finished round, a history entry, a preview, or a personal best. onCreate binds
 * the views and picks the mode, and each mode either asks the presenter for report data or binds a
 * report passed in with the intent. The data arrives in onReportLoaded, which stores roundId and
 * roundReport, compares the scores with a round looked up in DBManager, may show a personal-best
 * dialog once, and colors the four swing metrics and the score summary. The delete, share and done
 * actions then read that stored state. Sharing goes through loadShareImage, which delivers a
 * cached, downloaded or bundled picture to a ShareImageCallback.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.ble.ui.activity.BthBaseActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundDao;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.ui.activity.game.CompareRoundActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.MyScrollView;
import com.ixbetia.eagle.ui.widget.RoundReportScoreView;
import com.ixbetia.eagle.ui.widget.RoundReportSwingItemView;
import com.ixbetia.eagle.ui.widget.RoundReportTitleView;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.ui.widget.TransparentToolBar;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ResourceTransition;
import unnamed.BitmapTarget;
import unnamed.ErrorReporter;
import unnamed.ReportView;
import unnamed.RoundReportPresenter;
import unnamed.RoundReportScreen;
import unnamed.GolfClubDialogs;
import unnamed.FileUtils;
import unnamed.NumberFormatUtils;
import unnamed.PhotoPicker;
import unnamed.GoalColorUtil;
import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.DateFormatUtil;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.DimenUtils;
import unnamed.ScreenshotDialog;
import unnamed.LoadingDialog;
import unnamed.ImageLoader;

/**
 * Acts as the presenter's RoundReportScreen, so report data comes back through onReportLoaded. The
 * toolbar scroll callback it also implements is left empty.
 */
public class RoundReportActivity extends BthBaseActivity implements TransparentToolBar.OnScrollStateListener, RoundReportScreen {
    /**
     * The view fields through mIvScoreTip are assigned directly by the view binder and set back to
     * null on unbind, so their names and types must stay in step with it.
     */
    TransparentToolBar mTransparentToolBar;
    MyScrollView mScrollView;
    RelativeLayout mLayoutMain;
    TextView mTvDone;
    RoundReportTitleView mTitleView;
    RoundReportScoreView mScoreView;
    View mLayoutConpareRound;

    ImageView mIvLeft;

    ClickZoomView mDeleteView;
    ClickZoomView mShareView;

    ClickZoomView mDoneView;

    View mBottomBotton;
    TextView mTvRondSummary;

    RoundReportSwingItemView mClubPlane;
    RoundReportSwingItemView mHandPlane;
    RoundReportSwingItemView mTempo;
    RoundReportSwingItemView mBackSwing;

    View mRlScoreTitle;
    View mFLDone;
    ImageView mIvScoreTip;

    private final String TAG = RoundReportActivity.class.getSimpleName();

    /**
     * Comes first from the intent and is replaced by every onReportLoaded. Sharing does nothing
     * while it is null, and loadShareImage reads its images when the round is synced.
     */
    private RoundReport roundReport;
    private int layoutHeight;
    /**
     * Baseline round for the score deltas. onReportLoaded looks it up, and for the personal-best
     * type clears it again after the deltas are computed, so the score view gets null deltas.
     */
    private Round compareRound;

    private ReportView presenter;
    /**
     * Defaults to 1, the same fallback onCreate uses when the intent lacks the extra.
     */
    private int reportType = 1;
    CourseInfoData courseInfo;
    private Bitmap backgroundBitmap;
    /**
     * Reset at the start of each loadShareImage. It stays null until some path has handed an image
     * to the callback, so the download target and the 10-second fallback use it to tell whether
     * the other has already run.
     */
    private Drawable shareDrawable;

    private List<ShareTemplateManager.MetricData> shareItems;
    private ShareTemplateManager.RoundReportData shareData;
    /**
     * The three deltas are written only when the comparison value is nonzero, so otherwise they
     * keep their earlier value, starting at 0.
     */
    private int totalScoreDiff = 0;
    private int swingScoreDiff = 0;
    private int consistencyDiff = 0;

    /**
     * Cleared the first time the personal-best dialog opens, so the dialog is shown at most once
     * per activity instance.
     */
    private boolean personalBestPending = true;

    private LoadingDialog loadingDialog;

    /**
     * A value of 0, the intent default, means there is no stored round: delete then does nothing
     * and database lookups by id find nothing.
     */
    private long roundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reound_report);
        // Binding must come before setupByReportType and bindListeners, which both use the bound
        // views. The presenter must exist before the mode setup calls it.
        ButterKnife.bind(this);
        presenter = new RoundReportPresenter(this);
        reportType = getIntent().getIntExtra("round_report_type", 1);
        roundId = getIntent().getLongExtra("round_Id", 0);
        roundReport = (RoundReport) getIntent().getSerializableExtra("round_report");
        setupByReportType();
        bindListeners();
    }

    private void setupByReportType() {
        mTransparentToolBar.setBgColor(getResources().getColor(R.color.common_bg));
        mScrollView.setTitleBar(mTransparentToolBar);
        mTvDone.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        mTitleView.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        mTvDone.setVisibility(View.GONE);

        // The presenter is paused before any mode asks it to showReport or deleteReport.
        presenter.pause();

        // New-report mode hides the back arrow in favour of Done, and builds a RoundReport from
        // the course info extra to pass to the presenter.
        if (reportType == RoundReportType.TYPE_REPORT.getValue()) {
            showScoreTipDelayed();

            mIvLeft.setVisibility(View.GONE);
            mTvDone.setVisibility(View.VISIBLE);
            courseInfo = (CourseInfoData) getIntent().getSerializableExtra("course_info");

            RoundReport report = new RoundReport();

            if (courseInfo != null) {
                report.setHoles_played(courseInfo.holes);
                report.setFinal_score(courseInfo.final_score);
                report.setPar(courseInfo.par);
                report.setPlay_note(courseInfo.play_note);
                // gc_id is copied only when positive; otherwise the report keeps its own default.
                if (courseInfo.gc_id > 0) report.setGc_id(courseInfo.gc_id);

                RoundReport.LocationBean loc = new RoundReport.LocationBean();
                loc.setAddress(courseInfo.address);
                loc.setCourt(courseInfo.court);
                loc.setLongitude(courseInfo.lng);
                loc.setLatitude(courseInfo.lat);
                loc.setHole_count(courseInfo.holes);
                loc.setLatitudeDelta(courseInfo.latitudeDelta);
                loc.setLongitudeDelta(courseInfo.longitudeDelta);

                report.setLocation(loc);
            }

            // If the course info extra is missing, the presenter still receives an empty
            // RoundReport.
            presenter.showReport(report);
        } else if (reportType == RoundReportType.TYPE_HISTORY.getValue()) {
            // History mode hides the done frame and passes the stored round id to the presenter's
            // deleteReport. Like new-report mode, it schedules the score tip.
            mFLDone.setVisibility(View.GONE);
            presenter.deleteReport(roundId);
            showScoreTipDelayed();
        } else if (reportType == RoundReportType.TYPE_PREVIEW.getValue()) {
            setupPreviewLayout();
            // Preview mode gives the presenter no report at all.
            presenter.showReport(null);
        } else if (reportType == RoundReportType.PERSONAL_BEST.getValue()) {
            setupPreviewLayout();

            // Personal-best mode calls the presenter for nothing: it binds the report from the
            // intent directly and shows no data if the extra is absent.
            if (roundReport != null) {
                onReportLoaded(roundReport, roundId);
            }
        }
    }

    /**
     * Used by the preview and personal-best modes. It drops the header, the compare link, the
     * summary link and the bottom buttons. The score view shows its own title and moves down 54dp,
     * and the back-swing item gets 1dp top and 24dp bottom margins.
     */
    private void setupPreviewLayout() {
        mTransparentToolBar.setBackgroundResource(R.color.common_bg);
        mScrollView.setTitleBar(null);

        mTitleView.setVisibility(View.GONE);
        mRlScoreTitle.setVisibility(View.GONE);
        mScoreView.setShowScoreTitle(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DimenUtils.dpToPx(this, 54), 0, 0);
        mScoreView.setLayoutParams(layoutParams);
        mLayoutConpareRound.setVisibility(View.GONE);

        mBottomBotton.setVisibility(View.GONE);
        mLayoutConpareRound.setVisibility(View.GONE);
        mTvRondSummary.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DimenUtils.dpToPx(this, 1), 0, DimenUtils.dpToPx(this, 24));
        mBackSwing.setLayoutParams(params);
    }

    private void showScoreTipDelayed() {
        // Waits 400 ms, then delivers onNext on the main thread, so the tip dialog is built there.
        Observable.timer(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureDrop()
            .subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (e != null) {
                        e.printStackTrace();
                        ErrorReporter.report(e);
                    }
                }

                @Override
                public void onNext(Long aLong) {
                    // The tip appears only while the preference flag is set and the activity is
                    // not finishing. Clearing the flag right after makes it a one-time tip across
                    // launches.
                    if (AppPreferences.getInstance().isShowRoundScoreTip() && !isFinishing()) {
                        final TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(RoundReportActivity.this, TaskSensorModeStepDialog.Type.ROUND_REPORT_SCORE_TIP);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialog.clearHighlightAnimations();
                            }
                        });
                        // The tip's pointer is placed against the score tip icon.
                        dialog.positionTopTriangle(mIvScoreTip);

                        AppPreferences.getInstance().clearShowRoundScoreTip();
                    }
                }

            });
    }

    private void bindListeners() {

        mTransparentToolBar.setOnScrollStateListener(this);

        // The main layout's height is known only after layout, so this listener reads it on the
        // first pass, sets it as the toolbar's offset, and then removes itself so it runs once.
        mLayoutMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                layoutHeight = mLayoutMain.getMeasuredHeight();
                mTransparentToolBar.setOffset(layoutHeight);
                mLayoutMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Logger2.debug(TAG, "mHeadValue:" + layoutHeight);
            }
        });

        mDeleteView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                GolfClubDialogs.showConfirmDialog(RoundReportActivity.this, new GolfClubDialogs.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // No stored round means nothing to delete, and the confirmed dialog just
                        // closes.
                        if (roundId == 0) {
                            return;
                        }

                        final Round round = DBManager.getInstance().findRoundById(roundId);
                        if (round == null) return;

                        // Rounds never synced to the server are only deleted locally
                        if (TextUtils.isEmpty(round.getS_id()) || Integer.parseInt(round.getS_id()) <= 0) {
                            // The local delete is immediate and the screen closes right away.
                            DBManager.getInstance().deleteRoundAndFiles(roundId);
                            finish();
                        } else {
                            // For a synced round the presenter's request uses the server id. The
                            // local round and its files are removed only when the response status
                            // is 200, yet onCompleted closes the screen whatever the status. A
                            // failure shows a network-error toast and leaves the screen open.
                            presenter.requestReport(round.getS_id())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtils.showAnimatedToast(RoundReportActivity.this,
                                                    R.drawable.toast_warning, getString(R.string.str_network_error));
                                        }

                                        @Override
                                        public void onNext(BaseResponse baseResponse) {
                                            if (baseResponse.getStatus() == 200) {
                                                DBManager.getInstance().deleteRoundAndFiles(roundId);
                                            }
                                        }
                                    });
                        }

                    }
                });

            }
        });

        mShareView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Share builds the template data from the current report and does nothing until a
                // report is bound.
                if (roundReport != null) {
                    shareData = new ShareTemplateManager.RoundReportData();

                    int finalScore = roundReport.getFinal_score();
                    int fullSwingNum = roundReport.getContent().getFull_swing_count();
                    // Relative-to-par text: a final score of 85 on par 72 gives +13 and "85(+13)",
                    // 70 on 72 gives "-2", and equal to par gives "E". A final score of 0 is shown
                    // as "--".
                    int paredRelatively = finalScore - roundReport.getPar();
                    String parString;
                    if (paredRelatively > 0) {
                        parString = "+" + paredRelatively;
                    } else if (paredRelatively < 0) {
                        parString = "" + paredRelatively;
                    } else {
                        parString = "E";
                    }

                    shareData.address = roundReport.getCourtString(roundReport.getLocation().getCourt());
                    shareData.finalScore = finalScore == 0 ? "--" : finalScore + "(" + parString + ")";
                    shareData.fullSwings = "" + fullSwingNum;

                    String holesStr = "";
                    // The holes suffix is added only when the holes-played count is nonzero.
                    if (roundReport.getHoles_played() != 0) holesStr = " / " + roundReport.getHoles_played() + getString(R.string.s_holes);
                    shareData.reportTime = DateFormatUtil.formatRangeTime(roundReport.getContent().getStart_time(), roundReport.getContent().getEnd_time()) + holesStr;

                    shareItems = new ArrayList<>();
                    ShareTemplateManager.MetricData shareItem1 = new ShareTemplateManager.MetricData();
                    int totalScore = roundReport.getContent().getScore().getTotal_score();
                    shareItem1.score = String.valueOf(totalScore);
                    // Each metric's increase is left null when there is no comparison round, and
                    // otherwise takes the delta stored by onReportLoaded.
                    shareItem1.increase = compareRound == null ? null : totalScoreDiff;
                    shareItem1.bottomText = getString(R.string.s_total_score);
                    shareItem1.color = GoalColorUtil.scoreColorForInt(totalScore);
                    shareItems.add(shareItem1);

                    ShareTemplateManager.MetricData shareItem2 = new ShareTemplateManager.MetricData();
                    int conScore = roundReport.getContent().getScore().getConsistency();
                    shareItem2.score = String.valueOf(conScore);
                    shareItem2.increase = compareRound == null ? null : consistencyDiff;
                    shareItem2.bottomText = getString(R.string.s_consistency);
                    shareItem2.color = GoalColorUtil.scoreColorForInt(conScore);
                    shareItems.add(shareItem2);

                    ShareTemplateManager.MetricData shareItem3 = new ShareTemplateManager.MetricData();
                    float swingScore = roundReport.getContent().getScore().getSwing_score();
                    // The swing score is rounded for display, but its color comes from the
                    // unrounded float through scoreColor rather than scoreColorForInt.
                    shareItem3.score = String.valueOf(Math.round(swingScore));
                    shareItem3.increase = compareRound == null ? null : swingScoreDiff;
                    shareItem3.bottomText = getString(R.string.s_swing_score);
                    shareItem3.color = GoalColorUtil.scoreColor(swingScore);
                    shareItems.add(shareItem3);

                    // true asks loadShareImage for the course-location picture when it has to
                    // download one.
                    loadShareImage(true, new ShareImageCallback() {
                        @Override
                        public void onImageReady(Drawable pic) {
                            ShareTemplateManager.create().shareRoundReport(RoundReportActivity.this, shareData, shareItems, roundReport.getPlay_note(), pic, null);
                        }
                    });
                }
            }
        });

        mDoneView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                exitWithResult();
            }
        });
    }

    public void onLeftClick() {
        finish();
    }

    public void onDoneClick() {
        exitWithResult();
    }

    /**
     * The comparison screen always gets this round's report. The other side is the round found by
     * findRoundEndedAfter for this round's end time, or failing that the eval from findEvalAfter,
     * or failing both this same report again.
     */
    public void onCompareRoundClick() {
        AnalyticsTracker.trackPlaymodeCompareRound();

        Round round = DBManager.getInstance().findRoundById(roundId);
        // Nothing opens when the round id is not in the database, including when it is 0.
        if (round == null) {
            return;
        }

        Round compareRound = DBManager.getInstance().findRoundEndedAfter(round.getEnd_time());
        Eval eval = DBManager.getInstance().findEvalAfter(round.getEnd_time());

        Intent intent = new Intent(RoundReportActivity.this, CompareRoundActivity.class);

        if (compareRound != null) {
            intent.putExtra("roundReport", round.getReport());
            intent.putExtra("compareRoundReport", compareRound.getReport());
            ActivityNavigator.startActivityWithSlide(this, intent);
        } else if (eval != null) {
            intent.putExtra("roundReport", round.getReport());
            intent.putExtra("compareEvalReport", eval.getEval_reports_data());
            ActivityNavigator.startActivityWithSlide(this, intent);
        } else {
            intent.putExtra("roundReport", round.getReport());
            intent.putExtra("compareRoundReport", round.getReport());
            ActivityNavigator.startActivityWithSlide(this, intent);
        }
    }

    /**
     * Opens the same explanation dialog as onScoreTipClick.
     */
    public void onGeneralStatsClick() {
        ScreenshotDialog dialog = new ScreenshotDialog(this);
        dialog.setTitle(getString(R.string.s_total_score_swing_score));
        dialog.setBody(getString(R.string.s_in_all_scores_the));
        dialog.show();
    }

    public void onRoundSummaryClick() {
        AnalyticsTracker.trackPlaymodeRoundSummary();

        ActivityNavigator.openRoundSummary(this, roundId, reportType, courseInfo);
    }

    public void onScoreTipClick() {
        ScreenshotDialog dialog = new ScreenshotDialog(this);
        dialog.setTitle(getString(R.string.s_total_score_swing_score));
        dialog.setBody(getString(R.string.s_in_all_scores_the));
        dialog.show();
    }

    /**
     * Records the done event with the current report and course info before closing.
     */
    private void saveAndFinish() {
        AnalyticsTracker.trackPlaymodeDone(roundReport, courseInfo);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a result for request code 1 is handled. A returned report is bound as if the
            // presenter had loaded it; a missing one closes the screen sliding down.
            if (requestCode == 1) {
                RoundReport report = (RoundReport) data.getSerializableExtra("round_report");
                if (report != null) {
                    onReportLoaded(report, roundId);
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_bottom);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key press is intercepted, and only in new-report mode,
        // where back acts like Done. All other cases use the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (reportType == RoundReportType.TYPE_REPORT.getValue()) {
                exitWithResult();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Records and finishes through saveAndFinish, then opens the main activity and replaces the
     * close animation with a slide to the bottom.
     */
    private void exitWithResult() {
        saveAndFinish();
        ActivityNavigator.startMainActivity(this);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onReportLoaded(RoundReport report, long roundId) {
        // roundId, the title view and roundReport are updated before the null check, so a null
        // report still clears the stored report and reaches the title view.
        this.roundId = roundId;
        mTitleView.bindReport(report, roundId);
        this.roundReport = report;

        if (report != null) {
            // The comparison round is the one findRoundEndedAfter returns for this report's end
            // time, and its stored scores become the baseline values. With no match every baseline
            // stays 0.
            compareRound = DBManager.getInstance().findRoundEndedAfter(report.getContent().getEnd_time());

            int totalScore = report.getContent().getScore().getTotal_score();
            int swingScore = Math.round(report.getContent().getScore().getSwing_score());
            int consistencyScore = report.getContent().getScore().getConsistency();

            int totalScoreCompare = 0;
            float swingScoreCompare = 0;
            int consistencyScoreCompare = 0;

            if (compareRound != null) {
                totalScoreCompare = compareRound.getTotal_score();
                swingScoreCompare = compareRound.getSwing_score();
                consistencyScoreCompare = compareRound.getConsistency_score();
            }

            // Each query asks DBManager for the maximum of one round column, given this round id.
            int totalScorePersonalBest = DBManager.getInstance().queryMaxRoundField(RoundDao.Properties.Total_score.columnName, roundId);
            int swingScorePersonalBest = DBManager.getInstance().queryMaxRoundField(RoundDao.Properties.Swing_score.columnName, roundId);
            int consistencyScorePersonalBest = DBManager.getInstance().queryMaxRoundField(RoundDao.Properties.Consistency_score.columnName, roundId);

            if (reportType == RoundReportType.TYPE_REPORT.getValue()) {
                TotalScorePersonalBestDialog.PersonalBestType type = null;
                int type_new = 0;
                int type_old = 0;

                // Only the first category that beats a nonzero stored maximum counts, checked as
                // total, then swing, then consistency. With a best total of 80 and this total at
                // 84, the type is TOTAL_SCORE, the new score is 84 and the old score is the
                // comparison round's total.
                if (totalScorePersonalBest != 0 &&
                    totalScorePersonalBest < totalScore) {
                    type = TotalScorePersonalBestDialog.PersonalBestType.TOTAL_SCORE;
                    type_new = totalScore;
                    type_old = totalScoreCompare;
                } else if (swingScorePersonalBest != 0 &&
                    swingScorePersonalBest < swingScore) {
                    type = TotalScorePersonalBestDialog.PersonalBestType.SWING_SCORE;
                    type_new = Math.round(swingScore);
                    type_old = Math.round(swingScoreCompare);
                } else if (consistencyScorePersonalBest != 0 &&
                    consistencyScorePersonalBest < consistencyScore) {
                    type = TotalScorePersonalBestDialog.PersonalBestType.CONSISTENCY_SCORE;
                    type_new = consistencyScore;
                    type_old = consistencyScoreCompare;
                }

                // Both values must be positive, so without a comparison round whose matching score
                // is nonzero the dialog never appears. The pending flag limits it to one showing.
                if (type_new > 0 && type_old > 0 && personalBestPending) {
                    personalBestPending = false;

                    String holesStr = "";
                    if (report.getLocation().getHole_count() != 0)
                        holesStr = " / " + report.getLocation().getHole_count() + " " + getString(R.string.s_holes);
                    showPersonalBestDialog(type_new, type_old, report.getLocation().getCourt(),
                        DateFormatUtil.formatRangeTime(report.getContent().getStart_time(), report.getContent().getEnd_time()) + holesStr, type);
                }
            }

            // Deltas are this round minus the baseline: a total of 78 against 72 stores 6.
            if (totalScoreCompare != 0) {
                totalScoreDiff = report.getContent().getScore().getTotal_score() - totalScoreCompare;
            }

            if (swingScoreCompare != 0) {
                // The swing delta is rounded after subtracting, so 72.6 - 70.2 = 2.4 stores 2.
                swingScoreDiff = Math.round(report.getContent().getScore().getSwing_score() - swingScoreCompare);
            }

            if (consistencyScoreCompare != 0) {
                consistencyDiff = report.getContent().getScore().getConsistency() - consistencyScoreCompare;
            }

            float clubPlane = (float) report.getContent().getMetrics().getClub_plane().getValue();
            float hand_plane = (float) report.getContent().getMetrics().getHand_plane().getValue();
            float tempo = (float) report.getContent().getMetrics().getTempo().getValue();
            float backswing = (float) report.getContent().getMetrics().getBackswing().getValue();

            // Metric value colors depend on the main user as well as the value and metric name
            // passed to GoalColorUtil. Consistency colors further down come from the score alone.
            int clubPlaneColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), clubPlane, "club_plane");
            int handPlaneColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), hand_plane, "hand_plane");
            int tempoColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), tempo, "tempo");
            int backSwingColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), backswing, "backswing");



            int club_Consistency = report.getContent().getMetrics().getClub_plane().getConsistency();
            int tempoConsistency = report.getContent().getMetrics().getTempo().getConsistency();
            int backswingConsistency = report.getContent().getMetrics().getBackswing().getConsistency();
            int handConsistency = report.getContent().getMetrics().getHand_plane().getConsistency();

            int clubPlaneConsisColor = GoalColorUtil.scoreColorForInt(club_Consistency);
            int tempoConsistencyColor = GoalColorUtil.scoreColorForInt(tempoConsistency);
            int backswingConsistencyColor = GoalColorUtil.scoreColorForInt(backswingConsistency);
            int handPlaneConsisColor = GoalColorUtil.scoreColorForInt(handConsistency);

            String furthestFromGoal = report.getContent().getFurthest_from_goal_metric();
            // The highlight color stays black when the metric name matches none of the four.
            // Calling equalsIgnoreCase on the literal also covers a null name.
            int furthestColor = getResources().getColor(R.color.black);
            if ("backswing".equalsIgnoreCase(furthestFromGoal)) {
                furthestColor = backSwingColor;
            } else if ("tempo".equalsIgnoreCase(furthestFromGoal)) {
                furthestColor = tempoColor;
            } else if ("hand_plane".equalsIgnoreCase(furthestFromGoal)) {
                furthestColor = handPlaneColor;
            } else if ("club_plane".equalsIgnoreCase(furthestFromGoal)) {
                furthestColor = clubPlaneColor;
            }

            int leastConsisColor = getResources().getColor(R.color.black);
            String leastConsistent = report.getContent().getLeast_consistent_metric();
            if ("backswing".equalsIgnoreCase(leastConsistent)) {
                leastConsisColor = backswingConsistencyColor;
            } else if ("tempo".equalsIgnoreCase(leastConsistent)) {
                leastConsisColor = tempoConsistencyColor;
            } else if ("hand_plane".equalsIgnoreCase(leastConsistent)) {
                leastConsisColor = handPlaneConsisColor;
            } else if ("club_plane".equalsIgnoreCase(leastConsistent)) {
                leastConsisColor = clubPlaneConsisColor;
            }

            // Both plane values are shown times 100 and rounded, so 0.873 displays as 87. Tempo
            // gets ":1" after its formatted number, and backswing is only rounded.
            mClubPlane.bindValues(String.valueOf(Math.round(clubPlane * 100)), club_Consistency, clubPlaneColor, clubPlaneConsisColor, "club_plane");
            mHandPlane.bindValues(String.valueOf(Math.round(hand_plane * 100)), handConsistency, handPlaneColor, handPlaneConsisColor, "hand_plane");
            mTempo.bindValues(NumberFormatUtils.formatNumber(tempo) + ":1", tempoConsistency, tempoColor, tempoConsistencyColor, "tempo");
            mBackSwing.bindValues(String.valueOf(Math.round(backswing)), backswingConsistency, backSwingColor, backswingConsistencyColor, "backswing");

            // Personal-best mode drops the comparison here, after the deltas were computed, so the
            // score view below receives null deltas.
            if (reportType == RoundReportType.PERSONAL_BEST.getValue()) {
                compareRound = null;
            }

            // When there is no comparison round all three deltas are passed as null; otherwise the
            // stored diff fields are passed.
            mScoreView.updateScores(report.getContent().getScore().getTotal_score(), totalScoreCompare,
                    Math.round(report.getContent().getScore().getSwing_score()), report.getContent().getScore().getConsistency(),
                    compareRound == null ? null : totalScoreDiff,
                            compareRound == null ? null : swingScoreDiff,
                            compareRound != null ? consistencyDiff : null,
                            furthestFromGoal, leastConsistent,
                            furthestColor, leastConsisColor);

            mScoreView.setArrowsVisible(false);

        }
    }

    /**
     * Maps the personal-best type to a label and an analytics event name, and leaves both empty
     * for a null type. Event 1 is tracked when the dialog opens and event 2 when the user shares
     * from it.
     */
    private void showPersonalBestDialog(final int newScore, final int oldScore, final String courseName, final String dateInfo,
                                        TotalScorePersonalBestDialog.PersonalBestType type) {
        String label = "";
        String eventName = "";

        if (type == TotalScorePersonalBestDialog.PersonalBestType.TOTAL_SCORE) {
            label = getString(R.string.s_total_score);
            eventName = "total_score";
        } else if (type == TotalScorePersonalBestDialog.PersonalBestType.SWING_SCORE) {
            label = getString(R.string.s_swing_score);
            eventName = "swing_score";
        } else if (type == TotalScorePersonalBestDialog.PersonalBestType.CONSISTENCY_SCORE) {
            label = getString(R.string.s_consistency);
            eventName = "consistency";
        }

        AnalyticsTracker.trackPersonalBest(1, eventName);

        // These copies are final for the anonymous listener; label and eventName themselves are
        // reassigned above.
        final String capturedEventName = eventName;
        final String capturedLabel = label;

        final TotalScorePersonalBestDialog dialog = new TotalScorePersonalBestDialog(RoundReportActivity.this);
        dialog.setScores(newScore, oldScore);
        dialog.setPersonalBestType(type);
        dialog.setTopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share
                AnalyticsTracker.trackPersonalBest(2, capturedEventName);

                dialog.dismiss();

                // The share text shows the gain with a plus sign: new 84 over old 80 gives "+4".
                final String diff = "+" + (newScore - oldScore);

                // false asks for a picture that is not the location image.
                loadShareImage(false, new ShareImageCallback() {
                    @Override
                    public void onImageReady(Drawable pic) {
                        ShareTemplateManager.create().sharePersonalBest(RoundReportActivity.this, newScore, diff, courseName, dateInfo,
                                getString(R.string.s_share_personal_best, newScore, capturedLabel), capturedLabel, pic, null);
                    }
                });
            }
        });
        dialog.setBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Looks for a file under PhotoPicker.roundDir followed by the round id and decodes it into a
     * drawable. Returns null when FileUtils finds no file.
     */
    private Drawable loadCachedImage() {
        File image = FileUtils.findMapFileOrFirst(PhotoPicker.roundDir + this.roundId);
        if (image != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
            return new BitmapDrawable(bitmap);
        }

        return null;
    }

    /**
     * Picks the share picture and always ends in callback.onImageReady. A cached local image wins.
     * An unsynced round with no cache gets the bundled generic picture. A synced round downloads
     * one of the report's images, and a 10-second timer supplies the generic picture if the
     * download has not finished.
     */
    private void loadShareImage(boolean isLocationImg, final ShareImageCallback callback) {
        this.shareDrawable = loadCachedImage();
        final Round dbRound = DBManager.getInstance().findRoundById(this.roundId);

        boolean syncedToServer = false;
        // A round counts as synced only when its server id is non-empty and parses to a number
        // above 0.
        if (dbRound != null && !TextUtils.isEmpty(dbRound.getS_id())) {
            syncedToServer = Integer.parseInt(dbRound.getS_id()) > 0;
        }

        if (!syncedToServer || this.shareDrawable != null) {
            // Either way the callback runs immediately, within this call.
            if (shareDrawable == null) {
                shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                callback.onImageReady(shareDrawable);
            } else {
                callback.onImageReady(shareDrawable);
            }
        } else {
            List<RoundReport.ImageBean> imageBeanList = roundReport.getImages();
            if (imageBeanList != null && imageBeanList.size() > 0) {
                String url = "";
                // Takes the URL of the first image whose location flag matches the request. For a
                // non-location request with no match, the URL stays empty.
                for (RoundReport.ImageBean bean : imageBeanList) {
                    if (isLocationImg) {
                        if (bean.is_location_image()) {
                            url = bean.getImage_url();
                            break;
                        }
                    } else {
                        if (!bean.is_location_image()) {
                            url = bean.getImage_url();
                            break;
                        }
                    }
                }

                // A location request with no location image falls back to the first image in the
                // list.
                if (isLocationImg && TextUtils.isEmpty(url)) {
                    url = imageBeanList.get(0).getImage_url();
                }

                showLoading();
                ImageLoader.with(this).load(url).asBitmap().into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, ResourceTransition<? super Bitmap> transition) {
                        // If the timeout has already delivered the generic picture, the late
                        // download is ignored and the callback does not run twice.
                        if (shareDrawable != null) {
                            return;
                        }
                        hideLoading();
                        backgroundBitmap = resource;
                        shareDrawable = new BitmapDrawable(backgroundBitmap);

                        callback.onImageReady(shareDrawable);
                    }
                });

                // Fall back to the generic image if the download has not finished in time
                Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onBackpressureDrop()
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e != null) {
                                    e.printStackTrace();
                                    ErrorReporter.report(e);
                                }
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // The fallback runs only if no picture has been delivered and the
                                // loading dialog is still showing. If the user cancelled the
                                // dialog, the timeout does nothing, but a download that finishes
                                // later still calls the callback.
                                if (shareDrawable == null && loadingDialog.isShowing()) {
                                    hideLoading();

                                    shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                                    callback.onImageReady(shareDrawable);
                                }
                            }
                        });

            } else {
                // A synced round whose report has no images gets the generic picture at once.
                shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                callback.onImageReady(shareDrawable);
            }
        }
    }

    /**
     * Builds the dialog on first use and reuses it after that. It has no message, and back can
     * cancel it but a touch outside cannot.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            Logger2.info(TAG, "onDestroy");
            loadingDialog = new LoadingDialog(this);
            loadingDialog.getMessageView().setVisibility(View.GONE);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the activity is destroyed.
        presenter.stop();
    }

    @Override
    public void onScrollStateChanged(float alpha) {

    }

    /**
     * onImageReady runs either within the loadShareImage call or later, when the download or the
     * timeout delivers.
     */
    public interface ShareImageCallback {
        void onImageReady(Drawable pic);
    }
}
