/*
 * Dialog announcing a new personal best. It shows the current score beside the previous best in a
 * SessionReportScoreView and labels both with the kind of score. The constructor inflates and
 * configures the layout once; callers then set the scores, the score kind and the two button
 * listeners before showing it. The back key cancels it, but a touch outside does not.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SessionReportScoreView;

import unnamed.StringUtils;

public class TotalScorePersonalBestDialog extends Dialog {
    private SessionReportScoreView scoreView;
    private TextView personalBestText;
    private TextView totalScoreText;
    private Button topButton;
    private Button bottomButton;
    /**
     * Kept so setPersonalBestType can resolve label strings after construction.
     */
    private final Context context;

    public TotalScorePersonalBestDialog(Context context) {
        super(context, R.style.theme_common_dialog);
        this.context = context;

        View view = View.inflate(context, R.layout.dialog_total_score_new_personal_best, null);

        scoreView = view.findViewById(R.id.swing_view_test_report);
        personalBestText = view.findViewById(R.id.tv_personal_best);
        totalScoreText = view.findViewById(R.id.tv_total_score);
        topButton = view.findViewById(R.id.btn_top);
        bottomButton = view.findViewById(R.id.btn_bottom);

        // The heading string is shown converted to title case.
        personalBestText.setText(StringUtils.toTitleCase(context.getString(R.string.s_new_personal_best)));
        scoreView.setShowPercent(false);
        // The second circle is labelled as the previous score, which setScores fills with
        // lastBestScore.
        scoreView.setSecondCircleText(context.getString(R.string.s_previous));

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Neither button closes the dialog on its own, and until a listener is set a tap does nothing.
     * A listener that should close the dialog has to call dismiss itself.
     */
    public void setTopClickListener(View.OnClickListener listener) {
        topButton.setOnClickListener(listener);
    }

    public void setBottomClickListener(View.OnClickListener listener) {
        bottomButton.setOnClickListener(listener);
    }

    /**
     * Passes the current score and previous best straight to the score view, with no range check
     * here.
     */
    public void setScores(int currentScore, int lastBestScore) {
        scoreView.setScores(currentScore, lastBestScore);
    }

    /**
     * Writes the same label to the score view's bottom text and the header text. A null type
     * matches no branch and leaves both labels as the layout set them.
     */
    public void setPersonalBestType(PersonalBestType type) {
        if (type == PersonalBestType.TOTAL_SCORE) {
            scoreView.setBottomText(context.getString(R.string.s_total_score));
            totalScoreText.setText(context.getString(R.string.s_total_score));
        } else if (type == PersonalBestType.SWING_SCORE) {
            scoreView.setBottomText(context.getString(R.string.s_swing_score));
            totalScoreText.setText(context.getString(R.string.s_swing_score));
        } else if (type == PersonalBestType.CONSISTENCY_SCORE) {
            scoreView.setBottomText(context.getString(R.string.s_consistency));
            totalScoreText.setText(context.getString(R.string.s_consistency));
        }
    }

    public enum PersonalBestType {
        TOTAL_SCORE,
        SWING_SCORE,
        CONSISTENCY_SCORE
    }

}
