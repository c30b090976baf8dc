// Stand-in for React Native's WritableNativeArray without its native side: appends to the Java
// list that NativeArray keeps. Maps and arrays pushed into it are copied, as the native side does.
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

  public WritableNativeArray() {}

  @Override
  public void pushNull() {
    mLocalArray.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mLocalArray.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mLocalArray.add(value);
  }

  @Override
  public void pushInt(int value) {
    mLocalArray.add((double) value);
  }

  @Override
  public void pushString(String value) {
    mLocalArray.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    // Any ReadableArray or ReadableMap (below) is copied here; React Native's pushArray and
    // pushMap assert that the argument is a native array or map, or null, and fail on any other
    // type.
    mLocalArray.add(array == null ? null : copyOf(array));
  }

  @Override
  public void pushMap(ReadableMap map) {
    mLocalArray.add(map == null ? null : WritableNativeMap.copyOf(map));
  }

  static WritableNativeArray copyOf(ReadableArray source) {
    WritableNativeArray array = new WritableNativeArray();
    for (int i = 0; i < source.size(); i++) {
      switch (source.getType(i)) {
        case Null: array.pushNull(); break;
        case Boolean: array.pushBoolean(source.getBoolean(i)); break;
        case Number: array.pushDouble(source.getDouble(i)); break;
        case String: array.pushString(source.getString(i)); break;
        case Map: array.pushMap(source.getMap(i)); break;
        case Array: array.pushArray(source.getArray(i)); break;
      }
    }
    return array;
  }
}
