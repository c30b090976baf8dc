package com.ixbetia.eagle.ui.activity.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.Frame;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.activity.coach.*;
import com.ixbetia.eagle.ui.fragment.coach.ConcreteCoachFragment;
import com.ixbetia.eagle.ui.fragment.training.TrainingFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActivityNavigator;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TlLook {
    User user;
    Activity host;

    void setup() {
        user = TrainingUser.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    Intent next() { return shadowOf(host).getNextStartedActivity(); }

    static void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) { try { sb.append(" @").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { } }
        sb.append(" ").append(v.getLeft()).append(",").append(v.getTop()).append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVIS");
        if (v.isClickable()) sb.append(" CLICK");
        boolean shows = v.getBackground() != null || (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null)
                || (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0)
                || (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0);
        if (v.isClickable() && v.getVisibility() == View.VISIBLE && (!shows || v.getWidth() < 40 || v.getHeight() < 40)) sb.append(" <<EMPTYorSMALL");
        if ((v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.viewpager.widget.ViewPager || v instanceof android.widget.AbsListView) && v.getVisibility() == View.VISIBLE && v.getHeight() < 40) sb.append(" <<LISTNOROOM");
        if (v instanceof android.widget.TextView) sb.append(" '").append(((android.widget.TextView) v).getText()).append("'");
        sb.append("\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
    }

    void shot(Activity a, String name) {
        try {
            Frame.save(a, name);
            StringBuilder sb = new StringBuilder();
            dump(a.getWindow().getDecorView(), "", sb);
            java.nio.file.Files.writeString(java.nio.file.Path.of("target/screens/" + name + ".txt"), sb.toString());
            System.out.println("SHOT OK " + name);
        } catch (Throwable t) {
            System.out.println("SHOT FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    <T extends Activity> void open(Class<T> type, Intent intent, String name, boolean resume) {
        try {
            T a = resume ? Robolectric.buildActivity(type, intent).setup().get()
                    : Robolectric.buildActivity(type, intent).create().start().get();
            shadowOf(Looper.getMainLooper()).idle();
            shot(a, name);
        } catch (Throwable t) {
            System.out.println("OPEN FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    Intent drill(Class<?> type) {
        Intent intent = new Intent(host, type);
        intent.putExtra("planHistoryLocalId", 0L);
        intent.putExtra("drillId", 1L);
        intent.putExtra("planId", 1L);
        return intent;
    }

    void frag(Fragment f, String name) {
        try {
            FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            shot(h, name);
        } catch (Throwable t) {
            System.out.println("OPEN FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    String only() { return System.getProperty("look", ""); }
    boolean want(String n) { return only().isEmpty() || only().contains(n); }

    @Test
    public void look() {
        setup();
        String w = only();
        if (want("center")) { ActivityNavigator.openTrainingCenter(host); open(TrainingCenterActivity.class, next(), "t-center", true); }
        if (want("landing")) open(SwingEvalLandingActivity.class, new Intent(host, SwingEvalLandingActivity.class), "t-landing", true);
        if (want("evalcount")) { ActivityNavigator.openSwingEvalCount(host, 3, 0); open(SwingEvalCountActivity.class, next(), "t-evalcount", false); }
        if (want("intro")) { AppPreferences.getInstance().setSensorPermotion(System.currentTimeMillis()); ActivityNavigator.openVideoIntro(host); open(VideoIntroActivity.class, next(), "t-intro", true); }
        if (want("camset")) { ActivityNavigator.openCameraSettings(host); open(CameraSettingsActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-camset", true); }
        if (want("cmpchoose")) { ActivityNavigator.openCompareChoose(host, 1L, 5L, false); open(CompareChooseActivity.class, next(), "t-cmpchoose", true); }
        if (want("lock")) open(LockSubActivity.class, new Intent(host, LockSubActivity.class), "t-lock", true);
        if (want("takevideo")) { ActivityNavigator.openTakeVideo(host); open(TakeVideoActivity.class, next(), "t-takevideo", false); }
        if (want("coachplans")) { ActivityNavigator.openCoachPlans(host, 1, "club_speed"); open(CoachPlansActivity.class, next(), "t-coachplans", true); }
        if (want("drilldetail")) open(DrillDetailActivity.class, drill(DrillDetailActivity.class), "t-drilldetail", true);
        if (want("taskdetail")) open(TaskDetailActivity.class, drill(TaskDetailActivity.class), "t-taskdetail", false);
        if (want("drillcomplete")) open(DrillCompleteActivity.class, drill(DrillCompleteActivity.class), "t-drillcomplete", true);
        if (want("plancomplete")) { Intent i = drill(PlanCompleteActivity.class); i.putExtra(PlanCompleteActivity.completeTitleExtra, "Well done"); i.putExtra(PlanCompleteActivity.completeDescExtra, "Speed Plan finished"); open(PlanCompleteActivity.class, i, "t-plancomplete", true); }
        if (want("coachhistory")) {
            DBManager.getInstance().startPlanHistory(1L);
            open(CoachHistoryActivity.class, new Intent(host, CoachHistoryActivity.class), "t-coachhistory", true);
        }
        if (want("testresult")) { Intent i = drill(TestWithoutSensorResultActivity.class); i.putExtra("testWithoutSensorId", 1L); open(TestWithoutSensorResultActivity.class, i, "t-testresult", true); }
        if (want("testreport")) { Intent i = drill(TestWithoutSensorReportActivity.class); i.putExtra("testWithoutSensorId", 1L); i.putExtra("hitTimes", 2); open(TestWithoutSensorReportActivity.class, i, "t-testwsreport", true); }
        if (want("testhistlist")) { ActivityNavigator.openTestHistoryList(host, "club_speed", "CLUB SPEED"); open(TestHistoryListActivity.class, next(), "t-testhistlist", true); }
        if (want("testhistory")) open(TestHistoryActivity.class, new Intent(host, TestHistoryActivity.class), "t-testhistory", true);
        if (want("tracking")) { ActivityNavigator.openVideoTracking(host, 2, 5); open(VideoTrackingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-tracking", true); }
        ArrayList<Long> ids = new ArrayList<>();
        if (w.isEmpty() || w.matches(".*(eval|trreport|review|effect|dash|compare|swinginfo|lockswing).*")) {
            for (int i = 0; i < 3; i++) ids.add(ReviewSwingActivityTest.storeSwing(user, 1700000000000L + i * 60000L, 70 + i).get_id());
        }
        if (want("subeval")) { Intent i = new Intent(host, SubEvalReportActivity.class); i.putExtra("swing_data", ids); open(SubEvalReportActivity.class, i, "t-subeval", true); }
        if (want("swinginfo") || want("evaldetail")) {
            try {
                Intent i = new Intent(host, SubEvalReportActivity.class); i.putExtra("swing_data", ids);
                SubEvalReportActivity r = Robolectric.buildActivity(SubEvalReportActivity.class, i).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                r.findViewById(com.ixbetia.eagle.R.id.layout_swing_score).performClick();
                EvalReportSwingInfoActivity si = Robolectric.buildActivity(EvalReportSwingInfoActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                shot(si, "t-swinginfo");
                TrainingScreensTest.tap(si.findViewById(com.ixbetia.eagle.R.id.layout_score).findViewById(com.ixbetia.eagle.R.id.layout_combin));
                open(SubEvalReportDetailActivity.class, shadowOf(si).getNextStartedActivity(), "t-evaldetail", true);
            } catch (Throwable t) { System.out.println("OPEN FAIL swinginfo: " + t); t.printStackTrace(System.out); }
        }
        if (want("trreport")) { Intent i = drill(TestReportActivity.class); i.putExtra("drill_id", 1L); i.putExtra("plan_id", 1L); i.putExtra("swing_data", ids); open(TestReportActivity.class, i, "t-trreport", true); }
        if (want("review")) {
            ActivityNavigator.openReviewSwing(host, user.getId(), 1700000000000L, 0, false);
            open(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-review0", true);
            ActivityNavigator.openReviewSwing(host, user.getId(), 1700000000000L, 1, false);
            open(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-review1", true);
            ActivityNavigator.openReviewSwing(host, user.getId(), 1700000000000L, 2, false);
            open(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-review2", true);
        }
        if (want("effect")) {
            ActivityNavigator.openReviewSwing(host, user.getId(), 1700000000000L, 0, false);
            ReviewSwingActivity rv = Robolectric.buildActivity(ReviewSwingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            rv.onAddEffect();
            open(AddEffectActivity.class, shadowOf(rv).getNextStartedActivity(), "t-effect", true);
        }
        if (want("dash")) {
            Swing s = DBManager.getInstance().findSwingByUserAndLid(user.getId(), 1700000000000L);
            ActivityNavigator.openDashboardChild(host, 0, new SwingData(false, s), false);
            open(DashboardChildActivity.class, shadowOf(host).getNextStartedActivityForResult().intent, "t-dash", true);
        }
        if (want("compare")) { ActivityNavigator.openCompare(host, user.getId(), user.getId(), 1700000000000L, 1700000060000L); open(CompareActivity.class, next(), "t-compare", true); }
        if (want("lockswing")) { Intent i = new Intent(host, LockSubActivity.class); open(LockSubActivity.class, i, "t-lockswing", true); }
        if (want("gametip")) { open(GamePlayTipActivity.class, new Intent(host, GamePlayTipActivity.class), "t-gametip", true); }
        if (want("gameplay")) { open(GamePlayActivity.class, new Intent(host, GamePlayActivity.class), "t-gameplay", false); }
        if (want("roundreport")) { Intent i = new Intent(host, RoundReportActivity.class); i.putExtra("round_report_type", com.ixbetia.eagle.data.RoundReportType.TYPE_PREVIEW.getValue()); open(RoundReportActivity.class, i, "t-roundreport", true); }
        if (want("baseswing")) { open(BaseSwingActivity.class, new Intent(host, BaseSwingActivity.class), "t-baseswing", false); }
        if (want("ftraining")) frag(new TrainingFragment(), "t-ftraining");
        if (want("fcoach")) {
            try {
                unnamed.AppPreferences.getInstance().saveCurrentUser(user);
                ActivityNavigator.startMainActivity(host);
                com.ixbetia.eagle.ui.activity.main.MainActivity main = Robolectric.buildActivity(com.ixbetia.eagle.ui.activity.main.MainActivity.class, next()).create().start().postCreate(null).get();
                shadowOf(Looper.getMainLooper()).idle();
                main.findViewById(com.ixbetia.eagle.R.id.rl_bottom_1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                shot(main, "t-fcoach");
                TrainingUser.enableClicks();
                main.findViewById(com.ixbetia.eagle.R.id.rl_bottom_2).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                shot(main, "t-ftraining-main");
            } catch (Throwable t) { System.out.println("OPEN FAIL fcoach: " + t); t.printStackTrace(System.out); }
        }
        TrainingUser.signOut();
    }
}
