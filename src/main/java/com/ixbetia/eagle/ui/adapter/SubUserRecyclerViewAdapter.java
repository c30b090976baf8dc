/*
 * Shows a list of sub users in a RecyclerView, where header rows show an initial letter and
 * ordinary rows show a user's photo, name, connection status and check mark. getItemViewType marks
 * headers as type 1, onCreateViewHolder picks the matching layout, and onBindViewHolder fills it
 * from the SubUserData at that index. The clickMode flag decides, per holder, whether a tap
 * selects a user in the host activity or whether touches drive a sliding row that opens the
 * profile or offers removal. Removal goes through a confirmation dialog and the listener, after
 * which notifyRemovedItem refreshes the list.
 */
package com.ixbetia.eagle.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SubUserData;
import com.ixbetia.eagle.ui.activity.profile.SubUserListActivity;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseDaySummaryFragment;
import com.ixbetia.eagle.ui.widget.SubUserItemPhotoView;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonDialog;
import unnamed.Logger2;

public class SubUserRecyclerViewAdapter extends BaseRecyclerAdapter {

    private String tag = SubUserRecyclerViewAdapter.class.getSimpleName();
    private List<SubUserData> users;
    /**
     * Index confirmed in the removal dialog; -1 means no removal is pending, which
     * notifyRemovedItem checks before notifying.
     */
    private int removedPosition = -1;
    /**
     * Read in the ViewHolder constructor, so it fixes each holder's listeners when the holder is
     * created: false installs touch and slide handling, true installs a tap handler.
     */
    private boolean clickMode = false;
    /**
     * Only consulted in click mode: true sends the tapped user to CompareChooseActivity, false
     * selects the user in SubUserListActivity.
     */
    private boolean compareMode = false;
    private Context context;
    public UserRemoveListener removeListener;
    /**
     * Row view and slide view from the most recent touch, shared by all holders so that a new
     * touch-down or a confirmed removal can close the row that is still open.
     */
    View touchedView;
    SubUserSlideView openSlideView;
    /**
     * When 1, a selection in SubUserListActivity also makes the tapped user the current sub user
     * and opens the bat list.
     */
    private final int sourceType;

    public SubUserRecyclerViewAdapter(Context context, List<SubUserData> users,
                                      UserRemoveListener removeListener, boolean clickMode, boolean compareMode
            , int sourceType) {
        // In click mode the context must be a CompareChooseActivity when compareMode is true, or a
        // SubUserListActivity otherwise, because the tap handler casts it to that type.
        this.context = context;
        this.users = users;
        this.removeListener = removeListener;
        this.clickMode = clickMode;
        this.compareMode = compareMode;
        this.sourceType = sourceType;
    }

    /**
     * Replaces the backing list without notifying the adapter, so the caller has to trigger a
     * refresh.
     */
    public void setUsers(List<SubUserData> users) {
        this.users = users;
    }

