/*
 * Feeds raw sensor packets through SwingProcessor and checks that swings are stored per user and
 * summarised by EvalReportManager. The report is checked for count, per-swing data, ownership and
 * plan recommendation. The processor singleton is cleared before each test. The process-wide user
 * state is reset after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import com.ixbetia.eagle.data.dao.Swing;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.nio.ByteOrder;

import com.ixbetia.eagle.FreshProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwingProcessorTest {

    /** Frames of accelerometer x, y, z and gyro x, y, z, as the sensor sends a swing. */
    private static byte[] frames(int count) {
        // Each frame is six shorts, 12 bytes, little-endian. The count-frame packet is therefore
        // count * 12 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(count * 12).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            // Values are 100 * (frame + 1) + axis: frame 0 gives 100..105 and frame 1 gives
            // 200..205, so the frames differ.
            for (int v = 0; v < 6; v++) buffer.putShort((short) (100 * (i + 1) + v));
        }
        return buffer.array();
    }

    @Before
    public void freshProcessor() throws Exception {
        // The singleton outlives the application Robolectric makes for each test, keeping the
        // subscribers other screens left; a phone's process starts without it.
        Field instance = SwingProcessor.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the static field null, getInstance builds a fresh processor; the field name
        // "mInstance" must match or setup throws.
        instance.set(null, null);
    }

    @After
    public void signOut() {
        // the sub user set here would title later tests' screens
        FreshProcess.reset();
    }

    @Test
    public void golfSwingsThroughTheEngineAreStoredAndMakeAnEvaluationReport() {
        User user = new User();
        user.setEmail("ann@example.org");
        user.setId(DBManager.getInstance().insertUser(user));
        UserManager.getInstance().setMainUser(user);
        // The same user is set as main and sub user, so swings from the sensor are stored under
        // this id.
        UserManager.getInstance().setSubUser(user);

        // A one-frame packet stores no swing, while the eight-frame packet after it stores exactly
        // one.
        SwingProcessor.getInstance().onSportData(new SportDataItem(5000L, false, frames(1)));
        assertEquals(0, DBManager.getInstance().listSwingsByUser(user.getId()).size());
        SwingProcessor.getInstance().onSportData(new SportDataItem(6000L, false, frames(8)));
        assertEquals(1, DBManager.getInstance().listSwingsByUser(user.getId()).size());

        SwingProcessor.getInstance().onSportData(new SportDataItem(7000L, false, frames(12)));
        ArrayList<Long> ids = new ArrayList<>();
        for (Swing swing : DBManager.getInstance().listSwingsByUser(user.getId())) ids.add(swing.get_id());
        final EvalReportBean[] report = new EvalReportBean[1];
        // The callback writes into a one-element array because a lambda cannot assign a local. The
        // asserts right after show it is called before generateReport returns.
        EvalReportManager.getInstance().generateReport(user, ids, r -> report[0] = r);
        assertEquals(2, report[0].getSwing_count());
        assertEquals(2, report[0].getSwing_data().getClub_speed().length);
        assertNotNull(report[0].getMetric_report());

        // a swing that is not the user's own abandons the report
        report[0] = null;
        // The list now holds an id 100 past the second swing. Only two swings exist, so that id is
        // not one of this user's, and no report is delivered.
        ids.add(ids.get(1) + 100);
        EvalReportManager.getInstance().generateReport(user, ids, r -> report[0] = r);
        assertNull(report[0]);
    }

    @Test
    public void aReportAboveTheClubPlaneGoalRecommendsItsPlan() {
        User user = new User();
        user.setId(DBManager.getInstance().insertUser(user));
        UserManager.getInstance().setMainUser(user);
        UserManager.getInstance().setSubUser(user);
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Swing swing = new Swing();
            swing.setUser_id(user.getId());
            swing.setNotes("");
            // Both swings have plane 150, so the report's club plane is their mean, 150, which the
            // plan text quotes.
            swing.setClub_plane(150);
            ids.add(DBManager.getInstance().insertSwing(swing));
        }
        final EvalReportBean[] report = new EvalReportBean[1];
        EvalReportManager.getInstance().generateReport(user, ids, r -> report[0] = r);
        assertEquals(150f, report[0].getMetric_report().getClub_plane(), 0.01f);

        android.util.Pair<Plan, String> plan = EvalReportManager.getInstance().recommendPlan(report[0]);
        assertEquals("Low Plane Plan", plan.first.getTitle());
        assertEquals("Your club plane of 150 is above your goal. Work on a lower club plane.", plan.second);
    }
}
