/*
 * Builds the per-day swing report screen and the share items that go with it. The day's swings are
 * turned into platform GolfSwing objects and averaged by GolfReportGenerator. The averages feed a
 * score ring and four metric rows for tempo, backswing, club plane and hand plane; each row shows
 * a user goal and opens a trend chart on click. After a club-speed header, one row is added per
 * club used that day, built from swings read again from the database. Inherited fields (swings,
 * user, mLlRoot, subtitle, year, month, day) are shared by every row, and rows appear in the order
 * they are added.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.ui.activity.base.CommonBlurViewPagerActivity;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.platform.GolfAvgReport;
import com.ixbetia.platform.GolfReport;
import com.ixbetia.platform.GolfReportGenerator;
import com.ixbetia.platform.GolfSwing;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubRepository;
import unnamed.ImageCache;
import unnamed.NumberFormatUtils;
import unnamed.GoalColorUtil;
import unnamed.StringUtils;
import unnamed.SpeedUnits;
import unnamed.ViewSnapshot;
import unnamed.UnitFormatter;
import unnamed.DimenUtils;

/**
 * Rows are stacked into the inherited mLlRoot container, and their share entries go to the
 * inherited share list.
 */
public class HistorySubDayReportDetailActivity extends HistoryDayReportDetailActivity {

    /**
     * Views are added top to bottom in call order, so moving a block here moves its row on screen.
     * The score view is the one exception, because it is inserted at index 0.
     */
    @Override
    public void initSubclassViews() {
        // The averages in this report drive every metric row below, so all rows reflect the same
        // set of swings.
        GolfReport report = createGolfReport(swings);
        // Goals may be absent; each row checks gd for null and then leaves its goal cell
        // untouched.
        GoalsData gd = GoalsData.fromString(user.getGoals());
        GolfReport golfReport = createGolfReport(swings);
        GolfAvgReport golfAvgReport = report.getAvgReport();

        // One 100dp LayoutParams is shared by every metric row and every club-speed row.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2px(HistorySubDayReportDetailActivity.this, 100));

        // The average score is rounded to a whole number before drawing, for example 78.6 becomes
        // 79. The ring shows it out of 100, and the same rounded value picks the colour.
        int score = Math.round(golfAvgReport.getAvgScore());
        View scoreView = View.inflate(this, R.layout.day_report_top_score, null);
        CircleProcessView circleProcessView = (CircleProcessView) scoreView.findViewById(R.id.circle_progress);
        circleProcessView.setProgress(score, 100);
        FontTextView ftv_score = (FontTextView) scoreView.findViewById(R.id.ftv_score);
        ftv_score.setText(String.valueOf(score));
        int color = GoalColorUtil.scoreColor(score);
        ftv_score.setTextColor(color);
        circleProcessView.setCircleBorderColor(color);
        // Index 0 puts the score block above anything already in mLlRoot; the later rows are
        // simply appended.
        mLlRoot.addView(scoreView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2px(HistorySubDayReportDetailActivity.this, 250)));

        // The score becomes the share template rather than a regular share item, so it is kept
        // apart from the list built by addShareItem.
        shareTemplate = createShareItem(getString(R.string.str_common_score).toUpperCase(), String.valueOf(score), "", color);

        View tempoContent = LayoutInflater.from(this).inflate(R.layout.four_column_layout, null);
        mLlRoot.addView(tempoContent, params);
        FontTextView ftv_left_tempo = (FontTextView) tempoContent.findViewById(R.id.ftv_left_title);
        ftv_left_tempo.setText(StringUtils.toTitleCase(getString(R.string.str_common_tempo)));

        FontTextView ftv_avg_tempo = (FontTextView) tempoContent.findViewById(R.id.ftv_avg_value);
        // The tempo string is reused for the cell, the chart header and the share item, so all
        // three show the same "x:1" text.
        final String tempo = NumberFormatUtils.formatNumber(golfAvgReport.getAvgTempo());
        int tempo_color = GoalColorUtil.tempoColor(golfAvgReport.getAvgTempo(), user);
        ftv_avg_tempo.setTextColor(tempo_color);
        ftv_avg_tempo.setText(tempo + ":1");

