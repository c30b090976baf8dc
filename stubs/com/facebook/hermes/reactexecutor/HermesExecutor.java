// Stand-in for React Native's Hermes JS executor: the Hermes engine (libhermes) can't load here, so
// this executor holds no engine; the stand-in CatalystInstanceImpl runs the bridge without JS.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;

public class HermesExecutor extends JavaScriptExecutor {

  HermesExecutor(RuntimeConfig config) {
    // Passes no native hybrid data; the real constructor starts a Hermes runtime.
    super(null);
  }

  @Override
  public String getName() {
    return "HermesExecutor";
  }

  @Override
  public void close() {}
}
