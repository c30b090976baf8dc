/*
 * Builds the effects for one clip: a window from up to 1 s before startMs to up to 200 ms after
 * endMs plays at quarter speed, and the timeline is lengthened by the extra time. A logo and a
 * lower-third overlay share one effect group, which is added to the composer along with the base
 * class's line effect. Millisecond times are multiplied by 1000 for every range.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;

import com.facebook.react.bridge.ReadableMap;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class SlowMotionEffect extends TennisThemeBase {

    private long mMaxPreviewTimeMs = 1000;
    private long mFadeDurationMs = 200;
    private float mPlaybackSpeed = 0.25f;

    public SlowMotionEffect(ReadableMap videoEffect) {
        super(videoEffect);
    }

    @Override
    public void applyEffects(Context context, MediaContext videoItem, MediaComposer mediaComposer) {
        int frameRate = mediaComposer.getTargetVideoFormat().getFrameRate();
        // A frame rate of 0 or less from the target format falls back to 30.
        frameRate = frameRate > 0 ? frameRate:30;

        // Preview and fade are clamped to the time before startMs and after endMs; these fields
        // keep the clamped values, so a second call can only shrink them.
        mMaxPreviewTimeMs = Math.min(mMaxPreviewTimeMs, startMs);
        mFadeDurationMs = Math.min(mFadeDurationMs, totalDuration - endMs);

        long slowMotionStart = startMs - mMaxPreviewTimeMs;
        long slowMotionEnd = endMs + mFadeDurationMs;
        float duration = slowMotionEnd - slowMotionStart;

        // Example: startMs 3000, endMs 5000, totalDuration 8000 give a window of 2000..5200, 3200
        // ms long, which at 0.25 lasts 12800, adding 9600 for an initialDuration of 17600.
        long durationChanged = (long) (duration / mPlaybackSpeed - duration);
        initialDuration = totalDuration + durationChanged;

        EffectGroup group = new EffectGroup(0, videoItem.getOutputId());
        group.setTimeRange(new TimelineRange(0, initialDuration * 1000));

        // logo
        LogoAnimation logo = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 8), 38, frameRate,
                location, 3);
        logo.finish();
        logo.setTimeRange(new TimelineRange(0, startMs * 1000));
        Matrix matrix = new Matrix();
        matrix.postTranslate(42, 42);
        logo.setMatrix(matrix);
        group.addEffect(logo);

        // lower third
        String extraInfo = "";
        // If the first speed entry cannot be read, extraInfo stays empty.
        if (speedValues != null && speedValues.size() > 0) {
            try {
                extraInfo = speedValues.getMap(0).getString("speed") + " " + unit;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextOverlayItem textOverlay = new TextOverlayItem(context, TypefaceCache.getInstance().getTypeface(context, 8),
                location, playerName, 38, extraInfo, 38, frameRate, false, 3);
        // The lower third runs from startMs to the end of the lengthened timeline; the logo covers
        // only the part before it.
        textOverlay.setTimeRange(new TimelineRange(startMs * 1000, initialDuration * 1000));
        textOverlay.setMatrix(matrix);
        group.addEffect(textOverlay);

        group.setResolution(new Resolution(1280, 720));
        mediaComposer.addVideoEffect(group);

        this.addLineEffect(mediaComposer, videoItem,group);
        mediaComposer.setVideoTimeScale(mPlaybackSpeed, new TimelineRange(slowMotionStart * 1000, slowMotionEnd * 1000));
    }
}
