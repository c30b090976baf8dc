/*
 * Header of a comparison screen with two sides. Each side shows either a round report (court,
 * date, full swing count) or a club evaluation (club model, thumbnail, date, swing count).
 * setReports looks up child views, chooses the fill method for each side from which arguments are
 * non-null, and sets click listeners on both side containers that forward to a SideClickListener.
 * Left content always goes into the "round" views and right content into the "eval" views,
 * whatever the report type. A club image is shown only on a side holding an evaluation.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.entity.RoundReport;

import java.util.List;

import unnamed.ClubRepository;
import unnamed.DateFormatUtil;
import unnamed.ImageLoader;
import unnamed.StringUtils;

public class CompareRoundTopView extends LinearLayout {
    RelativeLayout leftTopView;
    RelativeLayout rightTopView;

    //for round
    ImageView leftClubImage;
    /**
     * Left-side text, used for both report types.
     */
    TextView roundCourt;
    TextView roundSwingInfo;

    //for eval
    ImageView clubImage;
    /**
     * Right-side text, used for both report types.
     */
    TextView clubName;
    TextView evalSwingInfo;

    public interface SideClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Read at click time, so it may be set before or after setReports, or left null.
     */
    private SideClickListener listener;

    public CompareRoundTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SideClickListener listener) {
        this.listener = listener;
    }

    /**
     * The round-left pairs are an if/else-if, but the two evaluation-left pairs are separate ifs
     * checked afterwards and can overwrite the left side. For example, left round, right round and
     * left eval all non-null fill round against round, then refill the left side from the
     * evaluation. If no pair matches, such as only a left round, nothing is filled, but the
     * listeners are still set.
     */
    public void setReports(RoundReport leftRoundReport, RoundReport rightRoundReport, EvalReportBean leftEvalBean, EvalReportBean rightEvalBean) {
        // Views are looked up again on every call.
        findViews();
        if (leftRoundReport != null && rightRoundReport != null) {
            leftClubImage.setVisibility(View.GONE);
            clubImage.setVisibility(GONE);
            fillLeftRound(leftRoundReport);
            fillRightRound(rightRoundReport);
        } else if (leftRoundReport != null && rightEvalBean != null) {
            leftClubImage.setVisibility(View.GONE);
            clubImage.setVisibility(VISIBLE);

            fillLeftRound(leftRoundReport);
            fillRightClub(rightEvalBean);
        }
        if (leftEvalBean != null && rightRoundReport != null) {
            leftClubImage.setVisibility(View.VISIBLE);
            clubImage.setVisibility(GONE);

            fillLeftClub(leftEvalBean);
            fillRightRound(rightRoundReport);
        }
        if (leftEvalBean != null && rightEvalBean != null) {
            leftClubImage.setVisibility(View.VISIBLE);
            clubImage.setVisibility(VISIBLE);

            fillLeftClub(leftEvalBean);
            fillRightClub(rightEvalBean);
        }
        // Listeners are replaced on each call and forward only when a listener is set.
        leftTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });

    }

    private void fillLeftRound(RoundReport roundReport) {
        // Requires getLocation() and getContent() to be non-null.
        roundCourt.setText(roundReport.getCourtString(roundReport.getLocation().getCourt()));
        // Text reads as the date, " / ", the swing count, a space and the full-swings label.
        roundSwingInfo.setText(DateFormatUtil.formatMonthDayYear(roundReport.getContent().getStart_time())
                + " / " + roundReport.getContent().getFull_swing_count() + " " + ZeppApplication.getAppContext().getString(R.string.s_full_swings));
    }

    /**
     * Same text as fillLeftRound, written into the right-side views.
     */
    private void fillRightRound(RoundReport roundReport) {
        clubName.setText(roundReport.getCourtString(roundReport.getLocation().getCourt()));
        evalSwingInfo.setText(DateFormatUtil.formatMonthDayYear(roundReport.getContent().getStart_time())
                + " / " + roundReport.getContent().getFull_swing_count() + " " + ZeppApplication.getAppContext().getString(R.string.s_full_swings));
    }

    /**
     * When findClub returns null, the name is cleared and the image loader gets an empty path.
     */
    private void fillLeftClub(EvalReportBean report) {
        Club club = findClub(report);
        String name = "";
        String image = "";
        if (club != null) {
            // The display name is built from the report's type_1 and type_2, not from the found
            // club's model name. The club supplies only the thumbnail.
            name = DBManager.getInstance().formatClubModel(report.getClub().getType_1(), report.getClub().getType_2());
            image = club.getThumbnail_url();
        }
        roundCourt.setText(name);
        ImageLoader.with(getContext()).load(image).into(leftClubImage);
        // The swings label is converted to title case before it is appended.
        roundSwingInfo.setText(DateFormatUtil.formatMonthDayYear(report.getClient_created())
                + " / " + report.getSwing_count() + " " + StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.str_common_swings)));
    }

    private void fillRightClub(EvalReportBean report) {
        Club club = findClub(report);
        String name = "";
        String image = "";
        if (club != null) {
            name = DBManager.getInstance().formatClubModel(report.getClub().getType_1(), report.getClub().getType_2());
            image = club.getThumbnail_url();
        }
        clubName.setText(name);
        ImageLoader.with(getContext()).load(image).into(clubImage);
        evalSwingInfo.setText(DateFormatUtil.formatMonthDayYear(report.getClient_created())
                + " / " + report.getSwing_count() + " " + StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.str_common_swings)));
    }

    /**
     * Bat summaries matching maker, model, type_1 and type_2 are tried first, and the first one's
     * thumbnail and model name are copied into a new Club. Otherwise DBManager is searched by full
     * spec, which adds the length. The result may be null.
     */
    private Club findClub(EvalReportBean evalReportBean) {
        Club club = null;
        List<BatSummary> batSummaries = ClubRepository.getInstance().queryBatSummariesByType(evalReportBean.getClub().getMaker_id(),
                evalReportBean.getClub().getModel_id(),
                evalReportBean.getClub().getType_1(),
                evalReportBean.getClub().getType_2());
        if (batSummaries != null && batSummaries.size() > 0) {
            club = new Club();
            club.setThumbnail_url(batSummaries.get(0).getThumbnail_url());
            club.setModel_name(batSummaries.get(0).getModel_name());
        } else {
            club = DBManager.getInstance().findClubByFullSpec(evalReportBean.getClub().getMaker_id(), evalReportBean.getClub().getModel_id(),
                    evalReportBean.getClub().getType_1(), evalReportBean.getClub().getType_2(),
                    evalReportBean.getClub().getLength());

        }
        return club;
    }

    /**
     * Ids are resolved among this layout's children. An id not found yields null, which fails at
     * the first setVisibility or setText.
     */
    private void findViews() {
        leftTopView = (RelativeLayout) findViewById(R.id.left_compare_top_view);
        rightTopView = (RelativeLayout) findViewById(R.id.right_compare_top_view);
        //for round
        leftClubImage = (ImageView) findViewById(R.id.left_club_iv);
        roundCourt = (TextView) findViewById(R.id.round_court);
        roundSwingInfo = (TextView) findViewById(R.id.round_swing_info);

        //for eval
        clubImage = (ImageView) findViewById(R.id.club_iv);
        clubName = (TextView) findViewById(R.id.club_name);
        evalSwingInfo = (TextView) findViewById(R.id.eval_swing_info);
    }
}
