/*
 * Supplies a RecyclerView with coaching rows built from a list of CoachPlanItem, each of which
 * carries an itemType. getItemViewType returns that type's int, and onCreateViewHolder picks a
 * layout and holder for it. onBindViewHolder casts the item to PlanInfoBean, DrillInfoBean or
 * EvalDetail and fills the holder, with bindPlanInfo shared by the plan rows. Click handlers open
 * other activities, dialogs or share flows, and setupSetPlanClick and onPlanStarted record a new
 * plan history through DBManager. The adapter keeps state across rows: reportDetail holds the last
 * report item bound, which the recommend-plan share needs, and showSuccessDialog chooses what
 * follows a plan start.
 */
package com.ixbetia.eagle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.data.entity.DrillInfoBean;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.data.entity.PlanInfoBean;
import com.ixbetia.eagle.ui.activity.base.ShareActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.DrillDetailActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.widget.ChooseTestTypeDialog;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.ShareTemplateManager.MetricData;
import com.ixbetia.eagle.util.ShareTemplateManager.TitleData;
import com.ixbetia.videoplayer.VideoPlayerActivity;
import com.ixbetia.videoplayer.entity.VideoItem;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;
import java.util.Map;

import unnamed.CoachDataManager;
import unnamed.SuccessDialog;
import unnamed.FileUtils;
import unnamed.Md5Util;
import unnamed.ActivityNavigator;
import unnamed.ShareTemplateHelper;
import unnamed.SocialShareManager;
import unnamed.StringUtils;
import unnamed.Logger2;
import unnamed.CommonDialog;
import unnamed.ImageLoader;

