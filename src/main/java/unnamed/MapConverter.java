/*
 * Converts JSON objects and React Native ReadableMaps into Java HashMaps, and Java maps back into
 * WritableMaps for the bridge. Each direction recurses into nested maps and hands arrays to
 * ArrayConverter, so nested structures come out fully converted.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapConverter {

    /**
     * Walks every key, replacing nested JSONObjects with maps by recursion and JSONArrays with
     * ArrayConverter's result; any other value, including JSONObject.NULL, is stored as org.json
     * returned it.
     */
    public static Map<String, Object> toMap(JSONObject jsonobj) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jsonobj.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonobj.get(key);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            // A value just turned into a Map by the check above is no longer a JSONArray, so at
            // most one of the two conversions applies.
            if (value instanceof JSONArray) {
                value = ArrayConverter.fromJsonArray((JSONArray) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Converts a ReadableMap into an HashMap.
     *
     * @param readableMap The ReadableMap to be conveted.
     * @return A HashMap containing the data that was in the ReadableMap.
     */
    public static Map<String, Object> toMap(ReadableMap readableMap) {
        // Null values are kept as null entries rather than dropped, so the key still appears in
        // the result.
        Map<String, Object> result = new HashMap<String, Object>();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = readableMap.getType(key);
            switch (readableType) {
                case Null:
                    result.put(key, null);
                    break;
                case Boolean:
                    result.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // Every number comes back as a Double, even whole ones: a JS value of 3
                    // becomes 3.0.
                    result.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    result.put(key, readableMap.getString(key));
                    break;
                case Map:
                    result.put(key, toMap(readableMap.getMap(key)));
                    break;
                case Array:
                    result.put(key, ArrayConverter.fromReadableArray(readableMap.getArray(key)));
                    break;
            }
        }
        return result;
    }


    /**
     * Converts a Map into a WritableMap.
     *
     * @param values The map containing the values to insert in the WritableMap.
     * @return A WritableMap with the values contained in the given map.
     */
    public static WritableMap toWritableMap(Map<String, Object> values) {
        // Dispatches on the runtime type of each value; a value of a type not tested below, such
        // as Float or a List, adds no key at all.
        WritableMap map = Arguments.createMap();
        Iterator iterator = values.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            if (value == null) {
                map.putNull(entry.getKey());
            } else if (value instanceof Boolean) {
                map.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Double) {
                map.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Integer) {
                map.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                // org.json reads numbers past the int range, such as millisecond times, as Long
                map.putDouble(entry.getKey(), ((Long) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(entry.getKey(), (String) value);
            } else if (value instanceof Map) {
                map.putMap(entry.getKey(), toWritableMap((Map) value));
            } else if (value.getClass() != null && value.getClass().isArray()) {
                map.putArray(entry.getKey(), ArrayConverter.toWritableArray((Object[]) value));
            }

            // Each entry is removed once copied, so the caller's map is empty on return and its
            // entry-set iterator must support removal.
            iterator.remove();
        }

        return map;
    }
}