    public interface UserRemoveListener {
        void removeUser(User user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Logger2.debug(tag, "onCreateViewHolder_viewType= " + viewType);
        // Type 1 comes from getItemViewType for header entries; every other value gets the user
        // row layout.
        if (viewType == 1) {
            @SuppressLint("InflateParams") View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .sub_user_head_view_item, viewGroup, false);
            return new HeaderViewHolder(headerView);
        } else {
            @SuppressLint("InflateParams") View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .activity_sub_user_list_item, viewGroup, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger2.debug(tag, "onBindViewHolder");
        // The holder casts below rely on getItemViewType having given this position the matching
        // holder type.
        SubUserData data = users.get(position);
        if (data.isHeader()) {
            // Shows the upper-cased first letter of the pinyin, so "zhang" gives "Z"; a null or
            // empty pinyin shows "#".
            if (!TextUtils.isEmpty(data.getUser().getPinyin())) {
                ((HeaderViewHolder) holder).sub_user_head_name.setText(String.valueOf(data.getUser().getPinyin()
                        .toUpperCase().charAt(0)));
            } else {
                ((HeaderViewHolder) holder).sub_user_head_name.setText("#");
            }
        } else {
            ViewHolder viewHodler = (ViewHolder) holder;
            // Saved for the click-mode tap handler, which reads users at this index rather than
            // asking the adapter for a position.
            viewHodler.boundPosition = position;
            viewHodler.sub_user_photo_view.setUserInfo(data.getUser(),
                    data.getUser().getFirst_name(), data.getUser().getLast_name());
            viewHodler.sub_user_name.setText(data.getUserName());

            // Gray is reset on every bind because a recycled holder may still carry the yellow
            // colour from a previous row.
            viewHodler.sub_user_status.setTextColor(context.getResources().getColor(R.color.gray));
            // The status line is hidden for the user that UserManager holds as the current sub
            // user and shown for every other user.
            if (data.getUser().getS_id() != (UserManager.getInstance().getSubUser().getS_id())) {
                viewHodler.sub_user_status.setVisibility(View.VISIBLE);
                // Status follows connected and synced. 0 and 0 asks for an email in yellow. 0 and
                // 1 shows pending or confirmed, depending on connection_confirmed. Connected 1
                // shows active, and connected 2 shows inactive.
                if (data.getUser().getConnected() == 0 && data.getUser().getSynced() == 0) {
                    viewHodler.sub_user_status.setText(context.getResources().getString(R.string.s_add_email));
                    viewHodler.sub_user_status.setTextColor(context.getResources().getColor(R.color.yellow));
                } else if (data.getUser().getConnected() == 0 && data.getUser().getSynced() == 1) {
                    if (data.getUser().getConnection_confirmed() == 0) {
                        viewHodler.sub_user_status.setText(context.getResources().getString(R.string
                                .s_sync_pending));
                    } else {
                        viewHodler.sub_user_status.setText(context.getResources().getString(R.string
                                .s_sync_confirmed));
                    }
                } else {
                    if (data.getUser().getConnected() == 1) {
                        viewHodler.sub_user_status.setText(context.getResources().getString(R.string
                                .s_sync_active));
                    } else {
                        if (data.getUser().getConnected() == 2) {
                            viewHodler.sub_user_status.setText(context.getResources().getString(R.string
                                    .s_sync_inactive));
                        }
                    }
                }
            } else {
                viewHodler.sub_user_status.setVisibility(View.GONE);
            }
            // Visibility is set in both branches so a recycled holder does not keep the check mark
            // of its previous row.
            if (data.isChecked) {
                viewHodler.iv_checked.setVisibility(View.VISIBLE);
            } else {
                viewHodler.iv_checked.setVisibility(View.GONE);
            }
            viewHodler.sub_user_delete.setFocusable(true);
            viewHodler.sub_user_delete.setClickable(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Logger2.debug(tag, "getItemViewType =isHeader= " + users.get(position).isHeader());
        return users.get(position).isHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_head_name)
        TextView sub_user_head_name;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener, SubUserSlideView
            .OnSlideListener {
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.subUserSlideView)
        public SubUserSlideView subUserSlideView;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_first_add_flash)
        public ImageView sub_user_first_add_flash;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_photo_view)
        public SubUserItemPhotoView sub_user_photo_view;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_name)
        public TextView sub_user_name;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_status)
        public TextView sub_user_status;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.sub_user_delete)
        public ImageView sub_user_delete;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.iv_checked)
        public ImageView iv_checked;

        public int boundPosition;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Without click mode the row reacts to raw touches for sliding; with it, a tap selects
            // the user directly.
            if (!clickMode) {
                itemView.setOnTouchListener(this);
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // training  的 choose analyzer 进来
                        if (compareMode) {
                            // Compare mode opens the day-summary fragment for this user inside
                            // CompareChooseActivity.
                            SubUserData data = users.get(boundPosition);
                            ((CompareChooseActivity) context).showFragment(CompareChooseDaySummaryFragment
                                    .newInstance(data.getUser()));
                        } else {
                            // profile  sub user 进来
                            for (SubUserData subUserData : users) {
                                // Every entry is cleared first, so exactly one user is checked
                                // after the tap.
                                subUserData.isChecked = false;
                            }
                            SubUserData data = users.get(boundPosition);
                            data.isChecked = true;

                            SubUserListActivity activity = (SubUserListActivity) context;
                            // Reloads the user from DBManager by id and stores it on the activity
                            // before the activity finishes with its result.
                            activity.user = DBManager.getInstance().findUserById(data.getUser().getId());
                            if (sourceType == 1) {
                                UserManager.getInstance().setSubUser(data.getUser());
                                ActivityNavigator.openBatList(context);
                            }

                            //返回结果
                            activity.finishWithResult();
                        }
                    }
                });
            }


            sub_user_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is NO_POSITION while the holder is detached or its
                    // position is pending, so the tap is ignored then.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    showRemoveDialog(getAdapterPosition());
                }
            });
        }

        @Override
        public void onSlideStateChanged(View slideView, int state) {
        }

        @Override
        public void onSlideClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Before the profile opens, the tapped user is made current, reloaded from DBManager
            // by id.
            UserManager.getInstance().setCurrentUser(DBManager.getInstance().findUserById(users.get(getAdapterPosition
                    ()).getUser().getId()));
            ActivityNavigator.openSubUserProfile(context);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The slide view is looked up in the touched row and given this holder as its slide
            // listener on each event.
            SubUserSlideView subUserSlideView = v.findViewById(R.id.subUserSlideView);
            subUserSlideView.setOnSlideListener(this);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch-down first closes the slide view left open by the previous
                    // touch, so only the newly touched row can slide open.
                    if (touchedView != null && openSlideView != null) {
                        openSlideView.closeItem();
                    }
                    subUserSlideView.handleTouch(event, v, subUserSlideView);
                    break;
                case MotionEvent.ACTION_MOVE:
                    subUserSlideView.handleTouch(event, v, subUserSlideView);
                    break;
                case MotionEvent.ACTION_UP:
                    subUserSlideView.handleTouch(event, v, subUserSlideView);
                default:
                    break;
            }
            // Stored after every event so that the removal dialog and the next touch-down know
            // which slide view to close.
            touchedView = v;
            openSlideView = subUserSlideView;
            // Returning false leaves the event unconsumed, so the row's own touch handling still
            // runs.
            return false;
        }
    }

    /**
     * The position is captured when the dialog opens, so the index stored on confirm is the one
     * shown at that moment.
     */
    public void showRemoveDialog(int position) {
        final SubUserData userData = users.get(position);
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleText(context.getString(R.string.str_offline_discard_attention_title));
        dialog.setMixedButtonStyle();
        dialog.setContentText(String.format(context.getString(R.string.str_var_profile_popup_removeuser), (userData
                .getUser().getFirst_name() + " " + userData.getUser().getLast_name())));
        dialog.setTopButtonTextRes(R.string.str_common_remove);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the open slide view is closed, the listener removes the user and the
                // index is kept for notifyRemovedItem; cancel only dismisses the dialog.
                dialog.dismiss();

                if (touchedView != null && openSlideView != null) {
                    openSlideView.closeItem();
                }
                removeListener.removeUser(userData.getUser());
                removedPosition = position;
            }
        });
        dialog.show();
    }

    public void notifyRemovedItem() {
        // Does nothing until a removal has been confirmed; notifyItemRemoved signals the one row,
        // and notifyDataSetChanged then rebinds all rows.
        if (removedPosition > -1) {
            notifyItemRemoved(removedPosition);
            notifyDataSetChanged();
        }
    }

}
