package com.ixbetia.eagle.ui.activity.content;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;

/**
 * The train-with-a-pro compare screen that the training center opens.
 */
public class TrainProCompareActivity extends BaseActivity {
}
