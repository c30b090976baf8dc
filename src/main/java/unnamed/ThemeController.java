/*
 * Collects a theme choice, its timing, its audio and text maps and an optional line trace, then
 * applies them to a media composer through the selected VideoTheme. Callers set the context before
 * selectTheme, since a new theme takes it when created. All three maps, the time range and a theme
 * must be set before applyTheme. configureLine converts touch points into output coordinates and
 * picks the output size from the portrait flag, so setPortrait should come first.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import com.facebook.react.bridge.ReadableMap;

import org.m4m.media.MediaComposer;

public class ThemeController {

    long startMs;
    long endMs;

    private ReadableMap themeMap;
    private ReadableMap audioMap;
    private ReadableMap textMap;

    private LineEffectParams lineEffect;
    private Context context;
    private boolean portrait;

    /**
     * Handed to the theme as its total duration when applyTheme runs.
     */
    private long timelineOffset;

    VideoTheme theme;

    public void setTimelineOffset(long timelineOffset) {
        this.timelineOffset = timelineOffset;
    }

    public VideoTheme getTheme() {
        return theme;
    }

    // Returns 2 if the theme id is unchanged, 1 if the theme was replaced, 0 if none was set before
    public int selectTheme(ReadableMap themeMap) {
        int sameResult = 2;
        int noChangeResult = 1;
        int changeResult = 0;

        int result;

        // With no theme yet, any map is built; with one, a matching id returns early and keeps the
        // existing theme and its state.
        if (theme == null) {
            result = changeResult;
        } else if ((themeMap != null) && (themeMap.getString("id") != null)) {
            if (themeMap.getString("id").equals(theme.getId())) {
                return sameResult;
            }
            result = noChangeResult;
        } else {
            // Once a theme exists, a null map or id is rejected here rather than built.
            throw new RuntimeException("Theme maker invalid theme");
        }

        // Each id maps to one theme class; an unknown id throws after the result was chosen,
        // leaving the previous theme in place.
        switch (themeMap.getString("id")) {
            case "id_Tennis_Original":
                theme = new TennisThemeBase(themeMap);
                break;
            case "id_Tennis_RallyNormal":
                theme = new TennisScoreTheme(themeMap);
                break;
            case "id_Tennis_SingleSlowmo":
                theme = new SlowMotionEffect(themeMap);
                break;
            case "id_Tennis_SingleFreeze":
                theme = new TennisSpeedTheme(themeMap);
                break;

            case "id_Golf_Slowmo":
                theme = new SlowMotionTheme(themeMap);
                break;
            case "id_Golf_Freeze":
                theme = new TennisFreezeTheme(themeMap);
                break;
            case "id_Golf_Normal":
                theme = new GolfNormalTheme(themeMap);
                break;
            case "id_Golf_Original":
                theme = new VideoTheme(themeMap);
                break;

            default:
                throw new RuntimeException("Invalid theme id");
        }

        theme.setContext(this.context);

        return result;
    }

    public void setTimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public void applyTheme(Context context,
                           MediaContext timeline,
                           MediaComposer composer) {

        // Order matters: setTiming fills the time fields, setAudioConfig replaces the clips and
        // sets the golf flag from portrait, and setLineEffect keeps the trace only for a line text
        // id, all before applyEffects reads them.
        theme.setTiming(timelineOffset, startMs, endMs, themeMap);
        theme.setAudioConfig(audioMap, portrait);
        theme.setLineEffect(textMap, lineEffect);

        theme.applyEffects(context, timeline, composer);
    }

    public void setThemeMap(ReadableMap themeMap) {
        this.themeMap = themeMap;
    }

    public void setAudioMap(ReadableMap audioMap) {
        this.audioMap = audioMap;
    }

    public void setTextMap(ReadableMap textMap) {
        this.textMap = textMap;
    }

    public ReadableMap getTextMap() {
        return textMap;
    }

    public void configureLine(Context context, PointF[] points, int viewWidth, int viewHeight, int pointXConvertValue, int pointYConvertValue, long duration, int type, String subtitle) {
        int width;
        int height;

        if (portrait) {
            width = 720;
            height = 720;
        } else {
            width = 1280;
            height = 720;
        }

        PointF[] convertPoints = new PointF[points.length];
        // Scales each point by output size over the given reference size, e.g. x 540 with
        // reference 1080 in portrait gives 540 * 720 / 1080 = 360; a zero reference on either axis
        // keeps the caller's array as it is.
        if (pointXConvertValue != 0 && pointYConvertValue != 0) {
            for (int i = 0; i < points.length; i++) {
                convertPoints[i] = new PointF();
                convertPoints[i].x = points[i].x * width / pointXConvertValue;
                convertPoints[i].y = points[i].y * height / pointYConvertValue;
            }
        } else {
            convertPoints = points;
        }
        // Landscape traces run 200 ms longer.
        if (!portrait)
            duration += 200;

        lineEffect = new LineEffectParams(context, convertPoints, width, height, duration, type, subtitle);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
