/*
 * Converts React Native readable arrays and maps into an ArrayList and an Android Bundle. It
 * recurses through nested values, so maps become Bundles and arrays become ArrayLists at any
 * depth. Null input returns null, and a value type outside the six handled ones throws
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ReadableConverter {

	@Nullable
	public static ArrayList toArrayList(@Nullable ReadableArray readableArray) {
		if (readableArray == null) {
			return null;
		}

		ArrayList array = new ArrayList();
		for (int i = 0; i < readableArray.size(); i++) {
			switch (readableArray.getType(i)) {
			case Null:
				array.add(null);
				break;
			case Boolean:
				array.add(readableArray.getBoolean(i));
				break;
			case Number:
				// JavaScript numbers are all doubles; whole values become Integer, e.g. 3.0 gives
				// 3 and 2.5 stays 2.5. Values outside the int range stay doubles.
				double value = readableArray.getDouble(i);
				double result = Math.rint(value); // 取整
				if (result == value && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
					array.add((int) value);
				} else {
					array.add(value);
				}

				break;
			case String:
				array.add(readableArray.getString(i));
				break;
			case Map:
				// Nested maps become Bundles here as well, so the list can mix Bundles, ArrayLists
				// and boxed values.
				array.add(toBundle(readableArray.getMap(i)));
				break;
			case Array:
				array.add(toArrayList(readableArray.getArray(i)));
				break;
			default:
				throw new IllegalArgumentException("Could not convert object in array.");
			}
		}

		return array;
	}

	@Nullable
	public static Bundle toBundle(@Nullable ReadableMap readableMap) {
		if (readableMap == null) {
			return null;
		}

		ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
		Bundle bundle = new Bundle();
		while (iterator.hasNextKey()) {
			String key = iterator.nextKey();
			ReadableType type = readableMap.getType(key);
			switch (type) {
			case Null:
				// Keeps the key present with a null value instead of dropping it.
				bundle.putString(key, null);
				break;
			case Boolean:
				bundle.putBoolean(key, readableMap.getBoolean(key));
				break;
			case Number:
				// Unlike in toArrayList, map numbers stay doubles, so a JavaScript 3 must be read
				// back with getDouble, not getInt.
				bundle.putDouble(key, readableMap.getDouble(key));
				break;
			case String:
				bundle.putString(key, readableMap.getString(key));
				break;
			case Map:
				bundle.putBundle(key, toBundle(readableMap.getMap(key)));
				break;
			case Array:
				// The list goes in through putSerializable, since ArrayList is Serializable, and
				// is read back with getSerializable.
				bundle.putSerializable(key, toArrayList(readableMap.getArray(key)));
				break;
			default:
				throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
			}

		}

		return bundle;
	}
}
