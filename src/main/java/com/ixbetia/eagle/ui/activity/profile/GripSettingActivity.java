package com.ixbetia.eagle.ui.activity.profile;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * The grip setting screen that the profile forms open for a result.
 */
public class GripSettingActivity extends BaseActivity {
}
