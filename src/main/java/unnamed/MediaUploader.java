/*
 * Uploads the current sub-user's recorded swing videos and photos, registers them with the server
 * as media, and writes the returned keys, ids and URLs back into the local database. uploadVideo
 * and uploadPhoto check the local file, build a Media with buildMedia, write thumbnails and send
 * the file through GameVideoManager. Their subscribers set the returned file key on the Media and
 * on the database rows, then call uploadMedia, uploadSwingVideo, uploadGameCover or
 * uploadPhotoMedia. When CameraManager reports state 7 (or 8 for video), the flow instead posts a
 * VideoUploadSuccess on the EventBus and deletes local rows. Each request runs on the io
 * scheduler, and its callbacks run on the Android main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.entity.Media;
import com.ixbetia.eagle.data.entity.Tags;
import com.ixbetia.eagle.data.entity.VideoUploadSuccess;
import com.ixbetia.eagle.net.request.UploadMediaRequest;
import com.ixbetia.eagle.net.response.UploadMediaResponse;
import com.ixbetia.eagle.net.response.UploadSwingVideoResponse;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton whose only field besides the instance is the log tag, so each upload's data lives in
 * the final locals and parameters captured by its anonymous subscribers.
 */
public class MediaUploader {

    private static MediaUploader instance;
    private final String tag = getClass().getSimpleName();

    private MediaUploader() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MediaUploader getInstance() {
        if (instance == null) {
            instance = new MediaUploader();
        }
        return instance;
    }

