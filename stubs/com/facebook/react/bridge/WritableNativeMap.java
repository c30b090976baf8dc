// Stand-in for React Native's WritableNativeMap without its native side: writes into the Java map
// that NativeMap keeps. Maps and arrays put into it are copied, as the native side copies them.
package com.facebook.react.bridge;

import java.util.Map;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

  public WritableNativeMap() {}

  @Override
  public void putBoolean(String key, boolean value) {
    mLocalMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mLocalMap.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    mLocalMap.put(key, (double) value);
  }

  @Override
  public void putNull(String key) {
    mLocalMap.put(key, null);
  }

  @Override
  public void putString(String key, String value) {
    mLocalMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    // Any ReadableMap is copied here, as is any ReadableArray below and any merge source; React
    // Native's putMap, putArray and merge assert native types and fail on others.
    mLocalMap.put(key, value == null ? null : copyOf(value));
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    mLocalMap.put(key, value == null ? null : WritableNativeArray.copyOf(value));
  }

  @Override
  public void merge(ReadableMap source) {
    Map<String, Object> values = copyOf(source).mLocalMap;
    mLocalMap.putAll(values);
  }

  @Override
  public WritableMap copy() {
    return copyOf(this);
  }

  static WritableNativeMap copyOf(ReadableMap source) {
    WritableNativeMap map = new WritableNativeMap();
    ReadableMapKeySetIterator keys = source.keySetIterator();
    while (keys.hasNextKey()) {
      String key = keys.nextKey();
      switch (source.getType(key)) {
        case Null: map.putNull(key); break;
        case Boolean: map.putBoolean(key, source.getBoolean(key)); break;
        case Number: map.putDouble(key, source.getDouble(key)); break;
        case String: map.putString(key, source.getString(key)); break;
        case Map: map.putMap(key, source.getMap(key)); break;
        case Array: map.putArray(key, source.getArray(key)); break;
      }
    }
    return map;
  }
}
