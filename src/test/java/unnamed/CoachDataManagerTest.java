/*
 * Tests the CoachDataManager singleton, with a TrainingUser signed in before each test and signed
 * out after it. Drills and plans are looked up by plan and index. Statistics are computed over
 * no-sensor test rows inserted through DBManager. A server copy of a plan history is merged into
 * the stored copy, and the merged drill rows are read back. All tests share the same singleton and
 * database helper, and the sign-in in setUp must come before any lookup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.NonSensorTestHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The coach's plan data as the drill screens walk it, and the no-sensor test statistics. */
@RunWith(RobolectricTestRunner.class)
public class CoachDataManagerTest {

    /**
     * The same singleton instance is used across all tests; only the sign-in and sign-out wrap
     * each test.
     */
    private final CoachDataManager coach = CoachDataManager.getInstance();

    @Before
    public void setUp() {
        TrainingUser.signIn();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
    }

    @Test
    public void drillsAreNumberedInPlanOrderAndTheNextDrillWrapsAround() {
        // Plan 1, drill index 2: the drill keeps its index and its plan id, and its first task
        // shares its picture.
        Drill second = coach.getDrill(1, 2);
        assertEquals(2, second.getIndex());
        assertEquals(1, second.getPlanId());
        // every task shows its drill's picture
        assertEquals(second.getTask_image(), second.getTasks().get(0).getTask_image());

        // From drill 1 the next is drill 2, from drill 2 it wraps back to drill 1, and an index
        // the plan does not have gives null.
        assertEquals(2, coach.getNextDrill(1, 1).getId());
        assertEquals(1, coach.getNextDrill(1, 2).getId());
        assertNull(coach.getNextDrill(1, 99));
        // the last plan of a sequence is followed by plan 1 again
        assertEquals(1, coach.getPlanBySequence(1).getId());
    }

    /**
     * Stores one no-sensor test result for training test 1, with featured balls out of total balls
     * at the given time.
     */
    private static void tested(int featured, int total, long at) {
        NonSensorTestHistory history = new NonSensorTestHistory();
        history.setTraining_test_id(1L);
        history.setFeatured_ball_count(featured);
        history.setTotal_ball_count(total);
        history.setTest_at(at);
        DBManager.getInstance().insertNonSensorTestHistory(history);
    }

    @Test
    public void testStatisticsSumTheTestsTakenAndCanLeaveTheCurrentOneOut() {
        // The ratios are 2/5 = 0.4 and 4/5 = 0.8, so the highest is 0.8, the latest (at 2000) is
        // 0.8 and the average is (0.4 + 0.8) / 2 = 0.6.
        tested(2, 5, 1000L);
        tested(4, 5, 2000L);

        CoachDataManager.TestStatistics all = coach.getTestStatistics(1);
        assertEquals(2, all.testTimes);
        assertEquals(0.8f, all.highestScore, 1e-6);
        assertEquals(0.8f, all.latestScore, 1e-6);
        assertEquals(0.6f, all.averageRatio, 1e-6);

        // With 2000 as the cut-off, the test taken at 2000 itself is left out, so only the 0.4
        // result remains for the count, the highest and the average.
        CoachDataManager.TestStatistics before = coach.getTestStatistics(1, 2000L);
        assertEquals(1, before.testTimes);
        assertEquals(0.4f, before.highestScore, 1e-6);
        assertEquals(0.4f, before.averageRatio, 1e-6);
    }

    /**
     * A history with server id 7 for plan 1 and the indoor status, holding drills 1 and 2 with the
     * given statuses; both drills share updated_at 1000.
     */
    private static PlanHistory planOne(int firstStatus, int secondStatus) {
        PlanHistory history = new PlanHistory();
        history.setId(7L);
        history.setPlan_id(1L);
        history.setPlan_status(CoachDataManager.indoorTypeId);
        history.setDrill_histories(Arrays.asList(drill(1L, firstStatus), drill(2L, secondStatus)));
        return history;
    }

    private static DrillHistory drill(long drillId, int status) {
        DrillHistory drill = new DrillHistory();
        drill.setDrill_id(drillId);
        drill.setDrill_status(status);
        drill.setUpdated_at(1000L);
        return drill;
    }

    /** Plan 1's drills (ids 1 and 2), moved on on the server, move on on the device when synced. */
    @Test
    public void mergingTheServersPlanHistoryTakesEachDrillsProgress() {
        // The local copy is saved with both drills not started; the server copy gets the same
        // local row id through set_id, so the merge updates that row.
        long localId = DBManager.getInstance().savePlanHistory(
                planOne(CoachDataManager.drillNotStarted, CoachDataManager.drillNotStarted), false);
        PlanHistory server = planOne(CoachDataManager.drillInProgress, CoachDataManager.drillCompleted);
        server.set_id(localId);

        // The local history is looked up by its server id 7, the id that both copies carry.
        coach.mergePlanHistory(DBManager.getInstance().findPlanHistoryById(7L), server);

        // The drill rows are listed by local id in drill order and now hold the server's statuses:
        // in progress for drill 1 and completed for drill 2.
        List<DrillHistory> drills = DBManager.getInstance().listDrillHistories(localId);
        assertEquals(2, drills.size());
        assertEquals(CoachDataManager.drillInProgress, (int) drills.get(0).getDrill_status());
        assertEquals(CoachDataManager.drillCompleted, (int) drills.get(1).getDrill_status());
    }
}
