/*
 * Builds a golf-style score card for one player of a game, lets the view edit it, and writes the
 * edits to the local store and then to the server. loadScoreCard must run first, because it fills
 * the gameUsers field that selectRound and saveScoreCard search, and on its first call it shows
 * the first user's card. A card built here is 20 rows, indexed the same way on load and save, and
 * each Score's hole_number equals its row index. Saving runs on the io scheduler and then, on the
 * main thread, uploads all users of the current game; every subscription shares one
 * CompositeSubscription.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.entity.ScoreCardItem;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.ui.view_model.round.Score;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScoreCardManager implements ScoreCardContract.ScoreCardPresenter {

    private final ScoreCardContract.ScoreCardView view;
    private List<GameUser> gameUsers;
    private GameRepository repository;
    private CompositeSubscription subscriptions;

    /**
     * Makes loadScoreCard auto-select a player only on its first call that finds any users.
     */
    private boolean needsInitialSync = true;

    public ScoreCardManager(ScoreCardContract.ScoreCardView view) {
        this.view = view;
        repository = GameRepository.getInstance(GameRoundManager.getInstance(), GameApiClient.getInstance());
        this.subscriptions = new CompositeSubscription();
    }

    // 20 rows: holes 1-9, an "out" summary row at index 9, holes 10-18, an "in" summary row at index 19
    public void buildScoreCard(Long userId, List<Score> scores, int itemType) {
        List<ScoreCardItem> scoreCardItemList = new ArrayList<>();
        ScoreCardItem cardItem;
        Score score;
        int totalPutt = 0;
        int totalPenalty = 0;
        // Each hole row looks up its Score by row index, so holes 1-9 use hole_number 0-8 and
        // holes 10-18 use 10-18, matching what saveScoreCard writes; summary rows get no values.
        for (int i = 0; i < 20; i++) {
            cardItem = new ScoreCardItem();
            cardItem.setUserSid(userId);
            if (i == 9) {
                cardItem.setItemType(3);
                cardItem.setViewText(ZeppApplication.getAppContext().getString(R.string.s_common_out));
            } else if (i == 19) {
                cardItem.setItemType(3);
                cardItem.setViewText(ZeppApplication.getAppContext().getString(R.string.s_common_in));
            } else {
                score = findScoreByHole(i, scores);
                cardItem.setItemType(itemType);
                // A missing score leaves all four fields null, which isEmptyItem in saveScoreCard
                // treats as a blank row.
                cardItem.setPenalty(score == null ? null : parseInteger(score.getPenalty()));
                cardItem.setPar(score == null ? null : parseInteger(score.getPar()));
                cardItem.setPutt(score == null ? null : parseInteger(score.getPutt()));
                cardItem.setTotal(score == null ? null : parseInteger(score.getTotal()));
                // Only parseable putts and penalties count toward the totals; for example, putts
                // "2", "null" and "3" give totalPutt 5.
                if (score != null && parseInteger(score.getPutt()) != null)
                    totalPutt += parseInteger(score.getPutt());
                if (score != null && parseInteger(score.getPenalty()) != null)
                    totalPenalty += parseInteger(score.getPenalty());
                if (i == 0)
                    cardItem.setItemSelected(true);
                // rows after the "out" row are shifted by one
                int number = i + 1;
                if (i > 9)
                    number = i;
                cardItem.setNumber(number);
            }
            scoreCardItemList.add(cardItem);
        }
        view.showScoreCard(scoreCardItemList);
        view.setHoleScore(totalPutt, totalPenalty);
    }

    private Score findScoreByHole(int i, List<Score> scores) {
        // Returns the first Score whose hole_number equals the row index, so later duplicates are
        // ignored; a null or empty list gives null.
        if (scores == null || scores.size() == 0)
            return null;
        for (Score score : scores) {
            if (score.getHole_number() != null && score.getHole_number() == i)
                return score;
        }
        return null;
    }

    private Integer parseInteger(String score) {
        // Empty text and the literal "null" mean no value; any other text goes to
        // Integer.parseInt, which throws NumberFormatException if it isn't an integer.
        if (TextUtils.isEmpty(score) || "null".equalsIgnoreCase(score)) {
            return null;
        }
        return Integer.parseInt(score);
    }

    @Override
    public void loadScoreCard(long gameId) {
        // Replaces gameUsers on every call; the view gets a filtered list.
        gameUsers = repository.getGameUsers(gameId);
        Game game = repository.getGame(gameId);
        long uid = UserManager.getInstance().getMainUser().getS_id();
        // The creator is shown every player with join_state 2 plus their own entry, but gameUsers
        // keeps the whole list; anyone else is narrowed to their own entry, and gameUsers is
        // replaced by that list.
        if (game.getCreator_id() != null && game.getCreator_id() == uid) {
            List<GameUser> userList = new ArrayList<>();
            for (GameUser gameUser : gameUsers) {
                if (gameUser.getJoin_state() == 2 || gameUser.getUser_sid() == uid) {
                    userList.add(gameUser);
                }
            }
            view.showPlayers(userList);
        } else {
            List<GameUser> userList = new ArrayList<>();
            for (GameUser user : gameUsers) {
                if (user.getUser_sid() == uid) {
                    userList.add(user);
                }
            }
            gameUsers = userList;
            view.showPlayers(gameUsers);
        }

        // For the creator, the preselected user is the first of the unfiltered list, which need
        // not be among the players shown.
        if (gameUsers.size() > 0 && needsInitialSync) {
            GameUser user = gameUsers.get(0);
            selectRound(user.getUser_sid());
            needsInitialSync = false;
        }
    }

    @Override
    public void selectRound(Long userSid) {
        // Each user whose sid equals userSid gets a card built with item type 1, in list order.
        for (int i = 0; i < gameUsers.size(); i++) {
            GameUser user = gameUsers.get(i);
            if (user.getUser_sid().equals(userSid)) {
                updatePlayerScore(user, 1);
            }
        }
    }

    @Override
    public void updatePlayerScore(GameUser gameUser, int type) {
        List<Score> scoreList = null;
        // An empty scorejson passes a null list, which gives a card of blank hole rows.
        String scoreJson = gameUser.getScorejson();
        if (!TextUtils.isEmpty(scoreJson)) {
            scoreList = JsonUtils.fromJsonList(scoreJson, new TypeToken<ArrayList<Score>>() {
            }.getType());
        }
        buildScoreCard(gameUser.getUser_sid(), scoreList, type);
    }

    @Override
    public void saveScoreCard(final Long userId, final List<ScoreCardItem> items) {
        // The work inside create runs only when subscribed below, on the io scheduler.
        Observable<GameUser> updateObservable = Observable.create(new Observable.OnSubscribe<GameUser>() {
            @Override
            public void call(Subscriber<? super GameUser> subscriber) {
                emitUpdatedGameUser(subscriber);
            }

            public void emitUpdatedGameUser(Subscriber<? super GameUser> subscriber) {
                List<Score> scores = new ArrayList<>();
                ScoreCardItem item;
                Integer course_par = null;
                Integer course_total = null;
                // items must hold at least 20 rows laid out as buildScoreCard makes them; a row
                // whose four values are all null is skipped.
                for (int i = 0; i < 20; i++) {
                    item = items.get(i);
                    if (isEmptyItem(item)) {
                        continue;
                    }
                    Score score = new Score();
                    score.setTotal(toStringOrNull(item.getTotal()));
                    score.setPar(toStringOrNull(item.getPar()));
                    score.setPenalty(toStringOrNull(item.getPenalty()));
                    score.setPutt(toStringOrNull(item.getPutt()));
                    score.setHole_number(i);

                    // A row is kept, and its par and total added up, only when it has a total.
                    // Example: rows with par 4 and total 5, par 3 and total 3, and par 5 with no
                    // total give course_par 7 and course_total 8.
                    if (toStringOrNull(item.getTotal()) != null) {
                        if (item.getPar() != null) {
                            if (course_par == null) {
                                course_par = item.getPar();
                            } else {
                                course_par += item.getPar();
                            }
                        }

                        if (item.getTotal() != null) {
                            if (course_total == null) {
                                course_total = item.getTotal();
                            } else {
                                course_total += item.getTotal();
                            }
                        }

                        scores.add(score);
                    }
                }

                // drop the "out" and "in" summary rows
                if (scores.size() == 20) {
                    // Reached only when all 20 rows, summary rows included, carried a total; index
                    // 9 goes first, so the last index is then 18.
                    scores.remove(9);
                    scores.remove(scores.size() - 1);
                }

                String scoreJson = JsonUtils.toJsonIdentity(scores);
                GameUser gameUser = null;
                // If several users match userId, the last one is the one updated.
                for (GameUser user : gameUsers) {
                    if (user.getUser_sid().equals(userId)) {
                        gameUser = user;
                    }
                }
                // With no match, the stream ends without onNext or onCompleted, so nothing is
                // saved or uploaded.
                if (gameUser == null)  return;
                gameUser.setScorejson(scoreJson);
                // Keeps the index from the existing final score JSON and replaces par and total,
                // writing empty strings when no row had a total.
                int index = RoundDataUtil.getFinalScoreIndex(gameUser.getFinal_score_json());
                String par = course_par == null ? "" : String.valueOf(course_par);
                String total = course_total == null ? "" : String.valueOf(course_total);
                gameUser.setFinal_score_json(RoundDataUtil.buildFinalScoreJson(String.valueOf(index), par, total));
                Logger2.log(LogTags.impactTag, "scoreJson= " + scoreJson + " gameid= " + gameUser.getGame_id() + " gameUserId= " + gameUser.get_id());
                repository.saveGameUser(gameUser);
                subscriber.onNext(gameUser);
                subscriber.onCompleted();
            }
        });

        subscriptions.add(updateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameUser>() {
                    @Override
                    public void call(GameUser gameUser) {
                        onScoreSaved(gameUser);
                    }

                    public void onScoreSaved(GameUser gameUser) {
                        Logger2.log(LogTags.impactTag, "update gameUser success ");
                        // Upload starts only after the local save succeeds; a save error only
                        // prints its stack trace.
                        uploadScoreCards();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSaveError(throwable);
                    }

                    public void onSaveError(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    private String toStringOrNull(Integer value) {
        return value == null ? null : String.valueOf(value);
    }

    private boolean isEmptyItem(ScoreCardItem item) {
        return (item.getPutt() == null
                && item.getTotal() == null
                && item.getPar() == null
                && item.getPenalty() == null);
    }

    public void uploadScoreCards() {
        // Takes the current game's id from RoundDataUtil and reloads its users from DBManager, so
        // it syncs every user of that game, not the gameUsers field or only the user just saved.
        Long gameId = RoundDataUtil.getCurrentGameId();
        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                onUploadResponse(baseResponse);
            }

            public void onUploadResponse(BaseResponse response) {
                // The response is only logged, and the view is not updated.
                Logger2.log(LogTags.impactTag, "upload score card success " + response);
            }
        };

        subscriptions.add(repository.syncGameUsers(gameUsers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void selectHole(Long gameId, Long gameUserId) {
        // Fetches one game user off the main thread and hands it to view.showPlayer; errors are
        // only printed.
        subscriptions.add(
            repository.getGameUser(gameId, gameUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GameUser>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GameUser gameUser) {
                        handleGameUser(gameUser);
                    }

                    public void handleGameUser(GameUser gameUser) {
                        view.showPlayer(gameUser);
                    }
                }));
    }
}
