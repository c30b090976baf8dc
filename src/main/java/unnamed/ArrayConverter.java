/*
 * Converts arrays between org.json JSONArray, React Native ReadableArray and WritableArray, and
 * plain Object arrays. It recurses into nested arrays itself and hands nested objects to
 * MapConverter. fromJsonArray and fromReadableArray build an Object[] the same length as their
 * input, and toWritableArray walks an Object[] back into a bridge array.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayConverter {

	public static Object[] fromJsonArray(JSONArray array) throws JSONException {
		Object[] list = new Object[array.length()];

		for (int i = 0; i < array.length(); i++) {
			// JSONArray.get returns JSONObject.NULL for a JSON null, and neither test below
			// matches that marker, so it is stored unchanged.
			Object obj = array.get(i);
			if (obj instanceof JSONObject) {
				obj = MapConverter.toMap((JSONObject) obj);
			}
			
			if (obj instanceof JSONArray) {
				obj = fromJsonArray((JSONArray) obj);
			}
			list[i] = obj;
		}

		return list;
	}

	public static Object[] fromReadableArray(ReadableArray array) {
		Object[] list = new Object[array.size()];

		for (int i = 0; i < array.size(); i++) {
			ReadableType type = array.getType(i);
			switch (type) {
			case Null:
				list[i] = null;
				break;

			case Boolean:
				list[i] = array.getBoolean(i);
				break;

			case Number:
				// Every number is read as a double, so 3 arrives as 3.0;
				// ReadableConverter.toArrayList narrows whole numbers instead.
				list[i] = array.getDouble(i);
				break;

			case String:
				list[i] = array.getString(i);
				break;

			case Map:
				list[i] = MapConverter.toMap(array.getMap(i));
				break;

			case Array:
				list[i] = fromReadableArray(array.getArray(i));
				break;
			}
		}

		return list;
	}

	public static WritableArray toWritableArray(Object[] data) {
		WritableArray array = Arguments.createArray();
		for (int i = 0; i < data.length; i++) {
			Object obj = data[i];
			// The tests are separate ifs, yet each value matches at most one of them. A value of
			// any other type, such as a Float, pushes nothing, so later elements move up one
			// place.
			if (obj == null) {
				array.pushNull();
			}

			if (obj instanceof Boolean) {
				array.pushBoolean((boolean) obj);
			}

			if (obj instanceof Double) {
				array.pushDouble((double) obj);
			}

			if (obj instanceof Integer) {
				array.pushInt((int) obj);
			}

			if (obj instanceof Long) {
				array.pushDouble(((Long) obj).doubleValue());
			}

			if (obj instanceof String) {
				array.pushString((String) obj);
			}

			if (obj instanceof Map) {
				array.pushMap(MapConverter.toWritableMap((Map) obj));
			}

			// The cast needs an Object[], which is what fromJsonArray and fromReadableArray
			// produce for nested arrays.
			if (obj != null && obj.getClass().isArray()) {
				array.pushArray(toWritableArray((Object[]) obj));
			}
		}

		return array;
	}
}
