/*
 * Compound score panel that inflates item_round_report_score_view and adds it as its only child.
 * The child holds a total score display, swing and consistency circles filled against 100,
 * increase labels with an arrow, and two metric name labels. ButterKnife fills the package-private
 * fields in the constructor through the generated binder. updateScores pushes a round's numbers
 * and colours, setStyle switches to a light placeholder look or restores dark text colours, and
 * the other setters toggle visibility and click handling.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.util.UserManager;

import unnamed.GoalColorUtil;
import unnamed.MetricSummaryProvider;
import unnamed.ScreenshotDialog;

public class RoundReportScoreView extends LinearLayout {

    /**
     * setStyle compares its argument against these two values; any other value changes nothing.
     */
    public static int STYLE_LIGHT = 1;
    public static int STYLE_DARK = 2;
    @BindView(R.id.tv_least_consistent)
    TextView mTvLeastConsistent;
    @BindView(R.id.tv_from_goal)
    TextView mTvFromGoal;

    @BindView(R.id.tv_SwingScoreText)
    TextView mTvScoreIncreaseText;
    @BindView(R.id.tv_consistencyText)
    TextView mTvConsistencyText;
    @BindView(R.id.tv_furthest_title)
    TextView mTvFurtestTitle;
    @BindView(R.id.tv_least_title)
    TextView mTvLeastTitle;

    @BindView(R.id.iv_increase)
    ImageView mIvInvrease;
    @BindView(R.id.swing_view_test_report)
    SessionReportScoreView mTotalScore;
    @BindView(R.id.tv_swing_score_increase)
    TextView mTvSwingScoreIncrease;
    @BindView(R.id.tv_consistency_increase)
    TextView mTvConsistencyIncrease;
    @BindView(R.id.cir_swing_score)
    CircleProcessView mSwingScore;
    @BindView(R.id.cir_consistency_score)
    CircleProcessView mConsistencyScore;
    @BindView(R.id.layout_swing_score)
    RelativeLayout mLayoutSwingScore;
    @BindView(R.id.layout_consistency)
    RelativeLayout mLayoutConsistency;

    @BindView(R.id.consistency_score_arrow)
    ImageView consistency_score_arrow;
    @BindView(R.id.swing_score_arrow)
    ImageView swing_score_arrow;

    //显示总分的layout
    @BindView(R.id.layout_score)
    View mLayoutScore;
    /**
     * Used for strings and for the tip dialog.
     */
    private Context context;
    @BindView(R.id.tv_increase)
    TextView mTvTotalScoreIncrease;
    @BindView(R.id.layout_total_score)
    RelativeLayout mLayoutTotalScore;
    @BindView(R.id.layout_compare_score)
    LinearLayout mLayoutCompareScore;
    @BindView(R.id.layout_furthest)
    LinearLayout mFurthestView;
    @BindView(R.id.v_divider_line1)
    View mDividerLine1;
    @BindView(R.id.v_divider_line2)
    View mDividerLine2;


    /**
     * The layout is inflated without a parent, and its fields are bound before anything touches
     * them. The root is then added with LinearLayout's default layout params.
     */
    public RoundReportScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View root = View.inflate(context, R.layout.item_round_report_score_view, null);
        ButterKnife.bind(this, root);
        mTotalScore.setBottomText(context.getString(R.string.s_total_score));
        // toUpperCase() without an argument uses the device's default locale.
        mTotalScore.setSecondCircleText(context.getString(R.string.s_previous).toUpperCase());
        mTotalScore.setShowPercent(false);
        this.addView(root);

    }

    /**
     * GONE rather than INVISIBLE, so the hidden score layout also gives up its space.
     */
    public void setShowScoreTitle(boolean show) {
        if (show) {
            mLayoutScore.setVisibility(View.VISIBLE);
        } else {
            mLayoutScore.setVisibility(View.GONE);
        }
    }

    /**
     * The swing and consistency circles always use a maximum of 100, while the total uses
     * totalMaxScore. The Integer increases may be null to mean no comparison.
     */
    public void updateScores(int totalScore, int totalMaxScore, int swingScore, int consistencyScore,
                             Integer totalIncrease, Integer swingScoreIncrease, Integer consistencyIncrease,
                             String furthestMetric, String leastConsistentMetric
            , int furthestMetricColor, int leastConsistentMetricColor) {

        mTotalScore.setScores(totalScore, totalMaxScore);
        mSwingScore.setProgress(swingScore, 100, true);
        mConsistencyScore.setProgress(consistencyScore, 100, true);

        // null hides only the arrow, so the label keeps any earlier text. 0 shows "+0" and leaves
        // the arrow image unchanged. Otherwise the arrow points up or down and the sign is
        // explicit: 5 becomes "+5", and -3 stays "-3" from its own sign.
        if (totalIncrease == null) {
            mIvInvrease.setVisibility(GONE);
        } else if (totalIncrease == 0) {
            //增长为0则显示+0
            mTvTotalScoreIncrease.setText("+0");
        } else {

            if (totalIncrease > 0) {
                mIvInvrease.setImageResource(R.drawable.roundreport_arrow_up);
            } else {
                mIvInvrease.setImageResource(R.drawable.roundreport_arrow_down);
            }
            mTvTotalScoreIncrease.setText(totalIncrease > 0 ? "+" + totalIncrease : totalIncrease + "");
        }

        // null hides the label. A value of 0 or more is green (0 shows "+0", 4 shows "+4") and a
        // negative one is red (-2 shows "-2").
        if (swingScoreIncrease == null) {
            mTvSwingScoreIncrease.setVisibility(GONE);
        } else {
            if (swingScoreIncrease == 0) {
                //增长为0则显示+0
                mTvSwingScoreIncrease.setText("+0");
            } else {
                mTvSwingScoreIncrease.setText(swingScoreIncrease > 0 ? "+" + swingScoreIncrease : swingScoreIncrease + "");
            }

            mTvSwingScoreIncrease.setTextColor(swingScoreIncrease >= 0 ? getContext().getResources().getColor(R.color.level_green) : getContext().getResources().getColor(R.color.level_red));
        }
        // Same rules as the swing increase: 0 shows "+0" in green, and -1 shows "-1" in red.
        if (consistencyIncrease == null) {
            mTvConsistencyIncrease.setVisibility(GONE);
        } else {
            if (consistencyIncrease == 0) {
                //增长为0则显示+0
                mTvConsistencyIncrease.setText("+0");
            } else {

                mTvConsistencyIncrease.setText(consistencyIncrease > 0 ? "+" + consistencyIncrease : consistencyIncrease + "");
            }

            mTvConsistencyIncrease.setTextColor(consistencyIncrease >= 0 ? getContext().getResources().getColor(R.color.level_green) : getContext().getResources().getColor(R.color.level_red));
        }

        // The swing colour depends on the main user through GoalColorUtil.metricColor with the
        // "score" key, while the consistency colour depends only on the number. Both replace the
        // border colours setStyle may have set.
        int swingScoreColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), swingScore, "score");
        int consistencyScoreColor = GoalColorUtil.scoreColorForInt(consistencyScore);
        mSwingScore.setCircleBorderColor(swingScoreColor);
        mConsistencyScore.setCircleBorderColor(consistencyScoreColor);

        // Metric keys are turned into display names, and the caller chooses their colours.
        mTvFromGoal.setText(MetricSummaryProvider.getMetricName(furthestMetric));
        mTvFromGoal.setTextColor(furthestMetricColor);
        mTvLeastConsistent.setText(MetricSummaryProvider.getMetricName(leastConsistentMetric));
        mTvLeastConsistent.setTextColor(leastConsistentMetricColor);
    }

    /**
     * Invoked through the binder's debounced listener on the tip icon; it only shows an
     * explanatory dialog.
     */
    @OnClick(R.id.iv_scores_title)
    public void onScoreTipClick() {
        ScreenshotDialog dialog = new ScreenshotDialog(context);
        dialog.setTitle(context.getString(R.string.s_total_score_swing_score));
        dialog.setBody(context.getString(R.string.s_in_all_scores_the));
        dialog.show();
    }

    /**
     * 设置分数区域的点击事件
     */
    public void setOnScoresClickListener(View.OnClickListener l) {
        if (l != null) {
            mLayoutSwingScore.setOnClickListener(l);
            mLayoutConsistency.setOnClickListener(l);
        }

    }


    /**
     * GONE rather than INVISIBLE, so the arrows also give up their space.
     */
    public void setArrowsVisible(boolean isVisible) {
        if (isVisible) {
            consistency_score_arrow.setVisibility(VISIBLE);
            swing_score_arrow.setVisibility(VISIBLE);
        } else {
            consistency_score_arrow.setVisibility(GONE);
            swing_score_arrow.setVisibility(GONE);
        }
    }

    /**
     * 设置样式
     */
    public void setStyle(int style) {
        if (style == STYLE_LIGHT) {
            mLayoutTotalScore.setBackgroundResource(R.color.white);
            mLayoutCompareScore.setBackgroundResource(R.color.white);
            mFurthestView.setBackgroundResource(R.color.white);
            mDividerLine1.setBackgroundResource(R.color.black);
            mDividerLine2.setBackgroundResource(R.color.black);
            // Replaces the arrow image even when the total increase is unknown.
            mIvInvrease.setImageResource(R.drawable.round_snesor_arrow_up);
            Resources res = context.getResources();
            mTotalScore.setBlankStyle();

            int darkTextColor = res.getColor(R.color.score_card_bg);
            mTvFromGoal.setTextColor(darkTextColor);
            mTvLeastConsistent.setTextColor(darkTextColor);
            mTvScoreIncreaseText.setTextColor(darkTextColor);
            mTvConsistencyText.setTextColor(darkTextColor);
            mTvFurtestTitle.setTextColor(darkTextColor);
            mTvLeastTitle.setTextColor(darkTextColor);


            mSwingScore.setCircleBorderColor(darkTextColor);
            mTvSwingScoreIncrease.setTextColor(darkTextColor);
            mSwingScore.setProgress(0, 100, true);
            mTvConsistencyIncrease.setTextColor(darkTextColor);
            mConsistencyScore.setCircleBorderColor(darkTextColor);
            mConsistencyScore.setProgress(0, 100, true);
            mTvFromGoal.setText("--");
            mTvLeastConsistent.setText("--");
            // The total increase label stays white on the light style, unlike the other texts.
            mTvTotalScoreIncrease.setTextColor(getResources().getColor(R.color.white));
            mTvTotalScoreIncrease.setText("-");
            mTvSwingScoreIncrease.setText("-");

        } else if (style == STYLE_DARK) {
            mTotalScore.resetColors();
            // Dark style recolours only the titles; the value labels keep their current colours.
            int darkTextColor = getResources().getColor(R.color.evalreport_unit);
            mTvScoreIncreaseText.setTextColor(darkTextColor);
            mTvConsistencyText.setTextColor(darkTextColor);
            mTvFurtestTitle.setTextColor(darkTextColor);
            mTvLeastTitle.setTextColor(darkTextColor);
        }
    }

}
