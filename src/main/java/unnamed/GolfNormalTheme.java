/*
 * Builds a golf theme that shows a logo animation and then a text card with the location, player
 * name and first speed value. The switch between them happens at a time derived from startMs.
 * setTiming must run before applyEffects, since it fills in the location, player, unit and speed
 * data read there, along with the base-class timing fields. Everything goes into one 720x720
 * effect group after the base class's line trace, and the base-class audio clips are added last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class GolfNormalTheme extends VideoTheme {

    String location;
    String playerName;
    String unit;
    ReadableArray speedValues;

    public GolfNormalTheme(ReadableMap themeMap) {
        super(themeMap);
    }

    @Override
    public void setTiming(long totalDuration, long startMs, long endMs, ReadableMap themeMap) {
        super.setTiming(totalDuration, startMs, endMs, themeMap);
        // Any failure reading the location is only logged; a null or empty result falls back to
        // "Golf Course".
        try {
            this.location = themeMap.getString("location");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(this.location)) {
            this.location = "Golf Course";
        }
        // When the key is absent, speedValues keeps whatever it held before, which is null on
        // first use.
        if (themeMap.hasKey("speedValues")) {
            speedValues = themeMap.getArray("speedValues");
        }

        try {
            playerName = themeMap.getString("playerName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerName == null)
            playerName = "";

        try {
            unit = themeMap.getString("unit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unit == null)
            unit = "";
    }
    @Override
    public void applyEffects(Context context,
                             MediaContext timeline,
                             MediaComposer composer) {
        EffectGroup mainGroup = new EffectGroup(0, timeline.getOutputId());
        // Times are scaled by 1000 from milliseconds, as everywhere below; the group spans the
        // whole clip.
        mainGroup.setTimeRange(new TimelineRange(0, totalDuration * 1000 ));
        composer.addVideoEffect(mainGroup);

          addLineEffect(composer, timeline, mainGroup);

        int sourceFrameRate = composer.getTargetVideoFormat().getFrameRate();
        // A non-positive target rate falls back to 30 fps for the animations.
        if (sourceFrameRate <= 0) {
            sourceFrameRate = 30;
        }

        // Short lead-ins place the switch by fifths of startMs: with startMs 2000 the logo covers
        // 0–800 ms and the text card starts at 1200 ms. Multiplying before the integer division
        // matters, e.g. startMs 1001 gives 2002 / 5 = 400 ms.
        if (startMs < 2200) {
            LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, sourceFrameRate, location, 1);
            logoAnimation.finish();

            logoAnimation.setTimeRange(new TimelineRange(0, 2L * startMs / 5L * 1000 ));
            Matrix matrix = new Matrix();
            matrix.postTranslate(42.0F, 42.0F);
            logoAnimation.setMatrix(matrix);
            mainGroup.addEffect(logoAnimation);

            String speed = "";

            // Only the first speed entry is shown, as the speed, a space and the unit; if reading
            // it fails, speed stays empty.
            if (speedValues != null && speedValues.size() > 0) {
                ReadableMap item;

                try {
                    item = speedValues.getMap(0);
                    speed = item.getString("speed");
                    speed += " ";
                    speed += unit;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TextOverlayItem textOverlay = new TextOverlayItem(context,
                    TypefaceCache.getInstance().getTypeface(context, 14),
                    location, playerName, 24, speed, 24,
                    sourceFrameRate, true, 1);
            textOverlay.reset();
            textOverlay.setTimeRange(new TimelineRange(3L * startMs / 5L * 1000,  totalDuration * 1000 ));
            // Translates the same Matrix again, so it holds an 84, 84 offset when handed to the
            // text card.
            matrix.postTranslate(42.0F, 42.0F);
            textOverlay.setMatrix(matrix);
            mainGroup.addEffect(textOverlay);
        }
        else { // startMs >= 2200
            LogoAnimation logoAnimation = new LogoAnimation(context, TypefaceCache.getInstance().getTypeface(context, 14), 24, sourceFrameRate, location, 1);
            // Longer lead-ins switch at a fixed 1370 ms before startMs: startMs 3000 gives a logo
            // from 0 to 1630 ms and the text card from 1630 ms to the end.
            logoAnimation.setTimeRange(new TimelineRange(0, (startMs - 1370) * 1000 ));
            Matrix matrix = new Matrix();
            matrix.postTranslate(42.0F, 42.0F);
            logoAnimation.setMatrix(matrix);
            mainGroup.addEffect(logoAnimation);

            String speed = "";

            if (speedValues != null && speedValues.size() > 0) {
                ReadableMap item;
                try {
                    item = speedValues.getMap(0);
                    speed = item.getString("speed");
                    speed += " ";
                    speed += unit;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TextOverlayItem textOverlay = new TextOverlayItem(context,
                    TypefaceCache.getInstance().getTypeface(context, 14),
                    location, playerName, 24, speed, 24,
                    sourceFrameRate, true , 1);
            textOverlay.setTimeRange(new TimelineRange((startMs - 1370) * 1000, totalDuration * 1000 ));
            // Here the matrix is not translated again, so the card gets the same 42, 42 offset the
            // logo was given.
            textOverlay.setMatrix(matrix);
            mainGroup.addEffect(textOverlay);
        }

        mainGroup.setResolution(new Resolution(720,720));

        addAudioEffects(composer);
        return;
    }
}
