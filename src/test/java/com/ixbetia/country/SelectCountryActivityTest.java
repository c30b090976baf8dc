/*
 * Robolectric tests of the country picker. The screen opens with a preselected Country as a
 * serializable extra, and then a list row or the back button closes it. Either way the result must
 * be RESULT_OK, with a Country under the same "country" key.
 */
package com.ixbetia.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.eagle.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

    /**
     * Runs setup and then draws one frame so the list rows are laid out and bound.
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out.
     */
    private static ActivityController<SelectCountryActivity> open(Country selected) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("country", selected);
        ActivityController<SelectCountryActivity> controller =
                Robolectric.buildActivity(SelectCountryActivity.class, intent).setup();
        Frame.draw(controller.get());
        return controller;
    }

    @Test
    public void choosingACountryReturnsItAndClosesTheScreen() {
        SelectCountryActivity activity = open(Country.fromCode("US")).get();
        RecyclerView list = activity.findViewById(R.id.rv_country);
        // Expects exactly one row per enabled country, with no header rows.
        assertEquals(Country.getEnabledCountries().size(), list.getAdapter().getItemCount());

        // Expects Japan at position 2, which ties this test to the order of getEnabledCountries.
        RecyclerView.ViewHolder japan = list.findViewHolderForAdapterPosition(2);
        assertEquals("Japan", ((TextView) japan.itemView.findViewById(R.id.tv_country_name)).getText().toString());
        japan.itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("JP", ((Country) shadow.getResultIntent().getSerializableExtra("country")).getCode());
    }

    @Test
    public void closingReturnsTheCountryPassedIn() {
        SelectCountryActivity activity = open(Country.fromCode("GB")).get();
        // Back also reports RESULT_OK, returning the country that was passed in rather than
        // cancelling.
        activity.findViewById(R.id.iv_top_bar_left).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("GB", ((Country) shadow.getResultIntent().getSerializableExtra("country")).getCode());
    }
}
