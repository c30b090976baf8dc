/*
 * Edits the profile of a sub user who arrives as the "request_user" extra, and adds a preset row
 * for grip and handicap plus a club count and goal label on top of the parent profile screen. The
 * grip and handicap fields shown in the row are written into the user from the start and again
 * whenever a child screen returns a result in onActivityResult. The club count is read from the
 * database on every resume. The goal label is rebuilt from the user's goals string each time the
 * goals change.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.text.TextUtils;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.ui.widget.MyRadioView;

import java.util.List;

import unnamed.AppConstants;
import unnamed.ActivityNavigator;
import unnamed.StringUtils;

public class SubCompleteProfileActivity extends CompleteProfileActivity {
    @Override
    public void loadUser() {
        super.loadUser();
        // Replaces whatever user the parent loaded with the one passed in the intent. If the extra
        // is missing, the screen leaves and returns early, so no later step uses a null user.
        user = (User) getIntent().getSerializableExtra("request_user");
        if (user == null) {
            goBack();
            return;
        }
        // An empty goals string gets the built-in preset, so parsing the goals in updateGoalText
        // always has input.
        if (TextUtils.isEmpty(user.getGoals())) {
            user.setGoals("2|1|1,3.000:2,270.000:3,0.000:4,0.000:5,95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000");
        }
    }

    @Override
    protected void initSubclassViews() {
        //set values
        m3DView.setupLayoutParams();
        m3DView.setTitle(getString(R.string.str_common_preset));
        m3DView.setTextName1(getString(R.string.str_common_grip));
        m3DView.setTextName2(getString(R.string.str_common_handicap));

        //arraw
        m3DView.setArraw1Resource(R.drawable.common_switcharrow_right);
        m3DView.setArraw2Resource(R.drawable.common_switcharrow_right);

        //arraw text
        m3DView.setArrawText1((int) gripPosition + "_" + (int) gripPosture);
        // Joins the whole handicap number, the decimal text at handicapIndex2 and the name of the
        // style at handicapStyle. Both indexes must be inside the bounds of those HandicapActivity
        // arrays.
        m3DView.setArrawText2(handicapIndex1 + HandicapActivity.decimalTexts[handicapIndex2] + getString(HandicapActivity.styleNameIds[handicapStyle]));
        // Copies the current values into the user, so the user carries them even if neither child
        // screen is opened.
        user.setGrip_position(gripPosition);
        user.setGrip_posture(gripPosture);
        user.setHandicap_style(handicapStyle);
        user.setHandicap_style_1(handicapIndex1);
        user.setHandicap_style_2(handicapIndex2);

        tv_clubs.setText(StringUtils.toTitleCase(getString(R.string.str_common_clubs)));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        m3DView.setOnClickListener(new MyRadioView.OnRadioItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                // Item 1 opens the grip settings and any other index opens the handicap screen.
                // Both screens start from the current values, and what they return is handled in
                // onActivityResult.
                if (index == 1) {
                    ActivityNavigator.openGripSetting(SubCompleteProfileActivity.this, gripPosition, gripPosture, gripMode);
                } else {
                    ActivityNavigator.openHandicap(SubCompleteProfileActivity.this, handicapIndex1, handicapIndex2, handicapStyle);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //clubs
        List<Club> clubs = DBManager.getInstance().listClubsByUserId(user.getS_id());
        if (clubs != null && clubs.size() > 0) {
            tv_clubs_value.setText(String.valueOf(clubs.size()));
        } else {
            tv_clubs_value.setText("0");
        }
    }

    @Override
    protected void updateGoalText() {
        String[] data = new String[]{
                getString(R.string.str_golf_goal_senior),
                getString(R.string.str_golf_goal_amateur),
                getString(R.string.str_golf_goal_professional),
                getString(R.string.str_golf_goal_starred),
                getString(R.string.str_common_goal_custom)
        };
        int level = 0;
        GoalsData goalsData = GoalsData.fromString(user != null ? user.getGoals()
                : "2|1|1,3.000:2,270.000:3,0.000:4,0.000:5,95.000:6,88.000:7,82.000:8,80.000:9,75.000:10,0.000:11,0.000");
        if (goalsData != null) {
            level = goalsData.getLevel();
        }
        // level indexes the five names in data, so it must be 0 to 4. When parsing gives null,
        // level stays 0 but the label is empty.
        String strGoalName = goalsData != null ? data[level] : "";
        tv_goal_value.setText(strGoalName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK and on its own request code, and any other result
        // leaves the fields unchanged.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            gripPosition = data.getFloatExtra("request_grip_position", (int) ((AppConstants.UserDefaults) null).gripPosition);
            gripPosture = data.getFloatExtra("request_grip_posture", (int) ((AppConstants.UserDefaults) null).gripPosture);
            // Rebuilds the label in the same "position_posture" form used in initSubclassViews,
            // then stores the new values on the user.
            m3DView.setArrawText1((int) gripPosition + "_" + (int) gripPosture);
            user.setGrip_position(gripPosition);
            user.setGrip_posture(gripPosture);
        } else if (resultCode == RESULT_OK && requestCode == 1004) {
            handicapIndex1 = data.getIntExtra("REQUEST_HANDICAP_INDEX_01", ((AppConstants.UserDefaults) null).handicapIndex1);
            handicapIndex2 = data.getIntExtra("REQUEST_HANDICAP_INDEX_02", ((AppConstants.UserDefaults) null).handicapIndex2);
            handicapStyle = data.getIntExtra("REQUEST_HANDICAP_STYLE", ((AppConstants.UserDefaults) null).handicapStyle);
            m3DView.setArrawText2(handicapIndex1 + HandicapActivity.decimalTexts[handicapIndex2] + getString(HandicapActivity.styleNameIds[handicapStyle]));
            user.setHandicap_style(handicapStyle);
            user.setHandicap_style_1(handicapIndex1);
            user.setHandicap_style_2(handicapIndex2);
        } else if (resultCode == RESULT_OK && requestCode == 1005) {
            String goals = data.getStringExtra("swing_goals");
            // A missing or empty goals extra is ignored, so the previous goals and label stay.
            if (!TextUtils.isEmpty(goals)) {
                user.setGoals(goals);
                updateGoalText();
            }

        }
    }
}
