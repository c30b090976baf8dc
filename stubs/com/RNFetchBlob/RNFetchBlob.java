// Stand-in for the fetch-blob React Native module's main class: the module keeps the React context
// it was made with in RCTContext, through which the app's helpers emit events to JavaScript.
package com.RNFetchBlob;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNFetchBlob extends ReactContextBaseJavaModule {
    public static ReactApplicationContext RCTContext;

    public RNFetchBlob(ReactApplicationContext reactContext) {
        super(reactContext);
        RCTContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNFetchBlob";
    }
}
