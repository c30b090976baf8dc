/*
 * Shows the scored summary of one saved round and lets the user delete, share, edit or finish it.
 * The round id, report type and course info come from the launch intent in onCreate; each onResume
 * reloads the round from DBManager, parses its stored report into roundReport, computes score
 * changes against another stored round, fills the score views, and attaches a RoundCommonFragment
 * once. roundReport, round and roundFragment are shared state that the share, done, back and
 * delete handlers read later. saveRoundEdits copies the fragment's edits into the report JSON and
 * the database before the screen closes.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.game.RoundCommonFragment;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.RoundReportTitleView;
import com.ixbetia.eagle.ui.widget.RoundSummaryScrollView;
import com.ixbetia.eagle.ui.widget.TransparentToolBar;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.net.HttpURLConnection;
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
import unnamed.ServerRequestManager;
import unnamed.GolfClubDialogs;
import unnamed.FileUtils;
import unnamed.PhotoPicker;
import unnamed.GoalColorUtil;
import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.DateFormatUtil;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.ScreenshotDialog;
import unnamed.LoadingDialog;
import unnamed.ImageLoader;

/**
 * The scroll-state listener is implemented so the activity can register itself on rlTopBar; its
 * callback does nothing.
 */
public class RoundSummaryActivity extends BaseActivity
        implements TransparentToolBar.OnScrollStateListener {

    /**
     * These fields are filled by the generated view binder during ButterKnife.bind in onCreate, so
     * they are null before that call and are nulled again if its holder is unbound.
     */
    RelativeLayout mLayoutMain;
    RoundReportTitleView round_title_view;
    CircleProcessView cirTotalScore;
    FontTextView tvTotalScoreIncrease;
    FontTextView cirConsistencyScore;
    FontTextView tvConsistencyScoreIncrease;
    FontTextView cirSwingScore;
    FontTextView tvSwingScoreIncrease;
    TransparentToolBar rlTopBar;
    FrameLayout fragment_container;
    RoundSummaryScrollView sv_scrollview;
    ClickZoomView mDeleteView;
    ClickZoomView mShareView;
    FrameLayout layout_done_view;
    ClickZoomView mDoneView;
    TextView tv_edit;

    private String tag = RoundSummaryActivity.class.getSimpleName();
    /**
     * -1 when the intent carries no round_id extra.
     */
    private long roundId;

    /**
     * Measured once after the first layout pass and handed to the toolbar as its offset.
     */
    private int layoutMainHeight;
    /**
     * Reloaded on every resume; saveRoundEdits writes the serialized report back into this same
     * entity.
     */
    private Round round;
    private RoundReport roundReport;

    private RoundCommonFragment roundFragment;
    /**
     * Compared against RoundReportType values: TYPE_REPORT enables saving edits and returning a
     * result, TYPE_HISTORY hides the done and edit controls; defaults to 1 when the extra is
     * absent.
     */
    private int reportType;
    /**
     * Score changes against the round found by computeScoreDeltas; they start at 0 and are only
     * reassigned when that round has a nonzero value for the matching score.
     */
    private int totalScoreDelta = 0;
    private int swingScoreDelta = 0;
    private int consistencyScoreDelta = 0;
    /**
     * Rebuilt on each share click and read by the asynchronous image callbacks, which therefore
     * use whatever the latest click produced.
     */
    private ShareTemplateManager.RoundReportData shareTemplate;
    private List<ShareTemplateManager.MetricData> shareItems;
    private LoadingDialog loadingDialog2;
    private Bitmap shareBitmap;
    /**
     * shareDrawable also acts as a flag: once set, the late download callback returns early and
     * the timer fallback skips, so one download opens one share sheet.
     */
    private Drawable shareDrawable;
    private CourseInfoData courseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_summary);
        ButterKnife.bind(this);

        roundId = getIntent().getLongExtra("round_id", -1);
        reportType = getIntent().getIntExtra("round_report_type", 1);
        courseInfo = (CourseInfoData) getIntent().getSerializableExtra("course_info");
        // Runs after bind because it configures the bound views.
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the views match the round as currently stored whenever the
        // activity returns to the front; the fragment is still attached only once.
        refreshViews();
        attachCommonFragment();
    }

    public void initListeners() {
        rlTopBar.setBgColor(getResources().getColor(R.color.common_bg));
        sv_scrollview.setTitleBar(rlTopBar);
        rlTopBar.setOnScrollStateListener(this);

        // The main layout's height is only known after layout, so a one-shot global layout
        // listener reads it, passes it to the toolbar and removes itself so it runs a single time.
        mLayoutMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutMainHeight = mLayoutMain.getMeasuredHeight();
                rlTopBar.setOffset(layoutMainHeight);
                mLayoutMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mDeleteView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                GolfClubDialogs.showConfirmDialog(RoundSummaryActivity.this, new GolfClubDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // An id of 0 returns without deleting, as does an id that finds no stored
                        // round.
                        if (roundId == 0) {
                            return;
                        }
                        Round round = DBManager.getInstance().findRoundById(roundId);
                        if (round == null) {
                            return;
                        }
                        // 未上传的球局
                        if (TextUtils.isEmpty(round.getS_id()) || Integer.parseInt(round.getS_id()) <= 0) {
                            // A round with no positive server id exists only locally, so its row
                            // and files are deleted without a network call.
                            DBManager.getInstance().deleteRoundAndFiles(roundId);
                            // Report-type screens open the main screen and slide out downward;
                            // other types return RESULT_OK to the caller.
                            if (reportType == RoundReportType.TYPE_REPORT.getValue()) {
                                ActivityNavigator.startMainActivity(RoundSummaryActivity.this);
                                finish();
                                overridePendingTransition(0, R.anim.slide_out_bottom);
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                goBack();
                            }
                            return;
                        }

                        // Uploaded rounds are removed on the server first; the local copy is
                        // deleted only after a status of HTTP_OK (200), so a failed request leaves
                        // the round in place.
                        showLoading2();
                        // Results are observed on the main thread because the handlers dismiss the
                        // dialog, show toasts and finish the activity.
                        ServerRequestManager.getInstance().removeRoundReport(round.getS_id())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResponse>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network failure only dismisses the dialog and shows a
                                        // toast; nothing is deleted.
                                        hideLoading();
                                        ToastUtils.showAnimatedToast(RoundSummaryActivity.this, R
                                                .drawable.toast_warning,
                                                getString(R.string.str_network_error));
                                    }

                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        handleResponse(baseResponse);
                                    }

                                    public void handleResponse(BaseResponse baseResponse) {

                                        hideLoading();

                                        // Any status other than 200 shows the same network-error
                                        // toast and keeps the round.
                                        if (baseResponse.getStatus() == HttpURLConnection
                                                .HTTP_OK) {
                                            DBManager.getInstance().deleteRoundAndFiles(roundId);
                                            if (reportType == RoundReportType.TYPE_REPORT.getValue
                                                    ()) {
                                                ActivityNavigator.startMainActivity
                                                        (RoundSummaryActivity.this);
                                                finish();
                                                overridePendingTransition(0, R.anim
                                                        .slide_out_bottom);
                                            } else {
                                                Intent intent = new Intent();
                                                setResult(RESULT_OK, intent);
                                                goBack();
                                            }
                                        } else {
                                            String tip = getString(R.string.str_network_error);
                                            ToastUtils.showAnimatedToast(RoundSummaryActivity
                                                            .this,
                                                    R
                                                            .drawable.toast_warning,
                                                    tip);
                                        }
                                    }
                                });
                    }
                });
            }
        });

        mShareView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Nothing happens until refreshViews has parsed a report.
                if (roundReport != null) {
                    final String play_note = roundReport.getPlay_note();

                    shareTemplate = new ShareTemplateManager.RoundReportData();

                    int final_score = roundReport.getFinal_score();
                    int full_swing_count = roundReport.getContent().getFull_swing_count();
                    // Example: final_score 76 with par 72 gives parInt 4 and "+4"; 70 gives "-2",
                    // the minus coming from the number itself; 72 gives "E" for even.
                    int parInt = final_score - roundReport.getPar();

                    String parDiff;
                    if (parInt > 0) {
                        parDiff = "+" + parInt;
                    } else if (parInt < 0) {
                        parDiff = "" + parInt;
                    } else {
                        parDiff = "E";
                    }

                    shareTemplate.address = roundReport.getCourtString(roundReport.getLocation().getCourt());
                    // A final score of 0 shows "--"; otherwise the score and par difference, e.g.
                    // "76(+4)".
                    shareTemplate.finalScore = final_score == 0 ? "--" : final_score + "(" + parDiff + ")";
                    shareTemplate.fullSwings = "" + full_swing_count;

                    // Appends " / " plus the hole count and holes label only when holes_played is
                    // nonzero, e.g. 18 holes adds " / 18" and the label.
                    String holesString = roundReport.getHoles_played() != 0 ? " / " + roundReport.getHoles_played() + getString(R.string.s_holes) : "";
                    shareTemplate.reportTime = DateFormatUtil.formatRangeTime(roundReport.getContent().getStart_time(), roundReport.getContent().getEnd_time()) + holesString;

                    // Three metric cards in fixed order, total, consistency, swing, each carrying
                    // the delta that refreshViews computed.
                    shareItems = new ArrayList<>();

                    ShareTemplateManager.MetricData data1 = new ShareTemplateManager.MetricData();
                    int total_score = roundReport.getContent().getScore().getTotal_score();
                    data1.score = String.valueOf(total_score);
                    data1.increase = totalScoreDelta;
                    data1.bottomText = getString(R.string.s_total_score);
                    data1.color = GoalColorUtil.scoreColorForInt(total_score);
                    shareItems.add(data1);

                    ShareTemplateManager.MetricData data2 = new ShareTemplateManager.MetricData();
                    int consistency = roundReport.getContent().getScore().getConsistency();
                    data2.score = String.valueOf(consistency);
                    data2.increase = consistencyScoreDelta;
                    data2.bottomText = getString(R.string.s_consistency);
                    data2.color = GoalColorUtil.scoreColorForInt(consistency);
                    shareItems.add(data2);

                    ShareTemplateManager.MetricData data3 = new ShareTemplateManager.MetricData();
                    float swingScore = roundReport.getContent().getScore().getSwing_score();
                    // Swing score is a float, rounded for display (72.6 shows as 73) and coloured
                    // with the float variant of the colour helper.
                    data3.score = String.valueOf(Math.round(swingScore));
                    data3.increase = swingScoreDelta;
                    data3.bottomText = getString(R.string.s_swing_score);
                    data3.color = GoalColorUtil.floatScoreColor(swingScore);
                    shareItems.add(data3);

                    // A photo stored locally for this round takes priority; loadLocationDrawable
                    // returns null when no file is found under the round's directory.
                    shareDrawable = loadLocationDrawable();

                    // Notes come from the fragment when it is attached, since it may hold unsaved
                    // edits; otherwise the report's stored note is used.
                    final String notes = roundFragment != null ? roundFragment.getPlayNoteText() : play_note;
                    // 已上传的球局：从服务器获取位置图片
                    if (!TextUtils.isEmpty(round.getS_id()) && Integer.parseInt(round.getS_id()) > 0
                            && shareDrawable == null) {

                        // For an uploaded round with no local photo, the image marked as the
                        // location image is preferred and the first image is the fallback; with no
                        // images the generic picture is used.
                        List<RoundReport.ImageBean> images = roundReport.getImages();
                        if (images != null && images.size() > 0) {
                            String locationImageUrl = "";
                            for (RoundReport.ImageBean image : images) {
                                if (image.is_location_image()) {
                                    locationImageUrl = image.getImage_url();
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(locationImageUrl)) {
                                locationImageUrl = images.get(0).getImage_url();
                            }

                            // The download and a 10-second (10 * 1000 ms) timer race: whichever
                            // sets shareDrawable first opens the share sheet, and the other sees
                            // it set and does nothing.
                            showLoading2();
                            ImageLoader.with(RoundSummaryActivity.this)
                                    .load(locationImageUrl)
                                    .asBitmap()
                                    .into(new BitmapTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, ResourceTransition<? super Bitmap> transition) {
                                            // The timer fallback may already have shared with the
                                            // generic picture; returning here avoids a second
                                            // share.
                                            if (shareDrawable != null) {
                                                return;
                                            }
                                            hideLoading();

                                            shareBitmap = resource;
                                            shareDrawable = new BitmapDrawable(shareBitmap);
                                            ShareTemplateManager.create().shareRoundReport(RoundSummaryActivity.this, shareTemplate, shareItems, notes, shareDrawable, null);
                                        }
                                    });

                            // fall back to the generic image if the download is still pending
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
                                                ErrorReporter.logException(e);
                                            }
                                        }

                                        @Override
                                        public void onNext(Long aLong) {

                                            // loadingDialog2 is non-null here because showLoading2
                                            // ran before the timer started; if the user cancelled
                                            // the dialog, isShowing is false and no fallback share
                                            // happens.
                                            if (shareDrawable == null && loadingDialog2.isShowing()) {
                                                hideLoading();
                                                shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                                                ShareTemplateManager.create().shareRoundReport(RoundSummaryActivity.this, shareTemplate, shareItems, notes, shareDrawable, null);
                                            }
                                        }
                                    });
                            // Returns so the immediate share at the end of this handler does not
                            // run; sharing happens in one of the callbacks above.
                            return;
                        }
                        // Uploaded round with an empty or missing image list: the generic picture
                        // is used.
                        shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                    } else if (shareDrawable == null) {
                        // A local-only round without a local photo also gets the generic picture.
                        shareDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.golf_share_genric));
                    }

                    ShareTemplateManager.create().shareRoundReport(RoundSummaryActivity.this, shareTemplate, shareItems, notes, shareDrawable, null);
                }
            }
        });

        mDoneView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Edits are saved before the analytics call so it receives the updated
                // roundReport; then the main screen opens and this one closes.
                saveRoundEdits();

                syncRoundReport();

                // go to Home
                ActivityNavigator.startMainActivity(RoundSummaryActivity.this);
                finish();
                overridePendingTransition(0, R.anim
                        .slide_out_bottom);
            }
        });
        /**
         * 历史报告的情况
         */
        if (reportType == RoundReportType.TYPE_HISTORY.getValue()) {
            // History reports cannot be finished or edited here, so both controls are hidden;
            // leaving still goes through onClick or onBackPressed.
            layout_done_view.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the found file at full size; returns null when no file is found for this round's
     * directory.
     */
    private Drawable loadLocationDrawable() {
        File findFile = FileUtils.findMapFileOrFirst(PhotoPicker.roundDir + roundId);
        if (findFile != null) {
            String absolutePath = findFile.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
            return new BitmapDrawable(bitmap);
        } else {
            return null;
        }
    }

    public void refreshViews() {
        // Re-reads the round each time and parses its report JSON into roundReport, which every
        // other handler relies on.
        round = DBManager.getInstance().findRoundById(roundId);
        Logger2.debug(tag, "report= " + round.getReport());
        roundReport = RoundReport.parseReport(round.getReport());
        // Must run after roundReport is parsed, because computeScoreDeltas reads the report's end
        // time and scores.
        boolean isFirstRound = computeScoreDeltas();
        /**
         * total score
         */
        if (totalScoreDelta == 0) {
            tvTotalScoreIncrease.setText("+0");
        } else {
            // Example: 5 shows "+5", while -3 shows "-3" since a negative number already carries
            // its sign.
            String text = totalScoreDelta > 0 ? "+" + totalScoreDelta : totalScoreDelta + "";
            tvTotalScoreIncrease.setText(text);
        }
        /**
         * consistency
         */
        if (consistencyScoreDelta == 0) {
            tvConsistencyScoreIncrease.setText("+0");
        } else {
            String text = consistencyScoreDelta > 0 ? "+" + consistencyScoreDelta : consistencyScoreDelta + "";
            tvConsistencyScoreIncrease.setText(text);
        }
        // A zero or positive change is green and a negative one red, e.g. -2 turns red.
        tvConsistencyScoreIncrease.setTextColor(consistencyScoreDelta >= 0 ? getResources().getColor(R.color.level_green) : getResources().getColor(R
                .color.level_red));
        /**
         * swing score
         */
        if (swingScoreDelta == 0) {
            tvSwingScoreIncrease.setText("+0");
        } else {
            String text = swingScoreDelta > 0 ? "+" + swingScoreDelta : swingScoreDelta + "";
            tvSwingScoreIncrease.setText(text);
        }
        tvSwingScoreIncrease.setTextColor(swingScoreDelta >= 0 ? getResources().getColor(R.color.level_green) : getResources().getColor(R.color.level_red));

        //当首次的时候隐藏
        if (isFirstRound) {
            tvTotalScoreIncrease.setVisibility(View.GONE);
            tvConsistencyScoreIncrease.setVisibility(View.GONE);
            tvSwingScoreIncrease.setVisibility(View.GONE);
        }

        round_title_view.bindReport(roundReport, roundId);
        // Progress is set out of a maximum of 100, so the total score is drawn as a 0-100 value.
        cirTotalScore.setProgress(roundReport.getContent().getScore().getTotal_score(), 100, true);
        cirConsistencyScore.setText(String.valueOf(roundReport.getContent().getScore().getConsistency()));
        // %.0f rounds to a whole number, e.g. 72.6 becomes "73".
        cirSwingScore.setText(String.format("%.0f", roundReport.getContent().getScore().getSwing_score()));

        cirTotalScore.setCircleBorderColor(GoalColorUtil.intScoreColor(roundReport.getContent().getScore().getTotal_score()));
        cirConsistencyScore.setTextColor(GoalColorUtil.intScoreColor(roundReport.getContent().getScore().getConsistency()));
        cirSwingScore.setTextColor(GoalColorUtil.floatScoreColor(roundReport.getContent().getScore().getSwing_score()));
    }

    /**
     * 计算分数的变化,是不是第一次
     */
    public boolean computeScoreDeltas() {

        // The round returned by findRoundEndedAfter for this report's end time supplies the
        // baseline scores.
        Round findRound = DBManager.getInstance().findRoundEndedAfter(roundReport.getContent().getEnd_time());
        int total = roundReport.getContent().getScore().getTotal_score();
        int totalLast = 0, consisLast = 0;
        float swingLast = 0;

        if (findRound != null) {

            totalLast = findRound.getTotal_score();
            swingLast = findRound.getSwing_score();
            consisLast = findRound.getConsistency_score();
        }

        // A baseline score of 0 counts as missing, so that delta is not assigned and keeps its
        // current value.
        if (totalLast != 0) {
            totalScoreDelta = total - totalLast;
        }

        if (swingLast != 0) {
            // Swing scores are floats and the difference is rounded, e.g. 72.6 - 70.2 = 2.4
            // becomes 2.
            swingScoreDelta = Math.round(roundReport.getContent().getScore().getSwing_score() - swingLast);
        }

        if (consisLast != 0) {
            consistencyScoreDelta = roundReport.getContent().getScore().getConsistency() - consisLast;
        }

        // true when no baseline round was found, which makes refreshViews hide all three change
        // labels.
        return findRound == null ? true : false;
    }

    public void attachCommonFragment() {
        // Called on every resume; the null check keeps a single fragment instance.
        if (roundFragment != null) {
            return;
        }

        FragmentTransaction xActions = getSupportFragmentManager().beginTransaction();
        boolean isReport = reportType == RoundReportType.TYPE_REPORT.getValue();
        // isReport tells the fragment whether this screen is a report-type screen.
        roundFragment = RoundCommonFragment.newInstance(2, roundId, courseInfo, isReport);
        xActions.replace(R.id.fragment_container, roundFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, accepting that it may not be restored.
        xActions.commitAllowingStateLoss();
    }

    /**
     * Bound to the top bar's left icon; acts like back: saves edits, then finishes with a result.
     */
    public void onClick() {
        saveRoundEdits();
        finishWithResult();
    }

    @Override
    public void onScrollStateChanged(float offsetRatio) {   // we don't use the state, ignore this info.
    }

    public void onScoreTipClick() {
        ScreenshotDialog screenshotDialog = new ScreenshotDialog(this);
        screenshotDialog.setTitle(getString(R.string.s_total_score_swing_score));
        screenshotDialog.setBody(getString(R.string.s_in_all_scores_the));
        screenshotDialog.show();
    }

    /**
     * onResume reloads the round from the database when this screen comes back to the front.
     */
    public void onEditRound() {
        ActivityNavigator.openGameCourseInfo((Context) this, roundId);
    }

    @Override
    public void onBackPressed() {
        // when the back key is pressed, we should save edits as we do in onClick();
        saveRoundEdits();
        finishWithResult();
    }

    public void finishWithResult() {
        // Only report-type screens return the updated roundReport under round_report; other types
        // set no result before goBack.
        if (reportType == RoundReportType.TYPE_REPORT.getValue()) {
            Intent intent = new Intent();
            intent.putExtra("round_report", roundReport);  // updated report object
            setResult(RESULT_OK, intent);
        }
        goBack();
    }

    /**
     * Creates the dialog once and reuses it, with its content view hidden; back can cancel it but
     * an outside touch cannot.
     */
    public void showLoading2() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this);
            loadingDialog2.getContentView().setVisibility(View.GONE);
            loadingDialog2.setCancelable(true);
            loadingDialog2.setCanceledOnTouchOutside(false);
        }
        loadingDialog2.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * play_note, court and location
     */
    private void saveRoundEdits() {
        // edits to reports created during a round.
        if (reportType != RoundReportType.TYPE_REPORT.getValue()) {
            // For report-type screens the fragment must already have been attached by
            // attachCommonFragment, since its values are read directly.
            return;
        }
        // update play_note
        String playNote = roundFragment.getPlayNoteText();
        // The note is written to both the report and its content so the two copies match.
        roundReport.setPlay_note(playNote);
        roundReport.getContent().setPlay_note(playNote);
        // court and location
        String court = roundFragment.getReportPlaceName();
        roundReport.getLocation().setCourt(court);
        roundReport.getLocation().setAddress(roundFragment.getPlaceAddress());
        roundReport.getLocation().setLatitude(roundFragment.getLatitude());
        roundReport.getLocation().setLongitude(roundFragment.getLongitude());

        // The whole report is re-serialized to JSON and stored on the round with the court name,
        // then written through DBManager; refreshViews later parses this same JSON.
        Gson gson = new Gson();
        String format = gson.toJson(roundReport);
        round.setReport(format);
        round.setCourt(court);
        DBManager.getInstance().updateRound(round);
    }

    private void syncRoundReport() {
        // Hands the edited report and the course info to the analytics tracker when the round is
        // marked done.
        AnalyticsTracker.trackPlaymodeDone(roundReport, courseInfo);
    }
}
