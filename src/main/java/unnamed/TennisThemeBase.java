/*
 * Reads the tennis text settings (location, speedValues, playerName and unit) from the theme map
 * when timing is set, filling in defaults. Effects are otherwise left to VideoTheme. These fields
 * are set only in setTiming, so it must run before a subclass's applyEffects reads them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.m4m.media.MediaComposer;

public class TennisThemeBase extends VideoTheme {
    String location;
    ReadableArray speedValues;
    String playerName;
    String unit;

    public TennisThemeBase(ReadableMap map) {
        super(map);
    }

    @Override
    public void setTiming(long startMs, long endMs, long totalDuration, ReadableMap config) {
        super.setTiming(startMs, endMs, totalDuration, config);
        // A failed read is only printed and leaves the field as it was.
        try {
            location = themeMap.getString("location");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // TextUtils.isEmpty also catches null, so a missing or empty location gets the default.
        if (TextUtils.isEmpty(location)) {
            location = "Tennis Court";
        }

        // Without this key speedValues stays null, which is why callers check it for null.
        if (themeMap.hasKey("speedValues")) {
            speedValues = themeMap.getArray("speedValues");
        }
        try {
            playerName = themeMap.getString("playerName");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only null is replaced; an empty player name is kept.
        if (playerName == null) {
            playerName = "Stroke Speed";
        }

        try {
            unit = themeMap.getString("unit");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (unit == null) {
            unit = "";
        }
    }

    @Override
    public void applyEffects(Context context, MediaContext mediaContext, MediaComposer mediaComposer) {
        super.applyEffects(context, mediaContext, mediaComposer);
    }

}
