/*
 * Keeps a per-player map of score summaries for one game and pushes it to a ScoreBaseView, while
 * driving repository calls that save and upload score-card images, sync players and round state,
 * delete games and check in at venues. Player rows come from gameService.getGameUsers in
 * removeGame, are reduced to par, total and hole count in updateScoresFromUsers, and are stored by
 * user id in scoreResponses through updateScoreResponse and updateScoreCard. Most repository work
 * runs as RxJava observables subscribed on the io scheduler, with results delivered on the Android
 * main thread, and most of those subscriptions are collected in one CompositeSubscription.
 * subscribe registers with AppEventBus so the onEvent handlers can fire, and unSubscribe
 * unregisters and cancels the work held in the composite.
 */
package unnamed;

import unnamed.ScoreContract.ScoreBaseView;
import unnamed.ScoreContract.ScoreDetailView;
import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.ui.view_model.round.GetFinalScoreByScoreCard;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.VideoViewModeHelper;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.websocket.event.PlayerChangeEvent;
import com.ixbetia.eagle.websocket.event.ScoreChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScoreCardPresenter implements ScoreContract.ScorePresenter {

	private final String logTag = getClass().getSimpleName();
	/**
	 * Some callbacks cast this to ScoreDetailView directly, so those paths need a view of that
	 * type, while updateScoreResponse and setPlayerScore check with instanceof first.
	 */
	private final ScoreBaseView view;
	private GameRepository gameService;
	/**
	 * Replaced in subscribe when already unsubscribed, because an unsubscribed
	 * CompositeSubscription cancels anything added to it later at once.
	 */
	private CompositeSubscription subscriptions;
	/**
	 * Game last passed to removeGame; the event handlers, loadRound and saveVenueLocation all use
	 * it, so it stays 0 until removeGame has run.
	 */
	private long gameId;
	/**
	 * Last value given to setEditable; while true, each successful image upload runs setEditable
	 * again to re-check upload status.
	 */
	private boolean checkAfterUpload;
	/**
	 * Starts at 18 and is only overwritten by updateScoresFromUsers while it still equals 18, so
	 * the first player with a non-18 card sets it for later players; addGameUser resets it and
	 * getTitle returns it.
	 */
	private int holeCount = 18;
	/**
	 * Keyed by user id, or by a generated id for images saved in clearScore; entries are created
	 * on first update and then changed in place.
	 */
	private Map<Long, ScoresResponse> scoreResponses = new HashMap<Long, ScoresResponse>();


	/**
	 * Takes the shared repository from singletons and creates the composite, so calls made before
	 * subscribe still have a composite to join.
	 */
	public ScoreCardPresenter(ScoreBaseView view) {
		this.view = view;
		this.gameService = GameRepository.
				getInstance(GameRoundManager.getInstance(), GameApiClient.getInstance());
		subscriptions = new CompositeSubscription();
	}

	/**
	 * Remembers gameId, loads that game's players, rebuilds their score summaries, then shows the
	 * list.
	 */
	@Override
	public void removeGame(long gameId) {
		this.gameId = gameId;
		List<GameUser> users = gameService.getGameUsers(gameId);
		// A null result becomes an empty list, so the view always receives a list and no summaries
		// are touched.
		if (users == null) {
			users = new ArrayList<>();
		}
		// Summaries are rebuilt first, so a detail view has already received showScores when
		// showPlayers runs.
		updateScoresFromUsers(users);
		view.showPlayers(users);
	}

	/**
	 * An unknown roundId leaves the view unchanged.
	 */
	@Override
	public void selectRound(Long roundId) {
		Game game = gameService.getGame(roundId);
		if (game == null) {
			return;
		}
		view.showGame(game);
	}

	/**
	 * For each player, uses the first usable source, in order: the per-hole score JSON, else the
	 * final-score JSON, else nothing; the result goes into that player's summary.
	 */
	private void updateScoresFromUsers(List<GameUser> users) {
		if (users == null || users.size() == 0) {
			return;
		}

		for (int i = 0; i < users.size(); i++) {
			GameUser user = users.get(i);
			Integer totalPar;
			Integer totalScore;
			// Empty text, "[]" and the literal "null" all count as no per-hole card and fall
			// through to the final-score JSON.
			if (!TextUtils.isEmpty(user.getScorejson()) && !"[]".equals(user.getScorejson()) && !"null".equals(user.getScorejson())) {
				GetFinalScoreByScoreCard scoreCard = new GetFinalScoreByScoreCard(user.getScorejson()).invoke();
				// Par and total stay null when the parsed card has no scores, yet the raw JSON is
				// still stored on the summary.
				totalScore = null;
				totalPar = null;
				if (!scoreCard.isScoreEmpty()){
					totalPar = scoreCard.getTotalPar();
					totalScore = scoreCard.getTotalScore();
					// With holeCount at 18 and a first card of 9 holes, holeCount becomes 9 and
					// later cards no longer change it; a first card of 18 holes leaves it open for
					// the next player.
					if(holeCount == 18){
						holeCount = scoreCard.getHoles();
					}
				}
				updateScoreResponse(user.getUser_sid(), totalPar,
						totalScore, holeCount, user.getScorejson());

				// A stored score-card URL is treated as the file key, which marks this player's
				// image as uploaded and clears clientCreate and metaInfoLid on the entry.
				boolean isUrlNull = TextUtils.isEmpty(user.getScorecard_url());

				if (!isUrlNull) {
					updateScoreCard(user.getUser_sid(), user.getScorecard_url(), null, null);
				}
			}else if(!TextUtils.isEmpty(user.getFinal_score_json())){
				String json = user.getFinal_score_json();
				int holes = RoundDataUtil.getHoles(json);
				totalPar = RoundDataUtil.getTotalPar(json);
				totalScore = RoundDataUtil.getTotalScore(json);
				// Only a non-null total lets this JSON set the hole count.
				if(holeCount == 18 && totalScore != null){
					holeCount = holes;
				}
				// Passing null for scoreJson keeps any per-hole JSON already stored on this
				// summary.
				updateScoreResponse(user.getUser_sid(),totalPar, totalScore, holeCount,null);

				boolean isUrlNull = TextUtils.isEmpty(user.getScorecard_url());

				if (!isUrlNull) {
					updateScoreCard(user.getUser_sid(), user.getScorecard_url(), null, null);
				}
			}else{
				// A player with no score data still gets an entry with null par and total, so each
				// player in the list appears in the map.
				String scoreJson = null;
				updateScoreResponse(user.getUser_sid(), null,
						null, holeCount, scoreJson);
			}

		}
	}

	/**
	 * Saves a score-card image row for the user; on success it starts the upload and records a
	 * pending entry under a freshly generated key.
	 */
	@Override
	public void clearScore(long gameId,long userId) {

		// Created before the save so the upload callback and the pending entry share one key.
		final Long generatedId = RoundDataUtil.generateId();

		subscriptions.add(gameService.saveScoreCard(gameId,userId).
				subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Long>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(Long aLong) {
						onImageSaved(aLong);
					}

					private void onImageSaved(Long rowId) {


						Logger2.debug(logTag,"scoreCard saveScoreCardImgToDB success " + userId);
						// The upload result is delivered later on the main thread, so the pending
						// entry written next (empty key, uploadSuccess false) exists before that
						// result arrives and overwrites it.
						uploadScoreCardImage(generatedId, userId, rowId);
						updateScoreCard(generatedId, null,userId,rowId);

					}
				})
		);

	}

	/**
	 * Upserts upload state for one key: a non-empty fileKey means uploaded, while null or empty
	 * means pending. clientCreate and metaInfoLid are always overwritten, so a success call with
	 * nulls clears the row id the pending call set.
	 */
	private void updateScoreCard(Long userId, String fileKey, Long gameId,Long scoreRowId) {
		ScoresResponse response = scoreResponses.get(userId);
		if (response == null) {
			response = new ScoresResponse();

		}
		response.setClientCreate(gameId);
		response.setMetaInfoLid(scoreRowId);
		response.setUploadSuccess(!TextUtils.isEmpty(fileKey));
		response.setScorecard_key(fileKey);
		Logger2.debug(logTag,"scoreCard updateScoreCard user " + userId + " fileKey " + fileKey + " isSuccess " + response.getUploadSuccess());
		scoreResponses.put(userId, response);
	}

	/**
	 * Asks the repository to update the file key for the main user and the given row; the first
	 * argument is only used as the map key when the result arrives.
	 */
	private void uploadScoreCardImage(Long userId, Long gameId,Long scoreRowId) {
		subscriptions.add(gameService.updateFileKey
				(UserManager.getInstance().getMainUser().getId(), gameId,scoreRowId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UploadResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// On failure the entry keeps uploadSuccess false, so later setEditable
						// checks still see a pending upload.
						String errorKey = ErrorMessages.getErrorMessage(e);
						view.showTitle(errorKey);
						view.showLoading();
						e.printStackTrace();

					}

					@Override
					public void onNext(UploadResult uploadResult) {
						onImageUploaded(uploadResult);
					}

					private void onImageUploaded(UploadResult uploadResult) {
						if (uploadResult.success) {
							Logger2.debug(logTag,"scoreCard upload image success= " + uploadResult + " fileKey " + uploadResult.fileKey);
							updateScoreCard(userId, uploadResult.fileKey,null,null);
							// Re-checks only when the last setEditable call passed true, and that
							// re-check passes true again.
							if (checkAfterUpload) {
								Logger2.debug(logTag,"scoreCard after upload call checkScoreCard " + checkAfterUpload);
								setEditable(checkAfterUpload);
							}
						}
					}
				})
		);
	}

	/**
	 * Checks whether every tracked image finished uploading; entries whose uploadSuccess is null,
	 * never touched by updateScoreCard, count as done, and only an explicit false blocks.
	 */
	@Override
	public void setEditable(boolean editable) {
		this.checkAfterUpload = editable;
		Logger2.debug(logTag,"scoreCard before check " + editable);
		boolean allSuccess = true;
		for (Map.Entry<Long, ScoresResponse> score : scoreResponses.entrySet()) {
			ScoresResponse response = score.getValue();
			if (response.getUploadSuccess() != null && !response.getUploadSuccess()) {
				Logger2.debug(logTag,"scoreCard check " + response.getUser_id() + " fileKey " + response.getScorecard_key());
				allSuccess = false;
			}
		}
		// All done hides loading on the detail view; otherwise a timer of 30 * 1000 = 30000 ms
		// later calls showLoading.
		if (allSuccess) {
			((ScoreDetailView) view).hideLoading();
		} else {
			// The timer stays outside subscriptions, so unSubscribe leaves it running, and each
			// call that finds a pending upload starts its own timer.
			Observable.timer(30 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
					new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							onTimeout(aLong);
						}

						private void onTimeout(Long aLong) {
							view.showLoading();
						}
					},
					new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							onTimerError(throwable);
						}

						private void onTimerError(Throwable throwable) {
							throwable.printStackTrace();
						}
					}
			);
		}
	}

	/**
	 * Par, total and holes are always overwritten, even with null, while the stored scoreJson
	 * survives a null argument; each call pushes the whole map to a detail view.
	 */
	private void updateScoreResponse(Long user_id, Integer par, Integer total, Integer holes, String scoreJson) {
		ScoresResponse scoresResponse = scoreResponses.get(user_id);
		if (scoresResponse == null) {
			scoresResponse = new ScoresResponse();
		}
		scoresResponse.setTotal(total);
		scoresResponse.setPar(par);
		scoresResponse.setHoles(holes);
		scoresResponse.setUser_id(user_id);
		if (scoreJson != null) {
			scoresResponse.setScoreJson(scoreJson);
		}
		scoreResponses.put(user_id, scoresResponse);
		if (view instanceof ScoreDetailView) {
			((ScoreDetailView) view).showScores(scoreResponses);
		}
	}

	/**
	 * Builds the final-score JSON from the three strings, updates the summary and persists the
	 * user; holeCount comes from the parsed parStr, falling back to 18 when it is empty.
	 */
	@Override
	public void addGameUser(GameUser gameUser,String parStr,String totalStr,String stepStr) {
		String scoreJson = RoundDataUtil.buildFinalScoreJson(parStr,totalStr,stepStr);

		// parseHoles throws NumberFormatException on non-numeric text, which ends the method
		// before the user is saved.
		Integer par = parseHoles(parStr);
		Integer total = parseHoles(totalStr);
		Integer holes = parseHoles(stepStr);
		holeCount = par == null?18:par;
		updateScoreResponse(gameUser.getUser_sid(), total, holes,holeCount,null);
		gameUser.setFinal_score_json(scoreJson);
		gameService.saveGameUser(gameUser);
	}

	/**
	 * Stores totalStr as the game's hole count and parStr as its par.
	 */
	@Override
	public void updateNote(Long gameId, String parStr, String totalStr) {
		Game game = DBManager.getInstance().findGameById(gameId);
		int holes = 18;
		int scores = 0;
		// totalStr is parsed first: if it fails, both keep 18 and 0; if only parStr fails, holes
		// is set and par stays 0.
		try {
			holes = Integer.parseInt(totalStr);
			scores = Integer.parseInt(parStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unknown gameId saves nothing.
		if (game != null) {
			game.setHoles(holes);
			game.setPar(scores);
			DBManager.getInstance().updateGame(game);
		}
	}

	/**
	 * Null or empty text gives null; otherwise Integer.parseInt, so "9" gives 9 while " 9" throws.
	 */
	private Integer parseHoles(String totalStr) {
		Integer holes;
		if (!TextUtils.isEmpty(totalStr)) {
			holes = Integer.parseInt(totalStr);
		} else {
			holes = null;
		}
		return holes;
	}

	/**
	 * Hands the repository's cached path for this game and user to the detail view's onError;
	 * other view types receive nothing.
	 */
	@Override
	public void setPlayerScore(long localGameId, Long userId) {

		String ds = gameService.getCachedPath(localGameId,userId);
		if (view instanceof ScoreDetailView) {
			((ScoreDetailView) view).onError(ds);
		}


	}


	/**
	 * Round type 3 goes through recordScore; any other type syncs the game's users and then runs
	 * refreshGameVenue.
	 */
	@Override
	public void selectHole(long gameId) {

		if(RoundDataUtil.getRoundType() == 3){
			recordScore(gameId);
		}else {
			subscriptions.add(gameService.syncGameUsersById(gameId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<BaseResponse>() {
						@Override
						public void onCompleted() {
							// Called from both onCompleted and onError, since a stream ends with
							// at most one of them, so refreshGameVenue runs once whether or not
							// the sync succeeds.
							refreshGameVenue(gameId);
						}

						@Override
						public void onError(Throwable e) {
							refreshGameVenue(gameId);
							e.printStackTrace();

							String errorKey = ErrorMessages.getErrorMessage(e);
							Logger2.debug(logTag, "message " + errorKey);
						}

						@Override
						public void onNext(BaseResponse response) {
							onResponse(response);
						}

						private void onResponse(BaseResponse response) {
							Logger2.debug(logTag, "updateScoreCards success ");
						}
					})
			);
		}

	}

	/**
	 * Starts the round on the server; each response syncs round state, checks in at the venue and
	 * gives the detail view the server game id, and completion uploads the report.
	 */
	private void recordScore(final long gameId) {
		subscriptions.add(gameService.startRound(gameId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GameResponse>() {
					@Override
					public void onCompleted() {
						uploadGameUserReport(gameId);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						String key = ErrorMessages.getErrorMessage(e);
						view.showTitle(key);
					}

					@Override
					public void onNext(GameResponse gameResponse) {
						onRecorded(gameResponse);
					}

					private void onRecorded(GameResponse gameResponse) {
						Logger2.debug(logTag,"record score success " + gameResponse);
						// Venue data comes from the local game row, while syncGame and the view
						// get the server id from the response.
						Game game = DBManager.getInstance().findGameById(gameId);
						syncGame(game.getVenue_id(),gameResponse.getId());
						// A missing venue id or coordinate becomes 0, and checkInVenue returns at
						// once for venue id 0.
						checkInVenue(game.get_id(), game.getVenue_id() == null ? 0 : game.getVenue_id(),
								game.getVenue_name(), "", new double[]{
										game.getVenue_lat() == null ? 0 : game.getVenue_lat(),
										game.getVenue_lon() == null ? 0 : game.getVenue_lon()});
						((ScoreDetailView) view).onGameSelected(gameResponse.getId());
					}
				})
		);
	}

	/**
	 * Sends round state with the venue id narrowed to int, null becoming 0; this subscription is
	 * not held in subscriptions, so unSubscribe does not stop it.
	 */
	private void syncGame(Long venue_id, long gameId) {
		gameService.submitRoundState(venue_id == null ? 0 : venue_id.intValue(),gameId).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(new Action1<BaseResponse>() {
					@Override
					public void call(BaseResponse response) {
						onSubmitted(response);
					}

					private void onSubmitted(BaseResponse response) {
						Logger2.info(logTag, "call: " + response.getStatus());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onSubmitError(throwable);
					}

					private void onSubmitError(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Calls uploadSwingCount with no count; each response tells the detail view game 0 was
	 * selected, and completion uploads the report and, for games the main user created, syncs
	 * round state and checks in at the venue.
	 */
	private void refreshGameVenue(final long gameId) {
		// The cast gives the null argument the type Integer for overload resolution.
		subscriptions.add(gameService.uploadSwingCount(gameId, (Integer) null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onCompleted() {
						uploadGameUserReport(gameId);
						Game game = DBManager.getInstance().findGameById(gameId);

						if (game != null && game.getCreator_id() == UserManager.getInstance().
								getMainUser().getS_id()) {

							syncGame(game.getVenue_id(), game.getS_id());
							checkInVenue(game.get_id(), game.getVenue_id() == null ? 0 : game.getVenue_id(),
									game.getVenue_name(), "", new double[]{
											game.getVenue_lat() == null ? 0 : game.getVenue_lat(),
											game.getVenue_lon() == null ? 0 : game.getVenue_lon()});
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						String key = ErrorMessages.getErrorMessage(e);
						view.showTitle(key);
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						onResponse(baseResponse);
					}

					private void onResponse(BaseResponse baseResponse) {
						((ScoreDetailView) view).onGameSelected(0L);
					}
				})
		);
	}

	/**
	 * Failures of the report upload are only printed.
	 */
	private void uploadGameUserReport(long gameId) {
		subscriptions.add(gameService.submitReport(gameId).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						onReported(baseResponse);
					}

					private void onReported(BaseResponse baseResponse) {
						Logger2.debug(logTag, "uploadGameUserReport response= " + baseResponse);
					}
				})
		);
	}


	/**
	 * Deletes the game on the server: status 200 makes the view show refreshing, any other status
	 * shows loading, and an error shows its message as the title and then loading.
	 */
	@Override
	public void selectPlayer(Long gameId) {
		subscriptions.add(gameService.deleteGame(gameId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						String message = ErrorMessages.getErrorMessage(e);
						view.showTitle(message);
						view.showLoading();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						onDeleted(baseResponse);
					}

					private void onDeleted(BaseResponse baseResponse) {
						if (baseResponse.getStatus() == 200) {
							view.showRefreshing();
						} else {
							Logger2.debug(logTag,"delete game failed " + baseResponse.getMessage());
							view.showLoading();
						}
					}
				})
		);
	}

	/**
	 * Loads meta infos for the id and passes them to showMarkerMedias with the same id as the user
	 * id.
	 */
	@Override
	public void deleteHole(long userId) {

		subscriptions.add(gameService.getMetaInfos(userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<MetaInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(List<MetaInfo> metaInfos) {
						onMetaInfos(metaInfos);
					}

					private void onMetaInfos(List<MetaInfo> metaInfos) {
						showMarkerMedias(userId,metaInfos);
					}
				})
		);
	}

	/**
	 * Media items are built from the given user id together with the sub user's sid.
	 */
	private void showMarkerMedias(Long userId,List<MetaInfo> metaInfos) {
		VideoViewModeHelper helper = new VideoViewModeHelper();
		List<MediaDataItem> data = helper.getMarkerMedias(userId,UserManager.getInstance().getSubUser().getS_id(),metaInfos);
		view.showMedia(data);
	}

	/**
	 * Acts only when the round type is 3; for any other type nothing happens.
	 */
	@Override
	public void loadRound(long gameId) {
		if(RoundDataUtil.getRoundType() == 3){

			Observable.create(new Observable.OnSubscribe<Boolean>() {
				@Override
				public void call(Subscriber<? super Boolean> subscriber) {
					loadLocal(subscriber);
				}
				private void loadLocal(Subscriber<? super Boolean> subscriber) {
					// deletes the game currently loaded in this presenter, not the argument
					gameService.deleteLocalGame(ScoreCardPresenter.this.gameId);
					// Emits true and completes; the main-thread subscriber ignores both.
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}).subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Boolean>() {
								   @Override
								   public void onCompleted() {
								   }

								   @Override
								   public void onError(Throwable e) {
									   e.printStackTrace();
								   }

								   @Override
								   public void onNext(Boolean s) {
									   onLocalDeleted(s);
								   }

								   private void onLocalDeleted(Boolean s) {

								   }
							   }
					);

		}
	}

	/**
	 * Returns the live map, so callers see later updates and their own changes reach this
	 * presenter.
	 */
	@Override
	public Map<Long, ScoresResponse> getScores() {
		return scoreResponses;
	}

	/**
	 * Uploads the players' score cards; whatever the response status, the cache is cleared and the
	 * view shows loading and hides refreshing.
	 */
	@Override
	public void setPlayers(final List<GameUser> gameUsers) {
		subscriptions.add(gameService.syncGameUsers(gameUsers).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(new Subscriber<BaseResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();

						String errorKey = ErrorMessages.getErrorMessage(e);
						view.showTitle(errorKey);
						view.showLoading();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						onUploaded(baseResponse);
					}

					private void onUploaded(BaseResponse baseResponse) {

						Logger2.debug(LogTags.impactTag, "upload score card success " + baseResponse);
						RoundDataUtil.clearCache(0);
						if (baseResponse.getStatus() == 200) {
							// With status 200 and one player who is the main user, that player's
							// join state is set and saved locally.
							if(gameUsers.size() == 1){
								GameUser player = gameUsers.get(0);
								if(player.getUser_sid() == UserManager.getInstance().getMainUser().getS_id()){
									player.setJoin_state(HandUtils.getOppositeHand(2));
									DBManager.getInstance().updateGameUser(player);
								}
							}
						}
						view.showLoading();
						view.hideRefreshing();
					}
				})
		);
	}


	/**
	 * Registers for the onEvent handlers below. The composite is created in the constructor, and
	 * is rebuilt here if it is null or was unsubscribed.
	 */
	@Override
	public void subscribe() {
		// Registering makes the onEvent methods below receive events until unSubscribe runs.
		AppEventBus.getInstance().register(this);
		if (subscriptions == null || subscriptions.isUnsubscribed()) {
			subscriptions = new CompositeSubscription();
		}
	}

	/**
	 * A true flag shows the empty view; false shows loading.
	 */
	public void onEventMainThread(StateHolder state) {
		if (state.flag) {
			view.showEmptyView();
		} else {
			view.showLoading();
		}
	}

	/**
	 * Player and score changes reload the players of the game remembered by removeGame.
	 */
	public void onEventMainThread(PlayerChangeEvent event) {
		removeGame(gameId);
	}

	public void onEventMainThread(ScoreChangeEvent event) {
		removeGame(gameId);
	}

	/**
	 * Loading is shown before the reload.
	 */
	public void onEventMainThread(DataRefreshEvent event) {
		view.showLoading();
		removeGame(gameId);
	}

	/**
	 * Null events are ignored, and the id returned by resolveSwingId is discarded.
	 */
	public void onEventMainThread(NewSwingEvent counters) {
		if (counters == null) return;
		gameService.resolveSwingId(counters.startTime, counters.totalTime);
	}

	public void onEventBackgroundThread(TimeRange range) {
		// Only running ranges are resolved; the end time is unboxed to long and the resulting id
		// is only logged.
		if (range.running) {
			Long startTime = range.getStartTime();
			long endTime = range.getEndTime();
			Logger2.debug(logTag, "insert offline swing " + startTime);
			long dbId = gameService.resolveSwingId(startTime, endTime);
			Logger2.debug(logTag, "insert offline dbId " + dbId);
		}
	}

	/**
	 * Shows the score narrowed to int, then saves swing data for the remembered gameId, passing
	 * the score on as addr_id.
	 */
	public void onEventMainThread(ScoreEvent event) {
		if (event == null) return;
		view.showResult((int) event.getScore(), event.getNote(), event.getVenueName());
		saveVenueLocation(event.getScore(),event.getVenueName(),event.getLocation(),event.getNote());
	}

	private void saveVenueLocation(Long addr_id,String addr, double[] location,String note) {
			gameService.saveSwingData(addr_id.intValue(),gameId, location, addr,note);
	}

	/**
	 * Returns the hole count as text, e.g. "9" after a nine-hole card was read, else "18".
	 */
	@Override
	public String getTitle() {
		return String.valueOf(holeCount);
	}


	/**
	 * Removes the key that startRound adds; both use the simple class name, so the two calls must
	 * pair.
	 */
	@Override
	public void reloadScores() {
		Logger2.debug(logTag, "unRegister sportDataProcessor");
		SwingProcessor.getInstance().removeSubscriber(ScoreCardPresenter.class.getSimpleName());
	}

	@Override
	public void startRound() {
		Logger2.debug(logTag, "register sportDataProcessor");
		SwingProcessor.getInstance().addSubscriber(ScoreCardPresenter.class.getSimpleName());
	}

	@Override
	public void saveScore(int addr_id,long game_id, double[] location, String scoreStr, String address,String note) {
		gameService.saveSwingData(addr_id,game_id, location, scoreStr, note);
	}

	/**
	 * Does nothing for a non-positive course id or when swing data is already saved for this game
	 * and course; otherwise checks in, logs the response, and holds the subscription outside
	 * subscriptions.
	 */
	private void checkInVenue(long game_id, final long courseId, final String courseName, String isClose, final double[] local) {
		if (courseId <= 0) return;
		if (!gameService.isSwingSaved(game_id, courseId)) {
			gameService.checkInVenue(courseId, courseName, isClose, local)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<CheckInVenueResponse>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
						}

						@Override
						public void onNext(CheckInVenueResponse checkInVenueResponse) {
							onCheckedIn(checkInVenueResponse);
						}

						private void onCheckedIn(CheckInVenueResponse checkInVenueResponse) {
							Logger2.info(logTag, "checkCourseNeedCheckIn resonse");
						}
					});
		}
	}

	/**
	 * Cancels the composite, so subscribe must run before the presenter is reused, or later work
	 * would be cancelled as soon as it is added.
	 */
	@Override
	public void unSubscribe() {
		AppEventBus.getInstance().unregister(this);
		if(subscriptions != null) subscriptions.unsubscribe();
	}
}
