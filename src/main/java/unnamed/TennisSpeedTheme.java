/*
 * Builds a tennis video that freezes on the impact frame for two seconds. The source is rebuilt as
 * the part before the impact, a 2000 ms stretch from the start of the source, and the rest, so the
 * output grows by 2000 ms. A grayscale copy of the impact frame, the animated speed title and an
 * audio fade-in share one freeze window around the inserted stretch. A logo spans the whole output
 * and an optional trace line follows the freeze, all in one 1280x720 cover group. This method adds
 * no themed audio clips.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class TennisSpeedTheme extends TennisThemeBase {
    final long maxDurationUs = 2000000;

    public TennisSpeedTheme(ReadableMap map) {
        super(map);
    }

    @SuppressLint("NewApi")
    @Override
    public void applyEffects(Context context, MediaContext mediaContext, MediaComposer mediaComposer) {
        // clip 起始点
        long videoStartPointUs = Math.max(startMs, 0)*1000;

        // Output length grows by the inserted 2000 ms stretch.
        initialDuration = totalDuration + 2000;
        // Ranges in µs: 0 to impact, 0 to 2 s, then impact to end; e.g. startMs = 1500 and
        // totalDuration = 5000 give 0-1.5 s, 0-2 s and 1.5-5 s.
        List<LongPair> segments = new ArrayList<>();
        segments.add(new LongPair<Long, Long>(0L, videoStartPointUs));
        segments.add(new LongPair<Long, Long>(0L, 2000*1000L));
        segments.add(new LongPair<Long, Long>(videoStartPointUs, totalDuration*1000));
        try {
            // If setting the segments fails, the failure is only printed and the effects are still
            // added.
            mediaComposer.setSourceSegments(segments);
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        // A non-positive fps keeps the 30 fps frame length and a factor of 1.
        int fps = mediaComposer.getTargetVideoFormat().getFrameRate();
        int frameUs = 1000000/30; // 33
        float mSpeedValue = (float) 1.0;
        // Below 30 fps the window is scaled by (fps + 0.5) / fps, e.g. 24.5 / 24 ≈ 1.0208, and
        // padded by frames of that rate.
        if (fps < 30 && fps > 0) {
            mSpeedValue = (fps + 0.5f) / fps;
            frameUs = 1000000/fps;

        }
        int fixFrameUs = frameUs*2;
        // At 30 fps with startMs = 1500 the window is 1500000 - 66666 = 1433334 to 3500000 + 66666
        // = 3566666 µs.
        TimelineRange freezeTimeRange = new TimelineRange(Math.round((float)(videoStartPointUs)*mSpeedValue) - fixFrameUs, Math.round((float)(videoStartPointUs+2000*1000L)*mSpeedValue) + fixFrameUs);

        EffectGroup coverGroup = new EffectGroup(0, mediaContext.getOutputId());
        coverGroup.setTimeRange(new TimelineRange(0, initialDuration*1000));
        mediaComposer.addVideoEffect(coverGroup);

        MediaUri sourceUri =  mediaComposer.getSourceFiles().get(0).getUri();
        Bitmap frame = null;
        // From API 22 on, VideoFrameRetriever reads the frame; older releases ask
        // MediaMetadataRetriever for the frame closest to the time, not only a sync frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            VideoFrameRetriever retriever = new VideoFrameRetriever();
            retriever.open(sourceUri.getPath());
            frame = retriever.getFrameAt(videoStartPointUs);
            retriever.release();
        } else {
            frame = VideoMetadataUtils.getFrameWithOption(sourceUri.getPath(), videoStartPointUs, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        // Grayscale copy: the frame is drawn with a zero-saturation ColorMatrix into a new
        // ARGB_8888 bitmap of the same size.
        Bitmap bmpGrayscale = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(frame, 0, 0, paint);
        BitmapEffect bmpEffect = new BitmapEffect();
        bmpEffect.setBitmap(bmpGrayscale);
        bmpEffect.setTimeRange(freezeTimeRange);
        coverGroup.addEffect(bmpEffect);

        LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 8), 38, fps, location, 3);
        logoAnimation.finish();
        // The logo spans the whole lengthened output.
        logoAnimation.setTimeRange(new TimelineRange(0, initialDuration*1000));
        Matrix matrix = new Matrix();
        matrix.postTranslate(42,42);
        logoAnimation.setMatrix(matrix);
        coverGroup.addEffect(logoAnimation);

        if (speedValues != null && speedValues.size() > 0) {
            // A decimal "speed" value is rounded to a whole number. A value that is not a number
            // leaves out the speed title instead of aborting the theme.
            try {
                // Only the first speedValues entry is shown.
                ReadableMap speedMap = speedValues.getMap(0);
                AnimatedTitleWrapper animatedTitleWrapper = new AnimatedTitleWrapper((int) Math.round(Double.parseDouble(speedMap.getString("speed"))),
                        TypefaceCache.getInstance().getTypeface(context, 3), 168, TypefaceCache.getInstance().getTypeface(context, 9), 40,
                        unit, TypefaceCache.getInstance().getTypeface(context, 9), 46, speedMap.getString("speedName"), 30, 500L,
                        new AccelerateDecelerateInterpolator());
                // The title shares the freeze window, so it appears only while the picture is
                // still.
                animatedTitleWrapper.setTimeRange(freezeTimeRange);
                Matrix matrix2 = new Matrix();
                matrix2.postTranslate(22, 518.4f);
                animatedTitleWrapper.setMatrix(matrix2);
                coverGroup.addEffect(animatedTitleWrapper);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        coverGroup.setResolution(new Resolution(1280, 720));

        if (lineEffect != null) {
            TraceAnimationItem line = new TraceAnimationItem(lineEffect.context, lineEffect.points, lineEffect.width, lineEffect.height, lineEffect.durationMs, lineEffect.style, lineEffect.text);
            // The trace line starts when the freeze window ends and runs to the impact plus the
            // line's duration, moved back by the inserted 2000 ms.
            line.setTimeRange(new TimelineRange(freezeTimeRange.getEnd(), (startMs + line.getDuration()) * 1000 + 2000 * 1000L));
            coverGroup.addEffect(line);
        }

        AudioFadeEffect fadeEffect = new AudioFadeEffect();
        // The fade-in covers the freeze window in µs.
        fadeEffect.setRange(new LongPair<Long, Long>(freezeTimeRange.getStart(), freezeTimeRange.getEnd()));
        fadeEffect.setFadeIn(true);
        mediaComposer.addAudioEffect(fadeEffect);
    }
}
