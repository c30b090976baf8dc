/*
 * Drives the round video screen. Between onStart and onStop it is registered on the EventBus and
 * reacts to swing, score, recording, sensor, player and upload events by updating the game user
 * repository, the CameraManager capture state and the view. updatePreviewSwingData computes the
 * preview bitmap and score on an IO thread and writes them into CameraManager's static fields
 * before notifying the view on the main thread. findMetaInfo chooses the record that both the
 * bitmap path and the score path read. loadGameUsers stores playerId so that later player and
 * score change events reload the same player's users.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.entity.UpdateScoreEvent;
import com.ixbetia.eagle.data.entity.VideoUploadSuccess;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.websocket.event.PlayerChangeEvent;
import com.ixbetia.eagle.websocket.event.ScoreChangeEvent;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the round video screen; most view calls cast to RoundVideoContract.RoundVideoView, so the
 * view passed in must implement it or those calls throw ClassCastException.
 */
public class RoundVideoPresenter implements RoundVideoContract.Presenter {
  private final String tag = "RoundVideoPresenter";
  private final BaseView view;
  private GameUserRepositoryImpl swingRepository;
  /**
   * Set by loadGameUsers and reused by the player and score change handlers; it stays 0 until the
   * first load.
   */
  private long playerId;
  /**
   * Starts true and is only cleared, so the change-club tip is shown at most once per
   * presenter instance.
   */
  private boolean inactiveAlertPending = true;


  public RoundVideoPresenter(BaseView view) {
    this.view = view;
    swingRepository =
        GameUserRepositoryImpl.getInstance(RoundVideoLocalDataSource.getInstance(), GameUserRemoteDataSource.getInstance());
  }

  /**
   * here update preview swingdata
   */
  @Override
  public void updatePreviewSwingData(final Long swingId) {
    // The work runs inside the subscribe call on the IO scheduler; the single null emission serves
    // only to hop back to the main thread once the static preview fields are written.
    Observable.create(new Observable.OnSubscribe<UpdateScoreEvent>() {
      @Override
      public void call(Subscriber<? super UpdateScoreEvent> subscriber) {
        Long subUserId = UserManager.getInstance().getSubUser().getId();
        // update bitmap
        CameraManager.previewBitmap = loadPreviewBitmap(subUserId, swingId);
        MetaInfo info = findMetaInfo(subUserId, swingId);
        // update score
        if (info == null || info.getType() == 2) {
          CameraManager.previewScore = 0f;
        } else {
          // The swing is matched by sub user and by a client-created time equal to the meta info's
          // time; if no swing matches, the score is 0f.
          Swing swingById =
              DBManager.getInstance().findSwingByUserAndClientCreated(subUserId, info.getTime());
          if (swingById == null) {
            CameraManager.previewScore = 0f;
          } else {
            CameraManager.previewScore = (float) swingById.getScore();
          }
        }
        subscriber.onNext(null);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UpdateScoreEvent>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Errors are only printed, so the view is not told that the preview update finished.
            e.printStackTrace();
          }

          @Override
          public void onNext(UpdateScoreEvent updateScoreEvent) {
            handleScoreUpdated(updateScoreEvent);
          }

          private void handleScoreUpdated(UpdateScoreEvent event) {
            Logger2.info(tag, " updatePreviewSwingData ");
            // Unlike the other handlers this path checks the type with instanceof, so a view of
            // another type is skipped instead of throwing.
            if (view instanceof RoundVideoContract.RoundVideoView) {
              RoundVideoContract.RoundVideoView view = (RoundVideoContract.RoundVideoView) RoundVideoPresenter.this.view;
              // Passes null and -1 instead of an event's swing id and media type, unlike the
              // UpdateScoreEvent handler, which passes the event's values.
              view.updateLastSwingScoreData(null, -1);
            }
          }
        });
  }


  @Override
  public void loadGameUsers(long playerId) {
    this.playerId = playerId;
    // The repository is read synchronously on the calling thread, and the view gets the list
    // directly.
    List<GameUser> gameUsers = swingRepository.getGameUsers(playerId);
    ((RoundVideoContract.RoundVideoView) view).onGameUsersLoaded(gameUsers);
  }


  /**
   * Type 1 loads the PNG built from the video's client-created time, and type 2 loads the JPG
   * built from the photo's create time. A missing record, a missing media row or any other type
   * returns null.
   */
  public Bitmap loadPreviewBitmap(Long subUserId, Long swingId) {
    MetaInfo metaInfo = findMetaInfo(subUserId, swingId);
    if (metaInfo == null) return null;
    if (metaInfo.getType() == 1) {
      SwingVideo video = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
      if (video != null) {
        String pngPath = VideoFileUtil.getPngPath(subUserId, video.getClient_created());
        return FileUtils.loadBitmapFromFile(new File(pngPath));
      }
    } else if (metaInfo.getType() == 2) {
      Photo photo = DBManager.getInstance().findPhotoById(metaInfo.getMedia_id());
      if (photo != null) {
        String pngPath = VideoFileUtil.getJpgPath(subUserId, photo.getCreate_time());
        return FileUtils.loadBitmapFromFile(new File(pngPath));
      }
    }
    return null;
  }

  public MetaInfo findMetaInfo(Long subUserId, Long swingId) {
    MetaInfo metaInfo;
    if (swingId == null) {
      // With no swing id the first record listed for today's date is used; a null or empty list
      // yields null.
      List<MetaInfo> metaInfos = DBManager.getInstance().listMetaInfoByDate(DateFormatUtil.getTodayCompact());
      metaInfo = metaInfos != null && metaInfos.size() > 0 ? metaInfos.get(0) : null;
    } else {
      metaInfo = swingRepository.getMetaInfo(subUserId, swingId);
    }
    return metaInfo;
  }

