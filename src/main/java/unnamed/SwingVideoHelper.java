/*
 * Processes swing videos and routes them into a video-editing scene. Watermarking runs in one of
 * two ways: a plain corner watermark through VideoUtils, or a composed export that layers a
 * club-head animation, an animated speed title and the watermark bitmap through MediaComposer.
 * Both run on the RxJava io scheduler and report back on the Android main thread. Opening a stored
 * swing video resolves its file from local storage, the download cache or a fresh download, then
 * builds a React Native map for the editing scene. Edited results are saved back as new SwingVideo
 * and MetaInfo rows, and album videos are validated before they reach the same scene. The single
 * shared instance keeps mutable frame-rate fields that each animated export overwrites.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Size;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.util.VideoEffectParams;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.platform.videoutils.HorizontalConstraint;
import com.ixbetia.platform.videoutils.ProgressListener;
import com.ixbetia.platform.videoutils.VerticalConstraint;
import com.ixbetia.platform.videoutils.VideoUtils;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.io.File;
import java.io.IOException;

import org.m4m.media.MediaComposer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-video state apart from the frame-rate fields, so callers normally reach it through
 * getInstance and reuse one object.
 */
public class SwingVideoHelper {

    /**
     * Created lazily on the first getInstance call and never cleared. All later calls, including
     * the internal ones in importAlbumVideo, get this same object.
     */
    private static SwingVideoHelper instance;
    /**
     * Font sizes handed to AnimatedTitleWrapper for the large speed number, the metric name and
     * the unit label of the speed overlay.
     */
    private final int speedTextSize = 168, nameTextSize = 40, unitTextSize = 46;
    /**
     * Overwritten at the start of every addWatermarkAnimation run with the rate read from the
     * input file. It then drives the club-head animation, the speed title and the target frame
     * rate.
     */
    private int sourceFrameRate = 30;

    public static SwingVideoHelper getInstance() {
        if (instance == null) {
            instance = new SwingVideoHelper();
        }
        return instance;
    }

