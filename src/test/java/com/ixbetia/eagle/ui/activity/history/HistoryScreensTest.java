/*
 * Exercises the history screens: the history tabs, day reports, the insight detail and the sort
 * menu. Each is opened the way the app opens it, through ActivityNavigator from a host activity,
 * and launched from the recorded intent. Some tests fill the local database through DBManager and
 * check what the screens list. Others start a GolfServer, sign in on it, upload swings, an
 * evaluation or a round report through ServerRequestManager, and check that the tabs list what the
 * server answers. Waiting is done by polling with real sleeps while advancing the paused main
 * looper's clock; state that outlives a test (the signed-in user, a started server, the static
 * default sort) is reset in tearDown or in finally blocks.
 */
package com.ixbetia.eagle.ui.activity.history;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static com.ixbetia.eagle.ui.activity.round.RoundData.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ServerStandIn;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.activity.round.RoundData;
import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;
import com.ixbetia.eagle.ui.activity.training.TrainingScreensTest;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;
import com.ixbetia.eagle.ui.widget.ColumnFloatView;
import com.ixbetia.eagle.util.HistorySortType;

import com.ixbetia.eagle.util.UserManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.GolfServer;
import unnamed.ActivityNavigator;
import unnamed.FragmentTabAdapter;
import unnamed.JsonUtils;
import unnamed.ServerRequestManager;
import unnamed.TopStatChartFragment;
import unnamed.ViewDefaults;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    private FragmentActivity host;
    private User user;

    @Before
    public void setUp() {
        user = TrainingUser.signIn();
        host = RoundData.host();
    }

    @After
    public void tearDown() {
        TrainingUser.signOut();
        // Reset so test order does not matter: sortMenuMarksTheSortChosen picks another sort,
        // which would otherwise decide how later tests' history screens list their days.
        ViewDefaults.defaultSortType = HistorySortType.BY_DAY; // the sort chosen stays for the next history screen
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void historyShowsTheUser() {
        ActivityNavigator.openHistory(host, 0, user);
        HistoryActivity activity = launch(HistoryActivity.class, started());
        assertEquals("Ann Lee", text(activity, R.id.ftv_user_name));
    }

    @Test
    public void subUserDayReportTitleIsTheDay() {
        ActivityNavigator.openSubDayReportDetail(host, 2015061300L, 42, 5, user);
        HistorySubDayReportDetailActivity activity = launch(HistorySubDayReportDetailActivity.class, started());
        // Only the year part of the hour value passed is looked for in the title, so any day
        // format that includes the year passes.
        assertTrue(text(activity, R.id.tv_top_bar_title).contains("2015"));
    }

    /**
     * Swings still only on the device are listed a day each under the history's Swings tab, newest
     * day first under their month, each day's clubs counted once.
     */
    @Test
    public void swingsTabListsEachDayOfTheDevicesSwings() throws InterruptedException {
        saveSwings();
        assertSwingsTabListsTheDays();
    }

    /**
     * A tapped day's report (its count unknown) lists that day's swings, newest first, under a
     * header that counts them all.
     */
    @Test
    public void dayReportListsTheTappedDaysSwings() {
        // Three hours of one day and one hour of the next, so the day opened below holds three
        // swings and the fourth must be left out.
        for (long hour : new long[]{2015061309L, 2015061310L, 2015061311L, 2015061409L}) {
            Swing swing = new Swing();
            swing.setUser_id(user.getId());
            swing.setClient_hour(hour);
            // The day is taken as hour / 100 % 100 and the clock hour as hour % 100; the minute is
            // always 5, which is why rows read like 11:05.
            swing.setClient_created(java.time.LocalDateTime.of(2015, 6, (int) (hour / 100 % 100), (int) (hour % 100), 5)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            swing.setNotes("");
            DBManager.getInstance().insertSwing(swing);
        }
        // The day is passed as the epoch millisecond of its start in the system zone, the same
        // zone the swings' times were built in, so all three fall on it.
        ActivityNavigator.openDayReportList(host, user, java.time.LocalDate.of(2015, 6, 13)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), 0, null, -1, 1);
        HistoryDayReportListBaseActivity activity = launch(HistoryDayReportListBaseActivity.class, started());
        for (int frame = 0; frame < 2; frame++) { // a frame lets the list's replies through, the next lays out its rows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Four rows: the header plus the day's three swings.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.ftv_content)).getText().toString().endsWith("Total swings: 3"));
        // Row 1, first under the header, is the 11 o'clock swing, the latest of the day's hours 9,
        // 10 and 11, so the list runs newest first.
        assertEquals("11:05", ((TextView) list.getChildAt(1).findViewById(R.id.ftv_content)).getText().toString());
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight()); // the header is a row, not the screen

        TrainingScreensTest.tap(list.getChildAt(1)); // a tap on a swing's row opens its review
        assertEquals(ReviewSwingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A week's insight opens on its recommended focus; its second page draws the top stat's chart under the stat's icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // an icon that isn't a bitmap decodes to nothing
    public void insightDetailShowsItsWeekAndItsTopStatChart() throws InterruptedException {
        // Two weeks are saved so the chart passes only if the week asked for is used: the other
        // week holds a single value.
        for (long monday : new long[]{20150601L, 20150608L}) {
            Insight insight = new Insight();
            insight.setMonday(monday);
            insight.setUser_id(user.getId());
            insight.setRecommended_focus("tempo");
            insight.setTop_stat("tempo");
            insight.set_top_stat_metric_values(monday == 20150608L ? "[2.8,3.0,3.1]" : "[2.5]");
            DBManager.getInstance().insertInsight(insight);
        }
        // Opened on the later week, whose three values the chart must show.
        ActivityNavigator.openHistoryInsightDetail(host, 20150608L);
        HistoryInsightDetailActivity activity = launch(HistoryInsightDetailActivity.class, started());
        assertTrue(text(activity, R.id.tv_top_bar_title).startsWith(activity.getString(R.string.str_common_zepp_insights) + ": "));

        ViewPager pages = activity.findViewById(R.id.viewpager);
        // Index 1 is the second page, which holds the top stat's chart.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the page out
        // The fragment is reached through the pager's adapter at the same index to get at its
        // view.
        View page = ((TopStatChartFragment) ((FragmentTabAdapter) pages.getAdapter()).getItem(1)).getView();
        ImageView icon = page.findViewById(R.id.iv_title);
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) { // the icon is loaded off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Frame.draw runs before the chart's height is read.
        Frame.draw(activity);
        ColumnFloatView chart = page.findViewById(R.id.column_float_view);
        // The chart's data is the stored top-stat values parsed into floats, in their stored
        // order.
        assertEquals(Arrays.asList(2.8f, 3.0f, 3.1f), chart.getData());
        assertTrue(chart.getHeight() > 0);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
    }

    /** Lets the main looper's frames and replies through until done (5 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background work, then moves the main looper
        // clock the same 20 ms so delayed posts come due; a timeout returns quietly and the
        // caller's assertion reports it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the server's stand-in and signs in on it as the app's sign-in does; user is then the signed-in user. */
    private GolfServer signInOnServer() throws Exception {
        // Makes a new server on every call; the caller owns it and must stop it, which both
        // callers do in a finally block.
        GolfServer server = new GolfServer();
        ServerStandIn.register(ServerStandIn.start(server), "{\"email\":\"ann@golf.example\",\"password\":\"secret1\"}");
        // user is replaced by the server's account, so swings and reports saved afterwards belong
        // to the signed-in user.
        user = DBManager.getInstance().findUserById(ServerStandIn.signIn());
        // Both the main and the current user are set to that account.
        UserManager.getInstance().setMainUser(user);
        UserManager.getInstance().setCurrentUser(user);
        return server;
    }

    /**
     * Once the swings are uploaded as the app syncs them (they have server ids, so only the
     * server's day summaries count them), the Swings tab lists the same days from those summaries.
     */
    @Test
    public void swingsTabListsTheServersDaysOfSyncedSwings() throws Exception {
        GolfServer server = signInOnServer();
        try {
            List<Swing> swings = saveSwings();
            // uploadSwing is not waited on here; the next line polls until every swing carries a
            // nonzero server id.
            swings.forEach(ServerRequestManager.getInstance()::uploadSwing);
            // A server id of 0 marks a swing the server has not yet answered for.
            await(() -> swings.stream().allMatch(s -> s.getS_id() != 0));
            // The same days and figures are expected as in the device-only test, now from the
            // server's summaries.
            assertSwingsTabListsTheDays();
        } finally {
            ServerStandIn.stop(server);
        }
    }

    /**
     * Signed in on the server (its stand-in) on a phone that holds none of the user's reports, the
     * Insights, Evaluation and Round tabs ask the server when first shown and list what it answers:
     * this week's header, the evaluation report and the round that another phone uploaded.
     */
    @Test
    public void historyTabsListWhatTheServerAnswersWhenFirstShown() throws Exception {
        GolfServer server = signInOnServer();
        try {
            // The evaluation's time; the round starts 86,400,000 ms (one day) later, so its row
            // shows the following day.
            long day = java.time.LocalDateTime.of(2015, 6, 10, 9, 5).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            Eval eval = new Eval();
            // The three scores under swing_data are what make the evaluation row read Total Swings
            // : 3.
            eval.setEval_reports_data("{\"client_created\":" + day + ",\"metric_report\":{\"score\":72},\"swing_data\":{\"score\":[70,72,74]}}");
            // toBlocking().first() holds the test until the upload's reply arrives, so the report
            // is on the server before history opens.
            ServerRequestManager.getInstance().uploadEvalReportObservable(eval).toBlocking().first();
            ServerRequestManager.getInstance().uploadRoundReport(JsonUtils.fromJsonIdentity("{\"location\":{\"court\":\"Lakeside\",\"hole_count\":18},"
                    + "\"content\":{\"start_time\":" + (day + 86400000L) + ",\"full_swing_count\":42,\"score\":{\"total_score\":70}}}", RoundReport.class)).toBlocking().first();

            ActivityNavigator.openHistory(host, 0, user);
            HistoryActivity activity = launch(HistoryActivity.class, started());
            ViewPager pages = activity.findViewById(R.id.viewpager);
            await(() -> pages.getChildCount() == 4); // the pager's first frame adds its pages
            // The tab strip is the first child of top_tabs; its children are the tabs in pager
            // order.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.top_tabs)).getChildAt(0);
            RecyclerView[] lists = new RecyclerView[4];
            // Tab 0, the Swings tab, is skipped, so lists[0] stays null; tabs 1 to 3 are Insights,
            // Evaluation and Round.
            for (int tab = 1; tab < 4; tab++) {
                tabs.getChildAt(tab).performClick();
                // The fragment is reached through the adapter at the tab's index, and its list is
                // kept for the checks after the loop.
                RecyclerView list = lists[tab] = ((FragmentTabAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerview);
                int rows = tab == 1 ? 1 : 2; // this week's header; a month's header over its row
                await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
                // isShown guards the count so a hidden list fails as 0 rows rather than with the
                // children it holds.
                assertEquals(rows, list.isShown() ? list.getChildCount() : 0);
            }
            // The Insights tab's only row is this week's header, which must show the swing and
            // evaluation counts view.
            assertTrue(lists[1].getChildAt(0).findViewById(R.id.swing_eval_counts_view).isShown());
            assertEquals("Jun 10 / Total Swings : 3", ((TextView) lists[2].getChildAt(1).findViewById(R.id.ftv_content)).getText().toString());
            View circle = lists[2].getChildAt(1).findViewById(R.id.civ_left_pic); // the score's colour circle, under its white score
            assertTrue(circle.getWidth() > 0 && ((ImageView) circle).getDrawable() != null);
            // Row 1 of the Round tab is the uploaded round under its month header; its content
            // starts with the day, hole_count 18 and full_swing_count 42.
            assertEquals("Lakeside", ((TextView) lists[3].getChildAt(1).findViewById(R.id.ftv_title)).getText().toString());
            assertTrue(((TextView) lists[3].getChildAt(1).findViewById(R.id.ftv_content)).getText().toString().startsWith("Jun 11 / 18 Holes / 42"));
        } finally {
            ServerStandIn.stop(server);
        }
    }

    /** Four swings of one driver kept on the device: three on Dec 10 scoring 70, 75, 80, one on Dec 11 scoring 65. */
    private List<Swing> saveSwings() {
        List<Swing> swings = new java.util.ArrayList<>();
        // Each entry is day, hour and score; every swing has the same swing type, maker, model and
        // club, so each day counts one club.
        for (int[] s : new int[][]{{10, 9, 70}, {10, 10, 75}, {10, 11, 80}, {11, 9, 65}}) {
            Swing swing = new Swing();
            swing.setUser_id(user.getId());
            // The hour value adds day * 100 + hour to a month base, so the entry {10, 9} adds
            // 1009.
            swing.setClient_hour(2026120000L + s[0] * 100 + s[1]);
            swing.setClient_created(java.time.LocalDateTime.of(2026, 12, s[0], s[1], 5)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            swing.setScore(s[2]);
            swing.setSwing_type(1);
            swing.setMaker_id(1);
            swing.setModel_id(2);
            swing.setClub_type_1(1);
            swing.setNotes("");
            DBManager.getInstance().insertSwing(swing);
            swings.add(swing);
        }
        // The saved swings are returned so a caller can upload them.
        return swings;
    }

    /** History opened as the training tab opens it lists the two days, newest first under their month, each day's clubs counted once. */
    private void assertSwingsTabListsTheDays() throws InterruptedException {
        ActivityNavigator.openHistory(host, 0, user);
        HistoryActivity activity = launch(HistoryActivity.class, started());
        await(() -> { // the days are read off the main thread, the server's in its reply
            RecyclerView shown = activity.findViewById(R.id.recyclerview);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows: the month header, then the two days.
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays out the rows
        assertEquals("Dec, 2026", ((TextView) list.getChildAt(0).findViewById(R.id.ftv_title)).getText().toString());
        // The day with one swing shows its 65; the day with three shows 75, which is both the mean
        // and the middle of 70, 75 and 80; both read 1 clubs because all four swings share one
        // club.
        String[][] days = {{"65", "Dec 11", "1 swings, 1 clubs"}, {"75", "Dec 10", "3 swings, 1 clubs"}};
        for (int i = 0; i < days.length; i++) {
            // i + 1 skips the month header in row 0.
            View row = list.getChildAt(i + 1);
            assertEquals(days[i][0], ((TextView) row.findViewById(R.id.ftv_left_value)).getText().toString());
            assertEquals(days[i][1], ((TextView) row.findViewById(R.id.ftv_title)).getText().toString());
            assertEquals(days[i][2], ((TextView) row.findViewById(R.id.ftv_content)).getText().toString());
        }
    }

    /** Opens the Swings tab's sort menu as a tap on its header button does. */
    private static ListView sortMenu(HistoryActivity activity) {
        // A tap on the header's right container opens the sort menu as a popup window.
        activity.findViewById(R.id.ll_right_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the menu out
        // The popup is not in the activity's view tree, so its list is found through the
        // application's latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_top_menu);
    }

    /** A sort chosen in the Swings tab's menu is the one the menu marks when it opens again. */
    @Test
    public void sortMenuMarksTheSortChosen() {
        ActivityNavigator.openHistory(host, 0, user);
        HistoryActivity activity = launch(HistoryActivity.class, started());
        ListView menu = sortMenu(activity);
        // Item 1 is chosen by position 1 and id 1.
        menu.performItemClick(menu.getChildAt(1), 1, 1); // View calendar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A new menu is opened, so the mark reflects the sort kept from the earlier choice rather
        // than the state of the menu just clicked.
        View mark = sortMenu(activity).getChildAt(1).findViewById(R.id.iv_top_menu_item_right);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertTrue(((ImageView) mark).getDrawable() != null);
    }
}
