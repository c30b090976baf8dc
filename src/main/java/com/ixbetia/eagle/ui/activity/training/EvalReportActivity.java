/*
 * Shows a finished swing evaluation report, built either from swing data passed in the Intent or
 * loaded by an evaluation id, together with the club used and a recommended training plan.
 * onCreate binds the views and injects the presenter. initViews then picks the report source and
 * the club, and initListeners wires share and delete. The presenter answers through the
 * EvalReportView methods, and bindPlan and addShareTemplate fill the plan and template state that
 * the share listener reads. Closing by Done or by the back key returns RESULT_OK with a flag
 * telling the caller whether to refresh its evaluation list.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AnalyticsTracker;
import unnamed.ClubRepository;
import unnamed.CoachDataManager;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.CommonDialog;
import unnamed.SocialShareManager;
import unnamed.StringUtils;
import unnamed.SwingReportHelper;
import unnamed.ToastUtils;
import unnamed.EvalReportScreenPresenter;
import unnamed.DaggerEvalReportComponent;
import unnamed.EvalReportModule;
import unnamed.EvalReportView;

/**
 * Subclasses supply isShareable and the onClick handler.
 */
public abstract class EvalReportActivity extends BaseActivity implements View.OnClickListener, EvalReportView {
    @Inject
    public EvalReportScreenPresenter presenter;

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they must not be read before
     * that call.
     */
    TextView mTvTitle;
    TextView mTvDone;
    View mBottomLine;
    ImageView mIvChangeBatIcon;
    ClickZoomView mLayoutShare;
    ClickZoomView mLayoutDelete;

    View mLayoutRecommendPlan;
    ImageView mIvPlanImage;
    TextView mTvNextplan;
    View mLayoutDrillCount;
    TextView mTvPlanName;
    TextView mTvAuther;
    TextView mTvPlanDesc;
    TextView mTvSetPlan;
    TextView mTvRecommend;
    View mLayoutRecommend;
    ImageView mIvPlayVideo;
    ImageView mIvLeft;
    View layout_choose_bat;


