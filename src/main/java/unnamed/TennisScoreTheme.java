/*
 * Lays the tennis score theme over the video without changing its timing. One 1280x720 cover group
 * holds a logo until the impact, a player/speed text that may hand over to a title animation, and
 * an optional score board over the whole video; the theme's audio is added last. The speed shown
 * comes from the speedValues entry whose time lies nearest the impact.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class TennisScoreTheme extends TennisThemeBase {

    public TennisScoreTheme(ReadableMap map) {
        super(map);
    }

    @Override
    public void applyEffects(Context context, MediaContext mediaContext, MediaComposer mediaComposer) {
        EffectGroup coverGroup = new EffectGroup(0, mediaContext.getOutputId());
        coverGroup.setTimeRange(new TimelineRange(0, totalDuration * 1000));
        mediaComposer.addVideoEffect(coverGroup);

        // A target format with no usable rate falls back to 30 fps.
        int codecFps = mediaComposer.getTargetVideoFormat().getFrameRate();
        if (codecFps <= 0) {
            codecFps = 30;
        }
        LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 8), 38, codecFps, location, 3);
        logoAnimation.finish();
        // The logo runs from 0 to the impact, in µs.
        logoAnimation.setTimeRange(new TimelineRange(0, startMs * 1000));
        Matrix matrix = new Matrix();
        matrix.postTranslate(42, 42);
        logoAnimation.setMatrix(matrix);
        coverGroup.addEffect(logoAnimation);

        String speedStr = "";
        // Largest accepted distance: entries whose time lies more than totalDuration from the
        // impact never replace the text.
        long diff = totalDuration;
        if (speedValues != null && speedValues.size() > 0) {
            for (int i = 0; i < speedValues.size(); ++i) {
                try {
                    // The time value is in seconds, e.g. 1.5 becomes 1500 ms.
                    long speedTime = (long) (Double.parseDouble(speedValues.getMap(i).getString("time")) * 1000);
                    String tmp = speedValues.getMap(i).getString("speed") + " " + unit;
                    // Entry 0 sets the text before the distance check, so it still shows when no
                    // entry is near enough.
                    if (i == 0) {
                        Log.d("VideoThemeTennis", "set show speed text 0=" + tmp);
                        speedStr = tmp;
                    }
                    // Only a strictly larger distance is skipped, so ties go to the later entry;
                    // e.g. startMs = 2000 with times 1.5 s and 2.3 s picks the second, 300 ms off
                    // against 500 ms.
                    if (Math.abs(speedTime - startMs) > diff) {
                        continue;
                    }
                    Log.d("VideoThemeTennis", "set show speed text =" + tmp);
                    diff = Math.abs(speedTime - startMs);
                    speedStr = tmp;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        TextOverlayItem textOverLayItem = new TextOverlayItem(context, TypefaceCache.getInstance().getTypeface(context, 8),
                location, playerName, 38, speedStr, 38, codecFps, false, 3);
        // When less than 1170 ms follows the impact, the text stays on until initialDuration.
        if (endMs - startMs < 1170) {
            textOverLayItem.setTimeRange(new TimelineRange(startMs * 1000, initialDuration * 1000));
            textOverLayItem.reset();

            textOverLayItem.setMatrix(matrix);
            coverGroup.addEffect(textOverLayItem);
        } else {
            // Otherwise the text hands over to the title animation at the earlier of 5637 ms after
            // the impact or 533 ms before endMs, e.g. startMs 1000 and endMs 4000 give 3467 ms.
            long mid = Math.min(startMs + 5637, endMs - 533);
            long midUs = mid * 1000;
            textOverLayItem.setTimeRange(new TimelineRange(startMs * 1000, midUs));
            textOverLayItem.setMatrix(matrix);
            coverGroup.addEffect(textOverLayItem);

            TitleAnimation titleAnimation = new TitleAnimation(context, TypefaceCache.getInstance().getTypeface(context, 8), location
                    , playerName, 38, speedStr, codecFps, 3);
            titleAnimation.setTimeRange(new TimelineRange(midUs, totalDuration * 1000));
            titleAnimation.setMatrix(matrix);
            coverGroup.addEffect(titleAnimation);
        }

        // The score board is added only when the theme has scoreInfo, placed at (40, 564) for the
        // whole video.
        if (themeMap.hasKey("scoreInfo")) {
            ScoreBoardAnimation scoreBoardAnimation = new ScoreBoardAnimation(this.context, themeMap.getMap("scoreInfo"));
            Matrix scoreBoardMatrix = new Matrix();
            scoreBoardMatrix.postTranslate(40, 564);
            scoreBoardAnimation.setMatrix(scoreBoardMatrix);
            scoreBoardAnimation.setTimeRange(new TimelineRange(0, totalDuration * 1000));
            coverGroup.addEffect(scoreBoardAnimation);
        }

        coverGroup.setResolution(new Resolution(1280, 720));

        addAudioEffects(mediaComposer);
    }
}
