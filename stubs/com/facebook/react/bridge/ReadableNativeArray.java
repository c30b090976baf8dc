// Stand-in for React Native's ReadableNativeArray without its native side: reads the values that
// NativeArray keeps in Java. Numbers are held as doubles, as they are on the JS side.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableNativeArray extends NativeArray implements ReadableArray {

  protected ReadableNativeArray() {}

  @Override
  public int size() {
    return mLocalArray.size();
  }

  @Override
  public boolean isNull(int index) {
    return mLocalArray.get(index) == null;
  }

  private <T> T getValue(int index, Class<T> type, boolean nullable) {
    Object value = mLocalArray.get(index);
    if ((value == null && !nullable) || (value != null && !type.isInstance(value))) {
      throw new UnexpectedNativeTypeException("Value at " + index + " cannot be cast from "
          + (value == null ? "Null" : value.getClass().getSimpleName()) + " to " + type.getSimpleName());
    }
    return type.cast(value);
  }

  @Override
  public boolean getBoolean(int index) {
    return getValue(index, Boolean.class, false);
  }

  @Override
  public double getDouble(int index) {
    return getValue(index, Double.class, false);
  }

  @Override
  public int getInt(int index) {
    return getValue(index, Double.class, false).intValue();
  }

  @Override
  public String getString(int index) {
    return getValue(index, String.class, true);
  }

  @Override
  public ReadableNativeArray getArray(int index) {
    return getValue(index, ReadableNativeArray.class, true);
  }

  @Override
  public ReadableNativeMap getMap(int index) {
    return getValue(index, ReadableNativeMap.class, true);
  }

  @Override
  public ReadableType getType(int index) {
    return ReadableNativeMap.typeOf(mLocalArray.get(index));
  }

  @Override
  public Dynamic getDynamic(int index) {
    return DynamicFromArray.create(this, index);
  }

  @Override
  public int hashCode() {
    return mLocalArray.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ReadableNativeArray && mLocalArray.equals(((ReadableNativeArray) obj).mLocalArray);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> list = new ArrayList<>();
    for (Object value : mLocalArray) {
      if (value instanceof ReadableNativeMap) {
        value = ((ReadableNativeMap) value).toHashMap();
      } else if (value instanceof ReadableNativeArray) {
        value = ((ReadableNativeArray) value).toArrayList();
      }
      list.add(value);
    }
    return list;
  }
}
