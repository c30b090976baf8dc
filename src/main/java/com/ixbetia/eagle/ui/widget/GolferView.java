/*
 * Shows one player in a round: avatar, name, a game-state label with a colored dot, a score line
 * and an optional delete control. setData copies a GameUser into the views, and the show flags set
 * before that call decide whether the score and state labels are visible. A tap on the delete
 * control reports this view's playerIndex to the registered OnPlayerDeleteListener.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.GameUser;

import unnamed.RoundDataUtil;

public class GolferView extends LinearLayout {

    TextView mTvGameState;
    ImageView mIvUserAvatar;
    TextView mTvPlayerName;
    TextView mTvParInfo;
    FrameLayout mIvDelete;
    View mRootView;

    /**
     * This is the index reported to the delete listener, and it stays 0 when the view is built
     * from XML.
     */
    private int playerIndex;
    private Context context;
    /**
     * This flag is read only in setData, so a change to it or to showUserStatus takes effect on
     * the next setData call.
     */
    private boolean showPlayerScore = true;
    private boolean showUserStatus;

    private GameUser gameUser;

    public GolferView(Context context, int playerIndex) {
        super(context);
        this.context = context;
        this.playerIndex = playerIndex;
        bindViews();
    }

    public GolferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        View v = inflate(context, R.layout.layout_golfer, this);
        ButterKnife.bind(this, v);
    }

    public void setData(GameUser golfer) {
        if (golfer == null) {
            throw new IllegalArgumentException("golfer info cannot be null !!!");
        }

        this.gameUser = golfer;

        updateGameState(golfer.getEnd_game_date(), golfer.getJoin_state());

        // An empty avatar string is turned into null, for which Picasso makes no request and shows
        // the placeholder.
        String imageUrl = !TextUtils.isEmpty(golfer.getAvatar()) ? golfer.getAvatar() : null;
        Picasso.with(context)
                .load(imageUrl)
                .fit().placeholder(R.drawable.common_defaultportrait_640)
                .into(mIvUserAvatar);

        mTvPlayerName.setText(golfer.getUsername());

        String parInfoTxt = RoundDataUtil.getFinalScoreText(golfer.getFinal_score_json());
        // Empty score text leaves whatever the par label already shows.
        if (!TextUtils.isEmpty(parInfoTxt)) {
            mTvParInfo.setText(parInfoTxt);
        }

        mTvParInfo.setVisibility(showPlayerScore ? VISIBLE : GONE);
        mTvGameState.setVisibility(showUserStatus ? VISIBLE : GONE);
    }

    private void updateGameState(Long endDate, Integer joinState) {
        // Without a join state, the label's text and dot are left as they were.
        if (joinState == null) {
            return;
        }

        // Worked cases: state 1 with no end date, or an end date of 0, shows in game; state 1 with
        // a positive end date shows complete; state 2 shows pending. Any other state keeps the
        // current text but still gets the in-game dot.
        int bgID = R.drawable.circle_in_game;
        if (joinState == 1) {
            mTvGameState.setText(R.string.s_common_in_game);
            if (endDate != null && endDate > 0) {
                mTvGameState.setText(R.string.s_common_complete);
                bgID = R.drawable.circle_complete_game;
            }
        } else if (joinState == 2) {
            mTvGameState.setText(R.string.str_common_pending);
            bgID = R.drawable.circle_pending_game;
        }

        Drawable drawable = context.getResources().getDrawable(bgID);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvGameState.setCompoundDrawables(drawable, null, null, null);
    }

    public void onPlayerDeleteListener() {
        // Clicks that arrive before a listener is registered are dropped.
        if (listener != null) {
            listener.onPlayerDelete(playerIndex);
        }
    }


    private OnPlayerDeleteListener listener;

    public void setOnPlayerDeleteListener(OnPlayerDeleteListener listener) {
        this.listener = listener;
    }

    public void setShowDeleteIcon(boolean show) {
        mIvDelete.setVisibility(show ? VISIBLE : GONE);
    }

    public interface OnPlayerDeleteListener {
        void onPlayerDelete(int playerIndex);
    }

    public void setDeleteIconState(int state) {
        // This takes a View visibility constant such as INVISIBLE. The boolean setShowDeleteIcon
        // offers only VISIBLE or GONE.
        mIvDelete.setVisibility(state);
    }

    public void setShowPlayerScoreView(boolean show) {
        showPlayerScore = show;
    }

    public void setShowUserStatus(boolean show) {
        showUserStatus = show;
    }

    public void setBgResource(int resId) {
        mRootView.setBackgroundResource(resId);
    }
}
