/*
 * Builds a tennis video that freezes on the impact frame for two seconds. applyEffects rebuilds
 * the source as three segments: the part before the impact, a 2000 ms stretch from the start of
 * the source, then the rest. This makes the output 2000 ms longer than the source. A grayscale
 * copy of the impact frame is drawn over a window around the inserted stretch, and the speed title
 * and an audio fade-in share that same window. A logo, a player/speed text and an optional trace
 * line complete one 720x720 cover group. addAudioClip places the themed audio with every later
 * position moved back by the inserted 2000 ms.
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
import android.os.Build;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class TennisFreezeTheme extends GolfNormalTheme {
    final long maxDurationUs = 2000000;
    private static final String TAG = TennisFreezeTheme.class.getSimpleName();

    public TennisFreezeTheme(ReadableMap map) {
        super(map);
    }

    @SuppressLint("NewApi")
    @Override
    public void applyEffects(Context context, MediaContext mediaContext, MediaComposer mediaComposer) {
        // Impact time in µs; a negative startMs counts as 0.
        long videoStartPointUs = Math.max(startMs, 0)*1000;

        // Output length grows by the inserted 2000 ms stretch.
        initialDuration = totalDuration + 2000;
        // Segments are (start, end) ranges in µs: 0 to impact, then 0 to 2 s, then impact to end;
        // e.g. startMs = 1500 and totalDuration = 5000 give 0-1.5 s, 0-2 s and 1.5-5 s, 7 s in
        // all.
        List<LongPair> segments = new ArrayList<>();
        segments.add(new LongPair<Long, Long>(0L, videoStartPointUs));
        segments.add(new LongPair<Long, Long>(0L, 2000*1000L));
        segments.add(new LongPair<Long, Long>(videoStartPointUs, totalDuration*1000));
        // If setting the segments fails, the failure is only printed and the effects below are
        // still added.
        try {
            mediaComposer.setSourceSegments(segments);
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        int fps = mediaComposer.getTargetVideoFormat().getFrameRate();
        // Default frame length is 1000000 / 30 = 33333 µs; it is kept when fps is 30 or more, or
        // not positive.
        int frameUs = 1000000/30; // 33
        float mSpeedValue = (float) 1.0;
        // Below 30 fps the freeze window is scaled by (fps + 0.5) / fps and uses that rate's frame
        // length, e.g. fps = 24 gives 24.5 / 24 ≈ 1.0208 and 41666 µs.
        if (fps < 30 && fps > 0) {
            mSpeedValue = (fps + 0.5f) / fps;
            frameUs = 1000000/fps;

        }

        // Two frames of margin on each side of the window: 66666 µs at 30 fps, 83332 µs at 24 fps.
        int fixFrameUs = frameUs*2;
        // Freeze window in µs covers the 2 s after the impact, scaled and padded; e.g. startMs =
        // 1500 at 24 fps gives about 1531250 - 83332 = 1447918 up to 3572917 + 83332 = 3656249.
        TimelineRange freezeTimeRange = new TimelineRange(Math.round((float)(videoStartPointUs)*mSpeedValue) - fixFrameUs, Math.round((float)(videoStartPointUs+2000*1000L)*mSpeedValue) + fixFrameUs);

        EffectGroup coverGroup = new EffectGroup(0, mediaContext.getOutputId());
        coverGroup.setTimeRange(new TimelineRange(0, initialDuration*1000));
        mediaComposer.addVideoEffect(coverGroup);

            // The impact frame is read from the first source file.
            MediaUri sourceUri =  mediaComposer.getSourceFiles().get(0).getUri();
            Bitmap frame = null;
            // From API 22 on, the frame is read with VideoFrameRetriever; older releases use
            // VideoMetadataUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                VideoFrameRetriever retriever = new VideoFrameRetriever();
                retriever.open(sourceUri.getPath());
                frame = retriever.getFrameAt(videoStartPointUs);
                retriever.release();
            } else {
                frame = VideoMetadataUtils.getFrameWithOption(sourceUri.getPath(), videoStartPointUs, 3);
            }
            // Grayscale copy: the frame is drawn with a zero-saturation ColorMatrix filter into a
            // new ARGB_8888 bitmap of the same size.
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
            // The still frame is shown only over the freeze window, covering the inserted 2 s
            // stretch.
            bmpEffect.setTimeRange(freezeTimeRange);
            coverGroup.addEffect(bmpEffect);

            // Short lead-in: the logo runs for the first two fifths of startMs and the text from
            // three fifths up to totalDuration, e.g. startMs = 2000 gives 0-800 ms and 1200 ms
            // onward.
            if (startMs < 2200) {
                // videoIn <2200
                LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, fps, location, 1);
                logoAnimation.finish();
                logoAnimation.setTimeRange(new TimelineRange(0, startMs*2L/5*1000L));
                Matrix matrix = new Matrix();
                matrix.postTranslate(42, 42);
                logoAnimation.setMatrix(matrix);
                coverGroup.addEffect(logoAnimation);

                // Speed text is the first entry's speed followed by the unit; any failure while
                // reading it leaves the text empty.
                String speedText = "";
                if (speedValues != null && speedValues.size() > 0) {
                    try {
                        speedText = speedValues.getMap(0).getString("speed") + " " + unit;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                TextOverlayItem textOverlayItem = new TextOverlayItem(context, TypefaceCache.getInstance().getTypeface(context, 14), location, playerName, 24, speedText, 24, fps, true, 1);
                textOverlayItem.reset();
                textOverlayItem.setTimeRange(new TimelineRange(startMs * 3L/5*1000L, totalDuration* 1000L));
                // Translating the same Matrix again puts the text at a total offset of (84, 84).
                matrix.postTranslate(42,42);
                textOverlayItem.setMatrix(matrix);
                coverGroup.addEffect(textOverlayItem);
            } else {
                LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, fps, location, 1);
                logoAnimation.setTimeRange(new TimelineRange(0, 1000L*(startMs - 1370)));
                Matrix matrix = new Matrix();
                matrix.postTranslate(42, 42);
                logoAnimation.setMatrix(matrix);
                coverGroup.addEffect(logoAnimation);

                String speedText = "";
                if (speedValues != null && speedValues.size() > 0) {
                    try {
                        speedText = speedValues.getMap(0).getString("speed") + " " + unit;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                TextOverlayItem textOverlayItem = new TextOverlayItem(context, TypefaceCache.getInstance().getTypeface(context, 14), location, playerName, 24, speedText, 24, fps, true, 1);
                textOverlayItem.setTimeRange(new TimelineRange(1000L * (startMs - 1370), totalDuration* 1000L));
                textOverlayItem.setMatrix(matrix);
                coverGroup.addEffect(textOverlayItem);
            }

            if (speedValues != null && speedValues.size() > 0) {
                // A decimal "speed" value is rounded to a whole number. A value that is not a
                // number leaves out the speed title instead of aborting the theme.
                if (speedValues.getMap(0).hasKey("speed")) {
                    try {
                        ReadableMap speedMap = speedValues.getMap(0);
                        AnimatedTitleWrapper animatedTitleWrapper = new AnimatedTitleWrapper((int) Math.round(Double.parseDouble(speedMap.getString("speed"))),
                                TypefaceCache.getInstance().getTypeface(context, 3), 168, TypefaceCache.getInstance().getTypeface(context, 9), 40,
                                unit, TypefaceCache.getInstance().getTypeface(context, 9), 46, speedMap.getString("speedName"), 30, 500L,
                                new AccelerateDecelerateInterpolator());
                        // The title shares the freeze window, so it appears only while the
                        // grayscale frame is on screen.
                        animatedTitleWrapper.setTimeRange(freezeTimeRange);
                        Matrix matrix = new Matrix();
                        // The title sits at (22, 518.4) in the 720x720 cover.
                        matrix.postTranslate(22, 518.4f);
                        animatedTitleWrapper.setMatrix(matrix);
                        coverGroup.addEffect(animatedTitleWrapper);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            AudioFadeEffect fadeEffect = new AudioFadeEffect();
            // The fade-in covers the freeze window; both ranges are in µs.
            fadeEffect.setRange(new LongPair<Long, Long>(freezeTimeRange.getStart(), freezeTimeRange.getEnd()));
            fadeEffect.setFadeIn(true);
            mediaComposer.addAudioEffect(fadeEffect);

            if (lineEffect != null) {
                TraceAnimationItem line = new TraceAnimationItem(lineEffect.context, lineEffect.points, lineEffect.width, lineEffect.height, lineEffect.durationMs, lineEffect.style, lineEffect.text);
                // The trace line starts when the freeze window ends and runs to the impact plus
                // the line's duration, moved back by the inserted 2000 ms.
                line.setTimeRange(new TimelineRange(freezeTimeRange.getEnd(), (startMs + line.getDuration()) * 1000L + 2000 * 1000L));
                coverGroup.addEffect(line);
            }
            coverGroup.setResolution(new Resolution(720, 720));
            addAudioEffects(mediaComposer);
    }

    @Override
    void addAudioClip(MediaComposer mediaComposer, ThemeAudioConfig.AudioClip clip, int sceneType, long clipStartMs, long clipEndMs, long startPointMs, long offsetUs) {
        // Audio must end within the source length plus the inserted 2000 ms.
        long videoDurationMs = totalDuration + 2000;
        AudioEffect audioEffect = new AudioEffect();
        String path = ThemeAudioConfig.getAudioPath(context, clip.name);
        // Without a resolved audio file the clip is skipped.
        if (path == null) {
            return;
        }
        long audioDuration = 0;
        long startTime = 0;
        long endTime = 0;

        String fillMode = clip.fillMode;

        boolean shouldDrop = false;
        Log.d(TAG, "addAudioEffect path =" + path);
        audioEffect.setAudioSource(path, mediaComposer.getTargetAudioFormat());

        audioDuration = ThemeAudioConfig.getAudioDuration(path);
        // Scene 0 ends the clip offsetUs before clipEndMs and counts back by the audio length; it
        // is dropped if that start falls before 0.
        if (sceneType == 0) {
            endTime = clipEndMs - offsetUs;
            startTime = endTime - audioDuration;
            if (startTime < 0) {
                shouldDrop = true;
            }
        } else if (sceneType == 3) {
            // Scene 3 starts 2000 ms after the impact, past the inserted stretch; e.g. startMs =
            // 1500 and totalDuration = 5000 give a start of 3500, so a 3500 ms clip ends at 7000
            // and is kept while a 4000 ms clip is dropped.
            startTime = startMs + 2000;
            endTime = startTime + audioDuration;

            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }
        } else if (sceneType == 1) {
            // startOffset is in seconds and is scaled to ms; the start is then moved back by the
            // inserted 2000 ms.
            startTime = clipStartMs + startPointMs + (long)(clip.startOffset * 1000.0) + 2000;
            endTime = startTime + audioDuration;
            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }

            // With fillMode "drop", a clip that runs past its shifted scene end is dropped as
            // well.
            if (fillMode.equals("drop") && endTime > (clipEndMs + 2000)) {
                shouldDrop = true;
            }
        } else if (sceneType == 2) {
            startTime = clipStartMs + startPointMs + (long)(clip.startOffset * 1000.0) + 2000;
            endTime = startTime + audioDuration;
            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }
        }

        if (shouldDrop) {
            Log.d(TAG, "addAudioEffect should drop=" + clip.name + ", " + shouldDrop);
            return;
        } else {
            // The range ends at the shifted scene end, not at endTime; other scene types reach
            // here with a start of 0.
            Long endRangeMs = clipEndMs  + 2000;
            audioEffect.setRange(new LongPair<Long, Long>(startTime * 1000, endRangeMs * 1000));

            Log.d(TAG, "addAudioEffect start/end limit =" + clipStartMs + "," + clipEndMs);
            Log.d(TAG, "addAudioEffect start/end=" + startTime + "," + endTime);
            Log.d(TAG, "addAudioEffect real segment=" + startTime + "," + endRangeMs);
            mediaComposer.addAudioEffect(audioEffect);
        }
    }
}
