/*
 * Reacts to camera events during swing capture. Each preview frame is stamped with the current
 * time and handed to the ImpactDetector. A saved video goes to RecordDataUtil in one of two ways,
 * chosen by the CameraManager mode and flags. A saved picture is cropped, rotated and stored with
 * two thumbnails on an IO thread, and then the recorder gets its media id on the main thread.
 * Camera errors reset the CameraManager singleton.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.platform.cv.ImageFrameAndroid;
import com.ixbetia.platform.cv.ImpactDetector;
import com.ixbetia.platform.cv.PutFrameResult;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CaptureViewListener implements CameraController.CameraListener {
    private final String tag = "CaptureViewListener";

    private final ImpactDetector impactDetector;

    /**
     * Created once per listener and used by both the video path and the picture path.
     */
    private RecordDataUtil swingRecorder;

    public CaptureViewListener(ImpactDetector impactDetector) {
        this.impactDetector = impactDetector;
        swingRecorder = new RecordDataUtil();
    }

    @Override
    public void onCameraStopped() {

    }

    @Override
    public void onVideoSaved(String localPath) {
        String str = "";
        // Manual mode or a sensor trigger takes precedence over auto record. If none of them
        // holds, nothing is recorded and str stays empty in the log line.
        if (CameraManager.getInstance().getMode() == CameraMode.MANUAL || CameraManager.getInstance().isSensorTriggered()) {
            swingRecorder.recordMediaInfo();
            str = "manual";
        } else if (CameraManager.getInstance().isAutoRecordEnabled()) {
            swingRecorder.saveSwingVideoAsync();
            str = "auto";
        }
        Logger2.debug(LogTags.impactTag, "on save " + str + " Video success " + localPath);
    }

    @Override
    public void onZoomSupportChecked(boolean support) {

    }

    @Override
    public void onZoomChanged(float zoom) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Resets the shared camera state after any reported error, once the trace is printed.
        CameraManager.getInstance().reset();
    }

    @Override
    public void onPreviewFrame(int frameWidth, int frameHeight, byte[] data) {
        ImageFrameAndroid imageFrame =
                new ImageFrameAndroid(frameWidth, frameHeight, 0, data, System.currentTimeMillis());

        // The put result is only logged, so a frame the detector rejects is dropped with no retry.
        boolean isPut = impactDetector.putFrameAndroid(imageFrame) == PutFrameResult.SUCCESS;
        //保持写入队列不需要处理
        Logger2.info(tag, "isPut= " + isPut + " =frameWidth" + "= " + frameWidth + " =frameHeight" + "= " + frameHeight + " =size" + "= " + data.length);
    }

    @Override
    public void onPictureSaved(final File picFile, final boolean direction) {
        // Decoding and file writes run on an IO thread through subscribeOn, and the recorder call
        // runs on the main thread through observeOn.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                saveImage((Subscriber<? super Long>) o);
            }

            public void saveImage(Subscriber<? super Long> subscriber) {
                // The media id is read when the work starts on the IO thread, and it names every
                // file written below.
                long mediaId = CameraManager.getInstance().getVideoId();
                Long userId = UserManager.getInstance().getSubUser().getId();

                Bitmap origin = BitmapFactory.decodeFile(picFile.getAbsolutePath());

                Log.d(LogTags.impactTag, "png bitmap width= " + origin.getWidth() + " height= " + origin.getHeight());

                // The picture is scaled and cropped to the video width before rotating: direction
                // true rotates it by 270 degrees, false by 90.
                Bitmap mBitmap = FileUtils.scaleAndCrop(origin, CameraController.videoWidth, direction);

                Bitmap rotateBitmap = FileUtils.rotateBitmap(mBitmap, direction ? 270 : 90);
                String picSavePath = FileUtils.saveBitmapToFile(rotateBitmap, VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance().getSubUser().getId())), mediaId + ".jpg");

                // The small thumbnail is decoded back from the saved JPEG, so it shows the rotated
                // and cropped picture. The large thumbnail is a plain copy of that JPEG.
                Bitmap smallThumb = VideoFileUtil.scaleThumbnail(BitmapFactory.decodeFile(picSavePath));
                FileUtils.saveJpeg(smallThumb, VideoFileUtil.getSmallThumbPath(String.valueOf(userId), mediaId));
                FileUtils.recycleBitmap(smallThumb);

                FileUtils.copyFile(picSavePath, VideoFileUtil.getLargeThumbPath(String.valueOf(userId), mediaId));

                // The original and the scaled bitmaps are freed only after every file is written.
                FileUtils.recycleBitmap(mBitmap);
                FileUtils.recycleBitmap(origin);

                // Emits a single value, the media id, which onNext hands to onSaved.
                subscriber.onNext(mediaId);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        onSaved((Long) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in any save step ends here with only a printed trace, so
                        // savePhoto is not called.
                        e.printStackTrace();
                    }

                    public void onSaved(Long mediaId) {
                        swingRecorder.savePhoto(mediaId);
                    }
                })
        ;
    }

}
