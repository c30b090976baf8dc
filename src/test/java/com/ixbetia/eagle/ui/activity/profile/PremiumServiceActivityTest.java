/*
 * Checks that the premium service screen's auto sync switch reflects the stored preference and
 * that turning it off both saves the change and hides the Wi-Fi sync row.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PremiumServiceActivityTest {

    /** Settings opens the premium service screen; turning auto sync off stores it and hides the Wi-Fi row. */
    @Test
    public void autoSyncSwitchIsStoredAndHidesWifiRow() {
        // The switch must start on for the click below to mean turning it off.
        AppPreferences.getInstance().setAutoSync(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumServiceActivity.class);
        PremiumServiceActivity activity = Robolectric.buildActivity(PremiumServiceActivity.class, intent).setup().get();
        Frame.draw(activity);
        ShSwitchView autoSync = activity.mAutoSync;
        assertTrue(autoSync.isOn());

        // A single click flips the switch from on to off; the assertions that follow read the
        // stored preference and the row's visibility.
        autoSync.performClick();

        assertFalse(AppPreferences.getInstance().isAutoSync());
        assertEquals(View.GONE, activity.mLayoutSyncOnWifi.getVisibility());
    }
}
