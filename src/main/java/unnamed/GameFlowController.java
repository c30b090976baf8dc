/*
 * Runs the life of a golf round for native screens and the React Native bridge: it starts,
 * resumes, joins, rejects and opens rounds, adds players, loads club lists and shares round media.
 * Most methods start a repository call on the RxJava io scheduler and handle the result on the
 * Android main thread. They then match the server game to a local database row, updating it if
 * found or saving a new one, and sync its media when the local id is positive. Last, they navigate
 * or post an EventBus event. All methods share one loading dialog through showLoading and
 * hideLoading, and round state is kept in RoundDataUtil's static current game id and active flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.net.response.AddPlayerResponse;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.net.response.RequiredGamesResponse;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.view_model.util.GameUserDataUtil;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.sharelibrary.ShareLibActivity;
import com.ixbetia.zplcommon.CommonBridge;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no round data of its own beyond the loading dialog and flowType, so game ids must be read
 * from RoundDataUtil or the database rather than from this object.
 */
public class GameFlowController {

    /**
     * Every server request, and the media meta-info query used for sharing, goes through this
     * repository.
     */
    private final GameRepositoryImpl gameApi;

    /**
     * Holds only the last dialog created; showLoading replaces it once it is no longer showing,
     * and hideLoading dismisses whatever it points to.
     */
    private LoadingDialog loadingDialog;

    private String TAG = getClass().getSimpleName();

    public GameFlowController() {
        // The repository is built from the storage and API client singletons, so every controller
        // instance talks to the same local store and network client.
        gameApi = GameRepositoryImpl.getInstance(GameStorageManager.getInstance(), RoundApiClient.getInstance());
    }

