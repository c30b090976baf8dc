/*
 * Binds the rows of a day's swing report list on top of the shared history adapter. Swing rows get
 * either edit-mode checkboxes or a swipe layout with review and delete actions, the day-report top
 * row posts its id when tapped, and section headers show their count. Rows share the two swipe
 * fields below, so touching one row can close another row that was left slid open. Deleting asks
 * for confirmation, removes the swing on the server when it has a server id, and then deletes
 * local records matching the item's clientCreate value and posts a result event. The superclass
 * binding runs after this class's binding for every position.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryDayReportListBaseActivity;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryDayReportListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopHeaderItemModel;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.z3a.common.util.SportType;

import java.util.ArrayList;
import java.util.List;

public class DayReportAdapter extends AbstractHistorySwingsAdapter {

    /**
     * View and slide layout of the row that last received a touch through the swipe listener; the
     * touch handler compares against them to close a previously opened row, and the delete
     * confirmation closes this layout.
     */
    public View mSwipedView;
    public SubUserSlideView mSwipedLayout;
    public int mExpandedPosition = -1;

    public DayReportAdapter(List<CommonListItemModel> items, Context context, User userInfo) {
        super(items, context, userInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Positions past the end of items skip this class's binding but still reach the superclass
        // call at the end.
        if (position < items.size()) {
            final CommonListItemModel item = items.get(position);
            final HistoryDayReportListItemModel historyDayReportListItemModel;

            // Day-report swing rows and common rows share the same holder and model types, so both
            // casts below rely on the item type alone.
            if (item.itemType == CommonListItemModel.ItemType.DAY_REPORT_SWING_ITEM || item
                    .itemType == CommonListItemModel.ItemType
                    .COMMON_ITEM) {
                historyDayReportListItemModel = (HistoryDayReportListItemModel) item;
                final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
                // The unit label is hidden while the connected sport type is golf and shown for
                // any other sport.
                if (BthManager.getInstance().getSportType() == SportType.GOLF) {
                    commonItemViewHolder.ftv_unit.setVisibility(View.GONE);
                } else {
                    commonItemViewHolder.ftv_unit.setVisibility(View.VISIBLE);
                }
                // In edit mode the row acts as a checkbox: tapping flips the model's isChecked,
                // mirrors it on the checkbox and asks the hosting activity, which must be a
                // HistoryDayReportListBaseActivity for the cast to succeed, to refresh its report.
                if (editMode) {
                    commonItemViewHolder.checkbox.setVisibility(View.VISIBLE);
                    commonItemViewHolder.rootView.setOnClickListener(new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            historyDayReportListItemModel.isChecked = !historyDayReportListItemModel
                                    .isChecked;
                            commonItemViewHolder.checkbox.setChecked(historyDayReportListItemModel
                                    .isChecked);
                            HistoryDayReportListBaseActivity activity =
                                    (HistoryDayReportListBaseActivity) context;
                            activity.refreshReport();
                        }
                    });

                    // The checkbox is reset from the model on every bind because a recycled holder
                    // may still show the state of another row.
                    if (historyDayReportListItemModel.isChecked) {
                        commonItemViewHolder.checkbox.setChecked(true);
                    } else {
                        commonItemViewHolder.checkbox.setChecked(false);
                    }
                    // Removing the touch listener keeps rows from sliding while they are being
                    // selected.
                    commonItemViewHolder.mSwipelayout.setOnTouchListener(null);
                } else {
                    commonItemViewHolder.checkbox.setVisibility(View.GONE);
                    commonItemViewHolder.mSwipelayout.setOnTouchListener(new View
                            .OnTouchListener
                            () {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // On a press, if another row's layout is scrolled away from
                                    // zero, that row is closed, this row is recorded as the swiped
                                    // one, and the press is consumed without reaching handleTouch.
                                    // For example, with row A open, pressing row B only closes A,
                                    // and B slides on a later gesture. Pressing the recorded row
                                    // itself closes it before the press is handed on.
                                    if (mSwipedView != null &&
                                            mSwipedLayout != null &&
                                            commonItemViewHolder.mSwipelayout != mSwipedLayout) {
                                        if (mSwipedLayout.getViewScrollX() != 0) {
                                            mSwipedLayout.closeItem();
                                            mSwipedView = v;
                                            mSwipedLayout = commonItemViewHolder.mSwipelayout;
                                            return true;
                                        }

                                    } else if (commonItemViewHolder.mSwipelayout ==
                                            mSwipedLayout) {
                                        commonItemViewHolder.mSwipelayout.closeItem();
                                    }
                                    Logger2.debug(CLASS_CANONICAL_NAME, "mSwipeLayout " +
                                            "ACTION_DOWN");
                                    commonItemViewHolder.mSwipelayout.handleTouch(event, v,
                                            commonItemViewHolder.mSwipelayout);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Logger2.debug(CLASS_CANONICAL_NAME, "mSwipeLayout " +
                                            "ACTION_MOVE");
                                    commonItemViewHolder.mSwipelayout.handleTouch(event, v,
                                            commonItemViewHolder.mSwipelayout);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Logger2.debug(CLASS_CANONICAL_NAME, "mSwipeLayout " +
                                            "ACTION_UP");
                                    commonItemViewHolder.mSwipelayout.handleTouch(event, v,
                                            commonItemViewHolder.mSwipelayout);
                                    break;
                            }
                            // Every handled event records this row as the last touched one.
                            // Returning true consumes every event, so the layout's own
                            // onTouchEvent does not run.
                            mSwipedView = v;
                            mSwipedLayout = commonItemViewHolder.mSwipelayout;
                            return true;
                        }

                    });
                    commonItemViewHolder.mSwipelayout.setOnSlideListener(new SubUserSlideView
                            .OnSlideListener() {

                        @Override
                        public void onSlideStateChanged(View v, int state) {
                            // Slide state 2 posts ModeChangeEvent(true) and state 0 posts
                            // ModeChangeEvent(false); any other state posts nothing.
                            if (state == 2) {
                                EventBus.getInstance().post(new ModeChangeEvent(true));
                            } else if (state == 0) {
                                EventBus.getInstance().post(new ModeChangeEvent(false));
                            }
                        }

                        @Override
                        public void onSlideClick(View v) {
                            // Tapping a slid row opens the swing review for this user and the
                            // row's id, passing the current ImageCache.mode.
                            ActivityNavigator.openReviewSwing(context, user.getId(),
                                    historyDayReportListItemModel.id, ImageCache.mode, true);
                        }

                    });
                    commonItemViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger2.debug(CLASS_CANONICAL_NAME, "delete");
                            AlertDialogHelper.show(context, context.getString(R.string.str_common_attention), context.getString(R.string.str_common_delhistory_des), context.getString(R.string.str_common_del_swing), context.getString(com.ixbetia.eagle.R.string.s_cancel), new AlertDialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Closes the layout recorded by the most recent touch, which
                                    // is not necessarily this holder's own layout.
                                    mSwipedLayout.closeItem();
                                    EventBus.getInstance().post(new SwingDeleteStartEvent());
                                    // Only a swing with a positive server id is deleted remotely.
                                    // With no matching swing, or an id of zero or less, the list
                                    // stays empty and only the local delete below runs.
                                    List<Long> ids = new ArrayList<>();
                                    Swing s = DBManager.getInstance().findSwingByUserAndLid(user.getId(), historyDayReportListItemModel.id);
                                    if (null != s && s.getS_id() > 0) {
                                        ids.add(s.getS_id());
                                    }
                                    if (ids.size() > 0) {
                                        ServerRequestManager.getInstance().deleteSwings(ids, user.getId(), new DeleteListener() {
                                            @Override
                                            public void onSuccess() {
                                                Logger2.debug(CLASS_CANONICAL_NAME, "onSuccess");
                                                // Local records are removed only after the server
                                                // reports success.
                                                deleteItem(historyDayReportListItemModel);
                                            }

                                            @Override
                                            public void onFail() {
                                                Logger2.debug(CLASS_CANONICAL_NAME, "onFail");
                                                // On remote failure the local record stays and a
                                                // SwingDeleteResultEvent(false) is posted.
                                                EventBus.getInstance().post(new SwingDeleteResultEvent(false));
                                            }
                                        });
                                    } else {
                                        deleteItem(historyDayReportListItemModel);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                        }
                    });
                }
            } else if (item.itemType == CommonListItemModel.ItemType.TOP_DAY_REPORT) {
                // The day-report summary row reuses the common holder but hides its left text and
                // title icon. It also drops any swipe handling left over from a recycled swing
                // row, and hides the checkbox.
                final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
                final HistoryDayReportListItemModel model = (HistoryDayReportListItemModel) item;
                commonItemViewHolder.mSwipelayout.setOnTouchListener(null);
                commonItemViewHolder.mLlLeftTextContainer.setVisibility(View.GONE);
                commonItemViewHolder.mIvTitle.setVisibility(View.GONE);

                // Tapping the summary row posts a TimestampHolder carrying the model's id.
                commonItemViewHolder.rootView.setOnClickListener(v -> EventBus.getInstance().post(new TimestampHolder(model.id)));
                commonItemViewHolder.checkbox.setVisibility(View.GONE);

                // The left picture is given the day-report drawable as its placeholder.
                ImageLoader.with(context)
                        .load("")
                        .placeholder(R.drawable.training_history_swinglist_dayreport)
                        .into(commonItemViewHolder.mCivLeftPic);

                commonItemViewHolder.mFtvTitle.setText(model.title);
                commonItemViewHolder.mFtvContent.setText(model.content);
            } else if (item.itemType == CommonListItemModel.ItemType.SECTION_HEADER) {
                HistoryTopHeaderItemModel headerItemModel = (HistoryTopHeaderItemModel) item;
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                // Section headers show the header model's count in their right-hand title.
                sectionHeaderViewHolder.ftv_title_right.setVisibility(View.VISIBLE);
                sectionHeaderViewHolder.ftv_title_right.setText(String.valueOf(headerItemModel
                        .count));

            }
        }
        super.onBindViewHolder(holder, position);
    }

    private void deleteItem(CommonListItemModel item) {
        // Deletes locally by the user's id and the item's clientCreate value rather than by the
        // item id, then posts a successful result. The adapter's items list is not changed here.
        DBManager.getInstance().deleteSwingByDate(user.getId(), item.clientCreate);
        EventBus.getInstance().post(new SwingDeleteResultEvent(true));
    }

    /**
     * Result callback passed to deleteSwings; the handler above maps onSuccess to the local
     * delete.
     */
    public interface DeleteListener {

        void onSuccess();

        void onFail();
    }

}
