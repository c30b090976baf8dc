// Stand-in for React Native's JNI-backed NativeMap (the C++ side in libreactnativejni can't load
// here): the values live in this Java map instead of a native folly::dynamic.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public abstract class NativeMap {
  final LinkedHashMap<String, Object> mLocalMap = new LinkedHashMap<>();

  @Override
  public String toString() {
    return mLocalMap.toString();
  }
}
