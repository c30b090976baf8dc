/*
 * Checks the two launcher guide screens as Robolectric activities in a reset process. The first
 * test builds the full guide from an explicit intent, jumps its pager to the last of four pages
 * and expects the skip label to read "done" and to finish with RESULT_OK. The second test opens
 * the upgrade guide twice in the same process: the first instance shows one page and returns
 * RESULT_OK, the second shows none.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.FreshProcess;
import com.ixbetia.eagle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuideActivityTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @After
    public void runTheClicksPosts() {
        // ButterKnife's debounced clicks re-enable through a post; leave none pending
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGuidePagesThroughFourPagesAndItsDoneButtonReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        Frame.draw(guide);
        ViewPager pager = guide.findViewById(R.id.vp_viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages, where the skip label becomes the done label.
        pager.setCurrentItem(3);
        TextView skip = guide.findViewById(R.id.tv_skip);
        // Both sides are lower-cased, so only the letters of the label are compared, not their
        // case.
        assertEquals(guide.getString(R.string.s_done).toLowerCase(), skip.getText().toString().toLowerCase());
        skip.performClick();

        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void theUpgradeGuideShowsItsPageUntilLeftOnceAndThenNone() {
        GuideUpgradeActivity upgrade = Robolectric.buildActivity(GuideUpgradeActivity.class).setup().get();
        Frame.draw(upgrade);
        // On its first showing the upgrade guide's adapter holds one page.
        assertEquals(1, ((ViewPager) upgrade.findViewById(R.id.vp_viewpager)).getAdapter().getCount());
        upgrade.findViewById(R.id.tv_skip).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        // The test expects this preference key to stay unset after the skip, so it says nothing
        // about whether the page was seen.
        assertFalse(AppPreferences.getInstance().isPrefSet("20170315"));
        GuideUpgradeActivity again = Robolectric.buildActivity(GuideUpgradeActivity.class).setup().get();
        // A new instance in the same process finds zero pages, so the page counts as seen once it
        // has been left.
        assertEquals(0, ((ViewPager) again.findViewById(R.id.vp_viewpager)).getAdapter().getCount());
    }
}