    /**
     * Creates a game on the server and routes by mode once its id arrives: mode 1 stays on the
     * current screen and posts the id, 2 opens the driving range, 3 opens the round end, 4 opens
     * the round video in a new task. Any other mode only dismisses the dialog.
     */
    public void startRound(Context context, CourseMapData courseObj, int mode) {
        // Mode 3 starts without a dialog, though hideLoading still runs in both callbacks and
        // dismisses any dialog still tracked from an earlier call.
        if (mode != 3) {
            showLoading();
        }

        Log.d(TAG, "start round");
        gameApi.createGame(courseObj, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the toast, so the warning is not hidden
                        // behind it.
                        hideLoading();

                        String err = ErrorMessages.getErrorMessage(e);
                        Log.d(TAG, "start round error " + err);
                        // The toast goes to the previous activity, not to the context passed in,
                        // which may already be gone when the error arrives.
                        ToastUtils.showAnimatedToast(ZeppApplication.getPreviousActivity(), R.drawable.toast_warning, err);
                    }

                    @Override
                    public void onNext(Long gameId) {
                        hideLoading();
                        Log.d(TAG, "start round success ");

                        // The active flag is set before the event is posted, so subscribers that
                        // read RoundDataUtil already see the round as running.
                        if (mode == 1) {
                            RoundDataUtil.active = true; // game on
                            EventBus.getDefault().post(new GameIdUpdateEvent(true, gameId));
                        } else if (mode == 2) {
                            ActivityNavigator.openDrivingRange(context, gameId);
                        } else if (mode == 3) {
                            ActivityNavigator.openRoundEnd(context, gameId);
                        } else if (mode == 4) {
                            ActivityNavigator.openRoundVideoNewTask(context, mode, gameId);
                        }
                    }
                });
    }

    /**
     * Resumes a round from its server id. The report is downloaded, the local copy is reconciled,
     * and then the round reopens. If the main user has already finished, their report opens
     * instead.
     */
    public void continueMatch(Activity activity, Long sGameId, int mode) {//continue match
        showLoading();
        Log.d(TAG, "continue match start");

        gameApi.getRoundReport(sGameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReportResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String err = ErrorMessages.getErrorMessage(e);
                        Log.d(TAG, "continue match error " + err);
                        e.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onNext(ReportResponse response) {
                        hideLoading();

                        Log.d(TAG, "continue match success ");

                        // A game that comes back with no players is treated as rejected:
                        // GameRejectEvent is posted and nothing is written to the database.
                        if (response != null && response.getGame() != null && (response.getGame().getPlayers() == null || response.getGame()
                                .getPlayers().size() == 0)) {
                            EventBus.getDefault().post(new GameRejectEvent());
                            return;
                        }

                        GameResponse game = response.getGame();
                        Long gameLocalId;
                        // The lookup is by server id; a hit is updated in place so its local
                        // primary key stays the same, and a miss inserts a new row and takes the
                        // new key.
                        Game localGame = DBManager.getInstance().findGameBySid(sGameId);
                        if (localGame != null) {
                            // local game ready, edit fields apply server game parameters
                            // fill game sid and sync flag to local game
                            RoundGameManager.getInstance().updateGameResponse(localGame, game);
                            gameLocalId = localGame.get_id();
                        } else {
                            // local game not found, create new one
                            gameLocalId = RoundGameManager.getInstance().saveGameResponse(game);
                        }

                        // save game media meta info
                        if (gameLocalId != null && gameLocalId > 0) {
                            // Media rows are keyed by the game's start time, converted to a
                            // compact date int and then to a string; the list of media files comes
                            // from the same report.
                            RoundGameManager.getInstance()
                                    .syncMedia(gameLocalId, String.valueOf(DateFormatUtil.toCompactDateInt(game.getStarted_at())),
                                            null, response.getMedia_files());

                            // The current game id is set before the player check, so both the
                            // report screen and the resumed round see the reconciled game.
                            RoundDataUtil.setCurrentGameId(gameLocalId);

                            List<GameUser> users = DBManager.getInstance().listGameUsersByGame(gameLocalId);
                            // If the main user's row has an end date above zero, that user has
                            // finished this round, so their report opens and the mode branch below
                            // is skipped. The game type comes from the local row when one existed,
                            // otherwise from the server game.
                            for (GameUser user : users) {
                                if (user.getUser_sid().longValue() == UserManager.getInstance().getMainUser().getS_id() && user.getEnd_game_date() != null && user.getEnd_game_date() > 0) {
                                    ActivityNavigator.openRoundReport(activity, gameLocalId, user.getUser_sid(), localGame != null ? localGame.getType() : game.getGame_type());
                                    return;
                                }
                            }
                            // Unlike startRound, any mode other than 1 opens the driving range.
                            if (mode == 1) {
                                RoundDataUtil.active = true; // game on
                                EventBus.getDefault().post(new GameIdUpdateEvent(true, gameLocalId));
                            } else {
                                ActivityNavigator.openDrivingRange(activity, gameLocalId);
                            }
                        }

                    }
                });
    }

    /**
     * While RoundDataUtil status is 3, the player is written only to the local database, with no
     * request and no dialog. In every other status the server adds the player first, and the
     * returned player list is then merged into the current game.
     */
    public void addPlayer(ReadableMap map) {

        Log.d(TAG, "add player start ");

        if (RoundDataUtil.getStatus() == 3) {
            GameUserDataUtil.getInstance().insertGameUserByReadableMap(map);
            EventBus.getDefault().post(new DataRefreshEvent());
        } else {

            showLoading();

            gameApi.addPlayer(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddPlayerResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    String err = ErrorMessages.getErrorMessage(e);
                    Log.d(TAG, "add player error " + err);
                    e.printStackTrace();
                    hideLoading();
                }

                @Override
                public void onNext(AddPlayerResponse response) {
                    Log.d(TAG, "add player success");
                    hideLoading();

                    if (response != null && response.getPlayers() != null) {
                        // The merge helper takes a whole GameResponse, so a new one holding only
                        // the returned players is built to carry them.
                        GameResponse gameResponse = new GameResponse();
                        gameResponse.setPlayers(response.getPlayers());
                        // The players are written against RoundDataUtil's current game id, so that
                        // id must already point at the round being edited.
                        GameUserDataUtil.getInstance().insertOrUpdateGameUsers(null, null, RoundDataUtil.getCurrentGameId
                                (), gameResponse, false);

                        EventBus.getDefault().post(new DataRefreshEvent());
                    }
                }
            });


        }
    }

    /**
     * Checks the server for games waiting on this user, with no loading dialog. Only the first
     * returned game can become the current one, and only if it is already stored locally. The
     * whole list is still forwarded to React Native as invitations.
     */
    public void queryPendingMatch() {
        gameApi.getRequiredGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequiredGamesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String err = ErrorMessages.getErrorMessage(e);
                        Logger2.warn(TAG, "queryPendingMatch " + err);

                    }

                    @Override
                    public void onNext(RequiredGamesResponse requiredGamesResponse) {
                        // The whole response is logged at warn level, so it shows up in logs where
                        // debug output is filtered out.
                        Logger2.warn(TAG, "queryPendingMatch " + requiredGamesResponse);

                        if (requiredGamesResponse.getGames() != null && requiredGamesResponse.getGames().size() > 0) {
                            GameResponse gameResponse = requiredGamesResponse.getGames().get(0);
                            Long sid = gameResponse.getId();
                            Game game = DBManager.getInstance().findGameBySid(sid);
                            if (game != null) {
                                RoundDataUtil.setCurrentGameId(game.get_id());
                            }
                        }

                        // This runs after the first-game check whatever its outcome, so React
                        // Native always receives the converted invitation list, as JSON, on
                        // success.
                        CommonEventEmitter.getInstance()
                                .sendInvitations(JsonUtils.toJson(CourseGameBridge.getInstance()
                                        .convertToInvitations(requiredGamesResponse.getGames())));
                    }
                });
    }


    /**
     * Builds one share album from the repository's media meta infos and opens the share screen for
     * a result with request code 1003. Type 1 entries are looked up as swing videos and type 2 as
     * photos, and either is skipped when its local row is missing.
     */
    public void shareMatchMedia(Activity activity) {
        List<MetaInfo> media = gameApi.getMetaInfos();

        List<AlbumItem> albumItems = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            MetaInfo item = media.get(i);

            AlbumItem album = new AlbumItem();
            // Entries of any other type are not skipped: they still become an album item that
            // carries only ids and venue fields.
            if (item.getType() == 1) {
                SwingVideo video = DBManager.getInstance().findSwingVideoById(item.getMedia_id());
                if (video == null) {
                    continue;
                }
                album.setVideoThumbUrl(video.getScreenshot_url());
                // The remote video URL is used when present; an empty one falls back to the local
                // full file path.
                album.setVideoUrl(TextUtils.isEmpty(video.getVideo_url()) ? video.getVideo_full_path() : video.getVideo_url());
                album.setPhoto(false);
                // A file key is copied only when it is non-empty, so the album field stays at its
                // default otherwise.
                if (!TextUtils.isEmpty(video.getFile_key())) {
                    album.setVideoFileKey(video.getFile_key());
                }
            } else if (item.getType() == 2) {
                if (DBManager.getInstance().findPhotoById(item.getMedia_id()) == null) {
                    continue;
                }
                // The photo is looked up a second time here; the check above has already ruled out
                // a null row.
                album.setPhotoUrl(DBManager.getInstance().findPhotoById(item.getMedia_id()).getUrlStr());
                album.setPhoto(true);
                // For photos the file key comes from the meta info, while for videos it comes from
                // the video row.
                if (!TextUtils.isEmpty(item.getFile_key())) {
                    album.setImageFileKey(item.getFile_key());
                }
            }

            // A server id, if known, is stored as the video id for photos and videos alike.
            if (item.getS_id() != null) {
                album.setVideoId(item.getS_id());
            }
            album.setObjectId(item.get_id());

            // A null course id becomes venue 0 rather than throwing when unboxed.
            album.setVenueId(item.getCourseid() == null ? 0 : item.getCourseid().intValue());
            album.setVenueName(item.getCoursename());

            albumItems.add(album);
        }

        Intent shareIntent = new Intent(activity, ShareLibActivity.class);
        shareIntent.putExtra("preview_video_size_mode", 1);
        Bundle bundle = new Bundle();
        // The cast works because the list is an ArrayList, which is Serializable.
        bundle.putSerializable("data", (Serializable) albumItems);
        shareIntent.putExtras(bundle);
        shareIntent.putExtra("is_use_system_camera", false);
        shareIntent.putExtra("param_system_lib_support_type", 3);
        // The camera activity is named by its class string.
        shareIntent.putExtra("camera_class", "com.ixbetia.eagle.ui.activity.round.RoundVideoActivity");
        shareIntent.putExtra("param_need_upload", false);

        // Arguments for the camera activity travel as a nested Bundle under camera_class_argument.
        Bundle bundle2 = new Bundle();
        bundle2.putInt("start_video_mode", 4);
        bundle2.putInt("start_video_mode", 7);
        shareIntent.putExtra("camera_class_argument", bundle2);
        activity.startActivityForResult(shareIntent, 1003);
    }

    /**
     * The outcome is handled as a rejection. Matches are refreshed,
     * and the response, turned into a map through JSON, is pushed to the React Native home page.
     */
    public void rejectGame(ReadableMap sGameId) {
        // The loading dialog stays up until the server answers; both callbacks dismiss it.
        showLoading();

        Log.d(TAG, "reject game start");
        gameApi.rejectGame(sGameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                String err = ErrorMessages.getErrorMessage(e);
                Log.d(TAG, "rejectGame error " + err);
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onNext(BaseResponse response) {
                hideLoading();
                Log.d(TAG, "reject game success");

                CommonEventEmitter.getInstance().refreshMatches();
                WritableMap responseMap = new WritableNativeMap();
                // The response goes through four steps: Gson-style JSON string, JSONObject, Map,
                // then WritableMap. If parsing throws, or the converter returns null, the empty
                // map made above is sent instead.
                try {
                    WritableMap converted = MapConverter
                            .toWritableMap(MapConverter.toMap(new JSONObject(JsonUtils.toJson(response))));
                    if (converted != null) {
                        responseMap = converted;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block makes sure the React Native home page refresh is sent on
                    // every successful response, even when conversion fails.
                    CommonBridge.getInstance().refreshRnHomePage(responseMap);
                }
            }
        });
    }

    /**
     * Joins a game as a player and opens it as a running round in mode 1. The loading dialog is
     * kept up through the database work and dismissed at the end of onNext, whether or not a local
     * id was obtained.
     */
    public void joinGame(Context activity, ReadableMap sGameId) {
        showLoading();

        Log.d(TAG, "join game start");
        gameApi.joinGame(sGameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ReportResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String err = ErrorMessages.getErrorMessage(e);
                Log.d(TAG, "joinGame error " + err);
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onNext(ReportResponse response) {
                Log.d(TAG, "join game success");

                GameResponse game = response.getGame();
                Long gameLocalId;
                // The local row is matched by the id in the server response, not by the map passed
                // in, since the request map is not read here.
                Game localGame = DBManager.getInstance().findGameBySid(game.getId());
                if (localGame != null) {
                    // local game ready, edit fields apply server game parameters
                    // fill game sid and sync flag to local game
                    RoundGameManager.getInstance().updateGameResponse(localGame, game);
                    gameLocalId = localGame.get_id();
                } else {
                    // local game not found, create new one
                    gameLocalId = RoundGameManager.getInstance().saveGameResponse(game);
                }

                // save game media meta info
                if (gameLocalId != null && gameLocalId > 0) {
                    RoundGameManager.getInstance().syncMedia(gameLocalId,
                            String.valueOf(DateFormatUtil.toCompactDateInt(game.getStarted_at())),
                            null, response.getMedia_files());

                    RoundDataUtil.setCurrentGameId(gameLocalId);
                    // Mode and active flag are set directly, because this path skips startRound
                    // and continueMatch, which would otherwise set them.
                    RoundDataUtil.setGameMode(1);
                    RoundDataUtil.active = true; // game on

                    // From MainActivity the id is posted as an event. From any other context the
                    // calling activity is finished and the game is shown through MainActivityCallback, but only
                    // when MainActivity has set it up.
                    if (activity instanceof MainActivity) {
                        EventBus.getDefault().post(new GameIdUpdateEvent(true, gameLocalId));
                    } else {
                        if (MainActivityCallback.getInstance() != null) {
                            // Only an Activity can be finished; a plain Context is left as is, but
                            // the callback still gets the id.
                            if (activity instanceof Activity) {
                                ((Activity) activity).finish();
                            }
                            MainActivityCallback.getInstance().onIdSelected(gameLocalId);
                        }
                    }
                }

                // The dialog is dismissed only on this success path after all the work above, and
                // in onError.
                hideLoading();
            }
        });
    }

    /**
     * Reads the int "userId" from the map, widens it to Long, and opens round history for it from
     * the application context.
     */
    public void removeUser(ReadableMap sUserId) {
        int userId = ReadableMapUtils.getInt(sUserId, "userId");
        ActivityNavigator.openRoundHistory(ZeppApplication.getAppContext(), Long.valueOf(userId));
    }

    /**
     * The name is joined to the app's private files directory, so "clip.mp4" plays from
     * <filesDir>/clip.mp4; no check is made that the file exists.
     */
    public void openLocalFile(Activity activity, ReadableMap readableMap) {
        String fileName = ReadableMapUtils.getString(readableMap, "name");
        String path = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + fileName;
        ActivityNavigator.playVideo(activity, path, true);
    }

    /**
     * Makes sure a User row exists for the id, inserting a placeholder with connected 2 and
     * generated id 0 if needed, because openClubs takes a stored user. The main user's clubs open
     * at once; any other user's clubs are downloaded first.
     */
    public void fetchUserClubs(Context context, int sUserId) {
        final User user;
        DBManager dbManager = DBManager.getInstance();
        User obj = dbManager.findUserBySid(sUserId);
        if (obj == null) {
            obj = new User();
            obj.setS_id((long) sUserId);
            obj.setConnected(2);
            obj.setGenerated_id(0L);
            DBManager.getInstance().insertUser(obj);
        }
        user = obj;

        // The int id is widened to long to compare with the main user's server id.
        if (sUserId == UserManager.getInstance().getMainUser().getS_id()) {
            ActivityNavigator.openClubs(context, user);
        } else {
            gameApi.fetchUserBatSummary(sUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FetchClubsResponse>() {
                        @Override
                        public void onCompleted() {
                            // Navigation happens in onCompleted, so it follows a successful
                            // download and store; on error no screen opens.
                            ActivityNavigator.openClubs(context, user);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            String err = ErrorMessages.getErrorMessage(e);
                            Logger2.warn(TAG, "fetchUserClubs " + err);
                        }

                        @Override
                        public void onNext(FetchClubsResponse fetchClubsResponse) {
                            List<Club> clubs = new ArrayList<>();
                            FetchClubsResponse.Clubs[] items = fetchClubsResponse.getClubs();

                            if (items != null) {
                                for (FetchClubsResponse.Clubs item : items) {
                                    Club c = FetchClubsResponse.genClubFromResponse(item);
                                    // Each club gets a display name formatted from its type1 by
                                    // the database manager before it is saved.
                                    String name = DBManager.getInstance().formatClubType(c.getType1());
                                    c.setType1_name(name);

                                    clubs.add(c);
                                }
                            }
                            // The user's stored clubs are replaced only when the download returns
                            // at least one club; an empty or missing list leaves them as they
                            // were. The user id for the delete is taken from the first downloaded
                            // club.
                            if (clubs.size() > 0) {
                                Logger2.info(TAG, "downloaded club list size = %d", clubs.size());

                                DBManager.getInstance().deleteClubsByUserId(clubs.get(0).getUser_id());

                                DBManager.getInstance().insertClubs(clubs);
                            }
                        }
                    });
        }
    }

    /**
     * Opens a round report at once when the game is stored locally, using no network; otherwise it
     * downloads the report, saves the game and then opens it.
     */
    public void enterGame(final Long sGameId, final Long sUserId) {
        Game localGame = DBManager.getInstance().findGameBySid(sGameId);
        if (localGame != null) {
            ActivityNavigator.openRoundReport(ZeppApplication.getAppContext(), localGame.get_id(), sUserId, localGame.getType());
        } else {
            // The dialog is shown only on the download path, since the local path needs no
            // waiting.
            showLoading();
            // if game not found in local db, try to download from server
            gameApi.getRoundReport(sGameId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ReportResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ErrorMessages.getErrorMessage(e);
                            hideLoading();
                        }

                        @Override
                        public void onNext(ReportResponse response) {
                            hideLoading();

                            GameResponse game = response.getGame();

                            // A game with no players gets a "report deleted" toast and no database
                            // write.
                            if (game.getPlayers() == null || game.getPlayers().size() == 0) {
                                showToast(ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_report_be_delete));
                                return;
                            }

                            Long gameLocalId;
                            // The game is looked up again when the answer arrives, and a row found
                            // now is updated instead of being inserted twice.
                            Game localGame = DBManager.getInstance().findGameBySid(sGameId);
                            if (localGame != null) {
                                // local game ready, edit fields apply server game parameters
                                // fill game sid and sync flag to local game
                                RoundGameManager.getInstance().updateGameResponse(localGame, game);
                                gameLocalId = localGame.get_id();
                            } else {
                                // local game not found, create new one
                                gameLocalId = RoundGameManager.getInstance().saveGameResponse(game);
                            }

                            // save game media meta info
                            if (gameLocalId != null && gameLocalId > 0) {
                                RoundGameManager.getInstance().syncMedia(gameLocalId,
                                        String.valueOf(DateFormatUtil.toCompactDateInt(game.getStarted_at())),
                                        null, response.getMedia_files());

                                // The report opens for the user id passed to enterGame, not for
                                // the main user.
                                ActivityNavigator.openRoundReport(ZeppApplication.getAppContext(), gameLocalId, sUserId, game.getGame_type());
                            }
                        }
                    });
        }
    }

    /**
     * Toasts go to the previous activity, since this controller does not hold an Activity.
     */
    private void showToast(String message) {
        ToastUtils.showAnimatedToast(ZeppApplication.getPreviousActivity(), R.drawable.toast_warning, message);
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int flowType;

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public int getFlowType() {
        return flowType;
    }


    /**
     * Returns early if a dialog is already showing, so overlapping requests share one dialog. The
     * first hideLoading then dismisses it for all of them.
     */
    private void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new LoadingDialog(ZeppApplication.getPreviousActivity());
        loadingDialog.getView().setVisibility(View.GONE);
        loadingDialog.show();
    }

    /**
     * A dismissed dialog stays referenced; the next showLoading sees isShowing false and makes a
     * new one.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same as continueMatch but takes the id as a string and always ends on the round-end screen,
     * with no media sync and no change to the current game id.
     */
    public void continueMatchById(Context context, String sGameId) {//continue match
        showLoading();
        Long gameId = 0L;
        // If the string does not parse, for example "abc", gameId stays 0 and the report is still
        // requested for id 0.
        try {
            gameId = Long.parseLong(sGameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "continue match start");
        // A copy is needed because gameId is reassigned in the try block, so it is not effectively
        // final and cannot be read inside the anonymous subscriber.
        Long finalGameId = gameId;
        gameApi.getRoundReport(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReportResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String err = ErrorMessages.getErrorMessage(e);
                        Log.d(TAG, "continue match error " + err);
                        e.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onNext(ReportResponse response) {
                        hideLoading();

                        Log.d(TAG, "fetch match info success ");

                        if (response != null && response.getGame() != null && (response.getGame().getPlayers() == null || response.getGame()
                                .getPlayers().size() == 0)) {
                            // The rejection toast is shown only when the context is an Activity;
                            // with any other context the no-player case returns silently.
                            if (context instanceof Activity) {
                                ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, context.getString(R.string.zt_cannot_join_reject));
                            }
                            return;
                        }

                        GameResponse game = response.getGame();
                        Long gameLocalId;
                        // The lookup uses the parsed id, which matches the server id the report
                        // was requested for.
                        Game localGame = DBManager.getInstance().findGameBySid(finalGameId);
                        if (localGame != null) {
                            // local game ready, edit fields apply server game parameters
                            // fill game sid and sync flag to local game
                            RoundGameManager.getInstance().updateGameResponse(localGame, game);
                            gameLocalId = localGame.get_id();
                        } else {
                            // local game not found, create new one
                            gameLocalId = RoundGameManager.getInstance().saveGameResponse(game);
                        }

                        if (gameLocalId != null && gameLocalId > 0) {
                            // The round end opens only when a positive local id was obtained from
                            // the update or the insert.
                            ActivityNavigator.openRoundEndWithPosition(context, gameLocalId,0, 6);
                        }

                    }
                });
    }
}
