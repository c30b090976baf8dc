package com.ixbetia.eagle.ui.activity.profile;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * The handicap screen that the profile forms open for a result.
 */
public class HandicapActivity extends BaseActivity {
    /** The tenths a handicap index is shown with, by the picker's second index. */
    public static final String[] decimalTexts = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};
    /** The name shown after the index, by handicap style. */
    public static final int[] styleNameIds = {R.string.str_common_handicap};
}