public class TrainingAndRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Several handlers cast this to Activity, to start for a result, finish or set a transition,
     * so those clicks need an Activity context.
     */
    public Context context;
    /**
     * The reference is kept as passed; getItemCount and getItemViewType read it directly, so it
     * must not be null.
     */
    public List<CoachPlanItem> items;
    /**
     * Set whenever a RECOMMENDREPORT row is bound and never reset, so it holds the last such row
     * bound, or null before any.
     */
    private EvalDetail reportDetail = null;
    /**
     * False by default, so onPlanStarted goes to MainActivity unless a caller turns this on.
     */
    private boolean showSuccessDialog;


    public TrainingAndRecommendAdapter(Context context, List<CoachPlanItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the rows to refresh.
     */
    public void setItems(List<CoachPlanItem> items) {
        this.items = items;
    }

    public void setShowSuccessDialog(boolean showSuccessDialog) {
        this.showSuccessDialog = showSuccessDialog;
    }

    /**
     * viewType is the int from getItemViewType. Next-plan, report, recommend-plan, section-title
     * and drill types each get their own layout and holder. Any other value gets the common plan
     * layout, which the TRAININGPLAN, PLAN_LIST and SINGLE_PLAN branches of onBindViewHolder cast
     * to CommonItemHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == CoachPlanItem.ItemType.NEXT_PLAN.toInt()) {
            // Inflated against the parent but not attached, since RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nextplan, parent, false);
            viewHolder = new NextPlanViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.RECOMMENDREPORT.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coach_report, parent, false);
            viewHolder = new ReportViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.RECOMMENDPLAN.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_plan, parent, false);
            viewHolder = new RecommendPlanViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.COMMON_TITLE.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_section_head_layout, parent, false);
            viewHolder = new SectionHeaderViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.PLAN_DRILL.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drill_view, parent, false);
            viewHolder = new DrillViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_planinfo, parent, false);
            viewHolder = new CommonItemHolder(view);
        }

        return viewHolder;
    }


    /**
     * Chooses a branch by the item's itemType, then casts the holder to match the one
     * onCreateViewHolder made for that type; a type with no branch gets only the layout params set
     * at the end.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View itemView = holder.itemView;
        CoachPlanItem itemType = items.get(position);
        final PlanInfoBean planInfoBean;
        // Report, drill and title items are not plan beans, so planInfoBean stays null for them,
        // and every other item is cast to PlanInfoBean.
        if (itemType.itemType == CoachPlanItem.ItemType.RECOMMENDREPORT || itemType
                .itemType == CoachPlanItem.ItemType.PLAN_DRILL || itemType.itemType == CoachPlanItem.ItemType
                .COMMON_TITLE) {
            if (itemType.itemType == CoachPlanItem.ItemType.RECOMMENDREPORT) {
                // Remembered for the share button of recommend-plan rows.
                reportDetail = (EvalDetail) items.get(position);
            }
            planInfoBean = null;
        } else {
            planInfoBean = (PlanInfoBean) items.get(position);
            if (planInfoBean == null) {
                return;
            }
        }

        // The next-plan row sets its text and image directly instead of calling bindPlanInfo, and
        // hides the drill count and the play button.
        if (itemType.itemType == CoachPlanItem.ItemType.NEXT_PLAN) {
            NextPlanViewHolder nextHolder = (NextPlanViewHolder) holder;
            nextHolder.tv_setPlan.setVisibility(View.VISIBLE);
            nextHolder.layout_drillCount.setVisibility(View.GONE);
            nextHolder.layout_text_nextplan.setVisibility(View.VISIBLE);
            nextHolder.tv_nextplan.setText(R.string.s_next_plan);
            nextHolder.iv_playVideo.setVisibility(View.GONE);
            nextHolder.tv_planName.setText(planInfoBean.getPlanName());
            nextHolder.tv_auther.setText(planInfoBean.getPlanAuthor());
            nextHolder.tv_planDesc.setText(planInfoBean.getPlanDesc());
            nextHolder.tv_setPlan.setText(com.ixbetia.eagle.R.string.s_view_this_plan);
            // The drawable for the same image key is shown while the URL loads.
            ImageLoader.with(context).load(CoachDataManager.getInstance().getImageUrl(planInfoBean.getPlanImage()))
                    .placeholder(CoachDataManager.getInstance().getImageDrawable(planInfoBean.getPlanImage())).defaultOptions()
                    .into(nextHolder.iv_planImage);

            // Starts CoachPlansActivity for a result with request code 1, passing type 2 and this
            // plan's id as focus_key.
            nextHolder.tv_setPlan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CoachPlansActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("focus_key", String.valueOf(planInfoBean.getId()));
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            });

            nextHolder.layout_create_plan.setClickListener(new ClickZoomView.ClickListener() {
                @Override
                public void onClick() {
                    // The two-button test-type dialog is reused with new labels: its sensor button
                    // calls openFocusList and its no-sensor button calls openSwingEvalCount; each
                    // click also dismisses the dialog.
                    final ChooseTestTypeDialog dialog = new ChooseTestTypeDialog(context);
                    dialog.setTestWithSensorText(StringUtils.toTitleCase(context.getString(R.string
                            .s_view_all_plans)));
                    dialog.setTestWithoutSensorText(StringUtils.toTitleCase(context.getString(R.string
                            .s_recommend_my_focus)));
                    dialog.setOnTestWithSensorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openFocusList(context);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnTestWithoutSensorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Called with 10 and 1, the same arguments the start-over button of
                            // recommend-plan rows uses.
                            ActivityNavigator.openSwingEvalCount(context, 10, 1);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

        } else if (itemType.itemType == CoachPlanItem.ItemType.TRAININGPLAN) {
            // The button text follows progress. With 0 drills done it reads start; when done
            // equals the total, it is hidden and the completed label shows; otherwise it reads
            // continue. With 3 of 8 done the button says continue, and a plan with 0 total and 0
            // done counts as not started.
            CommonItemHolder holderPlan = (CommonItemHolder) holder;
            bindPlanInfo(position, planInfoBean, holderPlan);
            holderPlan.tv_setPlan.setVisibility(View.VISIBLE);
            holderPlan.tv_PlanComplete.setVisibility(View.GONE);
            if (planInfoBean.getCompleteDrillCount() == 0) {
                holderPlan.tv_setPlan.setText(com.ixbetia.eagle.R.string.s_start_drills);
            } else {
                if (planInfoBean.getCompleteDrillCount() == planInfoBean.getTotalDrill()) {
                    holderPlan.tv_PlanComplete.setVisibility(View.VISIBLE);
                    holderPlan.tv_PlanComplete.setText(R.string.s_all_drills_completed);
                    holderPlan.tv_setPlan.setVisibility(View.GONE);
                } else {
                    holderPlan.tv_setPlan.setText(com.ixbetia.eagle.R.string.s_continue_drills);
                }
            }

            // The completion count shows only if the map exists and holds a nonzero count for this
            // plan; for a count of 2, the formatted string is upper-cased and shown.
            Map<Long, Integer> playCounts = CoachDataManager.getInstance().getPlanCounts();
            if (playCounts != null) {
                Integer count = playCounts.get(planInfoBean.getId());
                if ((count != null) && (count != 0)) {
                    holderPlan.tv_completeTimes.setVisibility(View.VISIBLE);
                    holderPlan.tv_completeTimes.setText(context.getString(R.string.s_completed_times, count)
                            .toUpperCase());
                } else {
                    holderPlan.tv_completeTimes.setVisibility(View.GONE);
                }
            } else {
                holderPlan.tv_completeTimes.setVisibility(View.GONE);
            }

            // A finished plan gets no listener here. The next unfinished drill is looked up at
            // click time, and a null result makes the click do nothing.
            if (planInfoBean.getCompleteDrillCount() != planInfoBean.getTotalDrill()) {
                holderPlan.tv_setPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Drill drill = CoachDataManager.getInstance().getNextUnfinishedDrill(planInfoBean
                                .getLocal_id(), planInfoBean.getId());
                        if (drill != null) {
                            openDrillDetail(planInfoBean.getLocal_id(), drill.getId(), drill.getPlanId());
                        }
                    }
                });
            }
        } else if (itemType.itemType == CoachPlanItem.ItemType.PLAN_LIST) {
            // A list row offers to become the current plan unless the latest plan history points
            // at this plan; in that case the current-plan label replaces the button.
            final CommonItemHolder holderPlan = (CommonItemHolder) holder;
            bindPlanInfo(position, planInfoBean, holderPlan);
            holderPlan.tv_setPlan.setVisibility(View.VISIBLE);
            holderPlan.tv_setPlan.setText(R.string.s_set_as_current_plan);
            holderPlan.tv_line.setVisibility(View.GONE);
            holderPlan.tv_currentDrill.setVisibility(View.GONE);
            // Read at bind time, so the label reflects the history as it stood at this bind.
            final PlanHistory history = DBManager.getInstance().findLatestPlanHistory();
            if (history != null && history.getPlan_id().longValue() == planInfoBean.getId()) {
                holderPlan.tv_setPlan.setVisibility(View.GONE);
                holderPlan.tv_PlanComplete.setVisibility(View.VISIBLE);
                holderPlan.tv_PlanComplete.setText(R.string.s_your_current_plan);
            } else {
                holderPlan.tv_PlanComplete.setVisibility(View.GONE);
            }
            holderPlan.layout_drillCount.setVisibility(View.GONE);
            holderPlan.iv_share.setVisibility(View.VISIBLE);

            // The plan is fetched when the share icon is tapped, and the tap has no effect if none
            // is found. The titles are upper-cased, and the share text is requested with 3 and the
            // plan title.
            holderPlan.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Plan plan = CoachDataManager.getInstance().getPlan(planInfoBean.getId());
                    if (plan != null) {
                        TitleData titleData = new TitleData();
                        titleData.title1 = plan.getTitle().toUpperCase();
                        titleData.title2 = context.getResources().getString(R.string.s_training_plan_with);
                        titleData.title3 = plan.getSubtitle().toUpperCase();
                        ShareTemplateManager.create().shareTrainingPlan(context, titleData, SocialShareManager
                                        .getInstance().getShareText(3, plan.getTitle()),
                                CoachDataManager.getInstance().getImageDrawable(plan.getShare_this_plan_image()),
                                null);
                    }
                }
            });
            // Attached even when the button was just hidden for the current plan.
            setupSetPlanClick(planInfoBean, holderPlan);
        } else if (itemType.itemType == CoachPlanItem.ItemType.SINGLE_PLAN) {
            // The defaults come first: set button shown, progress and count hidden. A nonzero
            // local id then switches the row to progress mode, which shows the current drill and
            // the line and hides the set button.
            final CommonItemHolder holderPlan = (CommonItemHolder) holder;
            holderPlan.tv_line.setVisibility(View.GONE);
            holderPlan.tv_currentDrill.setVisibility(View.GONE);
            holderPlan.tv_setPlan.setVisibility(View.VISIBLE);
            holderPlan.tv_setPlan.setText(R.string.s_set_as_current_plan);
            holderPlan.tv_completeTimes.setVisibility(View.GONE);

            long id = planInfoBean.getLocal_id();
            if (id != 0) {
                holderPlan.tv_currentDrill.setVisibility(View.VISIBLE);
                holderPlan.tv_line.setVisibility(View.VISIBLE);
                holderPlan.tv_setPlan.setVisibility(View.GONE);

                // Same count rule as the training-plan row, but applied only in progress mode.
                Map<Long, Integer> playCounts = CoachDataManager.getInstance().getPlanCounts();
                if (playCounts != null) {
                    Integer count = playCounts.get(planInfoBean.getId());
                    // A missing or zero count leaves tv_completeTimes hidden, as set above.
                    if ((count != null) && (count != 0)) {
                        holderPlan.tv_completeTimes.setVisibility(View.VISIBLE);
                        holderPlan.tv_completeTimes.setText(context.getString(R.string.s_completed_times, count)
                                .toUpperCase());
                    }
                }
            }

            // Runs after the visibility changes above; it fills the texts and image but does not
            // touch the visibility of tv_line or tv_currentDrill.
            bindPlanInfo(position, planInfoBean, holderPlan);
            setupSetPlanClick(planInfoBean, holderPlan);
        } else if (itemType.itemType == CoachPlanItem.ItemType.RECOMMENDPLAN) {
            // bindPlanInfo runs first because it hides layout_text_nextplan, which this branch
            // shows again with the recommended-plan label; the play button is hidden and made
            // unclickable.
            RecommendPlanViewHolder planHolder = (RecommendPlanViewHolder) holder;
            bindPlanInfo(position, planInfoBean, planHolder);
            planHolder.layout_text_nextplan.setVisibility(View.VISIBLE);
            planHolder.iv_playVideo.setVisibility(View.GONE);
            planHolder.iv_playVideo.setClickable(false);
            planHolder.tv_nextplan.setText(R.string.s_recommended_plan);
            planHolder.layout_drillCount.setVisibility(View.GONE);
            planHolder.tv_setPlan.setVisibility(View.VISIBLE);
            planHolder.tv_setPlan.setText(com.ixbetia.eagle.R.string.s_view_this_plan);

            // Calls openSwingEvalCount with 10 and 1, then finishes the host activity, so the
            // context must be an Activity.
            planHolder.layout_start_over.setClickListener(new ClickZoomView.ClickListener() {
                @Override
                public void onClick() {
                    ActivityNavigator.openSwingEvalCount(context, 10, 1);
                    ((Activity) context).finish();
                }
            });

            // The recommendation block is made visible only when the bean has text for it.
            if (!TextUtils.isEmpty(planInfoBean.getRecommendation())) {
                planHolder.mLayoutRecommend.setVisibility(View.VISIBLE);
                planHolder.mTvRecommend.setText(planInfoBean.getRecommendation());
            }
            // Needs both the plan, found by id, and a stored report. The share text is requested
            // with 7 and the plan title, and the metric block is built from the report's data and
            // colours.
            planHolder.layout_share.setClickListener(new ClickZoomView.ClickListener() {
                @Override
                public void onClick() {
                    Long planId = planInfoBean.getId();
                    Intent intent = new Intent(context, ShareActivity.class);
                    Plan plan = CoachDataManager.getInstance().getPlan(planId);
                    if (plan != null && reportDetail != null) {
                        TitleData titleData = new TitleData();
                        titleData.title1 = plan.getTitle().toUpperCase();
                        titleData.title2 = context.getResources().getString(R.string.s_training_plan_with);
                        titleData.title3 = plan.getSubtitle().toUpperCase();
                        // Depends on reportDetail having been set by an earlier bound report row;
                        // the share is skipped until such a row has been bound.
                        MetricData metricData = ShareTemplateHelper.buildShareTemplate(context, reportDetail
                                        .getData(),
                                reportDetail.getDataColor());
                        ShareTemplateManager.create().shareRecommendFocus(context, titleData, metricData,
                                SocialShareManager.getInstance().getShareText(7, plan.getTitle()), CoachDataManager.getInstance()
                                        .getImageDrawable(plan
                                                .getShare_this_plan_image()), null);

                    }
                }
            });
            // Opens the plans screen with type 2 and this plan's id, like the next-plan row, but
            // through ActivityNavigator.
            planHolder.tv_setPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openCoachPlans(context, 2, String.valueOf(planInfoBean.getId()));
                }
            });
        } else if (itemType.itemType == CoachPlanItem.ItemType.PLAN_DRILL) {
            // Drill rows bind the name, the description and a centre-cropped image from the drill
            // bean.
            final DrillViewHolder planHolder = (DrillViewHolder) holder;
            final DrillInfoBean drillInfoBean = (DrillInfoBean) items.get(position);
            planHolder.tv_title.setText(drillInfoBean.getDrillName());
            planHolder.tv_content.setText(drillInfoBean.getDrillDesc());
            ImageLoader.with(context).load(CoachDataManager.getInstance().getImageUrl(drillInfoBean
                    .getDrillImage())).placeholder(CoachDataManager.getInstance().getImageDrawable(drillInfoBean
                    .getDrillImage()))
                    .placeholder(CoachDataManager.getInstance().getImageDrawable(drillInfoBean
                            .getDrillImage()))
                    .centerCrop().into(planHolder.iv_image);

            // Only the completed state sets a background; any other state clears it.
            if (drillInfoBean.getDrillStatus() == CoachDataManager.drillCompleted) {
                planHolder.iv_completebg.setBackgroundResource(R.drawable.myzeppcoach_drillcompleted_inlist);
            } else {
                // Clearing with 0 matters because holders are reused and may still show a previous
                // row's badge.
                planHolder.iv_completebg.setBackgroundResource(0);
            }

            // A nonzero history local id opens that drill's detail. Otherwise the drill video
            // plays, with the MD5 of its path as the hash and a subtitle path derived from the
            // path.
            planHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (drillInfoBean.getHis_loacl_id() != 0) {
                        openDrillDetail(drillInfoBean.getHis_loacl_id(), drillInfoBean.getDrill_id(), drillInfoBean
                                .getPlan_id());
                    } else {
                        // plan detail drill play video
                        VideoItem item = new VideoItem();
                        item.setVideo_url(drillInfoBean.getVideoPath());
                        item.setUnique_hashString(Md5Util.toMd5(drillInfoBean.getVideoPath()));
                        item.setVideoSubtitlePath(FileUtils.getSubtitlePath(drillInfoBean.getVideoPath()));

                        Intent videoIntent = new Intent(context, VideoPlayerActivity.class);
                        // The VideoItem travels in the intent under the player's own key.
                        videoIntent.putExtra(VideoPlayerActivity.VIDEO_ITEM_KEY, item);
                        context.startActivity(videoIntent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
                    }
                }
            });
        } else if (itemType.itemType == CoachPlanItem.ItemType.COMMON_TITLE) {
            // Title rows show the drill bean's name as header text on the app background; the
            // right-hand title is left as it is.
            SectionHeaderViewHolder sectionHolder = (SectionHeaderViewHolder) holder;
            DrillInfoBean drillInfoBean = (DrillInfoBean) items.get(position);
            sectionHolder.itemView.setBackgroundResource(R.color.app_bg);
            sectionHolder.ftv_title.setBackgroundResource(0);
            sectionHolder.ftv_title.setText(drillInfoBean.getDrillName());
        }
        // Applied to every row type: full width, with height wrapping the content.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds the set-plan button. If any plan history already exists, a confirm dialog asks before
     * replacing it: the top button dismisses and starts the plan, and the bottom button only
     * dismisses. With no history the plan starts at once.
     */
    private void setupSetPlanClick(final PlanInfoBean planInfoBean, final CommonItemHolder holder) {
        holder.tv_setPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DBManager.getInstance().findLatestPlanHistory() != null) {
                    final CommonDialog quitDialog = new CommonDialog(context);
                    quitDialog.setTitle(R.string.s_plan_in_progress);
                    quitDialog.setMixedButtonStyle();
                    quitDialog.setContentTextRes(R.string.s_are_you_sure_to_quit_current);
                    quitDialog.setTopButtonTextRes(R.string.s_yes_start_next_plan);
                    quitDialog.setBottomButtonTextRes(R.string.s_cancel);
                    // The content text is fixed at 15 dip for this dialog.
                    quitDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    quitDialog.setBottomButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quitDialog.dismiss();
                        }
                    });

                    quitDialog.setTopButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quitDialog.dismiss();
                            onPlanStarted(holder, planInfoBean.getId());
                        }
                    });
                    quitDialog.show();
                } else {
                    onPlanStarted(holder, planInfoBean.getId());
                }
            }
        });

    }

    /**
     * Shows the current-plan label on this holder at once, then records the start through
     * DBManager. With showSuccessDialog set, the success dialog dismisses itself, and its
     * dismissal triggers a full rebind so other rows recompute their current-plan label. Otherwise
     * the calling thread sleeps 500 ms and MainActivity is started.
     */
    private void onPlanStarted(CommonItemHolder holder, long planId) {
        holder.tv_setPlan.setVisibility(View.GONE);
        holder.tv_PlanComplete.setVisibility(View.VISIBLE);
        holder.tv_PlanComplete.setText(R.string.s_your_current_plan);
        DBManager.getInstance().startPlanHistory(planId);
        if (showSuccessDialog) {
            final SuccessDialog successDialog = new SuccessDialog(context);
            successDialog.setTitleRes(R.string.s_success);
            successDialog.setContentRes(R.string.s_start_your_training_plan_in_zepp);
            successDialog.show();
            successDialog.startAutoDismiss();
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDataSetChanged();
                }
            });
        } else {
            SystemClock.sleep(500);
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fills the fields shared by plan rows: image, name, author, description, drill total,
     * completed count and a play-video handler. The play button is made visible only for position
     * 0. layout_text_nextplan is hidden here, so callers that need it show it again afterwards.
     */
    private void bindPlanInfo(int position, final PlanInfoBean planInfoBean, CommonItemHolder planHolder) {
        if (position == 0) {
            planHolder.iv_playVideo.setVisibility(View.VISIBLE);
        }
        planHolder.iv_planImage.setVisibility(View.VISIBLE);
        ImageLoader.with(context).load(CoachDataManager.getInstance().getImageUrl(planInfoBean.getPlanImage()))
                .placeholder(CoachDataManager.getInstance().getImageDrawable(planInfoBean.getPlanImage())).centerCrop
                        ()
                .into(planHolder.iv_planImage);
        planHolder.layout_text_nextplan.setVisibility(View.GONE);
        planHolder.tv_planName.setText(planInfoBean.getPlanName());
        planHolder.tv_auther.setText(planInfoBean.getPlanAuthor());
        planHolder.tv_planDesc.setText(planInfoBean.getPlanDesc());
        // For a plan with 8 drills, the string resource is formatted with 8; the completed count,
        // say 3, is shown as the plain text "3".
        planHolder.tv_countDrill.setText(context.getString(R.string.s_n_drills, planInfoBean.getTotalDrill()));
        planHolder.tv_currentDrill.setText(planInfoBean.getCompleteDrillCount() + "");

        planHolder.iv_playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoItem item = new VideoItem();
                Logger2.info("TrainingAndRecommendAdapter", "video url ; " + planInfoBean.getVideoUrl());
                item.setVideo_url(planInfoBean.getVideoUrl());
                // A stored hash becomes the player's key and is used to derive the subtitle path;
                // without one, the key is the MD5 of the URL and no subtitle path is set.
                if (!TextUtils.isEmpty(planInfoBean.getVideoHash())) {
                    item.setUnique_hashString(planInfoBean.getVideoHash());
                    item.setVideoSubtitlePath(FileUtils.getSubtitlePath(planInfoBean.getVideoHash()));
                } else {
                    item.setUnique_hashString(Md5Util.toMd5(planInfoBean.getVideoUrl()));
                }
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra(VideoPlayerActivity.VIDEO_ITEM_KEY, item);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);

            }
        });

        Logger2.debug(getClass().getSimpleName(), "hide video");
        // The whole parent of layout_nextplan is hidden, provided that parent is a View.
        ViewParent parent = planHolder.layout_nextplan.getParent();
        if (parent != null && parent instanceof View) {
            ((View) parent).setVisibility(View.GONE);
        }
    }


    /**
     * setFlags replaces any other flags with FLAG_ACTIVITY_CLEAR_TOP, so if a DrillDetailActivity
     * is already in the task, the activities above it are closed.
     */
    public void openDrillDetail(long planHistoryLocalId, long drillId, long plandId) {
        Intent intent = new Intent(context, DrillDetailActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("planId", plandId);
        intent.putExtra("drillId", drillId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item type's int, which onCreateViewHolder maps back to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType.toInt();
    }


    /**
     * The generated binder fills these fields, but for report rows onBindViewHolder only stores
     * the item and sets none of them.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_avg_title;
        public TextView tv_value;
        public ColumnFloatView charView_swing;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The fields are package-visible so the generated binder in this package can assign them; the
     * constructor binds them at creation.
     */
    class CommonItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_playVideo;
        View layout_nextplan;
        ImageView iv_planImage;
        View layout_text_nextplan;
        TextView tv_planName;
        TextView tv_currentDrill;
        TextView tv_countDrill;
        TextView tv_auther;
        TextView tv_planDesc;
        TextView tv_setPlan;
        View layout_drillCount;
        LinearLayout layout_common_planitem;
        View tv_line;
        TextView tv_nextplan;
        TextView tv_completeTimes;
        TextView tv_PlanComplete;
        View mLayoutRecommend;
        TextView mTvRecommend;
        ImageView iv_share;

        public CommonItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Adds the create-plan button used by the next-plan row.
     */
    class NextPlanViewHolder extends CommonItemHolder {

        ClickZoomView layout_create_plan;

        public NextPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the start-over and share buttons of the recommended-plan row.
     */
    class RecommendPlanViewHolder extends CommonItemHolder {

        ClickZoomView layout_start_over;
        ClickZoomView layout_share;

        public RecommendPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the drill row's image, title, description and completion background.
     */
    class DrillViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_title;
        TextView tv_content;
        ImageView iv_completebg;

        public DrillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row holder; the adapter sets only ftv_title.
     */
    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public FontTextView ftv_title;
        public FontTextView ftv_title_right;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