  public void onEventMainThread(RecordVideoEvent recordVideoEvent) {
    if (recordVideoEvent == null) {
      return;
    }
    Logger2.info(LogTags.captureTag, "receive recordVideoEvent " + recordVideoEvent.flag);
    RoundVideoContract.RoundVideoView
        currentView = null;
    if (view instanceof RoundVideoContract.RoundVideoView) {
      currentView = (RoundVideoContract.RoundVideoView) view;
    }
    if (currentView != null) {
      currentView.handleManualRecordVideo(recordVideoEvent.flag);
    }
  }

  public void onEventMainThread(final SensorStatusEvent event) {
    // The event's contents are never read; only the Bluetooth manager's readiness at the time of
    // each SensorStatusEvent decides whether the tip is shown.
    if (inactiveAlertPending && !BthManager.getInstance().isConnectedReady()) {
      ((RoundVideoContract.RoundVideoView) view).showNeedChangeClubTip();
      inactiveAlertPending = false;
    }
  }

  public void onEventMainThread(UpdateScoreEvent updateScoreEvent) {
    Logger2.info(LogTags.impactTag, "UpdateScoreEvent");
    if (updateScoreEvent == null) {
      return;
    }
    ((RoundVideoContract.RoundVideoView) view).showSaveVideoLoading();
    ((RoundVideoContract.RoundVideoView) view)
        .updateLastSwingScoreData(updateScoreEvent.swingid, updateScoreEvent.mediaType);
    ((RoundVideoContract.RoundVideoView) view).onSensorReady();
  }

  public void onEventMainThread(final NewSwingEvent newSwing) {
    Logger2.debug("TAG-test", "receive swing data " + System.currentTimeMillis());
    if (newSwing != null && SwingProcessor.getInstance().isSubscribed(RoundVideoPresenter.class.getSimpleName())) {
      Logger2.verbose("RoundVideoPresenterTAG-test", "sensor receive receive newSwing " + System.currentTimeMillis() + " event time " + newSwing.totalTime);
      // Dirty swings are dropped before the game user is updated or any capture starts.
      if (newSwing.dirty) {
        return;
      }
      // A sub user whose connected value is 2 gets the inactive-player warning, and the swing is
      // neither recorded nor captured.
      if (UserManager.getInstance().getSubUser().getConnected() == 2) {
        ((RoundVideoContract.RoundVideoView) view).showWarning(ZeppApplication.getAppContext().getString(R.string.s_this_player_is_inactive_please));
        return;
      }

      // The game user is updated before the capture check, so swings are recorded even while the
      // camera is not capturing or is paused.
      swingRepository.updateGameUser(newSwing.startTime, newSwing.totalTime);
      if (!CameraManager.getInstance().isCapturing() || CameraManager.getInstance().isPaused() ) {
        return;
      }
      // The camera is marked busy first. The swing's totalTime is then used as the swing id, as
      // the start time for startSwing and as the impact timestamp for the capture controller.
      CameraManager.getInstance().setBusy(true);
      long impactTimestamp = newSwing.totalTime;
      ((RoundVideoContract.RoundVideoView) view).onSwingSuccess();
      CameraManager.getInstance().setSwingId(impactTimestamp);
      Logger2.debug("TAG-test", "current_swing_id= " + impactTimestamp);
      CameraManager.getInstance().startSwing(impactTimestamp);
      VideoCaptureController.getInstance().onImpactTimestamp(newSwing.totalTime);
      Logger2.debug("TAG-test", "complete swing data " + System.currentTimeMillis());
    } else {
      Logger2.verbose("TAG-test", "event is null or unsubscribe roundVideoPresenter ");
    }
  }

  public void onEventMainThread(final PlayerChangeEvent changeEvent) {
    loadGameUsers(this.playerId);
  }

  public void onEventMainThread(final ScoreChangeEvent changeEvent) {
    loadGameUsers(this.playerId);
  }

  public void onEventMainThread(PreviewEvent previewGoneEvent) {
    ((RoundVideoContract.RoundVideoView) view).showProgressDialog(previewGoneEvent.data);
  }

  public void onEventMainThread(final VideoUploadSuccess video) {
    ((RoundVideoContract.RoundVideoView) view).onSensorStopped();
    // Sensor listening stops before this check, so a failed upload (no file key) also stops it.
    if (video == null || video.mFileKey == null) {
      return;
    }

    Long mainUserId = UserManager.getInstance().getMainUser().getId();
    String videoPath = "";
    String imgUrl = "";
    // Media type 2 uses the image URL from the upload and leaves videoPath empty. Every other type
    // builds a local thumbnail path and a video file path from the main user id and the swing lid.
    if (video.mMediaType == 2) {
      imgUrl = video.getImageUrl();
    } else {
      imgUrl = VideoFileUtil.getLargeThumbPath(String.valueOf(mainUserId), video.mSwingLid);
      videoPath = VideoFileUtil.getVideoFile(String.valueOf(mainUserId), String.valueOf(video.mSwingLid)).getAbsolutePath();
    }

    ((RoundVideoContract.RoundVideoView) view).onMediaSaved(video.mMediaType, video.mFileKey, imgUrl, videoPath);
  }

  @Override
  public void onDestroyView() {

  }

  @Override
  public void onDestroy() {

  }


  @Override
  public void onStart() {
    // Event handlers run only between this registration and the unregistration in onStop.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
  }
}
