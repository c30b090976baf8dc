/*
 * Saves a finished recording as a SwingVideo row, an optional MetaInfo row and two JPEG
 * thumbnails, and links it to the swing stored under the same local id. It then starts the swing
 * and video uploads and readies the camera for the next take. saveSwingVideoAsync and
 * recordMediaInfo do the database and file work on an AsyncTask pool thread and finish on the main
 * thread in onVideoSaved. onVideoSaved resets CameraManager, swaps its preview bitmap, posts an
 * UpdateScoreEvent and restarts recording. State is read from the CameraManager, UserManager and
 * RoundDataUtil singletons. savePhoto records a photo in a similar way and uploads it directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.entity.UpdateScoreEvent;
import com.ixbetia.eagle.net.response.UploadSwingResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.util.VideoEffectParams;
import com.ixbetia.eagle.video_recorder.CameraMode;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecordDataUtil {
    private final String logTag = "RecordDataUtil";

    public RecordDataUtil() {

    }

    /**
     * Used after an impact-driven recording. The absolute impact time in CameraManager is
     * rewritten as an offset into the saved clip before the SwingVideo row is built, because
     * insertSwingVideo reads that value back for the effect parameters.
     */
    public void saveSwingVideoAsync() {
        new AsyncTask<String, Integer, SaveResult>() {
            // Written in doInBackground and read in onPostExecute on the main thread, which
            // AsyncTask runs after the background step.
            long clientCreated = 0L;

            @Override
            protected SaveResult doInBackground(String... params) {
                clientCreated = CameraManager.getInstance().getRecordTime();
                long videoStopTime = CameraManager.getInstance().getStopTime();
                long impactTime = CameraManager.getInstance().getImpactTime();
                // The clip start is the stop time minus the saved-length preference times 1000.
                // For example, stop 100000 with length 5 gives start 95000, and an impact at 97500
                // becomes offset 2500.
                long videoStartTime = videoStopTime - AppPreferences.getInstance().getSaveVideoLength() * 1000;
                long ImpactRelativeTime = impactTime - videoStartTime;
                NoopLogger.log("RecordDataUtilvideo time", "videoStopTime " + videoStopTime + " impactTime " + impactTime + " ImpactRelativeTime " + ImpactRelativeTime);
                // An impact before the clip start, such as 94000 in the example above, gives -1000
                // and is clamped to 0. With no effect params string in CameraManager, this means
                // no impact value is written.
                if (ImpactRelativeTime <= 0) {
                    ImpactRelativeTime = 0;
                }

                CameraManager.getInstance().setImpactTime(ImpactRelativeTime);
                Bitmap bitmap = VideoFileUtil.saveVideoImage(UserManager.getInstance().getSubUser().getId(), clientCreated);
                // The record time serves as the current swing id, the local swing lookup key and
                // the stem of the video file name.
                CameraManager.getInstance().setCurrentSwingId(clientCreated);
                Swing swing = DBManager.getInstance().findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), clientCreated);
                // The swing with this local id may be missing; then only the video and its
                // thumbnails are kept.
                if (swing != null) {
                    swing.setHas_video(true);
                    DBManager.getInstance().updateSwing(swing);
                }
                Long metaInfoLid = insertSwingVideo(clientCreated);
                saveThumbnails(clientCreated);
                if (swing == null) {
                    return new SaveResult(bitmap, metaInfoLid);
                }
                NoopLogger.log(logTag, "uploadSwingVideo SaveVideoTask swing s id = %d", swing.getS_id());

                SwingVideo swingVideo = DBManager.getInstance().findSwingVideoByClientCreated(swing.getL_id());
                // A positive server id means the swing is already uploaded, so only the video row
                // is relinked and the video uploaded. Otherwise uploadSwing uploads the swing
                // first and starts the video upload only if that succeeds.
                if (swing.getS_id() > 0) {
                    if (swingVideo != null) {
                        swingVideo.setSwing_id(swing.getS_id());
                        DBManager.getInstance().updateSwingVideo(swingVideo);
                        NoopLogger.log(logTag, "uploadSwing" + "success");
                        MediaUploader.getInstance().uploadVideo(clientCreated, RoundDataUtil.getGameId(), metaInfoLid);
                    }
                } else {
                    uploadSwing(swing, clientCreated, metaInfoLid);
                }

                SaveResult saveResult = new SaveResult(bitmap, metaInfoLid);

                return saveResult;
            }

            @Override
            protected void onPostExecute(SaveResult saveResult) {
                handleResult(saveResult);
            }

            protected void handleResult(SaveResult saveResult) {
                super.onPostExecute(saveResult);
                // Runs on the main thread, so CameraManager's reset and the restart of recording
                // happen there.
                onVideoSaved(saveResult.bitmap, clientCreated);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uploads the swing on the io scheduler. On success, on the main thread, the server id is
     * stored as the swing's s_id and as the SwingVideo's swing_id, replacing the local id set by
     * insertSwingVideo, and then the video upload starts. A null swing stops here, so this path
     * uploads no video for it.
     */
    private void uploadSwing(final Swing swing, final Long clientCreated, final Long metaInfoLid) {

        if (swing == null) {
            NoopLogger.log(logTag, "upload siwng info swing is null");
            return;
        }

        ServerRequestManager.getInstance()
                            .uploadSwingObservable(swing)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<UploadSwingResponse>() {
                                           @Override
                                           public void call(UploadSwingResponse uploadSwingResponse) {
                                               if (swing != null) {
                                                   swing.setS_id(uploadSwingResponse.getId());
                                                   DBManager.getInstance().updateSwing(swing);
                                               }

                                               SwingVideo swingVideo = DBManager.getInstance()
                                                                                .findSwingVideoByClientCreated(swing.getL_id());

                                               if (swingVideo != null) {
                                                   swingVideo.setSwing_id(uploadSwingResponse.getId());
                                                   DBManager.getInstance().updateSwingVideo(swingVideo);
                                               }

                                               NoopLogger.log(logTag, "uploadSwing" + "success");
                                               MediaUploader.getInstance()
                                                                 .uploadVideo(clientCreated, RoundDataUtil.getGameId(), metaInfoLid);
                                           }
                                       }

                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure, an action feed entry with code 8 is stored for
                                    // the swing's user and row id, and the video upload is not
                                    // started.
                                    if (swing != null)
                                        DBManager.getInstance()
                                                 .insertActionFeed(swing.getUser_id(), 8, swing.get_id());

                                    throwable.printStackTrace();
                                }
                            });

    }

    /**
     * Carries the preview bitmap and the MetaInfo local id from the background step to the main
     * thread; the id is 0 when no MetaInfo row was written.
     */
    public class SaveResult {
        public Bitmap bitmap;
        public Long metaInfoLid;

        public SaveResult(Bitmap bitmap, Long metaInfoLid) {
            this.bitmap = bitmap;
            this.metaInfoLid = metaInfoLid;
        }
    }

    /**
     * Saves the recording that was just stopped, without the impact-offset step of
     * saveSwingVideoAsync; nothing is saved unless the camera is in MANUAL mode or an impact is
     * pending.
     */
    public void recordMediaInfo() {

        NoopLogger.log(logTag, "mediaRecorderInfo");
        if (CameraManager.getInstance().isRecording()) {
            CameraManager.getInstance().stopRecording();
        }

        // This local id names the files and rows, and the swing is looked up by it again on the
        // main thread.
        final long clientCreated = CameraManager.getInstance().getCurrentRecordTime();

        if (CameraManager.getInstance().getMode() == CameraMode.MANUAL || CameraManager.getInstance().isImpactPending()) {
            new AsyncTask<String, Integer, SaveResult>() {
                @Override
                protected SaveResult doInBackground(String... params) {
                    CameraManager.getInstance().setCurrentSwingId(clientCreated);
                    Bitmap bitmap = VideoFileUtil.saveVideoImage(UserManager.getInstance().getSubUser().getId(), clientCreated);
                    Swing swing = DBManager.getInstance()
                                           .findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), clientCreated);
                    if (swing != null) {
                        swing.setHas_video(true);
                        DBManager.getInstance().updateSwing(swing);
                    }
                    final Long metaInfoLid = insertSwingVideo(clientCreated);

                    saveThumbnails(clientCreated);

                    SaveResult saveResult = new SaveResult(bitmap, metaInfoLid);
                    return saveResult;
                }

                @Override
                protected void onPostExecute(SaveResult saveResult) {
                    handleResult(saveResult);
                }

                protected void handleResult(SaveResult saveResult) {
                    super.onPostExecute(saveResult);
                    // The swing is looked up again on the main thread; if it is null, uploadSwing
                    // returns without uploading the video.
                    final Swing swing = DBManager.getInstance()
                                                 .findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), clientCreated);

                    NoopLogger.log(logTag, "onPostExecute metaInfoLid= " + saveResult.metaInfoLid);

                    // Record modes 7 and 8 upload the video straight away without a swing upload;
                    // other modes upload the swing first.
                    if (CameraManager.getInstance().getRecordMode() == 7
                            || CameraManager.getInstance().getRecordMode() == 8) {
                        MediaUploader.getInstance()
                                          .uploadVideo(clientCreated, RoundDataUtil.getGameId(), saveResult.metaInfoLid);
                    } else {
                        uploadSwing(swing, clientCreated, saveResult.metaInfoLid);
                    }
                    NoopLogger.log(logTag, "post uploadVideo " + clientCreated + " metaInfoLid " + saveResult.metaInfoLid);

                    onVideoSaved(saveResult.bitmap, clientCreated);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //增加生成缩略图的存储
    private void saveThumbnails(long clientCreated) {
        // Both thumbnails are keyed by sub user id and local id. Each bitmap is recycled right
        // after its JPEG is written, so its memory is freed before the next one is made.
        String userId = String.valueOf(UserManager.getInstance().getSubUser().getId());
        Bitmap smallBitmap = VideoFileUtil.getVideoThumbnail(
                userId,
                String.valueOf(clientCreated));
        //保存小图
        FileUtils.saveJpeg(smallBitmap, VideoFileUtil.getSmallThumbPath(userId,
                clientCreated));
        FileUtils.recycleBitmap(smallBitmap);

        Bitmap bigBitmap = VideoFileUtil.createVideoThumbnail(userId,
                String.valueOf(clientCreated));
        //保存大图
        FileUtils.saveJpeg(bigBitmap, VideoFileUtil.getLargeThumbPath(userId,
                clientCreated));
        FileUtils.recycleBitmap(bigBitmap);
    }

    /**
     * Main-thread completion shared by both video save paths. CameraManager is reset first, then
     * the old preview bitmap is recycled unless it already was, and the new bitmap, which may be
     * null, takes its place.
     */
    private void onVideoSaved(Bitmap bitmap, long clientCreated) {
        CameraManager.getInstance().reset();
        if (CameraManager.previewBitmap != null && !CameraManager.previewBitmap.isRecycled()) {
            CameraManager.previewBitmap.recycle();
        }
        CameraManager.previewBitmap = bitmap;
        // The score shown is the stored swing's score, or 0 when no swing exists under this local
        // id.
        Swing swing = DBManager.getInstance()
                               .findSwingByUserAndLid(UserManager.getInstance().getSubUser().getId(), clientCreated);
        if (swing != null) {
            CameraManager.score = (float) swing.getScore();
        } else {
            CameraManager.score = 0;
        }

        NoopLogger.log(logTag, "post event");
        // The second argument is 1 here; savePhoto posts the same event with 2.
        EventBus.getInstance()
                .post(new UpdateScoreEvent(clientCreated, 1));
        // The recording flag is cleared before startRecording is called for the next take.
        CameraManager.getInstance().setRecording(false);
        CameraManager.getInstance().startRecording();

    }

    /**
     * Stores the SwingVideo row for the local id. When a non-zero game type is set, it also stores
     * a MetaInfo row tying the video to the round. Returns that MetaInfo's local id, or 0.
     */
    public Long insertSwingVideo(long clientCreated) {
        Long metaInfoLid = 0L;

        NoopLogger.log(logTag, "insertOrUpdateSwingVideo swingId " + clientCreated);

        SwingVideo swingVideo = new SwingVideo();
        swingVideo.setClient_created(clientCreated);
        swingVideo.setCreated_at(clientCreated);
        swingVideo.setDuration(VideoFileUtil.getVideoDuration(clientCreated));
        swingVideo.setBit_rate(CameraController.getInstance().getVideoBitRate());
        swingVideo.setFrame_rate(CameraController.getInstance().getVideoFrameRate());
        int width = CameraController.videoWidth;
        int height = CameraController.videoHeight;
        // Width is stored as the smaller dimension and height as the larger, so 1920 by 1080
        // becomes width 1080 and height 1920.
        swingVideo.setWidth(width < height ? width : height);
        swingVideo.setHeight(width < height ? height : width);
        swingVideo.setMarks("");
        // The swing id starts as the local id; uploadSwing or the already-uploaded branch
        // overwrites it with the server swing id.
        swingVideo.setSwing_id(clientCreated);
        swingVideo.setSport_type(1);
        swingVideo.setUpdated_at(clientCreated);
        swingVideo.setVideo_content_type("");
        swingVideo.setStart_at(CameraManager.getInstance().getStartTime());
        swingVideo.setEnd_at(CameraManager.getInstance().getStopTime());

        NoopLogger.log(logTag, "effect_params= " + CameraManager.getInstance().getEffectParams());
        // A non-empty effect params string from CameraManager is used when present. Otherwise only
        // a positive impact time produces JSON holding just the impact value, and zero leaves
        // effect params unset.
        if (!TextUtils.isEmpty(CameraManager.getInstance().getEffectParams())) {
            swingVideo.setEffect_params(CameraManager.getInstance().getEffectParams());
        } else {
            if (CameraManager.getInstance().getImpactTime() > 0) {
                VideoEffectParams videoEffectParams = new VideoEffectParams();
                videoEffectParams.impact = CameraManager.getInstance().getImpactTime();

                swingVideo.setEffect_params(JsonUtils.toJson(videoEffectParams));
            }
        }

        swingVideo.setVideo_file_name(clientCreated + ".mp4");
        swingVideo.setVideo_file_size(VideoFileUtil.getVideoFileSize(clientCreated));
        swingVideo.setVideo_full_path(VideoFileUtil.getVideoFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(clientCreated))
                                                   .toString());
        String picPath = VideoFileUtil.getPngPath(UserManager.getInstance().getSubUser().getId(), clientCreated);
        swingVideo.setScreenshot_url(picPath);
        swingVideo.setImage_full_path(picPath);
        swingVideo.setVideo_type(0);
        // The video URL is set to the same local file path.
        swingVideo.setVideo_url(swingVideo.getVideo_full_path());

        swingVideo.setOrientation(1);
        swingVideo.setCamera_position(AppPreferences.getInstance().getStakeVideoCameraOrientation());
        long id = DBManager.getInstance().saveSwingVideo(swingVideo);

        NoopLogger.log(logTag, "insert swing video id " + id);

        // MetaInfo is written only for a non-null, non-zero game type; otherwise the method
        // returns 0.
        if (RoundDataUtil.getGameType() != null && RoundDataUtil.getGameType() != 0) {
            Long gameId = RoundDataUtil.getGameId();
            String locationInfo;

            MetaInfo metaInfo = new MetaInfo();
            metaInfo.setType(1);
            metaInfo.setMedia_id(id);
            metaInfo.setTime(clientCreated);
            locationInfo = RoundDataUtil.getLocationInfo();

            String dateString = DateFormatUtil.formatCompactDate(clientCreated);
            metaInfo.setDatestring(dateString);
            metaInfo.setInfo(locationInfo);
            metaInfo.setLat(RoundDataUtil.getLat());
            metaInfo.setLon(RoundDataUtil.getLon());

            // Game type 4 stores no game id.
            if (RoundDataUtil.getGameType().intValue() == 4) {
                metaInfo.setGame_id(null);
            } else {
                metaInfo.setGame_id(gameId);
            }

            metaInfo.setGame_user_id(UserManager.getInstance().getMainUser().getS_id());
            metaInfo.setHole(RoundDataUtil.currentHole);

            Long tagUserId = RoundDataUtil.getTaggedUserId();
            // An unset or zero tagged user falls back to the sub user's server id.
            if (tagUserId == null || tagUserId == 0) {
                tagUserId = UserManager.getInstance().getSubUser().getS_id();
            }//正在打出挥杆的用户的id
            NoopLogger.log(logTag, "record metainfo tagVideo user id = " + tagUserId + " mainUserId " + metaInfo.getGame_user_id());
            metaInfo.setTag_game_user_id(tagUserId);
            // With a game id, the course comes from the stored game and stays unset if that game
            // is not found; without a game id, it comes from RoundDataUtil.
            if (gameId != null) {

                Game game = DBManager.getInstance().findGameById(gameId);
                if (game != null) {
                    metaInfo.setCourseid(game.getVenue_id());
                    metaInfo.setCoursename(game.getVenue_name());
                }
            } else {
                metaInfo.setCourseid(RoundDataUtil.getCourseId());
                metaInfo.setCoursename(RoundDataUtil.getCourseName());
            }

            metaInfoLid = DBManager.getInstance().saveMetaInfo(metaInfo);

            NoopLogger.log(logTag, "insert video metainfo " + metaInfoLid + " game id= " + RoundDataUtil.getGameId());

        }
        return metaInfoLid;
    }

    /**
     * Unlike a video, a photo always gets a MetaInfo row of type 2, whatever the game type, and is
     * uploaded straight away.
     */
    public void savePhoto(long current) {

        Photo photo = new Photo();
        photo.setCreate_time(current);
        photo.setType(1);

        Long id = UserManager.getInstance().getSubUser().getId();
        // The small thumbnail path becomes the photo's thumbnail; the large path is used for both
        // its URL and its local image path.
        String thumbPath = VideoFileUtil.getSmallThumbPath(String.valueOf(id), current);
        photo.setThumbnail(thumbPath);

        String largeThumbPath = VideoFileUtil.getLargeThumbPath(String.valueOf(id), current);
        photo.setUrlStr(largeThumbPath);

        String localImagePath = VideoFileUtil.getLargeThumbPath(String.valueOf(id), current);
        photo.setLocal_image_path(localImagePath);

        long photoId = DBManager.getInstance().savePhoto(photo);

        Long gameId = RoundDataUtil.getGameId();

        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setType(2);
        metaInfo.setMedia_id(photoId);

        metaInfo.setTime(current);
        String dateString = DateFormatUtil.formatCompactDate(current);
        metaInfo.setDatestring(dateString);
        metaInfo.setLat(RoundDataUtil.getLat());
        metaInfo.setLon(RoundDataUtil.getLon());
        metaInfo.setHole(RoundDataUtil.currentHole);
        metaInfo.setInfo(RoundDataUtil.getLocationInfo());

        // Game type 4 stores no game id; with no game type set, the game id is kept.
        if (RoundDataUtil.getGameType() != null && RoundDataUtil.getGameType().intValue() == 4) {
            metaInfo.setGame_id(null);
        } else {
            metaInfo.setGame_id(gameId);
        }

        metaInfo.setGame_user_id(UserManager.getInstance().getMainUser().getS_id());

        Long tagUserId = RoundDataUtil.getTaggedUserId();
        if (tagUserId == null || tagUserId == 0) {
            tagUserId = UserManager.getInstance().getSubUser().getS_id();
        }

        NoopLogger.log(logTag, "record metainfo tagPhoto user id = " + tagUserId);
        metaInfo.setTag_game_user_id(tagUserId);
        if (gameId != null) {
            Game game = DBManager.getInstance().findGameById(gameId);
            if (game != null) {
                metaInfo.setCourseid(game.getVenue_id());
                metaInfo.setCoursename(game.getVenue_name());
            }
        } else {
            metaInfo.setCourseid(RoundDataUtil.getCourseId());
            metaInfo.setCoursename(RoundDataUtil.getCourseName());
        }

        long metaLid = DBManager.getInstance().saveMetaInfo(metaInfo);

        NoopLogger.log(logTag, "insert photo metainfo " + metaLid);

        MediaUploader.getInstance()
                          .uploadPhoto(current, RoundDataUtil.getGameId(), metaLid);
        File file = VideoFileUtil.getPicFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(current));
        // Only when a picture file is returned is it loaded as the preview bitmap, an
        // UpdateScoreEvent with 2 posted and the pending swing id set to -1.
        if (file != null) {
            CameraManager.previewBitmap = FileUtils.loadBitmapFromFile(file);
            EventBus.getInstance()
                    .post(new UpdateScoreEvent(current, 2));

            CameraManager.getInstance().setPendingSwingId(-1);
        }
    }
}
