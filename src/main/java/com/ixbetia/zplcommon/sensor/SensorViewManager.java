/*
 * Single shared React view manager for SensorView that tracks every live instance so one state
 * change can be pushed to all of them. setSensorCallback stores the PlaybackControl handed to
 * views created afterwards. createViewInstance registers each new view and shows the callback's
 * current getProgress value as its drawable resource. onSensorStateChanged applies a resource id
 * to each tracked view, and onDropViewInstance detaches and forgets a view.
 */
package com.ixbetia.zplcommon.sensor;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import unnamed.Logger;
import unnamed.PlaybackControl;

public class SensorViewManager extends SimpleViewManager<SensorView> {
    private static final String REACT_CLASS = "SensorView";
    private static final String TAG = SensorViewManager.class.getSimpleName();

    /**
     * Holds views from creation until React drops them; onSensorStateChanged iterates over it.
     */
    private final List<SensorView> mSensorViewList = new ArrayList<>();
    private PlaybackControl mSensorCallback;

    private static SensorViewManager sInstance;

    private SensorViewManager() {
    }

    public static SensorViewManager getInstance() {
        if (sInstance == null) {
            sInstance = new SensorViewManager();
        }
        return sInstance;
    }

    /**
     * Only views created after this call receive the callback; views already in the list keep
     * whatever they were given.
     */
    public void setSensorCallback(PlaybackControl callback) {
        this.mSensorCallback = callback;
    }

    @Override
    protected SensorView createViewInstance(ThemedReactContext reactContext) {
        Logger.debugFormat(TAG, "createViewInstance, create SensorView, mSensorViews.size=%d", mSensorViewList.size());

        SensorView sensorView = new SensorView(reactContext);
        mSensorViewList.add(sensorView);
        if (mSensorCallback != null) {
            sensorView.setCallback(mSensorCallback);
            sensorView.setSensorAnimation(mSensorCallback.getProgress());
        } else {
            Logger.warnFormat(TAG, "mSensorCallback = null");
        }
        return sensorView;
    }

    public void onSensorStateChanged(int state) {
        for (SensorView sensorView : mSensorViewList) {
            sensorView.setSensorAnimation(state);
        }
    }

    @Override
    public void onDropViewInstance(SensorView view) {
        view.setCallback(null);
        // Removal compares by identity and stops at the first match, since createViewInstance adds
        // each view exactly once.
        for (ListIterator<SensorView> iterator = mSensorViewList.listIterator(); iterator.hasNext(); ) {
            SensorView vw = iterator.next();
            if (vw == view) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
