/*
 * Starts the push listener service with a messaging intent carrying a sender and a title, then
 * checks that the service logs the message's data under its own tag.
 */
package com.ixbetia.eagle.gcm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

    @Test
    public void aPushMessageDeliveredToTheServiceHasItsDataPayloadRead() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/global")
                .putExtra("title", "New drill");
        Robolectric.buildService(MyFcmListenerService.class, push).create().startCommand(0, 1);

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFcmListenerService")) {
            // Only the title appears in the expected text, so the sender extra must not be part of
            // the logged data.
            logged |= item.msg.equals("data{title=New drill}");
        }
        assertTrue(logged);
    }
}
