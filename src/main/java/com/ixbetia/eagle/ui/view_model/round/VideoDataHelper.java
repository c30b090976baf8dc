/*
 * Turns stored swing-video, photo and meta-info records from DBManager into the objects the UI
 * displays. getRoundAllVideos maps the swing videos of one meta info to AlbumItems. getViewItem
 * builds a MediaDataItem for a single MetaInfo: it looks up the video or photo the MetaInfo points
 * to, and it uses a local PNG instead when one exists. For videos it also starts a background
 * check, which does not hold up building the item.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.DateFormatUtil;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.VideoFileUtil;

public class VideoDataHelper {


    /**
     * Returns one AlbumItem per swing video. objectId stays unset when no MetaInfo is linked to
     * that video, and the file key is set only when it is non-empty.
     */
    public static List<AlbumItem> getRoundAllVideos(Long metaId, boolean filterFlag) {
        List<SwingVideo> swingVideos = DBManager.getInstance().listSwingVideosForMetaInfo(metaId, filterFlag);
        List<AlbumItem> videosItems = new ArrayList<>();
        for (SwingVideo item : swingVideos) {
            AlbumItem videoItem = new AlbumItem();
            MetaInfo metaInfo = DBManager.getInstance().findMetaInfoByMedia(item.get_id(), item.getClient_created());
            if (metaInfo != null) {
                videoItem.setObjectId(metaInfo.get_id());
            }

            videoItem.setVideoThumbUrl(item.getScreenshot_url());

            // The remote URL is preferred. The local full path is used when the URL is null or
            // empty.
            if (!TextUtils.isEmpty(item.getVideo_url())) {
                videoItem.setVideoUrl(item.getVideo_url());

            } else {
                videoItem.setVideoUrl(item.getVideo_full_path());
            }

            videoItem.setPhoto(false);
            if (!TextUtils.isEmpty(item.getFile_key())) {
                videoItem.setVideoFileKey(item.getFile_key());
            }
            videosItems.add(videoItem);
        }
        return videosItems;
    }

    /**
     * Returns null when the video or photo row is missing, so callers must skip the result. Type 1
     * is looked up as a SwingVideo and type 2 as a Photo, while any other type gets only the
     * MetaInfo fields.
     */
    public static MediaDataItem getViewItem(MetaInfo metaInfo) {
        MediaDataItem item = new MediaDataItem(4);
        item.setMetaInfoId(metaInfo.get_id());
        item.setMediaId(metaInfo.getMedia_id());
        item.setMediaType(metaInfo.getType());
        item.setFileKey(metaInfo.getFile_key());
        item.setMetaSid(metaInfo.getS_id());
        item.setTimeStamp(metaInfo.getTime());
        if (metaInfo.getType().intValue() == 1) {
            SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
            if (swingVideo == null) {
                return null;
            }

            String imagePath = swingVideo.getImage_full_path();
            // The screenshot URL is passed as the file path and client_created as the id. The
            // check runs asynchronously, so the item may be built before any image is saved again.
            checkImageExists(swingVideo.getScreenshot_url(), swingVideo.getClient_created());
            item.setPhoto(swingVideo.getScreenshot_url());
            item.setThumbnail(swingVideo.getThumbnail());
            item.setVideoUrl(swingVideo.getVideo_url());
            item.setVideoPath(swingVideo.getVideo_full_path());
            item.setLocalImagePath(imagePath);
            Integer collection = swingVideo.getVideo_type();
            if (collection != null) {
                // Only video_type 1 marks the item as a collection. A null or any other value
                // leaves the default.
                if (collection == 1) {
                    item.setCollection(true);
                }
            }
            // The duration in milliseconds is divided by 1000 using integer division, so 65400 ms
            // becomes 65 seconds before formatting.
            item.setDuration(DateFormatUtil.formatShortDuration(swingVideo.getDuration().intValue() / 1000L));
        } else if (metaInfo.getType().intValue() == 2) {
            Photo photo = DBManager.getInstance().findPhotoById(metaInfo.getMedia_id());
            if (photo == null) {
                return null;
            }
            item.setThumbnail(photo.getThumbnail());
            item.setPhoto(photo.getUrlStr());
            item.setLocalImagePath(photo.getLocal_image_path());
        }

        // When a PNG exists at the path built from the main user id and the meta time, it replaces
        // the local image path set above.
        String pngPath = VideoFileUtil.getPngPath(UserManager.getInstance().getMainUserId(), metaInfo.getTime());
        File present = new File(pngPath);
        if (present.exists()) {
            item.setLocalImagePath(pngPath);
        }

        item.setCreateId(metaInfo.getGame_user_id());
        item.setLat(metaInfo.getLat());
        item.setLon(metaInfo.getLon());


        Logger2.debug(LogTags.impactTag, "thumbnail path " + item.getThumbnail() + " metainfo " + metaInfo.get_id() + " mediaid " + metaInfo.getMedia_id());
        return item;
    }


    // Requests the video image again when its local file under /data is missing.
    private static void checkImageExists(final String filePath, final Long swingId) {
        // The work runs on the computation scheduler. The emitted flag only records whether a save
        // was requested and is only logged, and errors are printed. The subscription is not kept,
        // so it cannot be cancelled.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isRequestSaveVideo = false;
                if (filePath != null) {
                    if (filePath.startsWith("/data")) {
                        if (!new File(filePath).exists()) {
                            isRequestSaveVideo = true;
                            // The save is keyed by the sub user's id, while the PNG path in
                            // getViewItem uses the main user id.
                            VideoFileUtil.saveVideoImage(UserManager.getInstance().getSubUser().getId(), swingId);
                        }

                    }
                }
                subscriber.onNext(isRequestSaveVideo);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())

                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isRequestSaveVideo) {
                        Logger2.debug(LogTags.impactTag, "isRequestSaveVideo " + isRequestSaveVideo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }
}
