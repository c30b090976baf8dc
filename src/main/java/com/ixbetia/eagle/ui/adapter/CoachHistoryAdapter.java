/*
 * Feeds a RecyclerView with a coach plan history list made of three row kinds: a row that opens
 * the test history screen, date rows drawn as a timeline, and plan rows with title, background
 * image, completion count and progress badge. getItemViewType turns each model's itemType into the
 * view type, onCreateViewHolder maps that to a layout and holder, and onBindViewHolder branches on
 * the same itemType to cast the holder back. Plan rows read counts, images and plans from the
 * CoachDataManager singleton. Their click handlers start further activities with extras taken from
 * the row's model.
 */
package com.ixbetia.eagle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.entity.CoachPlanItem;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.PlanCompleteActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryActivity;
import com.ixbetia.eagle.ui.view_model.coach.PlanHistoryModel;
import com.ixbetia.eagle.ui.widget.ConvertGreyImageView;

import java.util.List;
import java.util.Map;

import unnamed.CoachDataManager;
import unnamed.FocusIconMapper;
import unnamed.SocialShareManager;
import unnamed.Logger2;
import unnamed.DimenUtils;
import unnamed.ImageLoader;

public class CoachHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlanHistoryModel> planHistories;

    private final Context context;

    public CoachHistoryAdapter(Context context, List<PlanHistoryModel> data) {
        this.context = context;
        this.planHistories = data;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter afterwards for visible
     * rows to change.
     */
    public void setPlanHistories(List<PlanHistoryModel> datas) {
        this.planHistories = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType here is the int from getItemViewType, so each branch pairs one ItemType with
        // its layout and holder class.
        if (viewType == CoachPlanItem.ItemType.PLAN_VIEW_HISTORY.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history, null);
            holder = new ViewHistoryViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.PLAN_HISTORY_DATE.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_his_date, null);
            holder = new HistoryDateViewHolder(view);
        } else if (viewType == CoachPlanItem.ItemType.PLAN_HISTORYINFO.toInt()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_history, null);
            holder = new HistoryInfoViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final so the click listeners below can capture the model of the row being bound.
        final PlanHistoryModel item = planHistories.get(position);
        if (item.itemType == CoachPlanItem.ItemType.PLAN_VIEW_HISTORY) {
            ViewHistoryViewHolder historyViewHolder = (ViewHistoryViewHolder) holder;
            historyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TestHistoryActivity.class);
                    context.startActivity(intent);
                }
            });

        } else if (item.itemType == CoachPlanItem.ItemType.PLAN_HISTORY_DATE) {
            HistoryDateViewHolder dateViewHolder = (HistoryDateViewHolder) holder;
            // The current plan's date starts the timeline: no connector line above, a green dot
            // and 10dp bottom padding. Older dates show the line, a grey dot and 13dp top padding.
            // Both branches set all three properties, so a recycled holder never keeps the other
            // style.
            if (item.isCurrentPlan()) {

                dateViewHolder.line_top.setVisibility(View.GONE);

                dateViewHolder.iv_ball.setImageResource(R.drawable.circle_common_green_bg);

                dateViewHolder.tv_history_date.setPadding(0, 0, 0, DimenUtils.dpToPx(context, 10.0F));
            } else {

                dateViewHolder.line_top.setVisibility(View.VISIBLE);

                dateViewHolder.iv_ball.setImageResource(R.drawable.circle_gray_bg);

                dateViewHolder.tv_history_date.setPadding(0, DimenUtils.dpToPx(context, 13.0F), 0, 0);
            }

            dateViewHolder.tv_history_date.setText(item.getHistoryDate());

        } else if (item.itemType == CoachPlanItem.ItemType.PLAN_HISTORYINFO) {
            HistoryInfoViewHolder infoViewHolder = (HistoryInfoViewHolder) holder;
            Map<Long, Integer> completeTimesMap = CoachDataManager.getInstance().getPlanCounts();
            // The count shows only when the map exists, is non-empty and holds a positive count
            // for this plan id. For a map {7=3} and plan id 7 the text is s_completed_times
            // formatted with 3 and upper-cased; a missing key or a count of 0 hides it.
            if (completeTimesMap != null  && completeTimesMap.size() > 0) {
                Integer completeTimes = completeTimesMap.get(item.getPlan_id());
                Logger2.log("COACH", "history plan_id === " + item.getPlan_id() + " , completeTimes === " + completeTimes);
                if (completeTimes != null && completeTimes > 0) {
                    infoViewHolder.tv_completeTimes.setVisibility(View.VISIBLE);
                    infoViewHolder.tv_completeTimes.setText(context.getString(R.string.s_completed_times, completeTimes).toUpperCase());
                } else {
                    infoViewHolder.tv_completeTimes.setVisibility(View.GONE);
                }
            } else {
                infoViewHolder.tv_completeTimes.setVisibility(View.GONE);
            }

            infoViewHolder.tv_plan_title.setText(item.getPlanName());
            // The background comes from the URL CoachDataManager builds for getPlanHisbg. It shows
            // the common_bg colour while loading and falls back to the local drawable for the same
            // key if loading fails.
            ImageLoader.with(context)
                    .load(CoachDataManager.getInstance().getImageUrl(item.getPlanHisbg()))
                    .error(CoachDataManager.getInstance().getImageDrawable(item.getPlanHisbg()))
                    .placeholder(R.color.common_bg)
                    .centerCrop()
                    .into(infoViewHolder.iv_his_bg);
            Plan plan = null;
            // getPlan_id may be null, and no plan lookup is done then.
            if (item.getPlan_id() != null) {
                plan = CoachDataManager.getInstance().getPlan(item.getPlan_id());
            }

            // With no plan found, the badge's grey level is not set for this row.
            if (plan != null) {
                // getDrawableLevel is divided into a 0..1 fraction for the small focus badge: a
                // level of 7500 passes 0.75.
                int id = FocusIconMapper.getFocusBadgeSmall(plan.getFocus());
                // drawable level runs from 0 to 10000
                infoViewHolder.iv_progress.setGreyLevel(id, ((float) item.getDrawableLevel()) / 10000);
            }

            // Tapping the badge opens PlanCompleteActivity for this history entry without the redo
            // and next actions, passing the raw level for drawing.
            infoViewHolder.iv_progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == null) return;


                    Intent share = new Intent(context, PlanCompleteActivity.class);
                    share.putExtra("planHistoryLocalId", item.get_id());
                    share.putExtra("planId", item.getPlan_id());
                    share.putExtra(PlanCompleteActivity.showRedoAndNextExtra, false);
                    share.putExtra(PlanCompleteActivity.drawPercentExtra, item.getDrawableLevel());
                    String title;
                    // Only a level of exactly 10000 counts as complete; otherwise the percent is
                    // level/100 in integer division, so 7550 reads as 75%.
                    if(item.getDrawableLevel() == 10000) {
                        title =  context.getResources().getString(R.string.s_congratulations);
                        share.putExtra(PlanCompleteActivity.completeDescExtra, context.getResources().getString(R.string.s_you_have_completed_the_training, item.getPlanName().toUpperCase()));
                    } else {
                        title =  context.getResources().getString(R.string.s_keep_up);
                        share.putExtra(PlanCompleteActivity.completeDescExtra, context.getResources().getString(R.string.s_you_have_completed_n_of_the, item.getDrawableLevel()/100 +"%", item.getPlanName().toUpperCase()));
                    }
                    share.putExtra(PlanCompleteActivity.completeTitleExtra, title);
                    share.putExtra("share_message", SocialShareManager.getInstance().getShareText(3, item.getPlanName().toUpperCase()));
                    // context must be an Activity, because the transition call after this casts it
                    // and throws ClassCastException otherwise.
                    context.startActivity(share);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);

                }
            });

            // Tapping the background opens CoachPlansActivity with type 3, the plan id as a string
            // and the history id; String.valueOf sends a null plan id as the text "null".
            infoViewHolder.iv_his_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CoachPlansActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("focus_key", String.valueOf(item.getPlan_id()));
                    intent.putExtra("plan_history_server_id", item.get_id());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return planHistories.size();
    }

    @Override
    public int getItemViewType(int position) {
        PlanHistoryModel planModel = planHistories.get(position);
        return planModel.itemType.toInt();
    }


    /**
     * Has no bound views; its row only acts as the click target set in onBindViewHolder.
     */
    class ViewHistoryViewHolder extends RecyclerView.ViewHolder {

        public ViewHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HistoryDateViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-visible, so the matching ViewBinder in this package can assign
         * and clear them.
         */
        View line_top;
        ImageView iv_ball;
        TextView tv_history_date;

        public HistoryDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HistoryInfoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_completeTimes;
        ConvertGreyImageView iv_progress;
        TextView tv_plan_title;
        ImageView iv_his_bg;

        public HistoryInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
