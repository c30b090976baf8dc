/*
 * Builds a horizontal row of player cards from a list of GameUser records: one GolferView per
 * player, each a quarter of the screen wide, plus an add-player tile when adding is enabled and
 * there are fewer than four players. setPlayersData rebuilds every child and then calls
 * setSelectedPlayer, which repaints all cards, highlights one and stores its user sid in
 * RoundDataUtil. A card's delete icon leads through onPlayerDelete to a confirm dialog and then
 * removePlayer, which deletes either locally or after a server call. Both delete paths end by
 * rebuilding through setPlayersData and notifying the SelectPlayerListener.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.net.request.AddPlayerRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.CommonDialog;
import unnamed.DimenUtils;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.RoundDataUtil;
import unnamed.ServerRequestManager;
import unnamed.StringUtils;

/**
 * 用户选择功能及查修改
 */
public class RoundPlayersLayout extends LinearLayout implements GolferView.OnPlayerDeleteListener {

    /**
     * Kept for inflating the add tile, building cards and dialogs, and reading strings.
     */
    private Context context;
    /**
     * Held by reference, so removePlayer shrinks the caller's own list in place; each card in
     * golferViews shows the entry at the same index.
     */
    private List<GameUser> players;
    /**
     * Cleared and refilled on every setPlayersData; setSelectedPlayer relies on it being the same
     * length as players.
     */
    private List<GolferView> golferViews = new ArrayList<>();
    /**
     * Only the most recent dialog is kept here; its button listeners dismiss through this field.
     */
    private CommonDialog confirmDialog;
    private boolean canDeleteUser = true; //是否能删除用户
    private boolean showAddPlayer = true;
    private boolean showPlayerScore = true;
    /**
     * Not read from XML attributes; only hideUserStatus changes it, and the change shows on the
     * next setPlayersData.
     */
    private boolean showUserStatus = true;
    private SelectPlayerListener selectPlayerListener;

