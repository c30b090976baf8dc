/*
 * Manages the media attached to games. It builds highlight rows from locally stored MetaInfo
 * records, plays a chosen clip, deletes media locally and on the server, tags a clip with a
 * player, and uploads swing videos with their thumbnails. A lazily created shared instance holds a
 * VideoViewModeHelper, which turns MetaInfo lists into rows, and a loading dialog shared by
 * showLoading and hideLoading. Database reads for playback and all uploads run on IO threads, with
 * results delivered on the main thread. Uploads are cold observables: uploadSwingVideo first calls
 * prepareMediaFiles so the thumbnail files exist, then subscribes to uploadVideoRx and records the
 * returned file key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.net.response.UploadMediaResponse;
import com.ixbetia.eagle.ui.view_model.round.HighlightVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.VideoViewModeHelper;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameVideoManager {

    private final String tag = this.getClass().getSimpleName();
    /**
     * Created on the first getInstance call. The constructor stays public, so other instances with
     * their own helper and dialog can also exist.
     */
    private static GameVideoManager instance;
    private VideoViewModeHelper highlightHelper;
    /**
     * Holds the dialog from the most recent showLoading; hideLoading dismisses only that one.
     */
    private LoadingDialog loadingDialog;

    public GameVideoManager() {
        this.highlightHelper = new VideoViewModeHelper();
    }

    public static GameVideoManager getInstance() {
        if (instance == null) {
            instance = new GameVideoManager();
        }

        return instance;
    }

    /**
     * Reads straight from the database on the calling thread, which is why playHighlightVideo
     * calls it from an IO thread.
     */
    public List<MetaInfo> getMetaInfos(Long gameId) {
        return DBManager.getInstance().listMetaInfoForGameOrToday(gameId);
    }

    public HighlightVideoRowItem getGameHighlights(Long mainUserSid, Long gameId, boolean onlyVideos) {
        List<MetaInfo> metaInfos = getMetaInfos(gameId);
        return highlightHelper.getGameHighLightVideos(mainUserSid, metaInfos, onlyVideos);
    }

    public HighlightVideoRowItem getHighlightVideos(String date) {
        List<MetaInfo> metaInfos = DBManager.getInstance().listMetaInfoByDate(date);
        // Rows for one date use the main user's server id and pass onlyVideos as true.
        // playHighlightVideo instead passes no user id and onlyVideos as false.
        return highlightHelper.getGameHighLightVideos(UserManager.getInstance().getMainUser().getS_id(), metaInfos, true);
    }

    public void playHighlightVideo(final Context context, final Long gameId, final Long mediaId) {
        // The dialog is shown before the work starts and hidden on both the result path and the
        // error path.
        showLoading(context);

        Observable.create(new Observable.OnSubscribe<HighlightVideoRowItem>() {
            @Override
            public void call(Subscriber<? super HighlightVideoRowItem> subscriber) {
                // Runs on the IO thread and emits exactly one row before completing.
                subscriber.onNext(getGameHighlights(null, gameId, false));
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HighlightVideoRowItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onNext(HighlightVideoRowItem videoRowItem) {
                hideLoading();
                List<MediaDataItem> listMedia = videoRowItem.videos;
                if (listMedia.size() > 0) {
                    // Starts at 0, so an id not found in the list opens the first clip. For videos
                    // with ids 5, 9 and 12, mediaId 9 gives index 1 and mediaId 7 gives 0. mediaId
                    // must not be null here, since equals is called on it.
                    int index = 0;
                    for (int i = 0; i < listMedia.size(); i++) {
                        MediaDataItem mediaDataItem = listMedia.get(i);
                        if (mediaId.equals(mediaDataItem.getMediaId())) {
                            index = i;
                            break;
                        }
                    }

                    // Passes a fresh ArrayList copy of the row's list to the review screen.
                    ActivityNavigator.openReviewVideo(context, index, gameId, new ArrayList<>(listMedia), true);
                } else {
                    // An empty row shows a warning toast instead of opening the player.
                    ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, "you have no video yet!");
                }
            }
        });
    }

    private void showLoading(Context context) {
        loadingDialog = new LoadingDialog(context);
        // Hides the message view, so the dialog shows without text.
        loadingDialog.getMessageView().setVisibility(View.GONE);
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Deletes one media entry identified by its MetaInfo id. Type 1 means a swing video and any
     * other value a photo, as deleteLocalMedia branches. The callback may be null; it gets onStart
     * only when the record exists, and then exactly one onResult.
     */
    public void deleteMedia(final int type, final long id, final ActionCallback callback) {
        final MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(id);
        UserManager.getInstance().getSubUser().getId();
        if (metaInfo != null) {
            if (callback != null) {
                callback.onStart();
            }

            // A non-null, non-zero server id sends the request to the server first. Local files
            // and rows are removed only in onNext, so a failed request leaves them in place and
            // reports false.
            if (metaInfo.getS_id() != null && metaInfo.getS_id() != 0) {
                ServerRequestManager.getInstance().fetchMedia(metaInfo.getS_id()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                // Runs on the main thread because of observeOn, so the local file
                                // and database deletion happen there.
                                deleteLocalMedia(type, metaInfo);
                            }
                        });
            } else {
                deleteLocalMedia(type, metaInfo);
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Removes the media's files, whose paths are keyed by the sub user's id and the MetaInfo time,
     * together with its database rows.
     */
    private void deleteLocalMedia(final int type, MetaInfo metaInfo) {
        final Long userId = UserManager.getInstance().getSubUser().getId();
        File videoFile = VideoFileUtil.getVideoFile(String.valueOf(userId), String.valueOf(metaInfo.getTime()));
        String videoPath = videoFile.getAbsolutePath();
        // Type 1 removes the video file and its SwingVideo row; other types remove the PNG and the
        // Photo row. Both branches then drop the MetaInfo row and both thumbnail files.
        if (type == 1) {
            FileUtils.deleteFile(videoPath);
            DBManager.getInstance().deleteSwingVideoById(metaInfo.getMedia_id());
        } else {
            FileUtils.deleteFile(VideoFileUtil.getPngPath(userId, metaInfo.getTime()));
            DBManager.getInstance().deletePhotoById(metaInfo.getMedia_id());
        }
        DBManager.getInstance().deleteMetaInfoById(metaInfo.get_id());
        String largePath = VideoFileUtil.getLargeThumbPath(String.valueOf(userId), metaInfo.getTime());
        FileUtils.deleteFile(largePath);

        String smallPath = VideoFileUtil.getSmallThumbPath(String.valueOf(userId), metaInfo.getTime());
        FileUtils.deleteFile(smallPath);
    }

    /**
     * Nothing happens until subscription, and each subscription builds and starts a new upload.
     */
    public Observable<UploadResult> uploadVideoRx(final String videoPath, final long videoId,
            final boolean isOnlyWifi, final boolean isCompress) {

        NoopLogger.log(tag, "uploadVideoRx, videoPath=%s", videoPath);
        return Observable.create(new Observable.OnSubscribe<UploadResult>() {
            @Override
            public void call(final Subscriber<? super UploadResult> subscriber) {
                // An empty path throws inside call, and RxJava's subscribe turns that into onError
                // for the subscriber.
                if (TextUtils.isEmpty(videoPath)) {
                    throw new IllegalArgumentException("uploadVideoRx videoPath empty!");
                }
                // Sends the video plus the large and small thumbnails under the feed_video
                // profile. The thumbnail paths come from the sub user's id and videoId, so those
                // files must already exist, which prepareMediaFiles ensures.
                UploadRequest request = new UploadRequest();
                request.setProfile("feed_video");
                request.addFile(videoPath, "video");
                final String userSid = String.valueOf(UserManager.getInstance().getSubUser().getId());
                final String thumbPath =  VideoFileUtil.getLargeThumbPath(userSid, videoId);
                request.addFile(thumbPath, "screenshot");

                String smallThumbPath = VideoFileUtil.getSmallThumbPath(userSid, videoId);
                request.addFile(smallThumbPath, "thumbnail");
                request.setOnlyInWifi(isOnlyWifi);
                request.setCompressed(isCompress);
                request.setCallback(new RequestHeaderStore.UploadListener() {
                    @Override
                    public void onStart() {
                        NoopLogger.log(tag, "uploadVideo listener, onStart");
                    }

                    @Override
                    public void onProgress(long currentSize) {
                    }

                    @Override
                    public void onComplete(UploadResult result) {
                        NoopLogger.log(tag, "uploadVideo listener, onEnd %b", result.success);

                        // A successful upload emits its result once and completes, and a failed
                        // one becomes an error, so a subscriber's onNext sees only successful
                        // results.
                        if (result.success) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("uploadVideo result is false"));
                        }
                    }
                });

                RequestHeaderStore.getInstance().upload(request);
            }
        });
    }

    /**
     * Creates the small and large JPEG thumbnails for a video only when each file is missing, so a
     * repeat call costs just two existence checks. It runs on the calling thread.
     */
    public void prepareMediaFiles(long videoId) {
        String userSid = String.valueOf(UserManager.getInstance().getSubUser().getId());
        String smallThumbPath = VideoFileUtil.getSmallThumbPath(userSid, videoId);
        if (! FileUtils.fileExists(smallThumbPath)) {
            FileUtils.saveJpeg(VideoFileUtil.getVideoThumbnail(userSid, String.valueOf(videoId)), smallThumbPath);
        }
        String largeThumbPath = VideoFileUtil.getLargeThumbPath(userSid, videoId);
        if (! FileUtils.fileExists(largeThumbPath)) {
            FileUtils.saveJpeg(VideoFileUtil.createVideoThumbnail(userSid, String.valueOf(videoId)), largeThumbPath);
        }
    }

    /**
     * Follows the same flow as uploadVideoRx under the feed_photo profile. The photo itself is the
     * large thumbnail file for the given user id and media id, sent with the small thumbnail, and
     * userId is passed in rather than read from the sub user.
     */
    public Observable<UploadResult> uploadPhotoRx(final Long userId, final Long mediaId,
            final boolean isOnlyWifi, final boolean isCompress) {

        return Observable.create(new Observable.OnSubscribe<UploadResult>() {
            @Override
            public void call(final Subscriber<? super UploadResult> subscriber) {

                UploadRequest request = new UploadRequest();
                request.setProfile("feed_photo");
                String photoPath = VideoFileUtil.getLargeThumbPath(String.valueOf(userId), mediaId);
                request.addFile(photoPath, "photo");
                String smallThumbPath = VideoFileUtil.getSmallThumbPath(String.valueOf(userId), mediaId);
                request.addFile(smallThumbPath, "thumbnail");
                request.setOnlyInWifi(isOnlyWifi);
                request.setCompressed(isCompress);
                request.setCallback(new RequestHeaderStore.UploadListener() {
                    @Override
                    public void onStart() {
                        NoopLogger.log(tag, "uploadVideo listener, onStart");
                    }

                    @Override
                    public void onProgress(long currentSize) {
                    }

                    @Override
                    public void onComplete(UploadResult result) {
                        NoopLogger.log(tag, "uploadVideo listener, onEnd %b", result.success);

                        if (result.success) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("uploadVideo result is false"));
                        }
                    }
                });

                RequestHeaderStore.getInstance().upload(request);
            }
        });
    }

    /**
     * Fills the container with one selectable row per game player plus a final no-tag row. Tapping
     * a row sends the chosen tag to the server.
     */
    public void showTagUsers(final Context context, final Long gameId, final LinearLayout layoutContainer, final Long metaId, final MediaTagCallback callback) {
        layoutContainer.removeAllViews();
        final List<View> viewList = new ArrayList<>();
        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
        // The added GameUser has no local id, which makes its row below show the no-tag image and
        // text.
        gameUsers.add(new GameUser());
        for (final GameUser gameUser : gameUsers) {
            View view = View.inflate(context, R.layout.item_tag_user, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_user_avatar);
            TextView tvUserName = (TextView) view.findViewById(R.id.tv_username);
            final View viewBg = view.findViewById(R.id.view_bg);
            viewList.add(viewBg);

            if (gameUser.get_id() != null) {
                Picasso.with(context).load(TextUtils.isEmpty(gameUser.getAvatar()) ? null : gameUser.getAvatar())
                        .placeholder(R.drawable.common_defaultportrait_128).fit().into(imageView);

                tvUserName.setText(gameUser.getUsername());
            } else {
                imageView.setImageResource(R.drawable.no_tag);
                tvUserName.setText(com.ixbetia.ble.R.string.s_no_tag);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one row is highlighted at a time, because every background is cleared
                    // before the tapped one is colored.
                    for (View item : viewList) {
                        item.setBackgroundColor(Color.TRANSPARENT);
                    }
                    viewBg.setBackgroundColor(ZeppApplication.getAppContext().getResources().getColor(R.color.tag_user_bg));

                    final MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(metaId);
                    // Tagging needs a server id for the media. Without one, the list is cleared
                    // and the callback gets an error.
                    if (metaInfo != null && metaInfo.getS_id() != null) {
                        // The tag is set on the in-memory record first but saved to the database
                        // only after the server accepts it in onNext.
                        metaInfo.setTag_game_user_id(gameUser.getUser_sid());
                        final LoadingDialog loadingDialog = new LoadingDialog(context);
                        loadingDialog.getMessageView().setVisibility(View.GONE);
                        loadingDialog.show();
                        // The row list is cleared as soon as a choice is made, on both branches.
                        layoutContainer.removeAllViews();
                        Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(UserManager.getInstance().getSubUser().getId(), metaInfo.getTime());
                        Long swingSid = null;
                        // A swing with server id 0 sends no swing id.
                        if (swing != null && swing.getS_id() != 0) {
                            swingSid = swing.getS_id();
                        }

                                    NoopLogger.log(LogTags.impactTag, "tagMediasInfo= mediaId "+metaInfo.getS_id()
                                            +" userid "+gameUser.getS_id()
                                            +" holeNumber "+metaInfo.getHole());
                        ServerRequestManager.getInstance().updateTag(metaInfo.getS_id(), gameUser.getUser_sid(), metaInfo.getHole(), swingSid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<UploadMediaResponse>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        String message = ErrorMessages.getErrorMessage(e);
                                        if (callback != null) {
                                            callback.onError(message);
                                        }
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onNext(UploadMediaResponse s) {
                                        // The callback gets the MetaInfo's local id as a string,
                                        // e.g. "42", before the database update below.
                                        loadingDialog.dismiss();
                                        if (callback != null) {
                                            callback.onSuccess(String.valueOf(metaInfo.get_id()));
                                        }
                                        DBManager.getInstance().updateMetaInfo(metaInfo);
                                    }
                                });
                    } else {
                        layoutContainer.removeAllViews();
                        if (callback != null) {
                            callback.onError("deleta failed because no medias have been found.");
                        }
                    }
                }
            });

            layoutContainer.addView(view);
        }
    }

    /**
     * Uploads the swing video recorded at the given client-created time and, once the file is
     * stored, links it to the game on the server. Returns silently when the video is not in the
     * database, when sync is Wi-Fi only and Wi-Fi is not connected, or when the video file is
     * missing.
     */
    public void uploadSwingVideo(Long gameId, long time) {
        // upload local new video
        final SwingVideo swingVideo = DBManager.getInstance().findSwingVideoByClientCreated(time);
        if (swingVideo == null) {
            return;
        }
        final Long userId = UserManager.getInstance().getSubUser().getId();
        // Uses the sub user's id, as prepareMediaFiles and uploadVideoRx do when building their
        // paths.
        File videoFile = VideoFileUtil.getVideoFile(String.valueOf(userId), String.valueOf(swingVideo.getClient_created()));
        final String filePath = videoFile.getAbsolutePath();
        if (AppPreferences.getInstance().isSyncWifi() && !NetworkChecker.isWifiConnected(ZeppApplication.getAppContext())) {
            return;
        }

        if (! FileUtils.fileExists(filePath)) {
            return;
        }

        // Thumbnails are made before the upload because uploadVideoRx sends them as files.
        GameVideoManager.getInstance().prepareMediaFiles(time);

        // isOnlyWifi is false here, and the Wi-Fi sync setting is passed as the compress flag.
        GameVideoManager.getInstance().uploadVideoRx(filePath, time, false, AppPreferences.getInstance().isSyncWifi())
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UploadResult uploadResult) {
                        if (uploadResult.success) {
                            // The file key is saved locally before the server request, so it stays
                            // stored whatever that request returns.
                            swingVideo.setFile_key(uploadResult.fileKey);
                            DBManager.getInstance().updateSwingVideo(swingVideo);
                            ServerRequestManager.getInstance().uploadSwingVideo(swingVideo, gameId, uploadResult.fileKey);
                        }
                    }
                });
    }
}
