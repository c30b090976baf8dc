/*
 * Opens CoachPlansActivity through ActivityNavigator as a signed-in training user and posts
 * IdHolder events on EventDispatcher. An id of 1 must leave the list open, and an id of 2 must
 * finish it. The main looper is idled after each post, so delivery happens before the check.
 */
package com.ixbetia.eagle.ui.activity.coach;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixbetia.eagle.ui.activity.training.TrainingUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityNavigator;
import unnamed.EventDispatcher;
import unnamed.IdHolder;

/** A finished plan (PlanCompleteActivity posts IdHolder 2) closes the open plans list; other ids leave it. */
@RunWith(RobolectricTestRunner.class)
public class CoachPlansCloseTest {

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    @Test
    public void planCompleteClosesThePlansList() {
        TrainingUser.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ActivityNavigator starts from a plain host activity. The recorded intent is then
        // launched for real, with the controller kept for the end.
        ActivityNavigator.openCoachPlans(host, 1, "club_speed");
        ActivityController<CoachPlansActivity> controller =
                Robolectric.buildActivity(CoachPlansActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CoachPlansActivity activity = controller.get();

        EventDispatcher.getInstance().post(new IdHolder(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        EventDispatcher.getInstance().post(new IdHolder(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Destroying through the controller ends the activity's lifecycle before the test returns.
        controller.destroy();
    }
}
