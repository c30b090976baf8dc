/*
 * Runs on an IntentService worker thread to obtain a push token, store it, register it with the
 * backend and subscribe it to the default topics. onHandleIntent drives the sequence: it fetches
 * the token through InstanceIdProvider and saves it in AppPreferences. It then calls
 * registerDeviceToken, which fetches a second ID through InstanceIdHelper and posts both IDs in a
 * GCMPushRequest, and afterwards subscribes the token to each entry of DEFAULT_TOPICS. The outcome
 * is recorded as the sentTokenToServer preference and announced with a local registrationComplete
 * broadcast.
 */
package com.ixbetia.eagle.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.net.request.GCMPushRequest;
import com.ixbetia.eagle.net.response.BaseResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppServiceManager;
import unnamed.GolfApiService;
import unnamed.InstanceIdHelper;
import unnamed.InstanceIdProvider;
import unnamed.Logger2;
import unnamed.ShareDefaults;
import unnamed.TopicSubscriber;

public class RegistrationIntentService extends IntentService {

    /**
     * Created on first use in registerDeviceToken and reused by the same service instance
     * afterwards; it is a different object from the InstanceIdProvider local in onHandleIntent.
     */
    InstanceIdHelper instanceId;
    private String senderId;

    public RegistrationIntentService() {
        super("RegIntentService");
        // Read through the application context because the service's own base context is not
        // attached yet while the constructor runs.
        senderId = ZeppApplication.getAppContext().getString(R.string.gcm_sender_id);
    }

    /**
     * Topic names that subscribeToTopics prefixes with /topics/, so the single entry here becomes
     * /topics/global.
     */
    private static final String[] DEFAULT_TOPICS = new String[]{"global"};

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        try {

            InstanceIdProvider instanceId = InstanceIdProvider.getInstance(this);

            String gcmSenderId = getString(R.string.gcm_defaultSenderId);

            // The token is requested for the default sender ID resource with the GCM scope; if
            // this or any later step throws, control jumps to the catch block and
            // sentTokenToServer is stored as false.
            String token = instanceId.getToken(gcmSenderId, "GCM", null);

            Log.i("RegIntentService", "GCM Registration Token: " + token);

            AppPreferences.getInstance().setNotificationPushToken(token);

            // Returns once the request is issued, while the server answer arrives asynchronously,
            // so the true value written below means the request was sent, not that the server
            // accepted it.
            registerDeviceToken(token);

            subscribeToTopics(token);

            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Sent after either the success path or the failure path, so listeners learn that the
        // attempt ended and can read sentTokenToServer to tell which way it went.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    private void registerDeviceToken(String token) {
        String bundleId = ShareDefaults.getZgolfPackageName();
        // Stays empty if the helper lookup throws, and is then still stored and sent in the
        // request.
        String registerId = "";
        try {
            if (instanceId == null) {
                instanceId = InstanceIdHelper.getInstance(RegistrationIntentService.this);
            }
            registerId = instanceId.getToken(senderId);
            Logger2.log("RegIntentService", "Device registered, registration ID=" + registerId + " ," +
                    " packageName = " + bundleId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppPreferences.getInstance().setNotificationPushRegisterId(registerId);

        String deviceIdentifier = DBManager.getInstance().getDeviceKey();
        GCMPushRequest pushRequest = new GCMPushRequest(token, registerId, bundleId, deviceIdentifier);
        // The request runs on the RxJava io scheduler and the result is delivered on the Android
        // main thread; onHandleIntent does not wait for it to finish.
        AppServiceManager.getInstance().getApiService().registerPushId(pushRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger2.log("RegIntentService", "register_android_registration_id register error");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleRegistrationResponse(baseResponse);
                    }

                    public void handleRegistrationResponse(BaseResponse baseResponse){
                        // Only a response status equal to HTTP 200 turns the push-enabled
                        // preference on; any other status leaves the preference unchanged.
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK){
                            AppPreferences.getInstance().setNotificationPush(true);
                        }
                    }
                });
    }

    /**
     * Subscribe to the GCM topics defined by the DEFAULT_TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if subscribing fails
     */
    private void subscribeToTopics(String token) throws IOException {
        // An IOException from any subscribe call propagates to the catch in onHandleIntent, so one
        // failing topic marks the whole registration as not sent.
        TopicSubscriber pubSub = TopicSubscriber.getInstance(this);
        for (String topic : DEFAULT_TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
