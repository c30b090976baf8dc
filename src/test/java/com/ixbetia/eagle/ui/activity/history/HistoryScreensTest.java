package com.ixbetia.eagle.ui.activity.history;

import static com.ixbetia.eagle.ui.activity.training.TrainingUser.text;
import static com.ixbetia.eagle.ui.activity.round.RoundData.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.round.RoundData;
import com.ixbetia.eagle.ui.activity.training.TrainingUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator;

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
    public void dayReportListOpens() {
        ActivityNavigator.openDayReportList(host, user, 2015061300L, 0, null, 42, 5);
        HistoryDayReportListBaseActivity activity = launch(HistoryDayReportListBaseActivity.class, started());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subUserDayReportTitleIsTheDay() {
        ActivityNavigator.openSubDayReportDetail(host, 2015061300L, 42, 5, user);
        HistorySubDayReportDetailActivity activity = launch(HistorySubDayReportDetailActivity.class, started());
        assertTrue(text(activity, R.id.tv_top_bar_title).contains("2015"));
    }

    @Test
    public void insightDetailShowsItsWeek() {
        Insight insight = new Insight();
        insight.setMonday(20150608L);
        insight.setUser_id(user.getId());
        insight.setRecommended_focus("tempo");
        insight.setTop_stat("tempo");
        DBManager.getInstance().insertInsight(insight);
        ActivityNavigator.openHistoryInsightDetail(host, 20150608L);
        HistoryInsightDetailActivity activity = launch(HistoryInsightDetailActivity.class, started());
        assertTrue(text(activity, R.id.tv_top_bar_title).startsWith(activity.getString(R.string.str_common_zepp_insights) + ": "));
    }
}
