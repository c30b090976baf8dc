/*
 * Shows one player's score card for a game: a top bar with the player's name, totals for score,
 * par, putts and penalties, and a five-column grid of score card items. onCreate binds the views,
 * reads the game and user IDs from the launching Intent, builds a ScoreCardManager presenter
 * around this activity and asks it for the hole data. The presenter answers through the
 * ScoreCardView callbacks showPlayer, setHoleScore and showScoreCard, which fill the text views
 * and the adapter. Closing, by the top-bar icon or Back, goes through closeActivity, which reports
 * RESULT_OK.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.entity.ScoreCardItem;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.ScoreCardAdapter;

import java.util.List;

import unnamed.ListDividerDecoration;
import unnamed.ScoreCardContract;
import unnamed.ScoreCardManager;
import unnamed.RoundDataUtil;

public class ScoreCardDetailActivity extends BaseActivity implements ScoreCardContract.ScoreCardView {

    private ScoreCardContract.ScoreCardPresenter presenter;

    private ScoreCardAdapter scoreCardAdapter;
    private GridLayoutManager layoutManager;

    private Long gameId;
    private Long userId;
    /**
     * Set from the adapter's item-selected callback to the position of the last selected item.
     */
    public int selectedPosition;
    TextView mTvTitleTotal;
    TextView mTvTitlePar;
    TextView mTvTitlePutt;
    TextView mTvTitlePenalty;
    TextView mTvTotal;
    TextView mTvPar;
    TextView mTvPutt;
    TextView mTvPenalty;
    RecyclerView mRecyclerView;
    TextView mTvTitle;
    ImageView mIvLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecarddetail);

        // Binding must come before setupViews, which dereferences the bound fields.
        ButterKnife.bind(this);

        // A missing extra yields 0 for either ID, and that 0 is still passed on to the presenter.
        gameId = getIntent().getLongExtra("game_id", 0L);
        userId = getIntent().getLongExtra("USER_S_ID", 0L);

        // The presenter is created before loadScoreCard, which calls it.
        presenter = new ScoreCardManager(this);
        setupViews();
        loadScoreCard();
    }

    private void setupViews() {
        mIvLeft.setImageResource(R.drawable.topnav_close_white);

        mTvTitleTotal.setText(getString(R.string.s_common_total) + " : ");
        mTvTitlePar.setText(getString(R.string.s_common_par) + " : ");
        mTvTitlePutt.setText(getString(R.string.s_common_putt) + " : ");
        mTvTitlePenalty.setText(getString(R.string.s_common_penalty) + " : ");

        scoreCardAdapter = new ScoreCardAdapter();
        // The adapter is built first because setupRecyclerView attaches it to the list.
        setupRecyclerView();
        scoreCardAdapter.setOnItemSelectedListener(new ScoreCardAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectedPosition = position;
            }
        });
    }

    private void loadScoreCard() {
        presenter.selectHole(gameId, userId);
    }

    @Override
    public void showPlayers(List<GameUser> players) {

    }

    @Override
    public void showPlayer(GameUser user) {
        if (user != null) {
            mTvTitle.setText(user.getUsername());
            presenter.updatePlayerScore(user, 4);

            // Total and par are both parsed from this one JSON string; a null result from either
            // parse is shown as 0.
            String score = user.getFinal_score_json();
            Integer total = RoundDataUtil.parseTotalScore(score);
            mTvTotal.setText(total == null ? String.valueOf(0) : String.valueOf(total));

            Integer par = RoundDataUtil.parsePar(score);
            mTvPar.setText(par == null ? String.valueOf(0) : String.valueOf(par));
        }
    }

    @Override
    public void setHoleScore(int putt, int penalty) {
        mTvPutt.setText(String.valueOf(putt));
        mTvPenalty.setText(String.valueOf(penalty));
    }

    @Override
    public void showScoreCard(List<ScoreCardItem> scoreCards) {
        scoreCardAdapter.setItems(scoreCards);
    }

    public void OnViewClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                closeActivity();
                break;

        }
    }

    private void closeActivity() {
        // The result is set before finish so the caller receives RESULT_OK, and the exit
        // transition is applied right after finish.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void setupRecyclerView() {
        // If the list view is absent, the adapter is never attached and showScoreCard fills an
        // adapter nothing displays.
        if (mRecyclerView != null) {
            // Five columns filled row by row, so the seventh item lands in row two, column two.
            layoutManager = new GridLayoutManager(this, 5);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(layoutManager);
            // setHasFixedSize tells RecyclerView that adapter changes do not alter the list view's
            // own size, so it can skip a full relayout.
            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1));

            mRecyclerView.setAdapter(scoreCardAdapter);
        }
    }

}
