/*
 * Shows and edits one game's score card: a five-column grid of hole items, four input fields (par,
 * total, putt, penalty) for the selected hole, and a strip of players. onCreate reads the game id,
 * creates a ScoreCardManager presenter with this activity as its view, and asks it to load the
 * card. The presenter answers through showPlayers and showScoreCard. Tapping a grid item sets
 * selectedIndex and fills the four fields from that item. Finishing input in a field writes the
 * number back into the same item and redraws the grid. Switching players, or pausing the screen,
 * hands the current player id and the item list to the presenter to save.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.entity.ScoreCardItem;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.ScoreCardAdapter;
import com.ixbetia.eagle.ui.widget.EditScoreLayout;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;

import java.util.List;

import unnamed.ListDividerDecoration;
import unnamed.RoundDataUtil;
import unnamed.ScoreCardContract;
import unnamed.ScoreCardManager;

public class RoundScoreCardActivity extends BaseActivity implements
    ScoreCardContract.ScoreCardView {

	@BindView(R.id.iv_top_bar_left)	 ImageView   mIvBack;
	@BindView(R.id.rv_recyclerView)  RecyclerView mRecyclerView;
    @BindView(R.id.layout_par)       EditScoreLayout mParLayout;
    @BindView(R.id.layout_total)     EditScoreLayout  mTotalLayout;
    @BindView(R.id.layout_putt)      EditScoreLayout  mPuttLayout;
    @BindView(R.id.layout_penalty)   EditScoreLayout  mPenaltyLayout;
    @BindView(R.id.layout_players)   RoundPlayersLayout mPlayersLayout;
    @BindView(R.id.tv_top_bar_title) TextView mTvTitle;

    private GridLayoutManager layoutManager;
    private ScoreCardAdapter adapter;

    /**
     * The grid and the four fields share this list, and it stays null until showScoreCard runs.
     * refreshScoreFields and applyScoreInput both index into it with selectedIndex, so they need
     * it loaded and the index within its size.
     */
    private List<ScoreCardItem> scoreItems;
    private ScoreCardContract.ScoreCardPresenter presenter;
    private long               gameId;

    /**
     * Each field's listener passes one of these codes to applyScoreInput, and the code chooses
     * which item property the number is written to.
     */
    private final int parType = 1;
    private final int totalType = 2;
    private final int puttType = 3;
    private final int penaltyType = 4;
    private final int defaultType = 0;

    /**
     * Starts at 0 and is replaced by the current user's id when the players arrive. It decides
     * whose scores are saved on a player switch or on pause.
     */
    private Long    selectedPlayerId = 0l;
    private int selectedIndex;

    private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_card);
        ButterKnife.bind(this);

        // If the extra is missing, the game id is 0.
        gameId = getIntent().getLongExtra("game_id", 0);
        presenter = new ScoreCardManager(this);
        // setupViews creates the adapter before the load is requested, because showScoreCard
        // writes the items into that adapter.
        setupViews();
        requestScoreCard();
        setupListeners();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViews() {
        mIvBack.setImageResource(R.drawable.common_topnav_close);
        mTvTitle.setText(R.string.s_common_score_card);
        adapter = new ScoreCardAdapter();
        setupRecyclerView();
        adapter.setOnItemSelectedListener(new ScoreCardAdapter.OnItemSelectedListener() {

            @Override public void onItemSelected(int position) {
                // The grid position is used directly as the index into scoreItems, so the fields
                // then show that hole's item.
                selectedIndex = position;
                refreshScoreFields();
            }
        });
    }

    private void requestScoreCard() {
        presenter.loadScoreCard(gameId);
    }

    @Override public void setHoleScore(int par, int total) {
    }

    @Override public void showPlayer(GameUser gameUser) {
    }

    @Override public void showPlayers(List<GameUser> gameUsers) {
        mPlayersLayout.setPlayersData(gameUsers);
        // The selection is reset to the current user's id from RoundDataUtil, whichever players
        // were loaded.
        selectedPlayerId = RoundDataUtil.getCurrentUserId();
    }

    @Override
    public void showScoreCard(List<ScoreCardItem> data) {
        dismissLoading();
        scoreItems = data;
        adapter.setItems(scoreItems);
        // Only the first load schedules a delayed field refresh; later loads, such as after a
        // player switch, refresh the fields at once.
        if(firstLoad) {
            firstLoad = false;
            // The Handler is created on the main thread, so the refresh runs there 800 ms after
            // the items are set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScoreFields();
                }
            }, 800);
        } else {
            refreshScoreFields();
        }
    }

    private void refreshScoreFields() {
        // Worked example: an item with par null, total 5, putt null and penalty null shows "4",
        // "5", "2", and an empty penalty field with the score hint.
        ScoreCardItem scoreCardItem = scoreItems.get(selectedIndex);

        // update Par current user subround score.
        Integer par = scoreCardItem.getPar();
        // When par is null, the shown "4" is only text in the field. It is not written into the
        // item unless the user finishes input on that field.
        if (par != null) {
            mParLayout.setTextViewStr(String.valueOf(par));
        } else {
            mParLayout.setTextViewStr("4");
        }

        // update selected subround total score
        Integer total = scoreCardItem.getTotal();
        if (total != null) {
            mTotalLayout.setTextViewStr(String.valueOf(total));
        } else {
            mTotalLayout.setTextViewStr("");
            mTotalLayout.setTextViewHint(RoundDataUtil.scoreHint);
        }

        // update the putt total score
        Integer putt = scoreCardItem.getPutt();
        if (putt != null) {
            mPuttLayout.setTextViewStr(String.valueOf(putt));
        } else {
            // As with par, a null putt shows a default of "2" without storing it in the item.
            mPuttLayout.setTextViewStr("2");
        }

        // update the penalty total score
        Integer penalty = scoreCardItem.getPenalty();
        if (penalty != null) {
            mPenaltyLayout.setTextViewStr(String.valueOf(penalty));
        } else {
            mPenaltyLayout.setTextViewStr("");
            mPenaltyLayout.setTextViewHint(RoundDataUtil.scoreHint);
        }
    }

    private void setupListeners() {

        mParLayout.setOnTextInputFinishListener(new EditScoreLayout.TextInputFinishListener() {
            @Override public void onTextInputFinish(String text) {
                applyScoreInput(text, parType);
            }
        });
        mTotalLayout.setOnTextInputFinishListener(new EditScoreLayout.TextInputFinishListener() {
            @Override public void onTextInputFinish(String text) {
                applyScoreInput(text, totalType);
            }
        });
        mPuttLayout.setOnTextInputFinishListener(new EditScoreLayout.TextInputFinishListener() {
            @Override public void onTextInputFinish(String text) {
                applyScoreInput(text, puttType);
            }
        });
        mPenaltyLayout.setOnTextInputFinishListener(new EditScoreLayout.TextInputFinishListener() {
            @Override public void onTextInputFinish(String text) {
                applyScoreInput(text, penaltyType);
            }
        });

        mPlayersLayout.setSelectPlayerListener(new RoundPlayersLayout.SelectPlayerListener() {
            @Override public void onPlayerSelected(int position, Long selectedUserId) {

                // Selecting the player who is already selected does nothing, so no save or reload
                // takes place.
                if(selectedPlayerId.equals(selectedUserId)) {
                    return;
                }

                showLoading();
                // save the previous player's scores before switching
                presenter.saveScoreCard(selectedPlayerId, scoreItems);

                // The id is replaced only after the save call above; done the other way round, the
                // old player's items would be saved under the new id. selectRound then loads the
                // new player's card, which comes back through showScoreCard and refreshes the
                // fields at once.
                selectedPlayerId = selectedUserId;
                presenter.selectRound(selectedUserId);

            }

            @Override public void onPlayerDeleteConfirmed() {
                // The loading indicator shown here is dismissed when onPlayerRemoved reports the
                // removal.
                showLoading();
            }

            @Override public void onPlayerRemoved(long userId) {
                dismissLoading();
            }

            @Override public void onAddPlayerClicked() {

            }

            @Override public void onAddPlayerShown(View tipView) {

            }

        });

    }

    /**
     * Worked example: text "5" with puttType sets the selected item's putt to 5. Empty text stores
     * null, so the next refresh shows the default or the hint. Non-numeric text makes parseInt
     * throw NumberFormatException.
     */
    private void applyScoreInput(String text, int type) {
        ScoreCardItem subRound = scoreItems.get(selectedIndex);
        Integer score = null;
        if (!TextUtils.isEmpty(text)) {
            score = Integer.parseInt(text);
        }
        // The cases are the constant codes above. Any other code changes no property, but the grid
        // is still reset.
        switch (type) {
            case parType:
                subRound.setPar(score);
                break;
            case totalType:
                subRound.setTotal(score);
                break;
            case puttType:
                subRound.setPutt(score);
                break;
            case penaltyType:
                subRound.setPenalty(score);
                break;
        }
        // The adapter is given the same list again, so the grid shows the changed value.
        adapter.setItems(scoreItems);
    }

    @OnClick(R.id.iv_top_bar_left)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    private void setupRecyclerView() {
        if (mRecyclerView == null) {
            return;
        }
        // With five columns, for example, 18 hole items fill four rows, and the last row holds
        // three.
        layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void onPause() {
        super.onPause();
        // Saves on every pause, including the pause that follows finish() from the back icon,
        // using the player id selected at that moment.
        presenter.saveScoreCard(selectedPlayerId, scoreItems);
    }
}
