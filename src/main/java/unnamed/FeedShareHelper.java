/*
 * Turns a stored media record into ShareData for the feed and hands it to a callback. share stores
 * the listener, location and venue in fields that postShareData reads later, so a second share
 * made before an upload finishes also replaces them for the first one. A record with no server id
 * is uploaded first, through uploadMedia and then uploadAndPost, and the returned file key and
 * URLs are posted. A record that already has a server id is posted at once, and a failed upload
 * falls back to shareExisting.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.zplcommon.entity.ShareData;

public class FeedShareHelper {

    private static final String TAG = FeedShareHelper.class.getSimpleName();
    private FeedShareCallback listener;
    private String location;
    private long venueId;

    /**
     * Type 1 is looked up as a swing video and type 2 as a photo; any other type, or a null meta,
     * returns without calling the listener.
     */
    public void share(final MetaInfo meta, final VideoSource info, String location, long venueId, FeedShareCallback listener) {

        this.listener = listener;
        this.location = location;
        this.venueId = venueId;
        if (meta == null) {
            return;
        }
        if (meta.getType() == 1) {
            SwingVideo sv = DBManager.getInstance().findSwingVideoById(meta.getMedia_id());
            if (meta.getS_id() == null) {
                uploadMedia(true, meta, info);
            } else {
                // sv may be null here; it is needed only when localPath is empty.
                String thumbUrl = TextUtils.isEmpty(info.localPath) ? (sv != null ? sv.getScreenshot_url() : null) : info.localPath;
                postShareData(info.title, info.url, thumbUrl, meta.getS_id(), null, true);
            }
        } else if (meta.getType() == 2) {
            Photo p = DBManager.getInstance().findPhotoById(meta.getMedia_id());
            if (meta.getS_id() == null) {
                uploadMedia(false, meta, info);
            } else if (p != null) {
                postShareData(null, null, p.getUrlStr(), meta.getS_id(), null, false);
            }
        }
    }

    /**
     * Only a lowercase .png suffix counts: the file is copied to the same path with .jpg appended,
     * so a.png becomes a.png.jpg, and any other path is returned unchanged.
     */
    private String convertPngToJpg(String localPath) {
        if (localPath.endsWith(".png")) {
            String jpgPath = localPath + ".jpg";
            FileUtils3.copyFile(localPath, jpgPath);
            localPath = jpgPath;
        }
        return localPath;
    }

    private void uploadMedia(final boolean isVideo, final MetaInfo meta, final VideoSource info) {
        final UploadRequest request = new UploadRequest();
        if (isVideo) {
            request.setProfile("feed_video");
            request.addFile(info.url, "video");
            // When no thumbnail file exists, one is generated from the video at the meta's time.
            // Nothing is uploaded until that callback returns a non-empty path, and onFailure
            // reports nothing to the listener.
            if (!FileUtils2.fileExists(info.localPath)) {
                SwingVideoHelper.getInstance().makeThumbnail(ZeppApplication.getAppContext(), info.url, meta.getTime(), new SwingVideoHelper.ThumbnailCallback() {
                    @Override
                    public void onSuccess(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            info.localPath = convertPngToJpg(path);
                            request.addFile(info.localPath, "thumbnail");
                            request.addFile(info.localPath, "screenshot");

                            uploadAndPost(request, isVideo, meta, info);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                if (!TextUtils.isEmpty(info.localPath)) {
                    info.localPath = convertPngToJpg(info.localPath);
                    request.addFile(info.localPath, "thumbnail");
                    request.addFile(info.localPath, "screenshot");

                    uploadAndPost(request, isVideo, meta, info);
                }
            }
        } else {
            request.setProfile("feed_photo");
            // info.localPath is overwritten with the converted path, so uploadAndPost looks up the
            // photo URL by the same string that was added to the request.
            info.localPath = convertPngToJpg(info.localPath);
            request.addFile(info.localPath, "photo");
            uploadAndPost(request, isVideo, meta, info);
        }
    }

    /**
     * On success, uploaded URLs are found by the local paths that were added to the request, so
     * info.url and info.localPath must still equal those paths. A media id of 0 keeps setMediaId
     * from being called, and the file key is passed instead.
     */
    private void uploadAndPost(final UploadRequest request, final boolean isVideo, final MetaInfo meta, final VideoSource info) {
        request.setAutoRetry(true);
        request.setCheckMd5(false);
        request.setCallback(new RequestHeaderStore.UploadListener() {

            @Override
            public void onProgress(long uploadedSize) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UploadResult r) {
                if (r.success) {
                    Logger2.info(TAG, "upload success");

                    String videoUrl = isVideo ? r.urlsByPath.get(info.url) : null;
                    String thumbUrl = r.urlsByPath.get(info.localPath);

                    postShareData(videoUrl, info.url, thumbUrl, 0, r.fileKey, isVideo);
                } else {
                    Logger2.info(TAG, "upload failed");
                    shareExisting(meta, info);
                }
            }
        });

        RequestHeaderStore.getInstance().upload(request);
    }

    /**
     * Used after a failed upload. A positive server id is posted with the local thumbnail path, or
     * with the stored screenshot or photo URL when that path is empty; a missing or non-positive
     * id ends in onSkipped.
     */
    private void shareExisting(MetaInfo meta, VideoSource info) {
        if (meta.getType() == 1) {
            SwingVideo sv = DBManager.getInstance().findSwingVideoById(meta.getMedia_id());
            if (meta.getS_id() != null && meta.getS_id() > 0) {
                String thumbUrl = TextUtils.isEmpty(info.localPath) ? sv.getScreenshot_url() : info.localPath;
                postShareData(info.title, info.url, thumbUrl, meta.getS_id(), null, true);
            } else {
                if (listener != null) {
                    listener.onSkipped();
                }
            }
        } else if (meta.getType() == 2) {
            Photo p = DBManager.getInstance().findPhotoById(meta.getMedia_id());
            if (meta.getS_id() != null && meta.getS_id() > 0) {
                String thumbUrl = TextUtils.isEmpty(info.localPath) ? p.getUrlStr() : info.localPath;
                postShareData(info.title, info.url, thumbUrl, meta.getS_id(), null, false);
            } else {
                if (listener != null) {
                    listener.onSkipped();
                }
            }
        }
    }

    /**
     * Builds the payload from the shared location and venue. The file key goes to the video or the
     * image field according to isVideo, and the media id is set only when positive. For videos the
     * local path is set only when that file exists, and the thumbnail URL is set even when null.
     */
    private void postShareData(String videoUrl, String localPath, String screenshotUrl, long videoId, String videoKey, boolean isVideo) {
        ShareData data = new ShareData();
        data.setLocationText(location);
        data.setVenueId(venueId);
        if (!TextUtils.isEmpty(videoKey)) {
            if (isVideo) {
                data.setVideoFileKey(videoKey);
            } else {
                data.setImageFileKey(videoKey);
            }
        }
        if (videoId > 0) {
            data.setMediaId(videoId);
        }
        if (isVideo) {
            data.setVideoUrl(videoUrl);
            if (FileUtils2.fileExists(localPath)) {
                data.setVideoLocalPath(localPath);
            }
        }
        data.setVideoThumbnailUrl(screenshotUrl);
        if (listener != null) {
            listener.onReady(data);
        }
    }

    /**
     * onReady carries a finished payload; onSkipped means nothing could be shared after a failed
     * upload.
     */
    public interface FeedShareCallback {
        void onSkipped();

        void onReady(ShareData data);
    }
}
