// Stand-in for SoLoader (com.facebook.soloader), which finds and loads the native libraries that
// an APK ships. None of React Native's native libraries (libreactnativejni, the JS engines, yoga)
// can load on this host, so init only records that it ran and loadLibrary reports each library as
// missing with the UnsatisfiedLinkError that SoLoader throws for a library it can't find; React
// Native then takes its Java-only paths (see the stand-ins in stubs/com/facebook/react/bridge).
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

  private static volatile boolean sInitialized;

  public static void init(Context context, boolean nativeExopackage) {
    // Context and flags are ignored in both overloads; SoLoader's own init uses them to set up
    // where it searches for libraries.
    sInitialized = true;
  }

  public static void init(Context context, int flags) {
    sInitialized = true;
  }

  public static boolean isInitialized() {
    return sInitialized;
  }

  public static boolean loadLibrary(String shortName) {
    return loadLibrary(shortName, 0);
  }

  public static boolean loadLibrary(String shortName, int loadFlags) throws UnsatisfiedLinkError {
    throw new UnsatisfiedLinkError("couldn't find DSO to load: lib" + shortName + ".so");
  }
}
