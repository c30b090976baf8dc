package com.ixbetia.eagle.ui.activity.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.coach.TestReportActivity;

import java.util.ArrayList;

import unnamed.SwingScoreReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            long lId = 1700000000000L + i * 60000L;
            ids.add(ReviewSwingActivityTest.storeSwing(user, lId, 70 + i).get_id());
        }
        return ids;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Frame.draw(activity);
        return activity;
    }

    @Test
    public void swingEvalReportOfThreeSwings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", countedSwings());
        SubEvalReportActivity report = launch(SubEvalReportActivity.class, intent);
        assertEquals(report.getString(R.string.str_common_eval_report), ((TextView) report.findViewById(R.id.tv_top_bar_title)).getText().toString());
        // the report of the three swings is kept for the user's eval history
        assertEquals(1, DBManager.getInstance().listEvalsForUser(user).size());

        // the swing score opens the report's swing info on its swing score page
        report.findViewById(R.id.layout_swing_score).performClick();
        Intent info = shadowOf(report).getNextStartedActivity();
        assertEquals(0, info.getIntExtra("select_position", -1));
        EvalReportSwingInfoActivity swingInfo = launch(EvalReportSwingInfoActivity.class, info);
        assertTrue(swingInfo.getSupportFragmentManager().getFragments().get(0) instanceof SwingScoreReportFragment);
    }

    @Test
    public void evalReportDetailOfTheAverageScore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", countedSwings());
        SubEvalReportActivity report = launch(SubEvalReportActivity.class, intent);
        report.findViewById(R.id.layout_swing_score).performClick();
        EvalReportSwingInfoActivity swingInfo = launch(EvalReportSwingInfoActivity.class, shadowOf(report).getNextStartedActivity());

        TrainingScreensTest.tap(swingInfo.findViewById(R.id.layout_score).findViewById(R.id.layout_combin));
        Intent detail = shadowOf(swingInfo).getNextStartedActivity();
        assertEquals("score", detail.getStringExtra("evalreportdetail_flag"));
        launch(SubEvalReportDetailActivity.class, detail);
    }

    @Test
    public void trainingTestReportOfTheDrill() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, TestReportActivity.class);
        intent.putExtra("drill_id", 1L);
        intent.putExtra("plan_id", 1L);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("swing_data", countedSwings());
        TestReportActivity report = launch(TestReportActivity.class, intent);
        assertEquals(report.getString(R.string.s_test_report), ((TextView) report.findViewById(R.id.tv_top_bar_title)).getText().toString());
    }

    @Test
    public void aCountedSwingThatIsGoneLeavesNoReport() {
        ArrayList<Long> ids = countedSwings();
        ids.set(1, 9999L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(host, SubEvalReportActivity.class);
        intent.putExtra("swing_data", ids);
        launch(SubEvalReportActivity.class, intent);
        assertEquals(0, DBManager.getInstance().listEvalsForUser(user).size());
    }
}