    /**
     * Reads three booleans from the RoundPlayersLayout styleable by index (0 to showAddPlayer, 1
     * to showPlayerScore, 2 to canDeleteUser), each defaulting to true; the TypedArray is recycled
     * afterwards because it is pooled.
     */
    public RoundPlayersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //没有数据时让Add Player在中央
        setGravity(Gravity.CENTER);
        TypedArray tA = context.obtainStyledAttributes(attrs, R.styleable.RoundPlayersLayout);
        canDeleteUser = tA.getBoolean(2, true);
        showAddPlayer = tA.getBoolean(0, true);
        showPlayerScore = tA.getBoolean(1, true);
        tA.recycle();
    }

    /**
     * Rebuilds the whole row, so any earlier cards, listeners and add tile are discarded; null or
     * empty data yields only the add tile and skips selection.
     */
    public void setPlayersData(List<GameUser> data) {

        this.players = data;
        removeAllViews();
        golferViews.clear();
        if (data == null || data.size() == 0) {
            //当data为空的时候只显示add player按钮
            addView(createAddPlayerView());
            return;
        }

        // Starts at 0 so the first card is selected when no entry belongs to the main user; if
        // several entries match, the last one wins.
        int selectedIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            final GameUser gameUser = data.get(i);
            // A final copy of the loop index lets each click listener keep the position it was
            // created at.
            final int pos = i;
            GolferView golferView = new GolferView(context, i);
            golferView.setOnPlayerDeleteListener(this);
            golferView.setShowPlayerScoreView(showPlayerScore);
            golferView.setShowUserStatus(showUserStatus);
            golferView.setData(gameUser);
            long mainUserId = UserManager.getInstance().getMainUser().getS_id();
            // Unboxing with longValue() requires every GameUser to carry a non-null user sid.
            if (mainUserId == gameUser.getUser_sid().longValue()) {
                //判断该球员是否是主球员
                selectedIndex = i;
            }
            golferView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPlayer(pos);
                    if (selectPlayerListener != null) {
                        selectPlayerListener.onPlayerSelected(pos, gameUser.getUser_sid());
                    }
                }
            });
            // Card width comes from the screen, not from this layout, so four cards span a
            // screen-wide row; that is why the add tile stops at four players.
            int parentWidth = DimenUtils.getInstance().getScreenWidth(context);
            LayoutParams lp = new LayoutParams(parentWidth / 4, LayoutParams.MATCH_PARENT);
            addView(golferView, lp);
            golferViews.add(golferView);

        }

        //初始化时默认选中主球员,没有主球员时选中第一个
        setSelectedPlayer(selectedIndex);
        // The listener hears about the automatic selection only when it moved off index 0, and
        // then receives 0 as the id; selecting the first card sends no callback.
        if (selectedIndex != 0 && selectPlayerListener != null) {
            selectPlayerListener.onPlayerSelected(selectedIndex, 0l);
        }

        //少于4个用户且添加按钮显示时才显示添加
        if (showAddPlayer && data.size() < 4) {
            addView(createAddPlayerView());
        }

    }

    public void setPlayers(List<GameUser> players) {
        this.players = players;
    }

    /**
     * Requires players and golferViews to have matching lengths and index to be in range,
     * otherwise get throws IndexOutOfBoundsException. The first pass resets every card: the delete
     * icon becomes INVISIBLE when deleting is allowed and GONE when it is not, the background is
     * cleared and the data is rebound.
     */
    public void setSelectedPlayer(int index) {
        for (int i = 0; i < golferViews.size(); i++) {
            GolferView golferView = golferViews.get(i);
            golferView.setDeleteIconState(canDeleteUser ? View.INVISIBLE : View.GONE);//不能删除时隐藏删除按钮
            golferView.setBgResource(0);
            golferView.setData(players.get(i));
        }
        // The selected card gets the selector background and its data again, and it shows the
        // delete icon only when the player is not the main user.
        GolferView selectedView = golferViews.get(index);
        if (selectedView != null) {


            selectedView.setBgResource(R.drawable.complete_profile_selector);
            GameUser user = players.get(index);
            if (user != null) {
                selectedView.setData(user);
                //主球员不显示删除
                if (user.getUser_sid().longValue() != UserManager.getInstance().getMainUser().getS_id()) {
                    selectedView.setShowDeleteIcon(canDeleteUser);
                }
            }
            //join_state为1时隐藏删除按钮
            int joinState = user.getJoin_state();
            // For a non-main player whose join_state is 1, this switches the icon set just above
            // back to INVISIBLE.
            if (joinState == 1
                    && user.getUser_sid().longValue() != UserManager.getInstance().getMainUser().getS_id() && canDeleteUser) {
                selectedView.setDeleteIconState(INVISIBLE);
            }

            // Publishes the selection so other code can read the selected sid from RoundDataUtil.
            RoundDataUtil.setSelectedUserSid(user.getUser_sid());
        }

    }

    /**
     * Inflates a new tile on every call. A click notifies the listener first and then opens the
     * "userPicker" scene through CommonEventEmitter.
     */
    private View createAddPlayerView() {
        View addView = View.inflate(context, R.layout.layout_add_player, null);
        TextView addText = (TextView) addView.findViewById(R.id.tv_addPlayer);
        addText.setText(StringUtils.toTitleCase(context.getString(R.string.player_add_player)));
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPlayerListener != null) {
                    selectPlayerListener.onAddPlayerClicked();
                }
                CommonEventEmitter.getInstance().openScene("userPicker");
            }
        });

        postAddPlayerView(addView);

        return addView;
    }

    /**
     * 延迟200毫秒后通知监听者添加按钮已显示
     */
    private void postAddPlayerView(final View addView) {
        // The timer fires off the main thread; observeOn moves the callback to the main thread.
        // Because the caller adds the tile synchronously right after this returns, the tile is
        // already attached when onAddPlayerShown runs.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (selectPlayerListener != null) {
                            selectPlayerListener.onAddPlayerShown(addView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onPlayerDelete(int index) {

        showDeleteConfirm(index);
    }

    /**
     * index is captured when the dialog opens and looked up in players only when the user
     * confirms.
     */
    private void showDeleteConfirm(final int index) {
        confirmDialog = new CommonDialog(context);
        confirmDialog.setMixedButtonStyle();
        confirmDialog.setTitle(R.string.str_offline_discard_attention_title);
        confirmDialog.setContentTextRes(R.string.s_remove_player_confirm);
        confirmDialog.setTopButtonTextRes(R.string.s_remove_player);

        confirmDialog.setBottomButtonTextRes(R.string.s_cancel);
        confirmDialog.setTopButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and the listener told before removal starts, so
                // onPlayerDeleteConfirmed always precedes onPlayerRemoved.
                confirmDialog.dismiss();
                if (selectPlayerListener != null) {
                    selectPlayerListener.onPlayerDeleteConfirmed();
                }
                GameUser gameUser = players.get(index);
                removePlayer(index, gameUser.getGame_id(), gameUser.getUser_sid(), gameUser.get_id());
            }
        });
        confirmDialog.setBottomButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Takes one of two paths. In local mode it removes the player by position at once. Otherwise
     * it sends a server request and later removes the entry that matches gameUserId.
     */
    public void removePlayer(final int index, Long gameId, Long uSid, final Long gameUserId) {
        DBManager.getInstance().findGameUserById(gameUserId);

        //模式为3时只删除本地数据
        if (RoundDataUtil.getRoundMode() == 3) {
            DBManager.getInstance().deleteGameUserById(gameUserId);
            // The row is rebuilt only after the entry is removed, so cards and players stay
            // aligned.
            players.remove(index);

            setPlayersData(players);
            if (selectPlayerListener != null) {
                selectPlayerListener.onPlayerRemoved(gameUserId);
            }
            return;
        }

        // The server path sends an AddPlayerRequest carrying the game's server s_id and the user
        // id; when no local Game exists for gameId, it returns without calling any listener.
        AddPlayerRequest request = new AddPlayerRequest();
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) return;

        request.setGame_id(game.getS_id());
        request.setUser_id(uSid);
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // the callbacks rebuild views.
        ServerRequestManager.getInstance()
                .addPlayer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing local is deleted and the listener receives 0 as the
                        // removed id.
                        e.printStackTrace();
                        if (selectPlayerListener != null) {
                            selectPlayerListener.onPlayerRemoved(0);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any emitted response is treated as success; its content is only logged.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        Logger2.log(LogTags.impactTag, "remove game user " + response);
                        DBManager.getInstance().deleteGameUserById(gameUserId);
                        // Searches players for the entry matching gameUserId instead of reusing
                        // index, since the list may have changed while the request was pending. If
                        // nothing matches, the list is left alone but the row is still rebuilt.
                        int rightIndex = -1;
                        for (int i = 0; i < players.size(); i++) {
                            if (gameUserId == players.get(i).get_id()) {
                                rightIndex = i;
                            }
                        }

                        if (rightIndex != -1) players.remove(rightIndex);
                        setPlayersData(players);
                        if (selectPlayerListener != null) {
                            selectPlayerListener.onPlayerRemoved(gameUserId);
                        }
                    }
                });
    }

    /**
     * Takes effect on the next setSelectedPlayer or rebuild.
     */
    public void setCanDeleteUser(boolean canDeleteUser) {
        this.canDeleteUser = canDeleteUser;
    }

    /**
     * One-way switch; cards built afterwards by setPlayersData hide their status.
     */
    public void hideUserStatus() {
        showUserStatus = false;
    }

    public void setSelectPlayerListener(SelectPlayerListener selectPlayerListener) {
        this.selectPlayerListener = selectPlayerListener;
    }

    /**
     * Read only when setPlayersData runs, so call it before supplying data.
     */
    public void setShowAddPlayer(boolean showAddPlayer) {
        this.showAddPlayer = showAddPlayer;
    }

    /**
     * All callbacks run on the main thread. onPlayerSelected gets the clicked player's sid, or 0
     * after an automatic selection; onPlayerRemoved gets the game-user id on success and 0 on
     * server failure.
     */
    public interface SelectPlayerListener {
        void onAddPlayerClicked(); //点击添加按钮

        void onPlayerSelected(int playerIndex, Long selectedPlayID); //选择用户是的下标

        void onPlayerRemoved(long id);

        void onAddPlayerShown(View view);

        void onPlayerDeleteConfirmed();
    }
}
