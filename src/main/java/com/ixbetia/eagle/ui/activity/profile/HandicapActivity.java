/*
 * Builds its screen in code with no layout file: a title chosen by the style, two equal-width
 * wheels side by side, and a done button. Each wheel's index is the value itself, so whole index
 * 12 with tenths index 3 means 12.3. The current items are read only when done is pressed. Leaving
 * by back sets no result.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.wheel.WheelView;

import unnamed.ArrayWheelAdapter;

/**
 * The handicap screen that the profile forms open for result 1004 (ActivityNavigator.openHandicap):
 * a wheel for the whole index (0 to 54) beside one for its tenths, starting at the values passed;
 * done hands both back, with the style, under the keys they came in.
 */
public class HandicapActivity extends BaseActivity {
    /** The tenths a handicap index is shown with, by the picker's second index. */
    public static final String[] decimalTexts = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};
    /** The name shown after the index, by handicap style. */
    public static final int[] styleNameIds = {R.string.str_common_handicap};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style selects the title and is returned unchanged.
        final int style = getIntent().getIntExtra("REQUEST_HANDICAP_STYLE", 0);
        // 55 rows give the whole numbers 0 through 54.
        String[] wholes = new String[55];
        for (int i = 0; i < wholes.length; i++) {
            wholes[i] = String.valueOf(i);
        }
        final WheelView whole = wheel(wholes, getIntent().getIntExtra("REQUEST_HANDICAP_INDEX_01", 0));
        final WheelView tenths = wheel(decimalTexts, getIntent().getIntExtra("REQUEST_HANDICAP_INDEX_02", 0));

        TextView title = new TextView(this);
        // The style is used directly as an index into styleNameIds.
        title.setText(styleNameIds[style]);
        LinearLayout wheels = new LinearLayout(this);
        // Width 0 with weight 1 on each wheel splits the row evenly between them.
        wheels.addView(whole, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(tenths, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText(R.string.s_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // Example: wheels resting at 12 and 3 return 12 and 3.
                result.putExtra("REQUEST_HANDICAP_INDEX_01", whole.getCurrentItem());
                result.putExtra("REQUEST_HANDICAP_INDEX_02", tenths.getCurrentItem());
                result.putExtra("REQUEST_HANDICAP_STYLE", style);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(wheels);
        root.addView(done);
        setContentView(root);
    }

    private WheelView wheel(String[] labels, int current) {
        WheelView wheel = new WheelView(this);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, labels));
        // The passed index goes to the wheel unchanged, unlike the clamped start of the height
        // wheel.
        wheel.setCurrentItem(current);
        return wheel;
    }
}
