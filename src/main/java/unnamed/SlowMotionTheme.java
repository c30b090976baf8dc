/*
 * Builds a golf video in which a short stretch of source just before the impact time startMs plays
 * at quarter speed, and moves every later timeline position back to make room for it. applyEffects
 * works out the extra output length first. It then builds one 720x720 cover group carrying the
 * line effect, a logo animation and a player/speed text overlay, adds the audio, and only then
 * sets the slowed range on the composer. addAudioClip places each themed audio clip on the
 * lengthened timeline using that same extra length, and skips clips that would fall outside the
 * video.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class SlowMotionTheme extends GolfNormalTheme {

    private static final String TAG = SlowMotionTheme.class.getSimpleName();

    /**
     * Length in ms of source video that the extra-length formulas treat as slowed; applyEffects
     * lowers it to startMs when the impact comes earlier than this.
     */
    private long slowTimeMs = 333;
    /**
     * Rate for the slowed range; the offset formulas treat it as stretching each source ms to 1 /
     * 0.25 = 4 ms of output.
     */
    private float slowScale = 0.25f;

    public SlowMotionTheme(ReadableMap map) {
        super(map);
    }

    @Override
    public void applyEffects(Context context, MediaContext mediaContext, MediaComposer mediaComposer) {
        // Clamp so an early impact only adds time for the part of the lead-in that exists; the
        // clamped value stays in the field and is what addAudioClip later reads.
        slowTimeMs = Math.min(slowTimeMs, startMs);
        // Extra output time from slowing: 333 / 0.25 - 333 = 1332 - 333 = 999 ms; with startMs =
        // 200 it is 200 / 0.25 - 200 = 600 ms.
        long slowOffset = (long) ((float) slowTimeMs / slowScale - slowTimeMs);
        // Output length is the source length plus the slowed extra, e.g. 5000 + 999 = 5999 ms.
        initialDuration = totalDuration + slowOffset;

        EffectGroup coverGroup = new EffectGroup(0, mediaContext.getOutputId());
        // Timeline ranges take microseconds, hence the * 1000 on every ms value.
        coverGroup.setTimeRange(new TimelineRange(0, initialDuration * 1000));
        mediaComposer.addVideoEffect(coverGroup);

        addLineEffect(mediaComposer, mediaContext, coverGroup);

        // A target format with no usable rate falls back to 30 fps, so the animations get a
        // positive frame rate.
        int fps = mediaComposer.getTargetVideoFormat().getFrameRate();
        if (fps <= 0) {
            fps = 30;
        }
        // The logo takes the first two fifths of the lead-in and the text starts at three fifths,
        // e.g. startMs = 2000 gives logo 0-800 ms and text from 1200 ms to the end of the output.
        if (startMs < 2200) {
            // videoIn <2200
            LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, fps, location, 1);
            logoAnimation.finish();
            logoAnimation.setTimeRange(new TimelineRange(0, startMs * 2L / 5 * 1000L));
            Matrix matrix = new Matrix();
            matrix.postTranslate(42, 42);
            logoAnimation.setMatrix(matrix);
            coverGroup.addEffect(logoAnimation);

            String speedText = "";
            // Speed text is the first speedValues entry's speed followed by the unit; any failure
            // while reading it leaves the text empty.
            if (speedValues != null && speedValues.size() > 0) {
                try {
                    speedText = speedValues.getMap(0).getString("speed") + " " + unit;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            TextOverlayItem textOverlayItem = new TextOverlayItem(context, TypefaceCache.getInstance().getTypeface(context, 14), location, playerName, 24, speedText, 24, fps, true, 1);
            textOverlayItem.reset();
            textOverlayItem.setTimeRange(new TimelineRange(startMs * 3L / 5 * 1000L, initialDuration * 1000L));
            // A second translation of the same Matrix, so the text ends up at a total offset of
            // (84, 84).
            matrix.postTranslate(42, 42);
            textOverlayItem.setMatrix(matrix);
            coverGroup.addEffect(textOverlayItem);
        } else {
            LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, fps, location, 1);
            logoAnimation.setTimeRange(new TimelineRange(0, 1000L * (startMs - 1370)));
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
            textOverlayItem.setTimeRange(new TimelineRange(1000L * (startMs - 1370), initialDuration * 1000L));
            textOverlayItem.setMatrix(matrix);
            coverGroup.addEffect(textOverlayItem);
        }
        coverGroup.setResolution(new Resolution(720, 720));
        addAudioEffects(mediaComposer);

        // The slowed source range ends at the impact and starts 333 ms earlier, cut at 0: startMs
        // = 1000 gives 667-1000 ms, startMs = 200 gives 0-200 ms.
        long slowStartTime = Math.max(0, startMs - 333);
        Log.d("GolfSlow", "scale = " + slowScale + ", slowtime start = " + slowStartTime + ", impact =" + startMs);
        // With startMs of 0 or less the range would be empty, so no slow range is set.
        if (startMs > slowStartTime) {
            mediaComposer.setVideoTimeScale(slowScale, new TimelineRange(slowStartTime * 1000, startMs * 1000));
        }
    }

    @Override
    void addAudioClip(MediaComposer mediaComposer, ThemeAudioConfig.AudioClip clip, int sceneType, long clipStartMs, long clipEndMs, long startPointMs, long offsetUs) {
        // Same extra length as in applyEffects, computed from the current slowTimeMs, which
        // applyEffects may already have clamped.
        long slowOffset = (long) ((float) slowTimeMs / slowScale - slowTimeMs);

        // Audio must end within the lengthened video, e.g. 5000 + 999 = 5999 ms.
        long videoDurationMs = totalDuration + slowOffset;
        AudioEffect audioEffect = new AudioEffect();
        String path = ThemeAudioConfig.getAudioPath(context, clip.name);
        // Without a resolved audio file the clip is skipped before any effect is added.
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
            // Scene 3 starts right after the slowed impact, e.g. startMs = 1000 gives 1999 ms;
            // with a 5999 ms video a 4000 ms clip ends at 5999 and is kept, while a 4500 ms clip
            // is dropped.
            startTime = startMs + slowOffset;
            endTime = startTime + audioDuration;

            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }
        } else if (sceneType == 1) {
            // startOffset is in seconds and is scaled to ms; the whole start is then pushed back
            // by the slow-motion extra time.
            startTime = clipStartMs + startPointMs + (long)(clip.startOffset * 1000.0) + slowOffset;
            endTime = startTime + audioDuration;
            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }

            // With fillMode "drop", a clip that runs past the shifted end of its scene is dropped
            // as well.
            if (fillMode.equals("drop") && endTime > (clipEndMs + slowOffset)) {
                shouldDrop = true;
            }
        } else if (sceneType == 2) {
            startTime = clipStartMs + startPointMs + (long)(clip.startOffset * 1000.0) + slowOffset;
            endTime = startTime + audioDuration;
            if (endTime > videoDurationMs) {
                shouldDrop = true;
            }
        }

        if (shouldDrop) {
            Log.d(TAG, "addAudioEffect should drop=" + clip.name + ", " + shouldDrop);
            return;
        } else {
            // The range ends at the shifted scene end, not at endTime, so the audio stops with its
            // scene; other scene types reach here with a start of 0.
            Long endRangeMs = clipEndMs + slowOffset;
            audioEffect.setRange(new LongPair<Long, Long>(startTime * 1000, endRangeMs * 1000));

            Log.d(TAG, "addAudioEffect start/end limit =" + clipStartMs + "," + clipEndMs);
            Log.d(TAG, "addAudioEffect start/end=" + startTime + "," + endTime);
            Log.d(TAG, "addAudioEffect real segment=" + startTime + "," + endRangeMs);
            mediaComposer.addAudioEffect(audioEffect);
        }
    }
}