    protected User user;
    /**
     * Stays null until the first addShareTemplate call, so sharing passes null when no template
     * was added.
     */
    protected List<ShareTemplateManager.MetricData> shareTemplates;
    protected int requestUserId;
    /**
     * Set by bindPlan, and the share listener does nothing while it is null.
     */
    private Plan plan;
    private LoadingDialog reportLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalreport);
        // Binding and then injection must both precede initViews, which uses the bound fields and
        // the presenter.
        ButterKnife.bind(this);
        DaggerEvalReportComponent.builder().appComponent(((ZeppApplication) getApplication()).getAppComponent()).evalReportModule(new EvalReportModule(this)).build().inject(this);
        initViews();
        initListeners();
    }

    protected void initViews() {
        presenter.pause();
        mBottomLine.setVisibility(View.VISIBLE);
        mTvDone.setVisibility(View.VISIBLE);
        mTvDone.setText(StringUtils.toTitleCase(getString(R.string.s_done)));

        mTvTitle.setText(R.string.str_common_eval_report);
        mTvNextplan.setText(R.string.s_recommended_plan);
        mLayoutDrillCount.setVisibility(View.GONE);
        mTvSetPlan.setVisibility(View.VISIBLE);
        mTvSetPlan.setText(R.string.s_view_this_plan);
        mIvPlayVideo.setVisibility(View.GONE);

        Intent intent = getIntent();


        // The history list sends the user's id as a long. A missing extra reads as 0, so 0 means
        // "no requested user", and the subordinate user from UserManager is used instead.
        requestUserId = (int) intent.getLongExtra("request_user_id", 0);
        // Only a non-zero id is looked up; if the database has no such user, user stays null and
        // the UserManager fallback below applies.
        if (requestUserId != 0) {
            user = DBManager.getInstance().findUserById(requestUserId);
        }
        if (user == null) {
            user = UserManager.getInstance().getSubUser();
        }
        ArrayList data = (ArrayList) intent.getSerializableExtra("swing_data");

        // Without both a user and swing data, the report is loaded by eval_id, which is 0 when
        // absent, and the back arrow icon is set; otherwise the presenter builds a new report from
        // the data for that user.
        if (user == null || data == null) {
            mIvLeft.setImageResource(R.drawable.common_topnav_back);
            long eval_id = intent.getLongExtra("eval_id", 0L);
            presenter.loadReport(eval_id);
        } else {
            presenter.generateReport(user, data);
            // Exactly three swings is tracked as a 3-swing evaluation, and any other count,
            // including zero, as 10-swing.
            if (data.size() == 3) {
                AnalyticsTracker.trackEvalCompleted("3-Swing");
            } else {
                AnalyticsTracker.trackEvalCompleted("10-Swing");
            }
        }

        // Each club identifier defaults to 0 when the caller passes none.
        int makerId=getIntent().getIntExtra("maker_id",0);
        int modelId=getIntent().getIntExtra("model_id",0);
        int type1=getIntent().getIntExtra("type1",0);
        int type2=getIntent().getIntExtra("type2",0);

        List<BatSummary> mList=ClubRepository.getInstance().queryBatSummariesByType(makerId,modelId,type1,type2);

        Club mClub=null;
        // When summaries exist, the first one supplies length, model name and thumbnail for a Club
        // built from the Intent ids; otherwise a stored club is looked up by maker, model and
        // type1 only, and that lookup can return null.
        if(mList!=null&&mList.size()>0){
            mClub=new Club();
            mClub.setType1(type1);
            mClub.setModel_id(modelId);
            mClub.setMaker_id(makerId);
            mClub.setType2(type2);
            // String.valueOf followed by parseDouble turns the summary's length into a double
            // whatever its numeric type.
            mClub.setLength(Double.parseDouble(String.valueOf(mList.get(0).getLength())));
            mClub.setModel_name(mList.get(0).getModel_name());
            mClub.setThumbnail_url(mList.get(0).getThumbnail_url());
            mClub.setModel_name(mList.get(0).getModel_name());

        }else{
            mClub = DBManager.getInstance().findClubByMakerModelType(makerId, modelId, type1);
        }

        // mClub can be null here when neither source matched.
        SwingReportHelper.bindClubView(this, mClub, layout_choose_bat, false,true);

        mIvChangeBatIcon.setVisibility(View.GONE);

        // The club row is display-only on this screen, and the change-bat icon is hidden above to
        // match.
        layout_choose_bat.setClickable(false);

    }

    protected void initListeners() {
        mLayoutDelete.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                showDeleteDialog();
            }
        });
        mLayoutShare.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                //分享
                if (plan != null) {
                    ShareTemplateManager.TitleData titleData = new ShareTemplateManager.TitleData();
                    // Title and subtitle are upper-cased for the share card, while the share text
                    // below uses the title as stored.
                    titleData.title1 = plan.getTitle().toUpperCase();
                    titleData.title2 = getResources().getString(R.string.s_training_plan_with);
                    titleData.title3 = plan.getSubtitle().toUpperCase();
                    // The collected templates and the subclass's isShareable result are passed
                    // straight through.
                    ShareTemplateManager.create().shareEvalReport(EvalReportActivity.this, titleData, shareTemplates, SocialShareManager.getInstance().getShareText(4, plan.getTitle()), CoachDataManager.getInstance().getImageDrawable(plan.getShare_this_plan_image()), "",
                            isShareable(), null);
                }
            }
        });
    }

    protected abstract boolean isShareable();

    @Override
    public abstract void onClick(View view);


    /**
     * Closes without setting a result, unlike Done and the back key.
     */
    public void onBackClick() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Done sends finish_eval_list as true so the caller can tell that the report was completed.
     */
    public void onDoneClick() {
        finishWithResult(true);
    }

    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.str_common_attention);
        dialog.showTitle();
        dialog.setContentTextRes(R.string.str_common_delreport_des);
        dialog.setTopButtonTextRes(R.string.str_common_button_delete);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        // The content text is fixed at 18 dip regardless of the dialog's default size.
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The top button dismisses before deleting, and the bottom button only dismisses.
                deleteReport();
            }
        });
        dialog.show();
    }

    private void deleteReport() {
        // Deletion uses the user resolved in initViews, which is either the requested user or the
        // subordinate user.
        presenter.deleteReport(user);
    }

    protected void bindPlan(final Plan plan, String recommend) {
        this.plan = plan;
        // A null plan is still stored, which disables sharing, and it hides the whole
        // recommended-plan block.
        if (plan == null) {
            mLayoutRecommendPlan.setVisibility(View.GONE);
            return;
        }
        // An empty recommendation leaves mLayoutRecommend's visibility as the layout set it, but
        // the text is assigned either way.
        if (!TextUtils.isEmpty(recommend)) {
            mLayoutRecommend.setVisibility(View.VISIBLE);
        }
        mTvRecommend.setText(recommend);
        mTvPlanName.setText(plan.getTitle());
        mTvAuther.setText(plan.getCourt());
        mTvPlanDesc.setText(plan.getDescription());
        // The remote image loads over a placeholder drawn from the same thumbnail key.
        ImageLoader.with(this).load(CoachDataManager.getInstance().getImageUrl(plan.getPro_intro_thumb())).placeholder(CoachDataManager.getInstance().getImageDrawable(plan.getPro_intro_thumb())).crossFade()
                .into(mIvPlanImage);
        mTvSetPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EvalReportActivity.this, CoachPlansActivity.class);
                intent.putExtra("type", 2);
                // The plan id travels as a string under focus_key, alongside type 2.
                intent.putExtra("focus_key", String.valueOf(plan.getId()));
                startActivity(intent);
            }
        });

    }


    protected void addShareTemplate(ShareTemplateManager.MetricData data) {
        if (shareTemplates == null) {
            shareTemplates = new ArrayList<>();
        }
        shareTemplates.add(data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key sends finish_eval_list as false.
        finishWithResult(false);
    }

    @Override
    public void finishWithResult(boolean update) {
        Intent data = new Intent();
        data.putExtra("finish_eval_list", update);
        // Both exits return RESULT_OK, and only the boolean extra tells Done apart from back.
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void showReportLoading() {
        // A dialog is created and shown only while none exists; hideLoading dismisses it but keeps
        // the reference, so a later call shows nothing new.
        if(reportLoadingDialog == null){
            reportLoadingDialog = new LoadingDialog(this);
            reportLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(reportLoadingDialog != null){
            reportLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String errMsg) {
        // A null or empty message falls back to the network-connection error string.
        ToastUtils.showAnimatedToast(this,
                R.drawable.toast_warning, android.text.TextUtils.isEmpty(errMsg)
                        ? getString(R.string.str_error_network_conn) : errMsg);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The presenter is stopped after the activity's own teardown.
        presenter.stop();
    }
}