    /**
     * Decodes the watermark image inside VideoUtils and writes a new file with the mark in the
     * bottom-right corner. The callback gets true or false on the main thread, and a null callback
     * is simply skipped.
     */
    public void addWatermark(Context context, String input_path, String out_path, String water_res, WatermarkCallback callback) {
        Logger2.verbose(logTag, "startWatermark");
        Logger2.verbose(logTag, "input_path= " + input_path + " =out_path= " + out_path + " =water_res= " + water_res);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // A 10-unit margin scaled by the display density, so the mark sits the same visual
                // distance from the corner on any screen. At a scale of 3 it is 30 pixels.
                int padding = (int) (10 * DimenUtils.getInstance().getScale(context));
                // The progress listener only logs; callers get no progress, just the final
                // boolean.
                VideoUtils videoUtils = new VideoUtils(context, new ProgressListener() {
                    @Override
                    public void onProgressUpdate(float progress) {
                        Logger2.info(logTag, "progress= " + progress);
                    }
                });

                // Both constraints anchor the watermark's bottom-right corner to the video's
                // bottom-right corner, inset by the padding on each axis.
                boolean result = videoUtils.addWatermarkAtPosition(new Point(padding, padding), VerticalConstraint.FIRST_BOTTOM_SECOND_BOTTOM, HorizontalConstraint.FIRST_RIGHT_SECOND_RIGHT, input_path, water_res, out_path);
                Logger2.verbose(logTag, "result= " + result);
                // The boolean is boxed into the Object stream and cast back in onNext, so the
                // callback sees exactly what addWatermarkAtPosition returned.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                Logger2.info(logTag, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onNext(Object isSuccess) {
                // Any exception goes to onError, which reports false to the callback.
                if (callback != null) {
                    // The cast cannot fail, because the only value ever emitted by call is the
                    // Boolean result above.
                    callback.onResult((Boolean) isSuccess);
                }
            }
        });
    }

    /**
     * Used as the tag for every log line written by this helper.
     */
    private String logTag = SwingVideoHelper.class.getSimpleName();
    /**
     * Multiplier that turns the millisecond times stored in VideoEffectParams into the finer
     * timeline units TimelineRange uses. For example, 1500 ms becomes 1,500,000.
     */
    final int timeScale = 1000;
    /**
     * videoBitrate goes straight into the target format. frameRate starts at 30 but is replaced
     * with the source rate on every animated export.
     */
    protected int videoBitrate = 2000, frameRate = 30;
    /**
     * Passed to setIFrameInterval for the composed output.
     */
    protected final int keyFrameInterval = 1;
    /**
     * Audio bitrate set on the target audio format whenever the source has an audio track.
     */
    protected final int audioBitrate = 98304;

    /**
     * Receives a localized, user-facing message when an album video cannot be read.
     */
    public interface ErrorCallback {
        void onError(String message);
    }

    /**
     * Builds one effect group covering the whole source duration and runs MediaComposer on an io
     * thread. The group holds an optional club-head animation, an optional speed title and an
     * always-present watermark bitmap. The io thread then blocks until the listener is notified,
     * so the listener must call notify on itself when composing ends. Failures inside the work are
     * sent to listener.onError straight from the io thread.
     */
    public void addWatermarkAnimation(Context context, Swing swing, String input_path, String out_path, String water_res, ExportListener listener) {

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Must run before any effect is built: the club-head animation, the speed
                    // title and the target format all read sourceFrameRate or frameRate.
                    sourceFrameRate = getFrameRate(input_path);
                    frameRate = sourceFrameRate;
                    // Effect parameters come from the SwingVideo row whose client-created value
                    // equals the swing's l_id. This is a JSON string in snake case.
                    SwingVideo swingVideo = DBManager.getInstance().findSwingVideoByClientCreated(swing.getL_id());
                    String effectParamsStr = swingVideo.getEffect_params();
                    MediaContext mediaContext = new MediaContext(context);
                    MediaFileInfo source = new MediaFileInfo(mediaContext);
                    source.setUri(new MediaUri(input_path));
                    EffectGroup group = new EffectGroup(0, mediaContext.getOutputId());
                    // The group spans from zero to the source duration, so every effect added
                    // below is clipped to the length of the video.
                    group.setTimeRange(new TimelineRange(0, source.getDuration()));
                    // Uses the displayed size, with width and height swapped for rotated
                    // recordings. Overlay positions are therefore computed in the orientation the
                    // viewer sees.
                    Size videoSize = getVideoSize(input_path);

                    VideoEffectParams effectParams = null;
                    // A parse failure is only logged and leaves effectParams null. The club-head
                    // animation and speed title are then both skipped, and only the watermark is
                    // burned in.
                    try {
                        effectParams = JsonUtils.fromJsonSnakeCase(effectParamsStr, VideoEffectParams.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int clubpointx = 0, clubpointy = 0;
                    // The club-head animation needs both coordinates non-zero. A point lying
                    // exactly on either axis counts as missing.
                    if (effectParams != null && effectParams.clubpointx != 0 && effectParams.clubpointy != 0) {
                        long upswingTime = effectParams.upswing;

                        long impactTime = effectParams.impact;
                        clubpointx = effectParams.clubpointx;
                        clubpointy = effectParams.clubpointy;

                        // The Lottie-style animation JSON is loaded from the app's base storage
                        // directory. If that file is absent, the constructor's failure falls into
                        // the outer catch and the whole export is reported as an error.
                        String Json_path = StoragePaths.baseDir + "club_head_animation.json";
                        JsonAnimationEffect jsonAnimation = new JsonAnimationEffect(context, Json_path);
                        jsonAnimation.setFrameRate(sourceFrameRate);

                        Matrix jsonMatrix = new Matrix();
                        float piEnd = 1f;
                        // Scales the animation to 34 percent. The translate below then moves its
                        // point (360, 360) onto the club point: 360 × 0.34 = 122.4, so a club
                        // point of (500, 800) gives an offset of (377.6, 677.6).
                        jsonMatrix.postScale(piEnd * 0.34f, piEnd * 0.34f);
                        jsonMatrix.postTranslate(clubpointx - (360 * piEnd) * 0.34f, clubpointy - (360 * piEnd) * 0.34f);
                        jsonAnimation.setMatrix(jsonMatrix);

                        // The animation is timed to end 200 ms after impact. With impact = 1500 ms
                        // this is 1,700,000 timeline units.
                        long  startPi = (impactTime + 200) * timeScale;
                        long durationPi = jsonAnimation.getDuration();
                        // The start is pulled back by the animation's own length but clamped at
                        // zero. For example, with durationPi = 1000 the start is 700,000. With
                        // durationPi = 2000 the start would be negative, so it becomes 0.
                        long newStartPi = ((startPi - durationPi * timeScale) < 0) ? 0 : (startPi - durationPi * timeScale);
                        long end = startPi;
                        long start = newStartPi;
                        long newDuration = end - start;
                        float speed = 1f;
                        if (newDuration > 0) {
                            // When clamping shortened the window, the animation is sped up to fit
                            // it. Example: 2,000,000 / 1,700,000 ≈ 1.18. If the window has the
                            // full length, speed stays 1. If the window is zero, as with impact =
                            // -200, the division is skipped.
                            speed = (jsonAnimation.getDuration() * timeScale * 1.0f) / (newDuration * 1.0f);
                        }
                        jsonAnimation.setSpeed(speed);
                        jsonAnimation.setTimeRange(new TimelineRange(start, end));
                        group.addEffect(jsonAnimation);
                    }

                    // A labeled block, so the early break skips only the speed overlay. The
                    // watermark below is still added.
                    speedTitle: {
                        float value = (float) swing.getImpact_speed();
                        if (value == 0 || effectParams == null) {
                            //no update speed when value is 0.
                            break speedTitle;
                        }
                        String unitText = SpeedUnits.getUnitLabel();
                        Typeface speedTypeface = TypefaceCache.getInstance().getTypeface(context, 3);
                        Typeface textTypeface = TypefaceCache.getInstance().getTypeface(context, 9);
                        // The stored impact speed is converted to the user's display unit and
                        // rounded to a whole number before it is drawn.
                        int d = Math.round(SpeedUnits.toDisplaySpeed(value));
                        String name = ZeppApplication.getAppContext().getString(R.string.str_common_club_speed);
                        // The title animates in over the 400 ms before impact. With impact = 1500
                        // it starts at 1100 for 400 ms. With impact = 300, anim is negative, so it
                        // starts at 0 and lasts only 300 ms to still finish at impact.
                        long anim = effectParams.impact - 400;
                        long start = 0;
                        long duration = 400;
                        if (anim < 0) {
                            duration = effectParams.impact;
                        } else {
                            start = anim;
                        }
                        // Draws the speed number, the metric name and the unit with the two cached
                        // typefaces. The title plays at the source frame rate, using the given
                        // intro duration and an ease-in-out interpolator.
                        AnimatedTitleWrapper titleWrapper = new AnimatedTitleWrapper(
                                d, speedTypeface, speedTextSize, textTypeface, nameTextSize, unitText, textTypeface, unitTextSize, name,
                                sourceFrameRate,
                                duration,new AccelerateDecelerateInterpolator());

                        Matrix matrix = new Matrix();
                        Size titleWrapperSize = titleWrapper.getSize();
                        // Every branch below sets X as w minus (margin + title width). The title's
                        // right edge therefore sits 5% or 65% of the width in from the right edge.
                        // With w = 1080 and a title 300 wide, the 5% case gives 726 (right side)
                        // and the 65% case gives 78 (left side).
                        int w = videoSize.getWidth(), h = videoSize.getHeight();
                        float speedTextX = 0, speedTextY = 0;
                        // The back-camera layout depends only on handedness. The front camera uses
                        // the club point when one exists, and otherwise falls back to handedness
                        // with the sides reversed.
                        if (effectParams.position == CameraPerspective.toInt(CameraPerspective.BACK)) {
//                   back camera, D hand : right
                            if (effectParams.hand == AppConstants.Thresholds.rankD) {
                                speedTextX = (w * 0.05f);
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
//                   back camera, other hands : left
                            else {
                                speedTextX = w * 0.65f;
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
                        } else if (clubpointx != 0) {
//                  front-left-view : clubpointx < vframe.w/2   : right
                            if (clubpointx < w / 2) {
                                speedTextX = (w * 0.05f);
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
//                   front-right-view : clubpointx > vframe.w/2 center   : left
                            else {
                                speedTextX = w * 0.65f;
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
                        } else {
//              default : no clubpoint x,y
//                              D : left
                            if (effectParams.hand == AppConstants.Thresholds.rankD) {
                                speedTextX = w * 0.65f;
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
//                              Others : right
                            else {
                                speedTextX = (w * 0.05f);
                                speedTextX = w - (speedTextX + titleWrapperSize.getWidth());
                            }
                        }
                        //处理文字高度，至距视频底部 28%
                        speedTextY = h - h * 0.28f;
                        // The Y offset is 72% of the height: for h = 1920 that is 1382.4. The
                        // title's top-left corner therefore sits 28% of the height above the
                        // bottom.
                        matrix.postTranslate(speedTextX, speedTextY);
                        titleWrapper.setMatrix(matrix);
                        // start is in milliseconds, so it is scaled here to timeline units. The
                        // end is fixed at 6,000,000 units, and the group's own range clips it for
                        // shorter videos.
                        titleWrapper.setTimeRange(new TimelineRange(start * 1000, 6000000L));
                        group.addEffect(titleWrapper);
                    }
                    BitmapEffect bitmapEffect = new BitmapEffect();
                    Matrix matrix = new Matrix();
                    // Uses the same density-scaled margin as addWatermark, so both watermark paths
                    // put the mark in the same spot.
                    int padding = (int) (10 * DimenUtils.getInstance().getScale(context));
                    // The position is computed here because BitmapEffect takes a matrix rather
                    // than layout constraints. The result is the top-left point for the bitmap.
                    Point position = computeWatermarkPosition(new Point(padding, padding), videoSize, VerticalConstraint.FIRST_BOTTOM_SECOND_BOTTOM, HorizontalConstraint.FIRST_RIGHT_SECOND_RIGHT, input_path, water_res);
                    matrix.postTranslate(position.x, position.y);
                    bitmapEffect.setMatrix(matrix);
                    // The watermark file is decoded a second time here; computeWatermarkPosition
                    // decoded it only to measure it.
                    bitmapEffect.setBitmap(BitmapFactory.decodeFile(water_res));
                    group.addEffect(bitmapEffect);

                    // The listener passed in receives MediaComposer's progress, completion and
                    // error events. It is also the object the wait below blocks on.
                    MediaComposer composer = new MediaComposer(mediaContext, listener);

                    composer.addVideoEffect(group);
                    composer.addSourceFile(input_path);
                    composer.setTargetFile(out_path);

                    // A missing video format stops the export through the outer catch, which calls
                    // listener.onError.
                    VideoFormatInfo formatInfo = source.getVideoFormat();
                    if (formatInfo == null) {
                        throw new RuntimeException("Video format info unavailable");
                    }
                    // Keeps the source MIME type and pixel size, but re-encodes at this helper's
                    // bitrate, the source frame rate and a one-second key-frame interval.
                    VideoTargetFormat format = new VideoTargetFormat(formatInfo.getMime(), formatInfo.getSize().width(), formatInfo.getSize().height());
                    format.setBitrate(videoBitrate);
                    format.setFrameRate(frameRate);
                    format.setIFrameInterval(keyFrameInterval);
                    composer.setTargetVideoFormat(format);


                    AudioFormatInfo audioFormatInfo = source.getAudioFormat();
                    // A source with no audio track is composed as video only.
                    if (audioFormatInfo != null) {
                        AudioTargetFormat audioTargetFormat = new AudioTargetFormat(audioFormatInfo.getMime(),
                                audioFormatInfo.getSampleRate(), audioFormatInfo.getChannelCount());
                        audioTargetFormat.setBitrate(audioBitrate);
                        // Forces stereo output whatever channel count the source reported.
                        audioTargetFormat.setChannelCount(2);

                        composer.setTargetAudioFormat(audioTargetFormat);
                    }

                    composer.start();
                    // block until the listener is notified that composing has ended
                    synchronized (listener) {
                        // Waits on the listener's own monitor. Without a matching notify the io
                        // thread stays blocked for good, and the Rx chain never calls onCompleted.
                        listener.wait();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Logger2.info(logTag, "startWatermarkAnimation onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.info(logTag, "startWatermarkAnimation onError");
                        // Reached only if something escapes call or the Rx chain itself fails.
                        // Errors caught inside call already went to the listener directly.
                        listener.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });

    }

    /**
     * Reads the stored width and height, then swaps them when the rotation tag is 90 or 270. For
     * example, a 1920×1080 clip tagged 90 comes back as 1080×1920.
     */
    private Size getVideoSize(String filePath) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(filePath);
        int width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int rotation = 0;
        // A missing or empty rotation tag is treated as 0, so the size is returned unswapped.
        if (str != null && !str.isEmpty()) {
            rotation = Integer.valueOf(str);
        }
        if (rotation == 90 || rotation == 270) {
            // swap width & height
            int w = width;
            width = height;
            height = w;
        }
        mmr.release();
        return new Size(width, height);
    }

    /**
     * Returns the frame rate declared by the video track, or 17 when no track declares one or the
     * file cannot be opened.
     */
    private int getFrameRate(String inputPath) {
        MediaExtractor mExtractor = new MediaExtractor();
        int FR = 17;
        try {
            mExtractor.setDataSource(inputPath);
            int trackCount = mExtractor.getTrackCount();
            // Every track is scanned, so with several video tracks the last one that declares a
            // rate wins.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = mExtractor.getTrackFormat(i);

                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        FR = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not setDataSource threw, so the extractor is released on every path.
            mExtractor.release();
        }
        return FR;
    }

    /**
     * Receives the single success flag from addWatermark. It is called on the main thread.
     */
    public interface WatermarkCallback {
        void onResult(boolean ret);
    }

    /**
     * Converts a margin and two edge constraints into the top-left point for the watermark bitmap,
     * in video pixels. The bitmap is decoded here only to read its width and height. With a
     * 1080×1920 video, margins (30, 30) and a 200×80 mark, bottom-right placement gives (850,
     * 1810).
     */
    public Point computeWatermarkPosition(Point outsideMargins, Size videoSize, VerticalConstraint verticalConstraint, HorizontalConstraint horizontalConstraint, String videoUrl, String waterMarkUrl) {
        int Y;
        int X;
        int videoHeight = videoSize.getHeight();
        int videoWidth = videoSize.getWidth();
        Bitmap waterBitmap = BitmapFactory.decodeFile(waterMarkUrl, new BitmapFactory.Options());

        switch (verticalConstraint) {
            case FIRST_TOP_SECOND_TOP:
                Y = outsideMargins.y;
                break;
            case FIRST_TOP_SECOND_BOTTOM:
                // Puts the bitmap's top edge the margin distance above the bottom edge, so the
                // mark may extend past the bottom.
                Y = videoHeight - outsideMargins.y;
                break;
            case FIRST_BOTTOM_SECOND_BOTTOM:
                // Bottom edge inset by the margin: 1920 - (30 + 80) = 1810 in the example.
                Y = videoHeight - (outsideMargins.y + waterBitmap.getHeight());
                break;
            case FIRST_BOTTOM_SECOND_TOP:
                // Puts the bitmap's bottom edge on the margin line from the top, so a mark taller
                // than the margin starts above the frame.
                Y = outsideMargins.y - waterBitmap.getHeight();
                break;
            default:
                Y = outsideMargins.y;
        }


        switch (horizontalConstraint) {
            case FIRST_RIGHT_SECOND_RIGHT:
                // Right edge inset by the margin: 1080 - (30 + 200) = 850 in the example.
                X = videoWidth - (outsideMargins.x + waterBitmap.getWidth());
                break;
            case FIRST_LEFT_SECOND_RIGHT:
                X = videoWidth - outsideMargins.x;
                break;
            case FIRST_RIGHT_SECOND_LEFT:
                X = outsideMargins.x - waterBitmap.getWidth();
                break;
            default:
                // Any other horizontal constraint places the left edge at the margin.
                X = outsideMargins.x;
        }

        return new Point(X, Y);
    }

    /**
     * Grabs one frame of the video on an io thread and saves it as a JPEG named after
     * currentTimeMillis in a thumbnail folder under the app cache. The saved path goes to
     * callback.onSuccess on the main thread. Any exception in the work reaches onFailure instead.
     */
    public void makeThumbnail(Context context, String path, Long currentTimeMillis, ThumbnailCallback callback) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                long st = System.currentTimeMillis();
                Logger2.debug(logTag, " start make thumbnail " + st);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                // Called with no time argument, so the retriever picks the frame itself rather
                // than one at a requested position.
                Bitmap bitmap = retriever.getFrameAtTime();

                // The file name depends only on currentTimeMillis, so two calls with the same
                // value write to the same file.
                String pic_path = FileUtils2.getCacheDirPath(context) + "/zepp" + File.separator + "thumbnail" + File.separator + String.valueOf(currentTimeMillis) + ".jpg";

                FileUtils2.saveBitmap(bitmap, pic_path, Bitmap.CompressFormat.JPEG);

                long et = System.currentTimeMillis();

                Logger2.debug(logTag, "end make thumbnail " + (et - st));
                // Only onNext is emitted, never onCompleted, so the subscriber's onCompleted body
                // is not reached from this source.
                subscriber.onNext(pic_path);
            }
        }).subscribeOn(Schedulers.io()).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onNext(String path) {
                if (callback != null) callback.onSuccess(path);
            }
        });
    }

    /**
     * onSuccess receives the saved JPEG path. onFailure carries no detail; the error is only
     * printed.
     */
    public interface ThumbnailCallback {
        void onSuccess(String url);

        void onFailure();

    }

    /**
     * Resolves a swing video by its meta-info id, gathers the venue, speed and impact time, then
     * opens the editing scene. It uses the local file if present, then the download cache, and
     * otherwise downloads with a progress dialog. It returns silently if the id does not parse, no
     * meta-info or video row exists, or the download or thumbnail step fails.
     */
    public void openSwingVideo(Context context, VideoSource videoInfo) {
        if (videoInfo == null) {
            return;
        }
        Long l_id = null;
        try {
            // A non-numeric videoId leaves l_id null, which skips every lookup. video then stays
            // null and the method returns.
            l_id = Long.parseLong(videoInfo.videoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SwingVideo video = null;
        String venue_name = "";
        Long venue_id = 0L;
        String speedVal = "";
        String timeVal = "";
        if (l_id != null && l_id > 0) {
            MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(l_id);
            if (metaInfo != null) {
                // Venue priority: a game with a non-zero venue id wins. The meta-info course is
                // used only when there is no game id or the game row is missing. A found game with
                // no venue leaves the venue empty without checking the course.
                Long gameid = metaInfo.getGame_id();
                if (gameid != null) {
                    Game game = DBManager.getInstance().findGameById(gameid);
                    if (game != null) {
                        if (game.getVenue_id() != null && game.getVenue_id() != 0) {
                            venue_name = game.getVenue_name();
                            venue_id = game.getVenue_id();
                        }
                    } else if (metaInfo.getCourseid() != null && metaInfo.getCourseid() != 0) {
                        venue_id = metaInfo.getCourseid();
                        venue_name = metaInfo.getCoursename();
                    }
                } else if (metaInfo.getCourseid() != null && metaInfo.getCourseid() != 0) {
                    venue_name = metaInfo.getCoursename();
                    venue_id = metaInfo.getCourseid();
                }

                // The swing is matched by main user and the meta-info's time, which acts as the
                // swing's client-created value.
                Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(UserManager.getInstance().getMainUser().getId(), metaInfo.getTime());
                if (swing != null) {
                    // Swings of type 2 get no speed, so the scene shows no speed entry for them.
                    if (swing.getSwing_type() != 2) {
                        speedVal = "" + Math.round(swing.getImpact_speed());
                    }
                }

                video = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
                if (video != null) {
                    String effectParamsStr = video.getEffect_params();
                    VideoEffectParams effectParams = null;
                    try {
                        effectParams = JsonUtils.fromJsonSnakeCase(effectParamsStr, VideoEffectParams.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (effectParams != null) {
                        // The impact is stored in milliseconds and shown in seconds as plain float
                        // text. For example, 1500 becomes "1.5".
                        timeVal = effectParams.impact / 1000f + "";
                    }
                }
            }
        }

        if (video == null) {
            return;
        }

        long st = System.currentTimeMillis();
        // Narrows the Long venue id to an int for the React map. venue_id is never null at this
        // point, so the check only guards against future changes.
        int venueId = venue_id == null ? 0 : venue_id.intValue();
        //先查看本地是否存在-本地已存在的话无需再下载
        if (FileUtils2.fileExists(video.getVideo_full_path())) {
            openVideoEditingScene(video.getVideo_full_path(), VideoFileUtil.getVideoPath(st), videoInfo.localPath, videoInfo.videoId, venueId, venue_name, speedVal, timeVal);
        } else if (video.getVideo_url() != null && FileUtils2.fileExists(VideoCacheUtil.getCachedVideoPath(ZeppApplication.getAppContext(), video.getVideo_url()))) {
            String videoPath = VideoCacheUtil.getCachedVideoPath(ZeppApplication.getAppContext(), video.getVideo_url());
            // The cached-file branch keys its thumbnail by user id and durationMs. It builds one
            // synchronously on the calling thread only if none exists yet.
            String pngPath = VideoFileUtil.getPngPath(UserManager.getInstance().getMainUser().getId(), videoInfo.durationMs);
            if (!FileUtils2.fileExists(pngPath)) {
                Bitmap bitmap = VideoFileUtil.createThumbnail(videoPath);
                FileUtils.saveJpeg(bitmap, pngPath);
                FileUtils.recycleBitmap(bitmap);
            }
            openVideoEditingScene(videoPath, VideoFileUtil.getVideoPath(st), pngPath, videoInfo.videoId, venueId, venue_name, speedVal, timeVal);
        } else {
            //启动down Video and show down progress 订阅down progress 到缩略图生成 再跳转
            HorizontalProgressDialog progressDialog = new HorizontalProgressDialog(context);
            progressDialog.setMax(100);
            String downLoading = StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.str_common_downloading));
            progressDialog.setMessage(downLoading);
            progressDialog.show();
            final long time = UserManager.getInstance().getMainUserId();
            // fileName is where the downloader saves the finished file. That same path is later
            // used as the video to open and the source for the thumbnail, while targetPath is
            // handed to the downloader separately.
            final String fileName = PathBuilder.getSavePath(time, video.getClient_created());
            final String targetPath = PathBuilder.getDownloadPath(time, video.getClient_created());
            VideoDownloader.getInstance().download(video.getVideo_url(), targetPath, fileName);
            final String finalVenueName = venue_name;
            final String finalSpeedVal = speedVal;
            final String finalTimeVal = timeVal;
            // The listener is attached to the shared downloader after download was started, and
            // its callbacks update the dialog from the downloader's per-URL progress.
            VideoDownloader.getInstance().setListener(new VideoDownloader.DownloadListener() {
                @Override
                public void onStart(String url) {
                    Logger2.debug(logTag, "start down video " + url);
                }

                @Override
                public void onProgress(String url) {
                    // Progress is read back from the downloader by URL instead of being passed in
                    // the callback.
                    int progress = VideoDownloader.getInstance().getProgress(url);
                    Logger2.debug(logTag, "down video progress " + progress);
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onFinish(String url) {
                    String pngPath = VideoFileUtil.getPngPath(UserManager.getInstance().getMainUser().getId(), videoInfo.durationMs);
                    if (!FileUtils2.fileExists(pngPath)) {
                        // The thumbnail is named after durationMs + 1, so its file is distinct
                        // from the pngPath name that was just checked.
                        makeThumbnail(ZeppApplication.getAppContext(), fileName, videoInfo.durationMs + 1, new ThumbnailCallback() {
                            @Override
                            public void onSuccess(String path) {
                                progressDialog.dismiss();
                                openVideoEditingScene(fileName, VideoFileUtil.getVideoPath(st), path, videoInfo.videoId, venueId, finalVenueName, finalSpeedVal, finalTimeVal);
                            }

                            @Override
                            public void onFailure() {
                                // A thumbnail failure only closes the dialog; the scene is not
                                // opened and the user gets no message.
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                        openVideoEditingScene(fileName, VideoFileUtil.getVideoPath(st), pngPath, videoInfo.videoId, venueId, finalVenueName, finalSpeedVal, finalTimeVal);
                    }

                }

                @Override
                public void onFail(String url) {
                    // A failed download only closes the dialog, with no retry or message.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Packs the video path, export path, thumbnail and object id into the map that
     * CommonEventEmitter sends to open the React Native videoEditing scene. Venue, player name,
     * speed unit and sport type are added under additionalInfo. The first parameter is the
     * playable video path despite its name.
     */
    public void openVideoEditingScene(String udid, String exportPath, String thumbPath, String objectId, Integer venueId, String location, String speedVal, String timeVal) {
        WritableMap reactMap = new WritableNativeMap();
        reactMap.putString("videoUrl", udid);
        reactMap.putString("exportUrl", exportPath);
        reactMap.putString("videoThumbnail", thumbPath);
        reactMap.putString("videoType", "swing");
        reactMap.putString("objectId", objectId);
        WritableMap additionalInfo = new WritableNativeMap();
        additionalInfo.putString("location", location);
        // A null venue id becomes 0 so the React side always receives an int.
        additionalInfo.putInt("venueId", venueId == null ? 0 : venueId);

        WritableArray writableArrays = new WritableNativeArray();
        // speedValues carries at most one entry. It is added only when an object id exists and at
        // least one of speed or time is non-empty, so album imports with a null id always send an
        // empty array.
        if (!TextUtils.isEmpty(objectId)) {
            WritableMap writableMap = new WritableNativeMap();
            if (!TextUtils.isEmpty(speedVal)) {
                writableMap.putString("speed", speedVal);
                // The label is a fixed English string, unlike the localized unit and name strings
                // elsewhere.
                writableMap.putString("speedName", "Shoot Speed");
            }
            if (!TextUtils.isEmpty(timeVal)) {
                writableMap.putString("time", timeVal);
            }
            if (!TextUtils.isEmpty(speedVal) || !TextUtils.isEmpty(timeVal)) {
                writableArrays.pushMap(writableMap);
            }
        }
        additionalInfo.putArray("speedValues", writableArrays);
        additionalInfo.putString("playerName", UserManager.getInstance().getUserDisplayName(UserManager.getInstance().getMainUser()));
        // The unit is the localized name of the user's speed unit in upper case, read at call
        // time.
        additionalInfo.putString("unit", ZeppApplication.getAppContext().getString(SpeedUnits.getUnitNameResId()).toUpperCase());
        additionalInfo.putString("sportType", "golf");
        reactMap.putMap("additionalInfo", additionalInfo);
        CommonEventEmitter.getInstance().openScene("videoEditing", reactMap);
    }

    /**
     * Stores an edited video as a new SwingVideo row plus a new MetaInfo row pointing at it, then
     * posts a MediaDataItem so listeners can show it, and records analytics when options are
     * given. The new records use the source meta-info time + 1 as their id-like timestamp.
     */
    public void saveVideoToCollection(String objectId, String videoPath, String thumbPath, Integer videoDuration, ReadableMap options) {
        long l_id = 0;
        try {
            // An unparsable objectId stays 0, and the lookup for id 0 normally finds nothing, so
            // the placeholder path below is taken.
            l_id = Long.parseLong(objectId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(l_id);
        if (metaInfo == null) {
            // The placeholder marks the video as having no source: media id -1 and the current
            // time. Later steps branch on that -1.
            metaInfo = new MetaInfo();
            metaInfo.setMedia_id(-1L);
            metaInfo.setTime(System.currentTimeMillis());
        }
        // The +1 keeps the new record's timestamp different from its source's. The same value is
        // reused as client-created, swing id, updated time and file name.
        long timeStamp = metaInfo.getTime() + 1;
        //save media
        String pic_path = VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance().getMainUser().getId())) .toString()+ File.separator + timeStamp + ".png";

        // The original video row, if any, supplies frame rate, camera, trim range, size and
        // orientation. A placeholder with media id -1 gives nothing to copy.
        SwingVideo vieoInfo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
        SwingVideo swingVideo = new SwingVideo();
        swingVideo.setDuration(videoDuration);
        swingVideo.setClient_created(timeStamp);
        swingVideo.setSwing_id(timeStamp);
        swingVideo.setUpdated_at(timeStamp);
        swingVideo.setVideo_file_size(null);
        swingVideo.setVideo_file_name(timeStamp + ".mp4");
        swingVideo.setVideo_full_path(videoPath);
        swingVideo.setVideo_type(1);
        swingVideo.setScreenshot_url(thumbPath);
        swingVideo.setThumbnail(thumbPath);

        // Only source-less saves get a thumbnail generated from the video itself. Otherwise the
        // thumbnail path supplied by the caller is kept.
        if (metaInfo.getMedia_id() != null && metaInfo.getMedia_id() == -1) {
            if (!FileUtils2.fileExists(pic_path)) {
                Bitmap bitmap = VideoFileUtil.createThumbnail(videoPath);
                FileUtils.saveJpeg(bitmap, pic_path);
                FileUtils.recycleBitmap(bitmap);
            }
            swingVideo.setScreenshot_url(pic_path);
            swingVideo.setThumbnail(pic_path);
        }

        if (vieoInfo != null) {
            Logger2.debug(logTag, "origin vieoInfo " + vieoInfo.get_id());
            swingVideo.setFrame_rate(vieoInfo.getFrame_rate());
            swingVideo.setIs_front_camera(vieoInfo.getIs_front_camera());
            swingVideo.setStart_at(vieoInfo.getStart_at());
            swingVideo.setEnd_at(vieoInfo.getEnd_at());
            swingVideo.setHeight(vieoInfo.getHeight());
            swingVideo.setWidth(vieoInfo.getWidth());
            swingVideo.setOrientation(vieoInfo.getOrientation());
        }

        long videoLid = DBManager.getInstance().saveSwingVideo(swingVideo);
        Logger2.debug(logTag, "new  vieoInfo " + videoLid);

        MetaInfo newMetaInfo = new MetaInfo();
        if (metaInfo != null) {
            // A source-less save gets type 1, a compact date from the timestamp and the main user
            // as both game users. Otherwise course, type, date, users, game, location and info are
            // copied from the source.
            if (metaInfo.getMedia_id() == -1) {
                newMetaInfo.setType(1);
                String date = String.valueOf(DateFormatUtil.toCompactDateInt(timeStamp));
                newMetaInfo.setDatestring(date);
                long main_s_id = UserManager.getInstance().getMainUser().getS_id();
                newMetaInfo.setTag_game_user_id(main_s_id);
                newMetaInfo.setGame_user_id(main_s_id);
            } else {
                newMetaInfo.setCourseid(metaInfo.getCourseid());
                newMetaInfo.setCoursename(metaInfo.getCoursename());
                newMetaInfo.setType(metaInfo.getType());
                newMetaInfo.setDatestring(metaInfo.getDatestring());

                newMetaInfo.setTag_game_user_id(metaInfo.getTag_game_user_id());
                newMetaInfo.setGame_user_id(metaInfo.getGame_user_id());
                newMetaInfo.setGame_id(metaInfo.getGame_id());
                newMetaInfo.setLat(metaInfo.getLat());
                newMetaInfo.setLon(metaInfo.getLon());
                newMetaInfo.setInfo(metaInfo.getInfo());
            }
        }
        // Links the meta-info to the video row just inserted, so the video must be saved first to
        // get its id.
        newMetaInfo.setMedia_id(videoLid);
        newMetaInfo.setTime(timeStamp);

        long metaInfoLid = DBManager.getInstance().saveMetaInfo(newMetaInfo);
        Logger2.debug(logTag, "insert collection videoLid " + videoLid + " metaInfoLid " + metaInfoLid);
        MediaDataItem item = new MediaDataItem();
        item.setMetaInfoId(metaInfoLid);
        item.setMediaId(videoLid);
        item.setTimeStamp(timeStamp);
        item.setCreateId(timeStamp);
        item.setMediaType(1);
        item.setVideoPath(videoPath);
        item.setThumbnail(thumbPath);
        item.setLocalImagePath(thumbPath);
        item.setCollection(true);
        // This second setCreateId call replaces the timestamp set a few lines up, so the item
        // carries the source's game user id.
        item.setCreateId(metaInfo.getGame_user_id());
        // Integer division drops the fraction before formatting. For example, 12,345 ms becomes 12
        // seconds.
        item.setDuration(DateFormatUtil.formatShortDuration((long) ((videoDuration / 1000) * 1)));
        AppEventBus.getInstance().post(item);

        // Analytics read the video length, chosen theme and edit types from the options map. A
        // length missing from the map counts as 0.
        if (options != null) {
            double duration = ReadableMapUtils.getDouble(options, "z_video_length", 0);
            String themeName = ReadableMapUtils.getString(options, "z_theme_selected");
            AnalyticsTracker.trackSfxVideoSaved(duration, themeName, ReadableMapUtils.getArray(options, "z_edited_type_list"));
        }
    }

    /**
     * Finds a playable local file for an album item, checks that it can be parsed, and opens the
     * editing scene with no object id. That leaves the speed list empty. A thumbnail is generated
     * only if the item's own thumbnail file is missing.
     */
    public void importAlbumVideo(Context context, AlbumItem albumItem, ErrorCallback callback) {
        String videoUrl = albumItem.getVideoFullPath();
        VideoSource videoSource = new VideoSource(null, videoUrl, null);
        // The current time stands in as durationMs here. It is used only to name the generated
        // thumbnail.
        videoSource.durationMs = System.currentTimeMillis();
        videoSource.localPath = albumItem.getImageLocalPath();

        String input_path = "";
        MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(albumItem.getObjectId());
        // A stored meta-info record takes priority. Otherwise a non-HTTP video URL is tried before
        // a non-HTTP full path.
        if (metaInfo != null) {
            SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
            if (swingVideo != null) {
                input_path = swingVideo.getVideo_full_path();
            }
        } else {
            if (!TextUtils.isEmpty(albumItem.getVideoUrl()) && !UrlUtils.isHttpUrl(albumItem.getVideoUrl())) {
                input_path = albumItem.getVideoUrl();
            } else if (!TextUtils.isEmpty(albumItem.getVideoFullPath()) && !UrlUtils.isHttpUrl(albumItem.getVideoFullPath())) {
                input_path = albumItem.getVideoFullPath();
            }
        }
        if (!FileUtils2.fileExists(input_path)) {
            // If no local candidate exists, the cached copy of the remote URL is tried. If that is
            // also missing, the path is cleared and the method returns without calling the
            // callback.
            input_path = albumItem.getVideoUrl() != null ? VideoCacheUtil.getCachedVideoPath(ZeppApplication.getAppContext(), albumItem.getVideoUrl()) : "";
            if (!FileUtils2.fileExists(input_path)) {
                input_path = "";
            }
        }

        if (TextUtils.isEmpty(input_path)) {
            return;
        }

        VideoUtils util = new VideoUtils(context, new ProgressListener() {
            @Override
            public void onProgressUpdate(float progress) {
                Logger2.info(logTag, "progress= " + progress);
            }
        });
        // check
        try {
            // Used only as a readability check: any exception means the file is unusable, and the
            // localized incomplete-video message goes to the callback.
            util.getFileInfo(input_path);
        } catch (Exception e) {
            e.printStackTrace();
            //not available video.let it back.
            if (callback != null) {
                callback.onError(ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.s_incomplete_video));
            }
            return;
        }

        long st = System.currentTimeMillis();
        if (!FileUtils2.fileExists(albumItem.getVideoThumbUrl())) {
            String finalInput_path = input_path;
            // Generated on an io thread; the scene opens from onSuccess on the main thread. On
            // failure nothing opens and the callback is not told.
            getInstance().makeThumbnail(context, input_path, videoSource.durationMs, new ThumbnailCallback() {
                @Override
                public void onSuccess(String url) {
                    // An empty speed and a time of "0" are passed, but with a null object id
                    // neither reaches speedValues.
                    getInstance().openVideoEditingScene(finalInput_path, VideoFileUtil.getVideoPath(st), url, null, albumItem.getVenueId(), albumItem.getVenueName(), "", "0");
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            // The existing thumbnail path is passed unchanged, and the scene opens right away on
            // the calling thread.
            getInstance().openVideoEditingScene(input_path, VideoFileUtil.getVideoPath(st), albumItem.getVideoThumbUrl(), null, albumItem.getVenueId(), albumItem.getVenueName(), "", "0");
        }

    }

}