    /**
     * Writes a small preview and a large thumbnail for the video named by the sub-user id and
     * clientCreated. Each is rebuilt only when its file is missing or zero bytes, so a repeated
     * upload reuses thumbnails already on disk. Each bitmap is recycled once its JPEG is saved.
     */
    private void generateVideoThumbnails(long clientCreated) {
        String userId = String.valueOf(UserManager.getInstance().getSubUser().getId());
        String previewPath = VideoFileUtil.getSmallThumbPath(userId, clientCreated);
        String thumbPath = VideoFileUtil.getLargeThumbPath(userId, clientCreated);
        if (!FileUtils.fileExists(previewPath) || FileUtils.getFileSize(previewPath) == 0) {
            Bitmap previewPathBitmap = VideoFileUtil.getVideoThumbnail(userId, String.valueOf(clientCreated));
            FileUtils.saveJpeg(previewPathBitmap, previewPath);
            FileUtils.recycleBitmap(previewPathBitmap);
        }

        if (!FileUtils.fileExists(thumbPath) || FileUtils.getFileSize(thumbPath) == 0) {
            Bitmap thumbPathBitmap =VideoFileUtil.createVideoThumbnail(userId, String.valueOf(clientCreated));
            FileUtils.saveJpeg(thumbPathBitmap, thumbPath);
            FileUtils.recycleBitmap(thumbPathBitmap);
        }
    }
    /**
     * Returns without uploading or notifying anyone when the video file is missing or empty, or
     * when Wi-Fi-only sync is on and Wi-Fi is not connected. The Media and SwingVideo are looked
     * up once here and captured by the subscriber, so later callbacks mutate these same objects.
     */
    public void uploadVideo(final Long clientCreated, final Long gameId, final Long metaInfoId) {
        NoopLogger.log(tag, "upload video ");
        String userId = String.valueOf(UserManager.getInstance().getSubUser().getId());
        File videoFile = VideoFileUtil.getVideoFile(userId, String.valueOf(clientCreated));
        String videoPath = videoFile.getAbsolutePath();
        if (!FileUtils.fileExists(videoPath)
                || (FileUtils.getFileSize(videoPath) == 0)) {
            return;
        }
        // Media type 1 is the video type; buildMedia and uploadMedia also treat MetaInfo type 1 as
        // a swing video.
        final Media media = buildMedia(gameId, 1, clientCreated);
        final SwingVideo swingVideo = DBManager.getInstance().findSwingVideoByClientCreated(clientCreated);

        if (AppPreferences.getInstance().isSyncWifi() &&
                !NetworkChecker.isWifiConnected(ZeppApplication
                        .getAppContext())) {
            return;
        }
        // Thumbnails are written to disk before the upload starts, not in any callback.
        generateVideoThumbnails(clientCreated);

        // The upload runs on the io scheduler while onNext, onCompleted and onError run on the
        // main thread, so the database writes and EventBus posts below happen there.
        GameVideoManager.getInstance().uploadVideoRx(videoPath, clientCreated, true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        UploadResult uploadResult = (UploadResult) result;
                        handleResult(uploadResult);
                    }

                    @Override
                    public void onCompleted() {
                        NoopLogger.log(tag, "uploadVideoRx prepare uploadVideoMedia ");
                        // in camera states 7 and 8 the result is only posted, not uploaded as media
                        if (CameraManager.getInstance().getState() != 7
                                && CameraManager.getInstance().getState() != 8) {
                            uploadMedia(metaInfoId, media);
                            uploadSwingVideo(metaInfoId, swingVideo);
                            uploadGameCover(gameId, media.getFile_key());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NoopLogger.log(tag, "uploadVideoRx failed " + (e == null ? "null" : e.getMessage()));
                        if (CameraManager.getInstance().getState() == 7
                                || CameraManager.getInstance().getState() == 8) {
                            EventBus.getInstance().post(new VideoUploadSuccess(1, null, null));
                        }
                    }

                    // On success the file key goes onto media and onto the stored SwingVideo. In
                    // states 7 and 8 the local MetaInfo and SwingVideo rows are then deleted and
                    // the key is posted with clientCreated. In other states the key is saved on
                    // the MetaInfo instead, and onCompleted sends the follow-up uploads.
                    public void handleResult(UploadResult uploadResult) {
                        NoopLogger.log(tag, "uploadVideoRx success file Key " + uploadResult.fileKey);
                        String videoUrl = uploadResult.urlsByPath.get(videoPath);
                        if (uploadResult.success) {
                            String fileKey = uploadResult.fileKey;

                            media.setFile_key(fileKey);
                            if (swingVideo != null) {
                                swingVideo.setFile_key(fileKey);
                                DBManager.getInstance().updateSwingVideo(swingVideo);
                            }

                            if (CameraManager.getInstance().getState() == 7
                                    || CameraManager.getInstance().getState() == 8) {
                                if (metaInfoId != null) {
                                    DBManager.getInstance().deleteMetaInfoById(metaInfoId);
                                }
                                if (swingVideo != null) {
                                    DBManager.getInstance().deleteSwingVideoById(swingVideo.get_id());
                                }
                                EventBus.getInstance().post(
                                        new VideoUploadSuccess(1,
                                                fileKey, clientCreated));
                            } else {
                                if (metaInfoId != null) {
                                    MetaInfo dbMetaInfo = DBManager.getInstance().findMetaInfoById(metaInfoId);
                                    if (dbMetaInfo != null) {
                                        dbMetaInfo.setFile_key(fileKey);
                                        DBManager.getInstance().updateMetaInfo(dbMetaInfo);
                                    }
                                }
                            }
                        }
                    }
                });
    }



    /**
     * Sends the swing video's metadata with its file key. On error, an action feed entry of type
     * 11 is recorded for the main user (not the sub-user) under the video's client_created,
     * inserted only when none exists, so repeated failures leave a single entry.
     */
    public void uploadSwingVideo(long metaInfoId, final SwingVideo swingVideo) {
        if (swingVideo == null) return;
        final Long mainUserId = UserManager.getInstance().getMainUser().getId();
        ServerRequestManager.getInstance().uploadSwingVideoMetas(swingVideo, 0L, swingVideo.getFile_key())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(tag, "uploadSwingVideo onError " + e.getMessage());

                        // 11 is the action feed type for a pending swing video upload
                        if (DBManager.getInstance().findActionFeed(mainUserId, 11, swingVideo.getClient_created()) == null)
                            DBManager.getInstance().insertActionFeed(mainUserId, 11, swingVideo.getClient_created());
                    }

                    @Override
                    public void onNext(Object result) {
                        UploadSwingVideoResponse response = (UploadSwingVideoResponse) result;
                        Logger2.log(tag, "uploadSwingVideo onNext " + response.status);
                        // The pending entry is removed on any response, whatever its status.
                        DBManager.getInstance().deleteActionFeed(mainUserId, 11, swingVideo.getClient_created());

                        // Only a 200 status copies the returned video and screenshot URLs onto the
                        // SwingVideo row reached through the MetaInfo's media_id. If the MetaInfo
                        // row is gone, nothing is updated.
                        if (response.status == 200) {
                            MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(metaInfoId);
                            if (metaInfo == null) {
                                return;
                            }
                            SwingVideo dbSwingVideo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
                            dbSwingVideo.setVideo_url(response.getSwing_video().getVideo_url());
                            dbSwingVideo.setScreenshot_url(response.getSwing_video().getScreenshot_url());
                            DBManager.getInstance().updateSwingVideo(dbSwingVideo);
                        }
                    }
                });
    }
    /**
     * Does nothing without a gameId, when the game row is absent, or when the game already has a
     * cover. Otherwise the game's server id and the media file key are passed to the cover
     * request.
     */
    public void uploadGameCover(Long gameId, String fileKey) {
        if (gameId == null) {
            return;
        }
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null || game.getHas_cover_mage()) {
            return;
        }

        ServerRequestManager.getInstance().uploadCoverImage(game.getS_id(), fileKey);
    }

    /**
     * upload a metainfo to the media container
     */
    public void uploadMedia(final Long metaInfoId, Media media) {
        NoopLogger.log(tag, "upload media " + metaInfoId + " " + "file_key " + media.getFile_key() + " " + media.getCreator_id());

        // The Media built by buildMedia, with its file key set by the upload callback, is the
        // whole request body.
        final UploadMediaRequest request = new UploadMediaRequest();
        request.setMedia(media);


        ServerRequestManager.getInstance().uploadMedia(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.debug(tag, "uploadMedia failed");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((UploadMediaResponse) response);
                    }

                    // Stores the server's media id as s_id on the MetaInfo, then copies URLs by
                    // MetaInfo type. Type 1 fills the SwingVideo's video, screenshot and
                    // thumbnail. Type 2 fills the Photo's thumbnail and URL. Other types get only
                    // the s_id. If the MetaInfo is gone, the response is dropped.
                    public void handleResponse(UploadMediaResponse response) {
                        NoopLogger.log(tag, "uploadMedia success " + response.getMedia());
                        MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(metaInfoId);
                        if (metaInfo != null) {
                            metaInfo.setS_id(response.getMedia().getId());
                            DBManager.getInstance().updateMetaInfo(metaInfo);

                            if (metaInfo.getType().intValue() == 1) {
                                SwingVideo dbSwingVideo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
                                dbSwingVideo.setVideo_url(response.getMedia().getVideo());
                                dbSwingVideo.setScreenshot_url(response.getMedia().getThumbnail());
                                dbSwingVideo.setThumbnail(response.getMedia().getThumbnail());
                                DBManager.getInstance().updateSwingVideo(dbSwingVideo);
                            } else if (metaInfo.getType().intValue() == 2) {
                                Photo photo = DBManager.getInstance().findPhotoById(metaInfo.getMedia_id());
                                photo.setThumbnail(response.getMedia().getThumbnail());
                                photo.setUrlStr(response.getMedia().getPhoto());
                                DBManager.getInstance().updatePhoto(photo);
                            }
                        }
                    }
                });
    }

    /**
     * The small preview is decoded from the JPG and scaled, while the large thumbnail is a plain
     * copy of the original file. Each is produced only when missing or empty.
     */
    private void generatePhotoThumbnail(Long clientCreated) {
        // Paths here use the sub-user's id, the same id uploadPhoto builds its photo path from.
        Long userId = UserManager.getInstance().getSubUser().getId();
        String filePath = VideoFileUtil.getJpgPath(userId, clientCreated);

        String previewPath = VideoFileUtil.getSmallThumbPath(String.valueOf(userId), clientCreated);
        if (!FileUtils.fileExists(previewPath) || FileUtils.getFileSize(previewPath) == 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Bitmap scaledBitmap = VideoFileUtil.scaleThumbnail(bitmap);
            FileUtils.saveJpeg(scaledBitmap, previewPath);
            FileUtils.recycleBitmap(scaledBitmap);
        }

        String thumbPath = VideoFileUtil.getLargeThumbPath(String.valueOf(userId), clientCreated);
        if (!FileUtils.fileExists(thumbPath) || FileUtils.getFileSize(thumbPath) == 0) {
            FileUtils.copyFile(filePath, thumbPath);
        }
    }
    /**
     * Returns without notifying anyone when the JPG is missing or empty. Unlike uploadVideo, it
     * has no Wi-Fi-only check. Media type 2 marks a photo.
     */
    public void uploadPhoto(final Long clientCreated, final Long gameId, final Long metaInfoId) {
        Long userId = UserManager.getInstance().getSubUser().getId();
        String photoPath = VideoFileUtil.getJpgPath(userId, clientCreated);
        if (!FileUtils.fileExists(photoPath)
                || FileUtils.getFileSize(photoPath) == 0) {
            return;
        }
        final Media media = buildMedia(gameId, 2, clientCreated);
        // Thumbnails exist before the upload starts, and handleResult later looks up the large
        // thumbnail path in the result's URL map.
        generatePhotoThumbnail(clientCreated);

        GameVideoManager.getInstance().uploadPhotoRx(userId, clientCreated, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        if (CameraManager.getInstance().getState() != 7) {
                            uploadGameCover(gameId, media.getFile_key());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // In state 7 a failure is posted as a type 2 VideoUploadSuccess with null
                        // key and null time; in other states it is only printed.
                        if (CameraManager.getInstance().getState() == 7) {
                            EventBus.getInstance().post(new VideoUploadSuccess(2, null, null));
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        UploadResult uploadResult = (UploadResult) result;
                        handleResult(uploadResult);
                    }

                    public void handleResult(UploadResult uploadResult) {
                        // A null or unsuccessful result leaves the database and media untouched,
                        // and no follow-up upload happens.
                        if (uploadResult == null || !uploadResult.success) return;
                        String fileKey = uploadResult.fileKey;

                        MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(metaInfoId);
                        if (metaInfo != null) {
                            metaInfo.setFile_key(fileKey);
                            DBManager.getInstance().updateMetaInfo(metaInfo);
                        }
                        media.setFile_key(fileKey);

                        // In state 7 the MetaInfo row is deleted, and the event carries the server
                        // URL stored under the large thumbnail's local path. In other states the
                        // photo is registered as media through uploadPhotoMedia.
                        if (CameraManager.getInstance().getState() == 7) {
                            DBManager.getInstance().deleteMetaInfoById(metaInfoId);
                            VideoUploadSuccess videoUploadSuccess = new VideoUploadSuccess(2, fileKey, clientCreated);
                            String imageUrl = uploadResult.urlsByPath.get(VideoFileUtil.getLargeThumbPath(String.valueOf(userId), clientCreated));
                            videoUploadSuccess.setImageUrl(imageUrl);
                            EventBus.getInstance().post(videoUploadSuccess);
                        } else {
                            uploadPhotoMedia(metaInfoId, media);
                        }
                    }
                });
    }
    /**
     * upload a metainfo to the media container
     */
    public void uploadPhotoMedia(final Long metaInfoId, Media media) {
        UploadMediaRequest request = new UploadMediaRequest();
        request.setMedia(media);
        // Errors are only printed, so a failed registration leaves the MetaInfo without an s_id.
        ServerRequestManager.getInstance().uploadMedia(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((UploadMediaResponse) response);
                    }

                    // The Photo row is updated only if it still exists, but the MetaInfo gets the
                    // server media id either way.
                    public void handleResponse(UploadMediaResponse response) {
                        MetaInfo dbMetaInfo = DBManager.getInstance().findMetaInfoById(metaInfoId);
                        if (dbMetaInfo == null) {
                            return;
                        }
                        Photo photo = DBManager.getInstance().findPhotoById(dbMetaInfo.getMedia_id());
                        if (photo != null) {
                            photo.setThumbnail(response.getMedia().getThumbnail());
                            photo.setUrlStr(response.getMedia().getPhoto());
                            DBManager.getInstance().updatePhoto(photo);
                        }
                        dbMetaInfo.setS_id(response.getMedia().getId());
                        DBManager.getInstance().updateMetaInfo(dbMetaInfo);
                    }
                });
    }

    /**
     * build media for uploading
     *
     * @param gameId
	 *            in DB
     * @param shotAt
     * @return
     */
    public Media buildMedia(Long gameId, int mediaType, Long shotAt) {
        Media media = new Media();
        MetaInfo metaInfo = null;
        if (gameId != null && gameId != -1) {
            Game game = DBManager.getInstance().findGameById(gameId);
            if (game != null) {
                media.setVenue_id(game.getVenue_id());
                media.setGame_id(game.getS_id());
            }
            metaInfo = DBManager.getInstance().findMetaInfoByGameAndTime(gameId, shotAt);
        } else {
            metaInfo = DBManager.getInstance().findMetaInfoByDateAndTime(DateFormatUtil.formatCompactDate(shotAt), shotAt);
            if (metaInfo != null) {
                media.setVenue_id(metaInfo.getCourseid());
            }
        }

        // Without a matching MetaInfo the media has no tags, location, duration or file key.
        // Duration comes from the SwingVideo for MetaInfo type 1 and is 0 for every other type.
        if (metaInfo != null) {
            Tags tags = new Tags();
            tags.setHole(metaInfo.getHole());
            tags.setUser_id(metaInfo.getTag_game_user_id());
            if (metaInfo.getType().intValue() == 1) {
                SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
                if (null != swingVideo) {
                    media.setDuration(swingVideo.getDuration());
                }
            } else {
                media.setDuration(0);
            }
            media.setTags(tags);
            media.setLatitude(metaInfo.getLat());
            media.setLongitude(metaInfo.getLon());
            // An empty stored key is not copied, so the upload callback stays the only source of
            // the key in that case.
            if (!TextUtils.isEmpty(metaInfo.getFile_key())) {
                media.setFile_key(metaInfo.getFile_key());
            }
        }

        media.setIs_collection(false);
        media.setIs_edited(false);
        media.setMedia_type(mediaType);

        // A context of 2 is sent as 1 and any other value passes through: getContext 2 gives 1,
        // and 3 gives 3.
        media.setContext(RoundDataUtil.getContext() == 2 ? 1 : RoundDataUtil.getContext());
        media.setWidth(RoundDataUtil.getWidth());
        media.setHeight(RoundDataUtil.getHeight());
        media.setShot_at(shotAt);
        media.setSport_type(1);

        return media;
    }
}
