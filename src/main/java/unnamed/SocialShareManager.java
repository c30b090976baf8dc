/*
 * Shares golf content from the app and from a React Native bridge. getShareText builds localized
 * post text that ends with a link. shareEffectVideo saves a video to the collection, uploads it
 * with a frame thumbnail, stores the payload JSON for the feed share screen and resolves the
 * promise with the same fields. shareImage and shareVideo write thumbnail files and upload through
 * GameVideoManager, then call shareToFeed, which posts the returned file key and reports to a
 * ShareCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.FeedRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.ui.activity.share.ShareToFeedActivity;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.zplcommon.entity.ShareData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocialShareManager {
    private final String tag = getClass().getSimpleName();

    /**
     * Set to the flag passed to uploadAndShare after a successful upload; shareEffectVideo always
     * passes false.
     */
    boolean lastShareFlag;

    /**
     * Both links begin with a space, so they stay separated from the sentence they are appended
     * to.
     */
    public String golfUrl = " http://www.acme.example/golf";
    public String smartCoachUrl = " http://www.acme.example/golf/smart-coach";
    private static SocialShareManager instance;

    private SocialShareManager() {

    }

    /**
     * Lazily creates a single instance on the first call.
     */
    public static SocialShareManager getInstance() {
        if (instance == null) {
            instance = new SocialShareManager();
        }
        return instance;
    }

    private String appName = "AcmeSwing";

    /**
     * Causes 1, 2, 3 and 7 end with the smart coach link, and causes 4, 5 and 6 with the golf
     * link; any other cause returns an empty string. Cause 2 needs two params, a metric key shown
     * by its metric name and a value. Cause 4 needs none and the rest need one; too few params
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getShareText(int cause, String... params) {
        String text = "";
        Context appContext = ZeppApplication.getAppContext();
        switch (cause) {
            case 1: {
                text = appContext.getString(R.string.s_i_completed_the_training_plan, params[0]);
                text += smartCoachUrl;
                break;
            }

            case 7: {
                text = appContext.getString(R.string.s_sport_type_recommended_the_plan, appName, params[0]);
                text += smartCoachUrl;
                break;
            }

            case 4: {
                text = appContext.getString(R.string.s_i_just_completed_a_swing_evaluation, appName);
                text += golfUrl;
                break;
            }

            case 5: {
                text = appContext.getString(R.string.s_i_just_captured_my_swing_in_3d, params[0]);
                text += golfUrl;
                break;
            }

            case 6: {
                text = appContext.getString(R.string.s_i_just_earned_a_new_daily_swing, params[0]);
                text += golfUrl;
                break;
            }

            case 2: {
                text = appContext.getString(R.string.s_my_was_measured_at_w_a_zepplabs, MetricSummaryProvider.getMetricName(params[0]), params[1]);
                text += smartCoachUrl;
                break;
            }

            case 3: {
                text = appContext.getString(R.string.s_check_out_the_sport_type_plan, appName, params[0]);
                text += smartCoachUrl;
                break;
            }

            default:
                break;
        }
        return text;
    }

    /**
     * The video is saved to the collection before the upload starts. venueId and location are
     * optional: a failed read leaves 0 and an empty string for whatever had not yet been read.
     */
    public void shareEffectVideo(ReadableMap shareData, final Promise promise) {
        String videoPath = shareData.getString("videoPath");

        prepareVideoThumbnail(shareData);

        int venueId = 0;
        String locationTxt = "";
        try {
            venueId = shareData.getInt("venueId");
            locationTxt = shareData.getString("location");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null thumbnail path makes uploadAndShare take a frame from the video itself.
        uploadAndShare(false, videoPath, null, venueId, locationTxt, promise);
    }

    private void uploadAndShare(final boolean flag, final String videoPath, String thumbPath, final int venueId, final String location, final Promise promise) {
        final String thumbnailKey;

        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.setProfile("feed_video");
        uploadRequest.addFile(videoPath, "video");

        // Without a thumbnail path, a frame is taken from the video and saved as a JPEG in the
        // cache directory, named by the current time in milliseconds.
        if (TextUtils.isEmpty(thumbPath)) {
            Bitmap bitmap = VideoMetadataUtils.getFrame(videoPath, 500L);
            thumbnailKey = ZeppApplication.getAppContext().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            FileUtils2.saveBitmap(bitmap, thumbnailKey, Bitmap.CompressFormat.JPEG);
        } else {
            thumbnailKey = thumbPath;
        }

        // The one image is sent as both thumbnail and screenshot, and its path is also the key
        // used to read its URL from the result.
        uploadRequest.addFile(thumbnailKey, "thumbnail");
        uploadRequest.addFile(thumbnailKey, "screenshot");

        uploadRequest.setAutoRetry(true);
        uploadRequest.setCheckMd5(false);

        uploadRequest.setCallback(new RequestHeaderStore.UploadListener() {

            @Override
            public void onProgress(long uploadedSize) {
                Logger.debug(tag, "upload uploadedSize:" + uploadedSize);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UploadResult r) {
                Logger.debug(tag, "upload " + "result " + r.toString());

                if (r.success) {
                    Logger.debug(tag, "upload success");

                    lastShareFlag = flag;
                    String thumbUrl = null;
                    if (!TextUtils.isEmpty(thumbnailKey)) {
                        thumbUrl = r.urlsByPath.get(thumbnailKey);
                    }
                    AlbumItem item = new AlbumItem();
                    item.setVideoThumbUrl(thumbUrl);
                    item.setVideoFileKey(r.fileKey);
                    item.setVideoUrl(r.urlsByPath.get(videoPath));

                    ShareData data = new ShareData();
                    data.setImageFileKey(item.getImageFileKey());
                    data.setVideoFileKey(item.getVideoFileKey());
                    data.setMediaId(item.getVideoId());
                    // video_url carries the uploaded URL, both here and in shareMap.
                    data.setVideoUrl(item.getVideoUrl());
                    data.setVenueId(venueId);
                    data.setVideoThumbnailUrl(item.getVideoThumbUrl());

                    // The payload is stored as JSON in a static field of the feed share activity.
                    // The promise gets a map with the same file key, URLs and venue, plus the
                    // location text and the local video path.
                    ShareToFeedActivity.sharedData = GsonUtils.toJson(data);

                    WritableMap shareMap = Arguments.createMap();
                    shareMap.putString("video_file_key", item.getVideoFileKey());
                    shareMap.putString("video_url", item.getVideoUrl());
                    shareMap.putString("video_thumbnail_url", item.getVideoThumbUrl());
                    shareMap.putInt("venue_id", venueId);
                    shareMap.putString("location_text", location);
                    shareMap.putString("video_local_path", videoPath);
                    promise.resolve(shareMap);
                } else {
                    Logger.debug(tag, "upload failed");
                    // A failed upload rejects the promise, and the static field is not written.
                    promise.reject("Share Effect Video error", "upload failed");
                }
            }
        });

        RequestHeaderStore.getInstance().upload(uploadRequest);
    }

    /**
     * 保存视频信息到视频库
     */
    public void prepareVideoThumbnail(ReadableMap shareData) {
        String path = shareData.getString("videoPath");
        String thumbPath = shareData.getString("video_thumbnail_url");
        String objectId = shareData.getString("objectId");
        ReadableMap map = shareData.getMap("effectInfo");
        // effectInfo must be present. Its z_video_length is multiplied by 1000 and truncated, so
        // 2.5 gives 2500, and the whole map is passed on with the ids and paths.
        double z_video_length = map.getDouble("z_video_length");
        int videolength = (int) (z_video_length * 1000);
        SwingVideoHelper.getInstance().saveVideoToCollection(objectId, path, thumbPath, videolength, map);
    }

    /**
     * Writes a scaled small thumb and a full-size copy under ids keyed by the sub user and the
     * current time, uploads them, then posts to the feed. On a failed upload the error is reported
     * and the temp files are deleted.
     */
    public void shareImage(final String caption, String imagePath, final ShareCallback callback) {
        // Files are named by the sub user's id and the current time, and the same pair is passed
        // to the upload.
        User user = UserManager.getInstance().getSubUser();
        Long userId = user.getId();
        final long videoId = System.currentTimeMillis();

        // The decoded bitmap is scaled down for the small thumb and recycled once written; the
        // large file is a copy of the original image.
        Bitmap largeThumb = BitmapFactory.decodeFile(imagePath);
        largeThumb = VideoFileUtil.scaleThumbnail(largeThumb);
        final String smallPath = VideoFileUtil.getSmallThumbPath(String.valueOf(userId), videoId);
        FileUtils.saveJpeg(largeThumb, smallPath);
        FileUtils.recycleBitmap(largeThumb);
        final String largePath = VideoFileUtil.getLargeThumbPath(String.valueOf(userId), videoId);
        FileUtils.copyFile(imagePath, largePath);
        GameVideoManager.getInstance().uploadPhotoRx(userId, videoId, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        FileUtils.deleteFile(smallPath);
                        FileUtils.deleteFile(largePath);
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override public void onNext(Object o) {
                        UploadResult result = (UploadResult) o;
                        handleResult(result);
                    }

                    public void handleResult(UploadResult result) {
                        // Temp files are removed once shareToFeed has been started, because the
                        // feed post uses only the returned file key.
                        if (result.success) {
                            shareToFeed(result.fileKey, caption, false, callback);
                            FileUtils.deleteFile(smallPath);
                            FileUtils.deleteFile(largePath);
                        }
                    }
                });
    }

    /**
     * The key fills the video or the image field according to isVideo, with sport type 1. The
     * request runs on the IO scheduler and its callbacks on the main thread, where each response
     * calls onSuccess and any error passes its message to onError.
     */
    public void shareToFeed(String uploadKey, String caption, boolean isVideo, final ShareCallback callback) {
        FeedRequest request = new FeedRequest();
        if (isVideo) {
            request.setVideo_key(uploadKey);
        } else {
            request.setImage_key(uploadKey);
        }
        request.setCaption(caption);
        request.setSport_type(1);
        ServerRequestManager.getInstance().fetchFeed(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                Log.d(tag, "onNext: share to feed success ");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Unlike shareImage, this names files by the main user's id. The thumbnail is a full-screen
     * frame from the video, saved as the small JPEG and copied as the large one, and a successful
     * upload posts its file key as a video.
     */
    public void shareVideo(final String videoPath, final String caption, final ShareCallback callback) {

        Long userId = UserManager.getInstance().getMainUser().getId();
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        long videoId = System.currentTimeMillis();
        String smallPath = VideoFileUtil.getSmallThumbPath(String.valueOf(userId), videoId);
        FileUtils.saveJpeg(bitmap, smallPath);
        FileUtils.recycleBitmap(bitmap);
        String largePath = VideoFileUtil.getLargeThumbPath(String.valueOf(userId), videoId);
        FileUtils.copyFile(smallPath, largePath);
        GameVideoManager.getInstance().uploadVideoRx(videoPath, videoId, false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override public void onCompleted() {

                    }

                    // Errors are reported on the main thread with the exception message.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override public void onNext(Object o) {
                        UploadResult result = (UploadResult) o;
                        handleResult(result);
                    }

                    public void handleResult(UploadResult result) {
                        if (result.success) {
                            shareToFeed(result.fileKey, caption, true, callback);
                        }
                    }
                });
    }

    /**
     * onError receives the message of the failing exception, which may be null.
     */
    public interface ShareCallback {
        void onSuccess();

        void onError(String message);
    }
}