        FontTextView ftv_goal_tempo = (FontTextView) tempoContent.findViewById(R.id.ftv_goal_value);
        if (gd != null) {
            // The goal tempo is rounded to one decimal. For example, 2.96 becomes 29.6, rounds to
            // 30 and divides back to 3.0, which shows as "3.0:1".
            subtitle = String.valueOf(Math.round(gd.getTempo() * 10.0) / 10.0F);
            subtitle += ":1";
            ftv_goal_tempo.setText(subtitle);
        }
        // subtitle is a field that every later row overwrites. This final copy freezes the tempo
        // goal for the click listener.
        final String tempoGoal = subtitle;

        tempoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trend is rebuilt from the swings list on each click and is not cached.
                List<Float> trends = new ArrayList<Float>();
                for (Swing swing : swings) {
                    // Each swing's tempo is formatted to two decimals and parsed back, so chart
                    // points match the precision shown in text.
                    trends.add(Float.valueOf(NumberFormatUtils.formatTwoDecimals(swing.getBack_swing_tempo_slow())));
                }
                showStatsChart(trends, tempoContent, getString(R.string.str_common_tempo).toUpperCase(), tempo + ":1", "", String.format(getString(R.string.s_your_goal_is), tempoGoal + ""), tempo_color, 1, 1);
            }
        });

        addShareItem(createShareItem(getString(R.string.str_common_tempo).toUpperCase(), tempo + ":1", null, tempo_color));

        View backSwingInfoContent = LayoutInflater.from(this).inflate(R.layout.four_column_layout, null);
        mLlRoot.addView(backSwingInfoContent, params);

        FontTextView ftv_backSwing_info_left_title = (FontTextView) backSwingInfoContent.findViewById(R.id.ftv_left_title);
        ftv_backSwing_info_left_title.setText(StringUtils.toTitleCase(getString(R.string.str_common_backswing_position)));
        FontTextView ftv_backSwing_value = (FontTextView) backSwingInfoContent.findViewById(R.id.ftv_avg_value);
        // The average backswing is rounded to whole degrees, for example 87.4 becomes "87"
        // followed by the degree string.
        final String backSwingValue = String.valueOf(Math.round(golfAvgReport.getAvgBackswing()));
        final int backSwingValueColor = GoalColorUtil.backSwingColor(golfAvgReport.getAvgBackswing(), user);
        ftv_backSwing_value.setTextColor(backSwingValueColor);
        ftv_backSwing_value.setText(backSwingValue + getString(R.string.str_degree));
        FontTextView ftv_backSwing_goal_value = (FontTextView) backSwingInfoContent.findViewById(R.id.ftv_goal_value);
        if (gd != null) {
            subtitle = String.valueOf(Math.round(gd.getBackSwingApex()));
            subtitle += getString(R.string.str_degree);
            ftv_backSwing_goal_value.setText(subtitle);
        }
        // The goal is frozen here for the same reason as tempoGoal: the next row reassigns
        // subtitle.
        final String backSwingGoal = subtitle;

        backSwingInfoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Float> trends = new ArrayList<>();
                for (Swing swing : swings) {
                    // Per-swing values are rounded the same way as the average, so the chart and
                    // the header agree.
                    trends.add((float) Math.round(swing.getUpswing_club_posture()));
                }
                showStatsChart(trends, backSwingInfoContent, getString(R.string.str_common_backswing_position).toUpperCase(), backSwingValue, getString(R.string.str_report_degree), String.format(getString(R.string.s_your_goal_is), backSwingGoal + ""), backSwingValueColor, 0, 0);
            }
        });

        addShareItem(createShareItem(getString(R.string.str_common_backswing_position).toUpperCase(), backSwingValue + getString(R.string.str_degree), null, backSwingValueColor));


        View clubPlaneContent = LayoutInflater.from(this).inflate(R.layout.four_column_layout, null);
        mLlRoot.addView(clubPlaneContent, params);

        FontTextView ftv_clubPlane_left_title = (FontTextView) clubPlaneContent.findViewById(R.id.ftv_left_title);
        ftv_clubPlane_left_title.setText(StringUtils.toTitleCase(getString(R.string.str_common_clubplane_comparison)));
        FontTextView ftv_clubPlane_avg_value = (FontTextView) clubPlaneContent.findViewById(R.id.ftv_avg_value);
        // The club-plane average is a fraction shown as a whole percent. For example, 0.873
        // becomes 87.3, rounds to 87 and shows as "87%".
        final String clubPlaneValueInt = String.valueOf(Math.round(golfAvgReport.getAvgClubPlane() * 100));
        // The colour function is given the rounded fraction (87 / 100 = 0.87), not the percent, so
        // its thresholds work on the 0–1 scale.
        int clubPlaneValueColor = GoalColorUtil.clubPlaneColor(Math.round(golfAvgReport.getAvgClubPlane() * 100) / 100.0F, user);
        ftv_clubPlane_avg_value.setTextColor(clubPlaneValueColor);
        ftv_clubPlane_avg_value.setText(clubPlaneValueInt + "%");
        FontTextView ftv_clubPlane_goal_value = (FontTextView) clubPlaneContent.findViewById(R.id.ftv_goal_value);
        if (gd != null) {
            subtitle = String.valueOf(Math.round(gd.getNewClubPlane()));
            ftv_clubPlane_goal_value.setText(subtitle + "%");
        }
        final String clubPlaneGoal = subtitle;

        clubPlaneContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Float> trends = new ArrayList<>();
                for (Swing swing : swings) {
                    // Each swing is scaled by 100 and rounded, matching the percent shown in the
                    // row.
                    trends.add((float) Math.round(swing.getClub_plane() * 100));
                }
                // The club-plane goal string has no percent sign of its own, so the unit is
                // appended here.
                showStatsChart(trends, clubPlaneContent, getString(R.string.str_common_clubplane_comparison).toUpperCase(), clubPlaneValueInt, getString(R.string.str_unit_percent), String.format(getString(R.string.s_your_goal_is), clubPlaneGoal + getString(R.string.str_unit_percent)), clubPlaneValueColor, 0, 0);
            }
        });

        addShareItem(createShareItem(getString(R.string.str_common_clubplane_comparison).toUpperCase(), clubPlaneValueInt,
                getString(R.string.str_unit_percent), clubPlaneValueColor));

        View HandPlaneContent = LayoutInflater.from(this).inflate(R.layout.four_column_layout, null);
        mLlRoot.addView(HandPlaneContent, params);
        FontTextView ftv_handPlane_left_title = (FontTextView) HandPlaneContent.findViewById(R.id.ftv_left_title);
        ftv_handPlane_left_title.setText(StringUtils.toTitleCase(getString(R.string.str_common_handplane_comparison)));

        FontTextView ftv_handPlane_avg_value = (FontTextView) HandPlaneContent.findViewById(R.id.ftv_avg_value);
        final String handPlaneValueInt = String.valueOf(Math.round(golfAvgReport.getAvgHandPlane() * 100));

        int handPlaneColor = GoalColorUtil.handPlaneColor(Math.round(golfAvgReport.getAvgHandPlane() * 100) / 100.0F, user);
        ftv_handPlane_avg_value.setTextColor(handPlaneColor);
        ftv_handPlane_avg_value.setText(handPlaneValueInt + "%");
        FontTextView ftv_handPlane_goal_value = (FontTextView) HandPlaneContent.findViewById(R.id.ftv_goal_value);
        if (gd != null) {
            // Unlike club plane, this subtitle already ends with "%", so handPlaneGoal is passed
            // to the goal format without an added unit.
            subtitle = String.valueOf(Math.round(gd.getNewHandPlane())) + "%";
            ftv_handPlane_goal_value.setText(subtitle);
        }
        final String handPlaneGoal = subtitle;

        HandPlaneContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Float> trends = new ArrayList<Float>();
                for (Swing swing : swings) {
                    // The hand-plane trend uses the same ×100 rounding as its average, so points
                    // read as whole percents.
                    trends.add((float) Math.round(swing.getHand_plane() * 100));
                }
                showStatsChart(trends, HandPlaneContent, getString(R.string.str_common_handplane_comparison).toUpperCase(),
                        handPlaneValueInt, getString(R.string.str_unit_percent), String.format(getString(R.string.s_your_goal_is), handPlaneGoal), handPlaneColor, 0, 0);
            }
        });
        addShareItem(createShareItem(getString(R.string.str_common_handplane_comparison).toUpperCase(), handPlaneValueInt,
                getString(R.string.str_unit_percent), handPlaneColor));

        // Hand speed is only shared and gets no row. It is converted to the user's speed unit,
        // rounded and drawn in white.
        addShareItem(createShareItem(ZeppApplication.getAppContext().getString(R.string.str_common_hand_speed).toUpperCase(), String.valueOf(Math.round(SpeedUnits.convert(golfAvgReport.getAvgHandSpeed()))), SpeedUnits.unitName().toUpperCase(),
                getResources().getColor(R.color.white)));

        //club speed

        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2px(this, 45));
        // This header introduces the club-speed rows that addClubSpeedRows appends right after it.
        View clubSpeedHead = View.inflate(this, R.layout.include_header_view_with_info, null);
        FontTextView ftv_clubSpeed_title = (FontTextView) clubSpeedHead.findViewById(R.id.ftv_title);
        ftv_clubSpeed_title.setText(StringUtils.toTitleCase(getString(R.string.str_common_clubhead_speed)));
        clubSpeedHead.findViewById(R.id.iv_general_stats_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon opens an explanation page for clubhead speed only.
                loadReportData();
            }
        });
        mLlRoot.addView(clubSpeedHead, headerParams);

        // This call runs after the header is added, so the club rows sit below it.
        addClubSpeedRows(params, gd);

    }

    /**
     * Snapshots the current window and then opens a single-page explainer for clubhead speed.
     */
    private void loadReportData() {
        // The screen is captured, resized and rendered into the static ImageCache slot before the
        // activity is started, so the snapshot exists at launch time.
        ImageCache.cachedBitmap = ViewSnapshot.render(HistorySubDayReportDetailActivity.this,
                UnitFormatter.resize(ViewSnapshot.capture(getWindow().getDecorView())));
        // One title goes with the one Data entry added below.
        String[] names = new String[]{getString(R.string.str_common_clubhead_speed)};
        Intent intent = new Intent(HistorySubDayReportDetailActivity.this, CommonBlurViewPagerActivity.class);
        intent.putExtra("contenttitle", names);
        ArrayList<CommonBlurViewPagerActivity.Data> data = new ArrayList<>();
        CommonBlurViewPagerActivity.Data d = new CommonBlurViewPagerActivity.Data();
        d.title = getString(R.string.str_common_defined);
        d.content = getString(R.string.str_common_clubheadspeed_defined);
        d.title1 = getString(R.string.str_common_standard);
        d.content1 = getString(R.string.str_common_clubheadspeed_standard);
        d.title2 = getString(R.string.str_common_quicktip);
        d.content2 = getString(R.string.str_common_clubheadspeed_quicktip);
        data.add(d);
        intent.putExtra("from_report", true);
        intent.putExtra("content", data);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Copies each database swing into a GolfSwing, passing nine metrics in a fixed order (score,
     * tempo, backswing, club plane, hand plane, impact speed, hand speed and two hip-rotation
     * values). It then asks the generator for a report.
     */
    private GolfReport createGolfReport(List<Swing> oriSwings) {
        ArrayList<GolfSwing> swings = new ArrayList<GolfSwing>();
        for (Swing swing : oriSwings) {
            // Argument order must match the GolfSwing constructor. Swapping two floats would
            // compile but put the wrong metric into the averages.
            GolfSwing golfSwing = new GolfSwing((float) swing.getScore(), (float) swing.getBack_swing_tempo_slow(),
                    (float) swing.getUpswing_club_posture(), (float) swing.getClub_plane(), (float) swing.getHand_plane(),
                    (float) swing.getImpact_speed(), (float) swing.getHand_speed(),
                    (float) swing.getHip_rotation_over_before_transition(),
                    (float) swing.getHip_rotation_too_late_after_transition());

            swings.add(golfSwing);
        }

        GolfReportGenerator generator = GolfReportGenerator.createReportGenerator();
        // A GolfAvgReport with all nine values at zero is passed in alongside the swing list.
        GolfReport report = generator.generateReport(swings, new GolfAvgReport(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f));
        return report;
    }

    @Override
    public void showGeneralStatsInfo() {

        ImageCache.cachedBitmap = ViewSnapshot.render(HistorySubDayReportDetailActivity.this,
                UnitFormatter.resize(ViewSnapshot.capture(getWindow().getDecorView())));

        // The four titles are in the same order as the four Data entries added below (tempo,
        // backswing, club plane, hand plane).
        String[] names = new String[]{getString(R.string.str_common_tempo), getString(R.string.s_backswing),
                getString(R.string.str_common_club_plane), getString(R.string.str_common_hand_plane)};

        Intent intent = new Intent(HistorySubDayReportDetailActivity.this, CommonBlurViewPagerActivity.class);
        intent.putExtra("contenttitle", names);
        ArrayList<CommonBlurViewPagerActivity.Data> data = new ArrayList<>();

        CommonBlurViewPagerActivity.Data d = new CommonBlurViewPagerActivity.Data();
        d.title = getString(R.string.str_common_defined);
        d.content = getString(R.string.str_common_tempo_defined);
        d.title1 = getString(R.string.str_common_standard);
        d.content1 = getString(R.string.str_common_tempo_standard);
        d.title2 = getString(R.string.str_common_quicktip);
        d.content2 = getString(R.string.str_common_tempo_quicktip);
        data.add(d);

        CommonBlurViewPagerActivity.Data d1 = new CommonBlurViewPagerActivity.Data();
        d1.title = getString(R.string.str_common_defined);
        d1.content = getString(R.string.str_common_backswing_defined);
        d1.title1 = getString(R.string.str_common_standard);
        d1.content1 = getString(R.string.str_common_backswing_standard);
        d1.title2 = getString(R.string.str_common_quicktip);
        d1.content2 = getString(R.string.str_common_backswing_quicktip);
        data.add(d1);

        CommonBlurViewPagerActivity.Data d2 = new CommonBlurViewPagerActivity.Data();
        d2.title = getString(R.string.str_common_defined);
        d2.content = getString(R.string.str_common_clubplane_defined);
        d2.title1 = getString(R.string.str_common_standard);
        d2.content1 = getString(R.string.str_common_clubplane_standard);
        d2.title2 = getString(R.string.str_common_quicktip);
        d2.content2 = getString(R.string.str_common_clubplane_quicktip);
        data.add(d2);

        CommonBlurViewPagerActivity.Data d3 = new CommonBlurViewPagerActivity.Data();
        d3.title = getString(R.string.str_common_defined);
        d3.content = getString(R.string.str_common_handplane_defined);
        d3.title1 = getString(R.string.str_common_standard);
        d3.content1 = getString(R.string.str_common_clubplane_standard);
        d3.title2 = getString(R.string.str_common_quicktip);
        d3.content2 = getString(R.string.str_common_clubplane_quicktip);
        data.add(d3);


        intent.putExtra("from_report", true);
        intent.putExtra("content", data);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected Drawable getShareIcon() {
        return getResources().getDrawable(R.drawable.golf_share_genric);
    }

    /**
     * Adds one speed row and one share item for each club found on the report date, with the
     * average taken only over swings that recorded an impact speed.
     */
    private void addClubSpeedRows(LayoutParams params, GoalsData gd) {
        // Clubs are looked up with the date as strings, while swings below are looked up with the
        // same date as ints.
        List<Club> clubs = ClubRepository.getInstance().queryClubsOnDate(user.getId(),
                String.valueOf(year), String.valueOf(month), String.valueOf(day));
        for (Club club : clubs) {
            List<Swing> swingList = DBManager.getInstance().listSwingsByDateAndClubType(user.getId(), year, month, day,
                    club.getType1());
            float speed = 0;
            List<Swing> swgs = new ArrayList<>();
            for (final Swing swing : swingList) {
                // Swings with zero impact speed are left out of both the average and the trend, so
                // they do not pull the mean down.
                if (swing.getImpact_speed() != 0) {
                    swgs.add(swing);
                    speed += swing.getImpact_speed();
                }
            }
            // If no swing qualifies, this is 0/0 in float arithmetic, which yields NaN rather than
            // throwing.
            float speedAvg = speed * 1f / swgs.size();
            View clubSpeedContent = LayoutInflater.from(this).inflate(R.layout.four_column_layout, null);
            FontTextView ftv_clubSpeed_left_title = (FontTextView) clubSpeedContent.findViewById(R.id.ftv_left_title);

            String club_type = null;

            // A club whose maker, model and both type fields are all zero is skipped through
            // continue. It gets no row and no share item.
            if (club.getMaker_id() == 0 && club.getModel_id() == 0 && club.getType1() == 0 && club.getType2() == 0) {
                club_type = StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
                continue;
            } else {
                club_type = DBManager.getInstance().formatClubType(club.getType1());
            }

            // The row is added only after the skip test, so skipped clubs leave no empty layout
            // behind.
            mLlRoot.addView(clubSpeedContent, params);
            ftv_clubSpeed_left_title.setText(club_type);
            FontTextView ftv_clubSpeed_avg_value = (FontTextView) clubSpeedContent.findViewById(R.id.ftv_avg_value);
            // The average is converted to the user's speed unit and rounded, for example 41.6
            // becomes "42".
            final String clubSpeedValue = String.valueOf(Math.round(SpeedUnits.convert(speedAvg)));

            int color;
            if (club.getMaker_id() == 0 && club.getModel_id() == 0 && club.getType1() == 0 && club.getType2() == 0) {
                color = Color.argb(0xff, 0xff, 0xff, 0xff);
            } else {
                // The rounded display string is parsed back, so colouring uses the same whole
                // number the user sees.
                float score = Float.valueOf(clubSpeedValue);
                color = GoalColorUtil.scoreColorForUser(score, user);
            }
            ftv_clubSpeed_avg_value.setTextColor(color);
            ftv_clubSpeed_avg_value.setText(clubSpeedValue);

            FontTextView ftv_clubSpeed_goal_value = (FontTextView) clubSpeedContent.findViewById(R.id.ftv_goal_value);
            // This stays 0 when there are no goals.
            float clubSpeedGoalInt = 0;
            if (gd != null) {
                // The goal is looked up with the club's type plus four, then converted to the same
                // speed unit as the average before rounding.
                clubSpeedGoalInt = (float) gd.getClubSpeedByType1(club.getType1() + 4);
                clubSpeedGoalInt = SpeedUnits.convert(clubSpeedGoalInt);
                subtitle = String.valueOf(Math.round(clubSpeedGoalInt));
                ftv_clubSpeed_goal_value.setText(subtitle);
            }

            if (club.getMaker_id() == 0 && club.getModel_id() == 0 && club.getType1() == 0 && club.getType2() == 0) {
                subtitle = "";
                ftv_clubSpeed_goal_value.setText("--");
            }
            // Final copies are needed because the anonymous listener below captures them; each
            // club gets its own filtered swing list and colour.
            final List<Swing> finalSwgs = swgs;
            final int clubSpeedValueColor = color;
            clubSpeedContent.setOnClickListener(new View.OnClickListener() {

                // This initializer runs when the listener is created, so it snapshots subtitle as
                // it stands for this club. Later clubs overwrite the field.
                StringBuilder builder = new StringBuilder(subtitle);
                String text = builder.toString();

                @Override
                public void onClick(View v) {
                    List<Float> trends = new ArrayList<>();
                    for (Swing swing : finalSwgs) {
                        // Each chart point is converted to the display unit, matching the row's
                        // average.
                        trends.add(SpeedUnits.convert((float) swing.getImpact_speed()));
                    }

                    String goalText;
                    // With an empty goal string, the chart shows no goal line text at all instead
                    // of a formatted line with nothing in it.
                    if (TextUtils.isEmpty(text)) {
                        goalText = "";
                    } else {
                        goalText = String.format(getString(R.string.s_your_goal_is), text + SpeedUnits.unitName());
                    }

                    showStatsChart(trends, clubSpeedContent, getString(R.string.str_common_clubhead_speed), clubSpeedValue, SpeedUnits.unitName(),
                            goalText, clubSpeedValueColor, 0, 0);
                }
            });

            // The share item takes the club's average speed, already converted and rounded above.
            addShareItem(createShareItem(club_type, clubSpeedValue,
                    SpeedUnits.unitName(), color));
        }

    }
}
