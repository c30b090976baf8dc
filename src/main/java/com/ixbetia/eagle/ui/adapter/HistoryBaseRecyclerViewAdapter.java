/*
 * Displays a RecyclerView list of CommonListItemModel entries held in items, such as section
 * headers, a bat header and swing rows. getItemViewType turns each entry's itemType into an int,
 * onCreateViewHolder maps that int to a layout and one of the nested holders, and onBindViewHolder
 * casts the holder and model back by the same itemType to fill text, images, score colors and
 * visibility. user feeds the GoalColorUtil score lookups, and context feeds image loading and the
 * message dialog. Because holders are recycled, the left score container's visibility is set on
 * both sides of each condition that controls it.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopBatHeaderItemModel;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.util.SportType;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoalColorUtil;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;
import unnamed.ScreenshotDialog;
import unnamed.ShareDefaults;
import unnamed.SpeedUnits;

public abstract class HistoryBaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the canonical name of this base class itself, so every subclass shares the same value.
     */
    public static final String CLASS_CANONICAL_NAME = HistoryBaseRecyclerViewAdapter
            .class
            .getCanonicalName();
    /**
     * Same ArrayList instance for the adapter's life: setItems refills it instead of replacing it,
     * and getItemCount, getItemViewType, getItemId and onBindViewHolder all index into it.
     */
    public List<CommonListItemModel> items = new ArrayList<>();
    public Context context;
    /**
     * Handed to every GoalColorUtil call, so the score colors, drawables and levels follow this
     * user.
     */
    public User user;
    protected boolean editMode;

    /**
     * Leaves items empty and context and user null until they are assigned through the public
     * fields and setItems.
     */
    public HistoryBaseRecyclerViewAdapter() {
    }

    /**
     * setItems runs before context is stored; it touches only items and the change notification,
     * so context isn't needed yet.
     */
    public HistoryBaseRecyclerViewAdapter(List<CommonListItemModel> items, Context context, User u) {
        this.user = u;
        setItems(items);
        this.context = context;
    }

    /**
     * Copies the given entries into items and redraws the whole list. clear runs first, so passing
     * the list from getItems copies nothing and leaves the adapter empty; a null list throws
     * NullPointerException after items has already been cleared.
     */
    public void setItems(List<CommonListItemModel> mItems) {
        items.clear();
        items.addAll(mItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a caller that edits it must notify the adapter itself.
     */
    public List<CommonListItemModel> getItems() {
        return items;
    }

    /**
     * Built by onCreateViewHolder for COMMON_ITEM, TOP_DAY_REPORT and INSIGHT_COMMON_ITEM from one
     * layout and for DAY_REPORT_SWING_ITEM from another, so both layouts must hold every id its
     * binder looks up.
     */
    public static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        public  SubUserSlideView mSwipelayout;
        public  ImageView mCivLeftPic;
        public  FontTextView mFtvLeftValue;
        public  LinearLayout mLlLeftTextContainer;
        FrameLayout mFlLeftContainer;
        public  FontTextView mFtvTitle;
         public ImageView mIvTitle;
        public FontTextView mFtvContent;
        public  CheckBox checkbox;
        public  ImageView iv_delete;
        public  ImageView iv_right_star;
        public  FontTextView ftv_unit;
        /**
         * Kept so onBindViewHolder can find circleProgressView, which has no bound field.
         */
        public View rootView;
        ImageView ivTitle2;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through this holder's ViewBinder; a missing id or wrong view type
            // in the inflated layout throws here, while the row is being created.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * Holder for the TOP_HEADER_BAT row; its fields feed the title, two content lines, right icon
     * and left score badge.
     */
    static class TopHeaderBatViewHolder extends RecyclerView.ViewHolder {
         FontTextView ftv_title;
        FontTextView ftv_content_01;
        FontTextView ftv_content_02;
         ImageView iv_right_icon;
        LinearLayout ll_left_text_container;
        FontTextView ftv_left_value;
        FontTextView ftv_unit;

        public TopHeaderBatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the inflated progress row: it has no fields and no branch in onBindViewHolder.
     */
    static class BottomLoadingViewHolder extends RecyclerView.ViewHolder {
        public BottomLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ClubContentViewHolder extends RecyclerView.ViewHolder {

        public FontTextView length_tv;
        public ImageView club_image;
        public FontTextView club_make;
        public FontTextView club_model;
        public FontTextView club_short_name;
        public FontTextView club_short_name2;


        public ClubContentViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
            // setOnClickListener also marks the row clickable; the handler itself takes no action.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public  FontTextView ftv_title;
        public  FontTextView ftv_title_right;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class InsightProgressViewHolder extends RecyclerView.ViewHolder {
        public  SwingEvalCountsView mPieView;
         FontTextView mFtvTitle;
         FontTextView mFtvContent;
        public ImageView mIvShowInfo;

        public InsightProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class InsightCompleteViewHolder extends RecyclerView.ViewHolder {
        public  FontTextView mFtvTitle;
        public  FontTextView mFtvContent;
        public ImageView mIvShowInfo;

        public InsightCompleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps the int from getItemViewType to a layout and holder. Each layout is inflated with
     * attachToRoot false, because RecyclerView adds the row to the parent itself. For example
     * TOP_DAY_REPORT shares history_swings_list_item and CommonItemViewHolder with COMMON_ITEM.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CommonListItemModel.ItemType.SECTION_HEADER.toInt()) {
            return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_section_head_layout, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.COMMON_ITEM.toInt() || viewType ==
                CommonListItemModel.ItemType.TOP_DAY_REPORT.toInt() || viewType == CommonListItemModel.ItemType
                .INSIGHT_COMMON_ITEM.toInt()) {
            return new CommonItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_swings_list_item, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.DAY_REPORT_SWING_ITEM.toInt()) {
            return new CommonItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_day_swings_list_item, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.TOP_HEADER_PROGRESS.toInt()) {
            return new InsightProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_item_progress, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.TOP_HEADER_COMPLETE.toInt()) {
            return new InsightCompleteViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_item_complete, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.TOP_HEADER_BAT.toInt()) {
            return new TopHeaderBatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_header_bat, parent, false));
        } else if (viewType == CommonListItemModel.ItemType.BOTTOM_LOADING.toInt()) {
            return new BottomLoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_bottom_progressbar, parent, false));
        } else {
            // Every view type not listed above, including any new one, gets a club row.
            return new ClubContentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.clubs_row_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // The casts below rely on onCreateViewHolder having built the holder from this same
        // entry's itemType; an entry whose type and model class disagree throws
        // ClassCastException. Types without a branch here, such as TOP_HEADER_PROGRESS or
        // BOTTOM_LOADING, keep their inflated content.
        CommonListItemModel model = items.get(position);
        if (model.itemType == CommonListItemModel.ItemType.SECTION_HEADER) {
            SectionHeaderViewHolder sectionHolder = (SectionHeaderViewHolder) holder;
            sectionHolder.ftv_title.setText(model.title);

        } else if (model.itemType == CommonListItemModel.ItemType.TOP_HEADER_BAT) {
            TopHeaderBatViewHolder batHeaderHolder = (TopHeaderBatViewHolder) holder;
            HistoryTopBatHeaderItemModel batModel = (HistoryTopBatHeaderItemModel) model;
            // With no image url and all four ids zero, the icon falls back to the image from
            // ShareDefaults.getCourseClubSmallImage, loaded as an Integer.
            if (TextUtils.isEmpty(batModel.imageUrl) && batModel.maker_id == 0 && batModel
                    .model_id == 0 && batModel.type1 == 0 && batModel.type2 == 0) {
                ImageLoader.with(context).load(Integer.valueOf(ShareDefaults
                        .getCourseClubSmallImage())).into
                        (batHeaderHolder.iv_right_icon);
            } else {
                // Any other case loads imageUrl as is: an empty url with maker_id 5 still takes
                // this path.
                ImageLoader.with(context).load(batModel.imageUrl).into(batHeaderHolder
                        .iv_right_icon);
            }
            batHeaderHolder.ftv_title.setText(batModel.title);
            batHeaderHolder.ftv_content_01.setText(batModel.content);
            batHeaderHolder.ftv_content_02.setText(batModel.content02);
            // A score of zero or below hides the badge and leaves its text untouched; the else
            // side must hide it because a recycled holder may have shown it.
            if (batModel.score > 0) {
                batHeaderHolder.ll_left_text_container.setVisibility(View.VISIBLE);
                Drawable drawable = GoalColorUtil.scoreDrawable(batModel.score, user);
                batHeaderHolder.ll_left_text_container.setBackground(drawable);
                int level = GoalColorUtil.scoreLevel(user, batModel.score);
                // Level 3 from GoalColorUtil gets white text; any other level gets black.
                if (level == 3) {
                    batHeaderHolder.ftv_left_value.setTextColor(Color.WHITE);
                    batHeaderHolder.ftv_unit.setTextColor(Color.WHITE);
                } else {
                    batHeaderHolder.ftv_left_value.setTextColor(Color.BLACK);
                    batHeaderHolder.ftv_unit.setTextColor(Color.BLACK);
                }
                batHeaderHolder.ftv_left_value.setText(NumberFormatUtils.formatFloat(batModel
                        .score));
                batHeaderHolder.ftv_unit.setText(batModel.valueUnit);
            } else {
                batHeaderHolder.ll_left_text_container.setVisibility(View.GONE);
            }
        } else if (model.itemType == CommonListItemModel.ItemType.COMMON_ITEM) {
            final HistorySwingsListItemModel vModel = (HistorySwingsListItemModel) model;
            CommonItemViewHolder vHolder = (CommonItemViewHolder) holder;
            // has3d decides whether the score badge shows at all; without it the row shows only
            // the dimmed thumbnail.
            if (vModel.has3d) {
                vHolder.mLlLeftTextContainer.setVisibility(View.VISIBLE);
                if (vModel.hasVideo) {
                    // With video the thumbnail sits at 0.6 alpha behind the score, whose text
                    // takes the score color while the unit stays white.
                    int color = GoalColorUtil.scoreColorForUser(vModel.score, user);
                    vHolder.ftv_unit.setTextColor(Color.WHITE);
                    vHolder.mFtvLeftValue.setTextColor(color);
                    vHolder.mCivLeftPic.setAlpha(0.6f);
                    // Only non-native thumbnails get a white placeholder while loading.
                    if (vModel.hasNativeThumbnail) {
                        ImageLoader.with(context).load(vModel.leftImageUri).into(vHolder.mCivLeftPic);
                    } else {
                        ImageLoader.with(context).load(vModel.leftImageUri).placeholder(R.color.white).into
                                (vHolder.mCivLeftPic);
                    }
                } else {
                    // Alpha goes back to full because a recycled holder may still carry 0.6 from a
                    // video row.
                    vHolder.mCivLeftPic.setAlpha(1F);
                    int level = GoalColorUtil.scoreLevel(user, vModel.score);
                    Drawable drawable = GoalColorUtil.scoreDrawable(vModel.score, user);
                    // The score drawable reaches the image only as the error image of a load with
                    // an empty path.
                    ImageLoader.with(context).load("").error(drawable).into(vHolder.mCivLeftPic);
                    if (level == 3) {
                        vHolder.mFtvLeftValue.setTextColor(Color.WHITE);
                        vHolder.ftv_unit.setTextColor(Color.WHITE);
                    } else {
                        vHolder.mFtvLeftValue.setTextColor(Color.BLACK);
                        vHolder.ftv_unit.setTextColor(Color.BLACK);
                    }
                }
            } else {
                vHolder.mCivLeftPic.setAlpha(0.6f);
                vHolder.mLlLeftTextContainer.setVisibility(View.GONE);
                if (vModel.hasNativeThumbnail) {
                    ImageLoader.with(context).load(vModel.leftImageUri).into(vHolder.mCivLeftPic);
                } else {
                    ImageLoader.with(context).load(vModel.leftImageUri).placeholder(R.color.white).into
                            (vHolder.mCivLeftPic);
                }
            }

            // ivTitle2 shows only for entries that aren't real swings.
            if (vModel.isRealSwing) {
                vHolder.ivTitle2.setVisibility(View.GONE);
            } else {
                vHolder.ivTitle2.setVisibility(View.VISIBLE);
            }

            // Score, unit, title and content are set for every COMMON_ITEM entry, even when the
            // badge is hidden.
            vHolder.mFtvLeftValue.setText(NumberFormatUtils.formatFloat(vModel.score));

            vHolder.ftv_unit.setText(vModel.valueUnit);
            vHolder.mFtvTitle.setText(vModel.title);
            vHolder.mFtvContent.setText(vModel.content);
        } else if (model.itemType == CommonListItemModel.ItemType.DAY_REPORT_SWING_ITEM) {
            final HistorySwingsListItemModel vModel = (HistorySwingsListItemModel) model;
            CommonItemViewHolder vHolder = (CommonItemViewHolder) holder;
            Logger2.log("history_day_report_item", "has3d= " + vModel.has3d + " =hasVideo= " +
                    vModel.hasVideo + " =leftImageUri= " + vModel.leftImageUri + " =hasNativeThumbnail= " +
                    vModel
                            .hasNativeThumbnail + " = " + "position= " + position);
            // Looked up on every bind because no field holds it; when the sport is golf the layout
            // must contain circleProgressView, since the golf branches call it without a null
            // check.
            CircleProcessView circleView = (CircleProcessView) vHolder.rootView.findViewById(R.id
                    .circleProgressView);
            // Reset to visible first so a recycled golf row that hid it shows the number again in
            // the other cases.
            vHolder.mFtvLeftValue.setVisibility(View.VISIBLE);
            if (vModel.has3d) {
                // ball value replace by circle progress
                if (BthManager.getInstance().getSportType() == SportType.GOLF) {
                    circleView.setVisibility(View.VISIBLE);
                    // Math.round turns the float score into an int out of 100; for example 72.6
                    // shows as 73 of 100.
                    circleView.setProgress(Math.round(vModel.score), 100, true);
                    vHolder.mFtvLeftValue.setVisibility(View.GONE);
                }
                vHolder.mLlLeftTextContainer.setVisibility(View.VISIBLE);
                vHolder.mCivLeftPic.setVisibility(View.VISIBLE);
                // This holds a score level from 1 to 3 in either unit
                // branch, and is 0 when unset.
                int scoreLevel = 0;
                int color = 0;
                if (vModel.hasVideo) {
                    color = GoalColorUtil.scoreColorForUser(vModel.score, user);
                    vHolder.ftv_unit.setTextColor(Color.WHITE);
                    vHolder.mFtvLeftValue.setTextColor(color);
                    vHolder.mCivLeftPic.setAlpha(0.6f);
                    if (!TextUtils.isEmpty(vModel.leftImageUri)) {
                        if (vModel.hasNativeThumbnail) {
                            ImageLoader.with(context).load(vModel.leftImageUri).into(vHolder
                                    .mCivLeftPic);
                        } else {
                            ImageLoader.with(context).load(vModel.leftImageUri).placeholder(R.color.white)
                                    .into(vHolder.mCivLeftPic);
                        }
                    }
                } else {
                    // Without video the image is hidden and the score color comes from its level
                    // instead.
                    vHolder.mCivLeftPic.setVisibility(View.GONE);
                    // Imperial scores go straight to scoreLevel; otherwise the score is first
                    // passed through SpeedUnits.convertUnit, while the text below still shows the
                    // unconverted score.
                    if (UserManager.getInstance().getSettings().unit == UserManager.UNIT.IMPERIAL) {
                        scoreLevel = GoalColorUtil.scoreLevel(user, vModel.score);
                    } else {
                        scoreLevel = GoalColorUtil.scoreLevel(user, (float) SpeedUnits.convertUnit((double) vModel
                                .score));
                    }
                    // Level 1 gives green, 2 yellow, 3 red and any other value gray.
                    switch (scoreLevel) {
                        case 1:
                            color = context.getResources().getColor(R.color.level_green);
                            break;
                        case 2:
                            color =
                                    context.getResources().getColor(R.color.level_yellow);
                            break;
                        case 3:
                            color =
                                    context.getResources().getColor(R.color.level_red);
                            break;
                        default:
                            color =
                                    context.getResources().getColor(R.color.gray);
                            break;
                    }
                    vHolder.mFtvLeftValue.setTextColor(color);
                    vHolder.ftv_unit.setTextColor(Color.WHITE);
                }

                // On golf the circle border reuses color, which every has3d path assigned above.
                if (BthManager.getInstance().getSportType() == SportType.GOLF) {
                    circleView.setCircleBorderColor(color);
                }

            } else {
                // The circle is hidden only on golf, matching where it is shown.
                if (BthManager.getInstance().getSportType() == SportType.GOLF) {
                    circleView.setVisibility(View.GONE);
                }

                vHolder.mCivLeftPic.setAlpha(0.6f);
                vHolder.mCivLeftPic.setVisibility(View.VISIBLE);
                vHolder.mLlLeftTextContainer.setVisibility(View.GONE);
                // An empty uri makes no load call, so the image view keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(vModel.leftImageUri)) {
                    if (vModel.hasNativeThumbnail) {
                        ImageLoader.with(context).load(vModel.leftImageUri).into(vHolder
                                .mCivLeftPic);
                    } else {
                        ImageLoader.with(context).load(vModel.leftImageUri).placeholder(R.color.white)
                                .into(vHolder.mCivLeftPic);
                    }
                }
            }


            if (vModel.isRealSwing) {
                vHolder.ivTitle2.setVisibility(View.GONE);
            } else {
                vHolder.ivTitle2.setVisibility(View.VISIBLE);
            }

            // As in COMMON_ITEM, score, unit, title and content are set for every day report
            // entry.
            vHolder.mFtvLeftValue.setText(NumberFormatUtils.formatFloat(vModel.score));

            vHolder.ftv_unit.setText(vModel.valueUnit);
            vHolder.mFtvTitle.setText(vModel.title);
            vHolder.mFtvContent.setText(vModel.content);
        }


    }

    /**
     * Shows title and message in a ScreenshotDialog built on context, with its send button hidden.
     */
    public void showMessageDialog(String title, String message) {
        ScreenshotDialog mSettingDialog = new ScreenshotDialog(context);
        mSettingDialog.setTitle(title);
        mSettingDialog.setBody(message);
        mSettingDialog.hideSendButton();
        mSettingDialog.show();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the entry's itemType as the view type, so onCreateViewHolder receives the same int
        // that onBindViewHolder later compares as an enum.
        return items.get(position).itemType.toInt();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position for every row except the last, which gets -1; with five items the
        // ids are 0, 1, 2, 3 and -1. A single item returns 0, since position 0 is checked first.
        if (position == 0) {
            return position;
        } else if (position == getItemCount() - 1) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
