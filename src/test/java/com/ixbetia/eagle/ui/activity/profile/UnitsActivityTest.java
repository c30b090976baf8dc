/*
 * Checks the units screen against the app's stored unit setting under Robolectric. The test seeds
 * the setting, opens the screen, draws it and reads the check images and description texts of the
 * two rows. It then taps the second row and checks that both the stored value and the check marks
 * follow.
 */
package com.ixbetia.eagle.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class UnitsActivityTest {

    /** Settings opens the units screen; it ticks the stored unit and stores the one tapped. */
    @Test
    public void showsStoredUnitAndStoresTheChosenOne() {
        // The preferences object is shared by the whole app, so the value is seeded here; with 0
        // stored, the first row must be the one ticked.
        AppPreferences.getInstance().setUnitConfig(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitsActivity.class);
        UnitsActivity activity = Robolectric.buildActivity(UnitsActivity.class, intent).setup().get();
        Frame.draw(activity);

        assertTrue(checked(activity, R.id.iv_arraw_1));
        assertFalse(checked(activity, R.id.iv_arraw_2));
        assertEquals(activity.getString(R.string.s_unit_imperial), ((TextView) activity.findViewById(R.id.tv_desc_1)).getText().toString());
        assertEquals(activity.getString(R.string.s_unit_metric), ((TextView) activity.findViewById(R.id.tv_desc_2)).getText().toString());

        // Tapping the second row must both store 1 and move the tick; the test checks both without
        // any further drawing.
        activity.findViewById(R.id.layout_2).performClick();

        assertEquals(1, AppPreferences.getInstance().getUnitConfig());
        assertFalse(checked(activity, R.id.iv_arraw_1));
        assertTrue(checked(activity, R.id.iv_arraw_2));
    }

    /** A row shows the check image; a cleared one holds an empty bitmap. */
    private static boolean checked(UnitsActivity activity, int id) {
        Drawable d = ((ImageView) activity.findViewById(id)).getDrawable();
        // A missing drawable counts as unchecked, and so does a BitmapDrawable whose bitmap is
        // null. Any other drawable counts as checked.
        return d != null && !(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null);
    }
}
