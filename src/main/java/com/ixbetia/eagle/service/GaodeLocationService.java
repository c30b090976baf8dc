/*
 * Runs AMap location updates for as long as the service lives and logs each result. The
 * constructor builds the client with createOption's settings and the listener, and startLocating
 * applies the locationOption field before it starts. On the first start, the worker thread starts
 * locating and then blocks on stopLatch, so the IntentService does not finish its work and stop
 * itself. onDestroy releases the latch, stops locating and destroys the client.
 */
package com.ixbetia.eagle.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixbetia.eagle.ZeppApplication;

import java.util.concurrent.CountDownLatch;

import unnamed.LocationFormatter;

public class GaodeLocationService extends IntentService {
    private final String tag = "GaodeLocationService";
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    // Holds the worker thread until the service is destroyed, so locating keeps running.
    private final CountDownLatch stopLatch = new CountDownLatch(1);

    /**
     * The client is set up here in the constructor, before onCreate runs, using the activity from
     * ZeppApplication.getPreviousActivity as its context.
     */
    public GaodeLocationService() {
        super("GaodeLocationService");
        //初始化定位

        initClient();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the worker thread blocks. IntentService handles intents one at a time, so later
        // start intents wait behind this call and are not handled while it is blocked.
        startLocating();
        try {
            stopLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the worker thread still sees it after onHandleIntent
            // returns.
            Thread.currentThread().interrupt();
        }
    }

    //高德定位回调

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Results are only logged; nothing stores them or passes them on.
            if (null != loc) {
                //解析定位结果
                Log.d(tag, "onLocationChanged: " + LocationFormatter.toReadableString(loc));
            } else {
                Log.d(tag, "定位失败: loc is null");
            }
        }
    };

    private void initClient() {
        //初始化client
        try {
            locationClient = new AMapLocationClient(ZeppApplication.getPreviousActivity());
        } catch (Exception e) {
            // The map SDK's client constructor declares Exception; a failure ends the service.
            throw new IllegalStateException(e);
        }
        // 设置定位参数
        locationClient.setLocationOption(createOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Builds an option for continuous updates every 10000 ms with a 30000 ms HTTP timeout, address
     * lookup, Wi-Fi scanning and result caching in high-accuracy mode. setLocationProtocol is
     * static, so the protocol it sets applies process-wide rather than to this option alone.
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置是否需要地址信息
         */
        option.setNeedAddress(true);
        /**
         * 设置是否只定位一次
         */
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        /**
         * 单位是毫秒
         */
        option.setHttpTimeOut(30000);
        option.setInterval(10000);
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
         * 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置是否gps优先
         */
        option.setGpsFirst(false);
        /**
         * AMapLocationProtocol.HTTP: http协议
         * AMapLocationProtocol.HTTPS: https协议
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        /**
         * 是否开启内置sensor
         */
        option.setSensorEnable(false);
        /**
         * 是否开启 wifi 模块
         */
        option.setWifiScan(true);
        /**
         * 是否缓存定位结果
         */
        option.setLocationCacheEnable(true);

        return option;
    }

    //启动定位
    private void startLocating() {
        // Replaces the options set in the constructor with the locationOption field before
        // starting.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocating() {
        locationClient.stopLocation();
    }

    private void releaseClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            // After this, both the client and the option are null, so stopLocating or
            // startLocating would throw; releasing must stay the last step.
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counting down first lets the blocked worker return from onHandleIntent; the client is
        // then stopped and released on the main thread.
        stopLatch.countDown();
        stopLocating();
        releaseClient();
    }
}
