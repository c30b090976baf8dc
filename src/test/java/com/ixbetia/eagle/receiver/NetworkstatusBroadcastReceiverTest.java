/*
 * Checks that the connectivity broadcast starts upload threads for queued feeds only while a
 * network is connected. A swing feed row is queued first. SyncTaskManager's private map of upload
 * threads is then reached by reflection and emptied. Finally the broadcast is sent once with no
 * active network and once with Wi-Fi connected.
 */
package com.ixbetia.eagle.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.ActionFeeds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.SyncTaskManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkstatusBroadcastReceiverTest {

    @Test
    public void aConnectivityChangeStartsTheQueuedUploadsOnlyWhileConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActionFeeds swing = new ActionFeeds();
        swing.setUser_id(1L);
        swing.setFeed_object_type(8);
        swing.setFeed_object_id(5L);
        // This row is the queued work. Its feed object type 8 is the key its upload thread is
        // expected under.
        ZeppApplication.getDaoSession().getActionFeedsDao().insert(swing);
        Field field = SyncTaskManager.class.getDeclaredField("handlerThreads");
        field.setAccessible(true);
        SparseArray<HandlerThread> uploads = (SparseArray<HandlerThread>) field.get(SyncTaskManager.getInstance());
        // Emptied so that only threads started by these two broadcasts are counted.
        uploads.clear();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the receiver through the main looper, so the looper is idled
        // before counting. With no network, no thread may start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, uploads.size());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uploads.toString(), 1, uploads.size());
        // the swing uploads' thread (feed type 8) was started
        assertNotEquals(Thread.State.NEW, uploads.get(8).getState());
    }
}
