/*
 * Screen for entering holes played, final score and par of a golf round, either for a new round or
 * to edit a stored one chosen by the "round_id" extra. onCreate binds the views and calls
 * initView. For an existing round, initView fills the fields from the parsed report and shows a
 * RoundCommonFragment with type 3; otherwise it shows one with type 1. The final-score field
 * displays the score with its difference to par appended, and stripScoreSuffix removes that again
 * before any parse. For a new round the analyze button packs fields, fragment data and swing
 * coordinates into a CourseInfoData for RoundReportActivity; in edit mode done or back writes the
 * values into the round's JSON report and the database.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.Round;
import com.ixbetia.eagle.data.dao.RoundSwing;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.CourseInfoData;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.GamePlayActivity;
import com.ixbetia.eagle.ui.activity.training.RoundReportActivity;
import com.ixbetia.eagle.ui.fragment.game.RoundCommonFragment;
import com.ixbetia.eagle.ui.widget.CustomerEditText;
import com.ixbetia.z3a.common.view.AutofitTextView;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.GolfClubDialogs;
import unnamed.StringUtils;

public class GameCourseInfoActivity extends BaseActivity implements View.OnFocusChangeListener, GolfClubDialogs.ConfirmListener {

    FontTextView tvTopBarTitle;

    ImageView ivTopBarRight;

    AutofitTextView ivTopBarRightTv;

    CustomerEditText tvHolesValue;

    LinearLayout layoutHolesPlayed;

    CustomerEditText tvFinalValue;

    LinearLayout layoutFinalScore;

    CustomerEditText tvParValue;

    Button game_course_analyze_round;

    /**
     * Loaded only in initView's edit branch; saveRound dereferences both, so it needs that branch
     * to have run.
     */
    private Round round;

    private RoundReport roundReport;

    /**
     * Holds -1 when the extra is absent; any value above 0 selects edit mode.
     */
    private long roundId;

    /**
     * Set by showRoundFragment; onAnalyzeRoundButtonClick reads location, place, note, course and
     * photo data from it.
     */
    private RoundCommonFragment roundFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_course_info);

        ButterKnife.bind(this);

        roundId = getIntent().getLongExtra("round_id", -1);
        initView();
    }

    public void initView() {
        tvHolesValue.setHint(StringUtils.toTitleCase(getString(R.string.s_holes_played)));
        tvFinalValue.setHint(StringUtils.toTitleCase(getString(R.string.s_final_score)));

        tvTopBarTitle.setText(getString(R.string.s_add_course_info).toUpperCase());

        ivTopBarRight.setImageResource(R.drawable.common_trash);

        // Focus changes strip the par suffix while the score is being typed and restore it when
        // the field is left.
        tvFinalValue.setOnFocusChangeListener(this);
        // Recomputes the par suffix whenever par changes; it writes only to tvFinalValue, so it
        // does not trigger itself again.
        tvParValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stripping first lets an already decorated value such as "72(+2)" parse as 72.
                String final_score = stripScoreSuffix(tvFinalValue.getText().toString());
                String par_score = tvParValue.getText().toString();

                // show the final score relative to par
                if (!TextUtils.isEmpty(par_score) && !TextUtils.isEmpty(final_score)) {
                    // Example: final 74 and par 72 give +2, shown as "74(+2)"; final 70 gives
                    // "70(-2)", because the negative number brings its own minus sign.
                    // Integer.parseInt throws NumberFormatException if either text is not a plain
                    // integer.
                    int plus_score = Integer.parseInt(final_score) - Integer.parseInt(par_score);
                    if (plus_score == 0) {
                        tvFinalValue.setText(final_score + "(E)");
                    } else if (plus_score > 0) {
                        tvFinalValue.setText(final_score + "(+" + plus_score + ")");
                    } else {
                        tvFinalValue.setText(final_score + "(" + plus_score + ")");
                    }
                } else {
                    // With either field empty, any old suffix is dropped and the bare score is
                    // shown.
                    tvFinalValue.setText(final_score);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Edit mode swaps the trash and analyze controls for the done text and prefills the fields
        // from the stored round.
        if (roundId > 0) {
            tvTopBarTitle.setText(getString(R.string.s_edit_round_info).toUpperCase());
            game_course_analyze_round.setVisibility(View.GONE);
            ivTopBarRight.setVisibility(View.GONE);
            ivTopBarRightTv.setVisibility(View.VISIBLE);
            ivTopBarRightTv.setText(StringUtils.toTitleCase(getString(R.string.s_done)));

            round = DBManager.getInstance().findRoundById(roundId);
            roundReport = RoundReport.parseReport(round.getReport());

            // Zero values from the report leave the field empty, so its hint stays visible.
            if (roundReport.getHoles_played() > 0) {
                tvHolesValue.setText(String.valueOf(roundReport.getHoles_played()));
            }

            if (roundReport.getFinal_score() > 0) {
                tvFinalValue.setText(String.valueOf(roundReport.getFinal_score()));
            }

            if (roundReport.getPar() > 0) {
                tvParValue.setText(String.valueOf(roundReport.getPar()));
            }

            showRoundFragment(3, roundId);
        } else {
            showRoundFragment(1, 0);
        }

    }

    /**
     * replace keeps a single fragment in the container, and commitAllowingStateLoss lets the
     * commit go ahead even after the activity state has been saved.
     */
    public void showRoundFragment(int type, long round_id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        roundFragment = RoundCommonFragment.newInstance(type, round_id, null, true);
        ft.replace(R.id.fragment_container, roundFragment);
        ft.commitAllowingStateLoss();
    }


    public void onDeleteRound() {
        // The activity itself is the ConfirmListener, so confirming the dialog leads to onConfirm.
        GolfClubDialogs.showConfirmDialog(GameCourseInfoActivity.this, GameCourseInfoActivity.this);
    }


    public void done() {
        // Saving must come before goBack so the edits are written before the screen closes.
        saveRound();
        goBack();
    }

    public void onAnalyzeRoundButtonClick() {
        AnalyticsTracker.trackPlaymodeAnalyzeRound();
        String holesPlayed = tvHolesValue.getText().toString().trim();
        // The suffix must be stripped before the score is parsed; an empty field leaves the
        // matching CourseInfoData value unset.
        String finalScore = stripScoreSuffix(tvFinalValue.getText().toString().trim());
        String par = tvParValue.getText().toString().trim();

        Intent intent = new Intent(this, RoundReportActivity.class);
        CourseInfoData courseInfoData = new CourseInfoData();

        if (!TextUtils.isEmpty(holesPlayed)) {
            courseInfoData.holes = Integer.parseInt(holesPlayed);
        }
        if (!TextUtils.isEmpty(finalScore)) {
            courseInfoData.final_score = Integer.parseInt(finalScore);
        }
        if (!TextUtils.isEmpty(par)) {
            courseInfoData.par = Integer.parseInt(par);
        }
        courseInfoData.lat = roundFragment.getLatitude();
        courseInfoData.lng = roundFragment.getLongitude();
        courseInfoData.court = roundFragment.getPlaceName();
        courseInfoData.address = roundFragment.getPlaceAddress();
        courseInfoData.play_note = roundFragment.getPlayNoteText();
        courseInfoData.gc_id = roundFragment.getCourseId();

        courseInfoData.latitudeDelta = roundFragment.getLatSpan();
        courseInfoData.longitudeDelta = roundFragment.getLngSpan();

        // listRoundSwings takes no round id; each RoundSwing it returns is resolved to its Swing,
        // and that swing's latitude and longitude are added as a two-element list.
        List<RoundSwing> roundSwing = DBManager.getInstance().listRoundSwings();
        courseInfoData.locationCoordinate = new ArrayList<>();

        for (int i = 0; i < roundSwing.size(); i++) {
            Swing swing = DBManager.getInstance().findSwingByLocalId(roundSwing.get(i).getSwing_id());
            List<Double> coordinate = new ArrayList<>();
            coordinate.add(swing.getGeo_lat());
            coordinate.add(swing.getGeo_lon());

            courseInfoData.locationCoordinate.add(coordinate);
        }

        courseInfoData.course_uniqueid = roundFragment.getCourseUniqueId();
        courseInfoData.course_includes_location = roundFragment.getCourseIncludesLocation();

        // includes_note is 1 when the fragment holds note text and 0 otherwise.
        if (TextUtils.isEmpty(courseInfoData.play_note)) {
            courseInfoData.includes_note = 0;
        } else {
            courseInfoData.includes_note = 1;
        }

        courseInfoData.number_photos = roundFragment.getPhotoCount();

        intent.putExtra("round_report_type", RoundReportType.TYPE_REPORT.getValue());
        intent.putExtra("course_info", courseInfoData);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);

        // finish removes this screen, so going back from the report does not return here.
        finish();
    }

    @Override
    public void onConfirm() {

        // Clears every stored RoundSwing, then starts GamePlayActivity and closes this screen.
        DBManager.getInstance().deleteAllRoundSwings();
        startActivity(new Intent(this, GamePlayActivity.class));
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.tv_final_value:
                updateFinalScore(hasFocus);
                break;
        }
    }

    /**
     * With focus, the bare score is shown for editing. Without focus, and with both fields filled,
     * the par difference is appended; an even score gets "E" with no parentheses, e.g. "72E",
     * which stripScoreSuffix also removes.
     */
    private void updateFinalScore(boolean hasfocus) {
        String final_score = tvFinalValue.getText().toString();

        if (!TextUtils.isEmpty(final_score)) {
            final_score = stripScoreSuffix(final_score);
        }

        if (hasfocus) {
            tvFinalValue.setText(final_score);
        } else {
            String par_score = tvParValue.getText().toString();

            if (!TextUtils.isEmpty(par_score) && !TextUtils.isEmpty(final_score)) {
                int plus_score = Integer.parseInt(final_score) - Integer.parseInt(par_score);
                if (plus_score == 0) {
                    tvFinalValue.setText(final_score + "E");
                } else if (plus_score > 0) {
                    tvFinalValue.setText(final_score + "(+" + plus_score + ")");
                } else {
                    tvFinalValue.setText(final_score + "(" + plus_score + ")");
                }
            }
        }
    }

    /**
     * Cuts at the first "(" if present, otherwise at the first "E": "74(+2)" becomes "74", "72(E)"
     * and "72E" become "72", and a plain "74" is unchanged.
     */
    private String stripScoreSuffix(String score) {
        if (score.contains("(")) {
            score = score.substring(0, score.indexOf("("));
        } else if(score.contains("E")) {
            score = score.substring(0, score.indexOf("E"));
        }
        return score;
    }

    /**
     * Each non-empty field is copied to several places. Holes go to the round's hole_count, the
     * report and the report's location; the final score also becomes user_swing_count; par also
     * becomes standard_swing_count. The whole report is then serialized with Gson into the round
     * before the update.
     */
    private void saveRound() {
        String holesPlayed = tvHolesValue.getText().toString().trim();
        String finalScore = stripScoreSuffix(tvFinalValue.getText().toString().trim());
        String par = tvParValue.getText().toString().trim();

        // save trainig course infomation
        if (!TextUtils.isEmpty(holesPlayed)) {
            round.setHole_count(Integer.parseInt(holesPlayed));
            roundReport.setHoles_played(Integer.parseInt(holesPlayed));

            roundReport.getLocation().setHole_count(Integer.parseInt(holesPlayed));
        }
        if (!TextUtils.isEmpty(finalScore)) {
            roundReport.setFinal_score(Integer.parseInt(finalScore));
            roundReport.getContent().setUser_swing_count(Integer.parseInt(finalScore));
        }
        if (!TextUtils.isEmpty(par)) {
            roundReport.setPar(Integer.parseInt(par));
            roundReport.getContent().setStandard_swing_count(Integer.parseInt(par));
        }

        Gson gson = new Gson();
        round.setReport(gson.toJson(roundReport));

        DBManager.getInstance().updateRound(round);
    }


    /**
     * Only edit mode saves and leaves. For a new round the press is consumed without calling
     * super, so the screen stays open.
     */
    @Override public void onBackPressed() {
        if (roundId > 0) {
            saveRound();
            goBack();
        }
    }
}
