/*
 * Shows one day's swing report. It reads the user, a digit-form report date and optional swing and
 * club counts from the launching Intent, and fills in any missing count from DBManager. It then
 * loads that day's swings and builds the header, the title and the share summary. onCreate keeps a
 * fixed order: view binding, Intent extras, count fallback, loadReportData, then setupViews.
 * setupViews calls the subclass hook initSubclassViews before it appends the share bar. Subclasses
 * build the share payload with createShareItem and addShareItem, and shareReport sends that
 * payload together with summaryText.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.ProfileInfoChildItemView;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubStrings;
import unnamed.DateFormatUtil;
import unnamed.StatsChartPopup;
import unnamed.StringUtils;

/**
 * Subclasses should set shareTemplate and fill shareItems before the share bar is tapped, because
 * shareReport passes both exactly as they are, null included.
 */
public abstract class HistoryDayReportDetailActivity extends BaseActivity {

    ImageView mIvTopBarLeft;
    FontTextView mTvTopBarTitle;
    View mBottomLine;
    ProfileInfoChildItemView mProfileInfoChildItemView;
    LinearLayout mLlRoot;
    /**
     * Swings of the report day, loaded in loadReportData over the same digit range used for the
     * club count fallback.
     */
    public List<Swing> swings;
    protected User user;
    /**
     * A value of -1 from the Intent means the count is absent; onCreate then tries to replace it
     * from the database.
     */
    protected int swingCount;
    protected int clubCount;
    /**
     * Digit-form date. Dividing by 100 and multiplying back zeroes its last two digits, which
     * gives the start of the range queried.
     */
    private long reportDate;
    public String summaryText;
    public List<ShareTemplateManager.MetricData> shareItems;
    protected ShareTemplateManager.MetricData shareTemplate;
    /**
     * Set by loadReportData from the parts of reportDate; buildSummaryText subtracts one from
     * month before it looks up the month name.
     */
    protected int year;
    protected int month;
    protected int day;
    String subtitle = "";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_day_report_detail);
        // Binding must happen before loadReportData, which writes to mProfileInfoChildItemView.
        ButterKnife.bind(this);
        // user must be present, because both fallback queries and loadReportData call
        // user.getId().
        user = (User) getIntent().getSerializableExtra("USER");

        reportDate = getIntent().getLongExtra("date", -1);
        swingCount = getIntent().getIntExtra("swing_count", -1);
        clubCount = getIntent().getIntExtra("club_count", -1);

        if (clubCount == -1) {
            // Example: a reportDate of 5512 gives start 5500 and a query range of 5500 to 5524,
            // which covers last-two-digit values 00 through 24.
            long start = reportDate / 100 * 100;
            List<?> clubList = DBManager.getInstance().listClubsUsedInPeriod(user.getId(), start, start + 24);
            // Only the number of clubs is kept; the list itself is discarded.
            clubCount = clubList.size();
        }

        // The swing count is only recomputed when absent. Here reportDate is split into its digit
        // parts, like the digit form used for the club range above.
        if (swingCount == -1) {
            // These locals shadow the year, month and day fields; the fields are set later, in
            // loadReportData.
            List<String> parts = DateFormatUtil.splitDateParts(reportDate);
            int year = Integer.valueOf(parts.get(0));
            // The month part is one-based, as the swings store it, so it is passed on as 1 to 12.
            int month = Integer.valueOf(parts.get(1));
            int day = Integer.valueOf(parts.get(2));

            List<Swing> results = DBManager.getInstance().listSwingsByDate(user.getId(), year, month, day, 0);
            // A null result leaves swingCount at -1.
            if (results != null) {
                swingCount = results.size();
            }
        }

        // Runs before setupViews, so swings, the date fields and summaryText are already set when
        // initSubclassViews runs.
        loadReportData();
        setupViews();

        // iv_general_stats_info is looked up directly rather than bound, so it must exist in the
        // layout or this call throws a NullPointerException.
        findViewById(R.id.iv_general_stats_info).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showGeneralStatsInfo();
            }
        });
    }

    private void loadReportData() {
        List<String> dateList = DateFormatUtil.splitDateParts(reportDate);
        year = Integer.valueOf(dateList.get(0));
        month = Integer.valueOf(dateList.get(1));
        day = Integer.valueOf(dateList.get(2));

        long dayStart = reportDate / 100 * 100;

        // Uses the same day start and +24 upper bound as the club fallback in onCreate, so both
        // cover the same span.
        swings = DBManager.getInstance().listSwingsByHourRangeAndType(user.getId(), dayStart, dayStart + 24);

        // The counts shown come from the Intent or the onCreate fallback, not from the size of
        // swings.
        mProfileInfoChildItemView.setInfo(getString(R.string.str_common_swings),
          String.valueOf(swingCount), null,
          ClubStrings.getClubsText(),
          String.valueOf(clubCount), null);
        buildSummaryText(year, month, day);
    }

    private void buildSummaryText(int year, int month, int day) {
        // getShortMonthName receives month - 1. With day 7, swingCount 12 and clubCount 3, the
        // text reads "<month> 7 <year> - 12 <swings label>, 3 <clubs label>".
        summaryText = DateFormatUtil.getShortMonthName(month - 1) +
            " " + day +
            " " + year +
            " - " + swingCount + " " + getString(R.string.str_common_swings) +
            ", " + clubCount + " " + ClubStrings.getClubsText();
    }

    private void setupViews() {
        // Turning off all-caps keeps the title-cased date as formatted.
        mTvTopBarTitle.setAllCaps(false);
        mTvTopBarTitle.setText(StringUtils.toTitleCase(DateFormatUtil.formatDateWithYear(reportDate)));
        mIvTopBarLeft.setImageResource(R.drawable.common_topnav_back);
        mBottomLine.setVisibility(View.VISIBLE);
        // Subclass views are set up first, so the share bar is appended to mLlRoot after anything
        // the subclass adds there.
        initSubclassViews();
        setupShareButton();
    }

    private void setupShareButton() {
        // setup share button
        FrameLayout includeShareLayout = (FrameLayout) View.inflate(this, R.layout.include_bottom_share, null);
        mLlRoot.addView(includeShareLayout);
        FontTextView tvShare = (FontTextView) includeShareLayout.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                shareReport();
            }
        });
    }

    private void shareReport() {
        // shareItems is null if addShareItem was never called; both it and shareTemplate are
        // passed on unchanged.
        ShareTemplateManager.create().shareDayReport(this, shareTemplate, shareItems, summaryText, getShareIcon(),
          getString(R.string.str_common_clubhead_speed), null);
    }

    public void closeHistoryReportDetailActivity() {
        goBack();
    }

    /**
     * Opens a StatsChartPopup anchored to chartVw. left, top and right go to the popup's value
     * setters, and originData is passed through unchanged.
     */
    public void showStatsChart(List<Float> originData, View chartVw, String leftText, String rightText,
                               String title, String unit, int left, int top, int right) {
        StatsChartPopup chartPopup = new StatsChartPopup(this);
        chartPopup.setLeftText(leftText);
        chartPopup.setRightText(rightText);
        chartPopup.setTitle(title);
        chartPopup.setUnit(unit);

        chartPopup.setLeftValue(left);
        chartPopup.setData(originData);             // input the origin data
        chartPopup.setRightValue(right);
        chartPopup.setTopValue(top);

        chartPopup.show(chartVw);
    }

    protected ShareTemplateManager.MetricData createShareItem(String key, String value, String unit, int color) {
        ShareTemplateManager.MetricData item = new ShareTemplateManager.MetricData();

        // Title and unit are upper-cased only when they are non-empty; otherwise they keep the
        // MetricData defaults. value is stored as given.
        if (!TextUtils.isEmpty(key)) {
            item.title = key.toUpperCase();
        }
        item.score = value;
        item.color = color;
        if (!TextUtils.isEmpty(unit)) {
            item.unit = unit.toUpperCase();
        }
        return item;
    }

    protected void addShareItem(ShareTemplateManager.MetricData item) {
        // The list is created lazily, so it stays null until the first item is added.
        if (shareItems == null) {
            shareItems = new ArrayList<>();
        }
        shareItems.add(item);
    }

    /**
     * Called from setupViews after the top bar is configured and before the share bar is added.
     */
    protected abstract void initSubclassViews();

    /**
     * Called when iv_general_stats_info is tapped.
     */
    protected abstract void showGeneralStatsInfo();

    /**
     * Read each time the share bar is tapped.
     */
    protected abstract Drawable getShareIcon();
}
