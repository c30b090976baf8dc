/*
 * Robolectric tests for the reports built from counted swings. countedSwings stores three swings
 * for the signed-in user and returns their row ids, which each test passes in the "swing_data"
 * extra. launch builds, idles and draws a screen. The tests cover SubEvalReportActivity saving one
 * eval and opening its swing info and detail screens, CoachPlansActivity recommending a plan from
 * slow driver swings, TestReportActivity storing a report, and a missing swing leaving no eval.
 * TrainingUser signs the user in before each test and out after it.
 */
package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.TestReportActivity;

import java.util.ArrayList;

import unnamed.DateFormatUtil;
import unnamed.SwingScoreReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reports made from counted swings: the swing eval report and the training test report. */
@RunWith(RobolectricTestRunner.class)
public class EvalReportScreensTest {

    private User user;

    @Before
    public void setUp() {
        user = TrainingUser.signIn();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    /** The swings' row ids, which SwingEvalCountActivity hands on when the counted swings are in. */
    private ArrayList<Long> countedSwings() {
        // The list holds row ids (get_id), not the l_id timestamps the swings are stored with.
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // l_id values are one minute apart: 1700000000000, 1700000060000 and 1700000120000.
            long lId = 1700000000000L + i * 60000L;
            // The last argument is 70, 71 and 72 for the three swings.
            ids.add(ReviewSwingActivityTest.storeSwing(user, lId, 70 + i).get_id());
        }
        return ids;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the idle and draw after it lay the views out, so
        // height checks see real sizes.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    @Test
    public void swingEvalReportOfThreeSwings() {
        // The host only supplies a context for the explicit intent; the report is launched
        // directly rather than through navigation.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", countedSwings());
        SubEvalReportActivity report = launch(SubEvalReportActivity.class, intent);
        assertEquals(report.getString(R.string.str_common_eval_report), ((TextView) report.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // the report of the three swings is kept for the user's eval history
        assertEquals(1, DBManager.getInstance().listEvalsForUser(user).size());
        // with no club chosen and no plan started, the report still shows its scores, with room
        assertFalse(((TextView) report.findViewById(R.id.tv_least_consistent)).getText().toString().isEmpty());
        // A height above zero holds only because launch drew the screen and laid it out.
        assertTrue(report.findViewById(R.id.swing_view_test_report).getHeight() > 0);
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(report.findViewById(R.id.tv_setPlan).isShown());

        // the swing score, a tap target around its circle, opens the report's swing info on its
        // swing score page
        assertTrue(report.findViewById(R.id.layout_swing_score).getHeight() > 0);
        report.findViewById(R.id.layout_swing_score).performClick();
        Intent info = shadowOf(report).getNextStartedActivity();
        // The swing score page is asked for as position 0 of the swing info screen.
        assertEquals(0, info.getIntExtra("select_position", -1));
        EvalReportSwingInfoActivity swingInfo = launch(EvalReportSwingInfoActivity.class, info);
        // The swing info screen opens on the fragment for that position.
        assertTrue(swingInfo.getSupportFragmentManager().getFragments().get(0) instanceof SwingScoreReportFragment);
    }

    @Test
    public void slowDriverSwingsRecommendTheSpeedPlan() {
        // the user's driver, and three slow swings with it, on the plane
        Club driver = new Club();
        // The club belongs to the signed-in user; maker and model are left at 0.
        driver.setUser_id(user.getId());
        driver.setType1(1);
        driver.setType2(1);
        driver.setMaker_id(0);
        driver.setModel_id(0);
        driver.setLength(114.3);
        DBManager.getInstance().saveClub(driver);
        ArrayList<Long> ids = countedSwings();
        // The mean of the three speeds (139.2 / 3) and their middle value are both 46.4, and the
        // recommendation below expects the club speed 46.
        float[] speeds = {34.8f, 46.4f, 58.0f};
        for (int i = 0; i < ids.size(); i++) {
            // Each stored row is read back, given its speed and written again, so the plans screen
            // reads the new speeds from the database.
            Swing swing = DBManager.getInstance().findSwingByUserAndId(user.getId(), ids.get(i));
            swing.setImpact_speed(speeds[i]);
            DBManager.getInstance().updateSwing(swing);
        }

        // what the swing eval count opens when asked to recommend a focus
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachPlansActivity.class);
        // The type and the ids match what the swing eval count passes when it asks for a
        // recommended focus.
        intent.putExtra("type", 5);
        intent.putExtra("swing_data", ids);
        CoachPlansActivity plans = launch(CoachPlansActivity.class, intent);
        androidx.recyclerview.widget.RecyclerView list = plans.findViewById(R.id.rv_recyclerView);
        // the swings' report, then the plan for their weakest point
        assertEquals(2, list.getAdapter().getItemCount());
        // The row is scrolled into view and laid out first, because a RecyclerView only binds the
        // rows it shows.
        android.view.View plan = TrainingUser.row(list, 1);
        assertEquals("Speed Plan", ((TextView) plan.findViewById(R.id.tv_planName)).getText().toString());
        assertEquals("Your club speed of 46 is below your goal. Work on your club speed.",
                ((TextView) plan.findViewById(R.id.tv_recommend)).getText().toString());
        // the recommended plan's card hides its drill count
        assertFalse(plan.findViewById(R.id.tv_countDrill).isShown());
    }

    @Test
    public void evalReportDetailOfTheAverageScore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", countedSwings());
        SubEvalReportActivity report = launch(SubEvalReportActivity.class, intent);
        report.findViewById(R.id.layout_swing_score).performClick();
        EvalReportSwingInfoActivity swingInfo = launch(EvalReportSwingInfoActivity.class, shadowOf(report).getNextStartedActivity());

        // layout_combin is reached with a real touch through tap, not with performClick.
        TrainingScreensTest.tap(swingInfo.findViewById(R.id.layout_score).findViewById(R.id.layout_combin));
        Intent detail = shadowOf(swingInfo).getNextStartedActivity();
        // The "score" flag tells the detail screen which value to show.
        assertEquals("score", detail.getStringExtra("evalreportdetail_flag"));
        // Launching the detail only checks that it starts and draws without failing.
        launch(SubEvalReportDetailActivity.class, detail);
    }

    @Test
    public void evalReportDetailOfTheAverageTempoKeepsItsTenth() {
        ArrayList<Long> ids = countedSwings();
        for (int i = 0; i < ids.size(); i++) {
            Swing swing = DBManager.getInstance().findSwingByUserAndId(user.getId(), ids.get(i));
            // Backswing tempos of 3.0, 3.1 and 3.2 have a mean of 9.3 / 3 = 3.1.
            swing.setBack_swing_tempo_slow(3.0 + i * 0.1);
            DBManager.getInstance().updateSwing(swing);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", ids);
        SubEvalReportActivity report = launch(SubEvalReportActivity.class, intent);
        report.findViewById(R.id.layout_swing_score).performClick();
        EvalReportSwingInfoActivity swingInfo = launch(EvalReportSwingInfoActivity.class, shadowOf(report).getNextStartedActivity());

        TrainingScreensTest.tap(swingInfo.findViewById(R.id.layout_tempo).findViewById(R.id.layout_combin));
        SubEvalReportDetailActivity detail = launch(SubEvalReportDetailActivity.class, shadowOf(swingInfo).getNextStartedActivity());
        // The detail shows the mean with one decimal as a ratio to 1, so "3.1:1".
        assertEquals("3.1:1", ((TextView) detail.findViewById(R.id.tv_layout_value)).getText().toString());
    }

    @Test
    public void trainingTestReportOfTheDrill() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, TestReportActivity.class);
        // The drill and plan ids are 1 and the plan history local id is 0, with the same three
        // counted swings.
        intent.putExtra("drill_id", 1L);
        intent.putExtra("plan_id", 1L);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("swing_data", countedSwings());
        TestReportActivity report = launch(TestReportActivity.class, intent);
        assertEquals(report.getString(R.string.s_test_report), ((TextView) report.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // The stored report's hour is yyyyMMddHH of its creation, as every swing's is.
        TestReport stored = ZeppApplication.getDaoSession().getTestReportDao().loadAll().get(0);
        // client_hour starts with the yyyyMMdd of client_created; only its first eight characters
        // are compared.
        assertEquals(DateFormatUtil.formatCompactDate(stored.getClient_created()), stored.getClient_hour().substring(0, 8));
    }

    @Test
    public void aCountedSwingThatIsGoneLeavesNoReport() {
        ArrayList<Long> ids = countedSwings();
        // The middle id becomes 9999, which the test treats as a swing no longer stored.
        ids.set(1, 9999L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", ids);
        launch(SubEvalReportActivity.class, intent);
        // One missing swing among the three is enough for no eval to be saved.
        assertEquals(0, DBManager.getInstance().listEvalsForUser(user).size());
    }
}
