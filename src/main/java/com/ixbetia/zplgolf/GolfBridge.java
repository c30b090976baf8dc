/*
 * Exposes a React Native module named GolfBridge whose JavaScript-callable methods either hand
 * their parameter map, along with the current Activity, to a GolfBridgeCallback delegate, or
 * finish that Activity. One shared instance is kept in a static field. The two-argument
 * getInstance creates it and also tells the delegate to reset.
 */
package com.ixbetia.zplgolf;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import unnamed.GolfBridgeCallback;

public class GolfBridge extends ReactContextBaseJavaModule {
    private final GolfBridgeCallback mDelegate;
    private ReactApplicationContext mReactContext;

    /**
     * Null until the two-argument getInstance first runs, so the no-argument getInstance returns
     * null before then.
     */
    private static GolfBridge sInstance = null;

    public GolfBridge(ReactApplicationContext context, GolfBridgeCallback delegate) {
        super(context);
        this.mReactContext = context;
        this.mDelegate = delegate;
    }


    public static GolfBridge getInstance() {
        return sInstance;
    }

    public static GolfBridge getInstance(ReactApplicationContext context, GolfBridgeCallback delegate) {
        // Only the first call builds the module and calls onReset. Later calls return the existing
        // instance and ignore their context and delegate arguments.
        if(sInstance==null){
            sInstance = new GolfBridge(context, delegate);
            delegate.onReset();
        }

        return sInstance;
    }

    @ReactMethod
    public void startRoundPractice(ReadableMap params){
        mDelegate.onStart(mReactContext.getCurrentActivity(), params);
    }

    @ReactMethod
    public void startDrivingRange(ReadableMap params){
        // Hands the current Activity and the map to the delegate's onPause.
        mDelegate.onPause(mReactContext.getCurrentActivity(), params);
    }

    @ReactMethod
    public void addPlayer(ReadableMap params){
        // The current Activity is finished first, and then the map goes to the delegate's
        // startTask.
        getCurrentActivity().finish();
        mDelegate.startTask(params);
    }

    @ReactMethod
    public void closeCurrentPage() {
        getCurrentActivity().finish();
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name.
        return "GolfBridge";
    }

    @ReactMethod
    public void closeRNComponent(String params) {
        // The string argument is not read, so this behaves like closeCurrentPage.
        getCurrentActivity().finish();
    }
}
