// Stand-in for React Native's JNI-backed NativeArray (the C++ side in libreactnativejni can't load
// here): the values live in this Java list instead of a native folly::dynamic.
package com.facebook.react.bridge;

import java.util.ArrayList;

public abstract class NativeArray implements NativeArrayInterface {
  final ArrayList<Object> mLocalArray = new ArrayList<>();

  @Override
  public String toString() {
    return mLocalArray.toString();
  }
}
