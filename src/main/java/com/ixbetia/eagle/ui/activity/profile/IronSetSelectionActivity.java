/*
 * Edits an IronSet in place. Each ClubInfo gets a check box whose listener writes selected
 * straight into that object, and the same object is sent back on leaving. Both the top bar's back
 * icon and the system back go through onBackPressed. Every exit therefore returns RESULT_OK, even
 * when nothing changed, and there is no cancel path.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.IronSet;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * Picks which clubs of the "KEY_IRON_SET" iron set are in it, one check box a club; leaving the
 * screen hands the edited set back under the same key with RESULT_OK.
 */
public class IronSetSelectionActivity extends BaseActivity {

    private IronSet ironSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iron_set_selection);
        // The caller must pass the set, because the loop below reads its club list right away.
        ironSet = (IronSet) getIntent().getSerializableExtra("KEY_IRON_SET");

        ImageView topBack = (ImageView) findViewById(R.id.iv_top_bar_left);
        topBack.setImageResource(R.drawable.common_topnav_back);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(R.string.str_common_iron_sets);

        LinearLayout container = (LinearLayout) findViewById(R.id.layout_iron_clubs);
        for (final IronSet.ClubInfo clubInfo : ironSet.getClubInfoList()) {
            CheckBox checkBox = new CheckBox(this);
            // Each box is labelled with the club's short type name.
            checkBox.setText(clubInfo.club.getType2ShortName());
            checkBox.setChecked(clubInfo.selected);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into the ClubInfo held by ironSet, which onBackPressed returns whole.
                    clubInfo.selected = isChecked;
                }
            });
            container.addView(checkBox);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, which would finish without a result. setResult comes before finish
        // so the result is delivered.
        Intent data = new Intent();
        data.putExtra("KEY_IRON_SET", ironSet);
        setResult(RESULT_OK, data);
        finish();
    }
}
