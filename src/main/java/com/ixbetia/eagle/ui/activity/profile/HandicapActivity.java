package com.ixbetia.eagle.ui.activity.profile;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * The handicap screen that the profile forms open for a result.
 */
public class HandicapActivity extends BaseActivity {
}
