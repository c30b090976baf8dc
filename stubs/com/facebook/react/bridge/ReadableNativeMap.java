// Stand-in for React Native's ReadableNativeMap without its native side: reads the values that
// NativeMap keeps in Java. Numbers are held as doubles, as they are on the JS side.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadableNativeMap extends NativeMap implements ReadableMap {

  protected ReadableNativeMap() {}

  @Override
  public boolean hasKey(String name) {
    return mLocalMap.containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    if (!mLocalMap.containsKey(name)) {
      throw new NoSuchKeyException(name);
    }
    return mLocalMap.get(name) == null;
  }

  private Object getValue(String name) {
    if (!mLocalMap.containsKey(name)) {
      throw new NoSuchKeyException(name);
    }
    return mLocalMap.get(name);
  }

  private <T> T getValue(String name, Class<T> type) {
    Object value = getValue(name);
    if (value == null || !type.isInstance(value)) {
      throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
          + (value == null ? "Null" : value.getClass().getSimpleName()) + " to " + type.getSimpleName());
    }
    return type.cast(value);
  }

  private <T> T getNullableValue(String name, Class<T> type) {
    Object value = getValue(name);
    if (value != null && !type.isInstance(value)) {
      throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
          + value.getClass().getSimpleName() + " to " + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override
  public boolean getBoolean(String name) {
    return getValue(name, Boolean.class);
  }

  @Override
  public double getDouble(String name) {
    return getValue(name, Double.class);
  }

  @Override
  public int getInt(String name) {
    return getValue(name, Double.class).intValue();
  }

  @Override
  public String getString(String name) {
    return getNullableValue(name, String.class);
  }

  @Override
  public ReadableArray getArray(String name) {
    return getNullableValue(name, ReadableArray.class);
  }

  @Override
  public ReadableNativeMap getMap(String name) {
    return getNullableValue(name, ReadableNativeMap.class);
  }

  @Override
  public ReadableType getType(String name) {
    return typeOf(getValue(name));
  }

  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Double) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableMap) {
      return ReadableType.Map;
    }
    return ReadableType.Array;
  }

  @Override
  public Dynamic getDynamic(String name) {
    return DynamicFromMap.create(this, name);
  }

  @Override
  public Iterator<Map.Entry<String, Object>> getEntryIterator() {
    return mLocalMap.entrySet().iterator();
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = new ArrayList<>(mLocalMap.keySet()).iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  @Override
  public int hashCode() {
    return mLocalMap.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ReadableNativeMap && mLocalMap.equals(((ReadableNativeMap) obj).mLocalMap);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> hashMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : mLocalMap.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof ReadableNativeMap) {
        value = ((ReadableNativeMap) value).toHashMap();
      } else if (value instanceof ReadableNativeArray) {
        value = ((ReadableNativeArray) value).toArrayList();
      }
      hashMap.put(entry.getKey(), value);
    }
    return hashMap;
  }
}
