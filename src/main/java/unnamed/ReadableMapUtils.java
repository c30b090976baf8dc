/*
 * Null-tolerant getters for React Native ReadableMaps: each returns a default instead of reading
 * when the map or key is null or the key is absent. The shorter overloads fall back to null,
 * Integer.MIN_VALUE, false or a null array.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

public class ReadableMapUtils {
    public static ReadableMap getMap(ReadableMap source, String key) {
        if (source == null || key == null || !source.hasKey(key)) {
            return null;
        }
        return source.getMap(key);
    }

    public static String getString(ReadableMap source, String key) {
        return getString(source, key, null);
    }

    public static String getString(ReadableMap source, String key, String defaultValue) {
        // A key holding null also yields the default, so the result is null only when the default
        // is null.
        if (source == null || key == null || !source.hasKey(key) || source.getString(key) == null) {
            return defaultValue;
        }
        return source.getString(key);
    }

    public static int getInt(ReadableMap source, String key) {
        // Integer.MIN_VALUE marks "no value", so a caller cannot tell it apart from a stored
        // MIN_VALUE.
        return getInt(source, key, Integer.MIN_VALUE);
    }

    public static int getInt(ReadableMap source, String key, int defaultValue) {
        // An explicit null value is caught by isNull before getInt reads it, giving the default as
        // well.
        if (source == null || key == null || !source.hasKey(key) || source.isNull(key)) {
            return defaultValue;
        }
        return source.getInt(key);
    }

    public static boolean getBoolean(ReadableMap source, String key) {
        return getBoolean(source, key, false);
    }

    public static boolean getBoolean(ReadableMap source, String key, boolean defaultValue) {
        if (source == null || key == null || !source.hasKey(key) || source.isNull(key)) {
            return defaultValue;
        }
        return source.getBoolean(key);
    }


    public static double getDouble(ReadableMap source, String key, double defaultValue) {
        if (source == null || key == null || !source.hasKey(key) || source.isNull(key)) {
            return defaultValue;
        }
        return source.getDouble(key);
    }

    public static ReadableArray getArray(ReadableMap source, String key) {
        return getArray(source, key, false);
    }

    /**
     * With createIfNeeded true, a missing key gives a new empty WritableNativeArray instead of
     * null; a present key is returned without an isNull check.
     */
    public static ReadableArray getArray(ReadableMap source, String key, boolean createIfNeeded) {
        if (source != null && key != null && source.hasKey(key)) {
            return source.getArray(key);
        } else {
            return (ReadableArray) (createIfNeeded ? new WritableNativeArray() : null);
        }
    }

}
