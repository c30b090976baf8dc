/*
 * Overrides goBack so every subclass closes with a downward slide.
 */
package com.ixbetia.eagle.ui.activity.base;

import com.ixbetia.eagle.R;

/**
 * Base of screens shown as a popup over the previous one: leaving slides the screen down.
 */
public class PopupStyleBaseActivity extends BaseActivity {

    @Override
    public void goBack() {
        finish();
        // Must come right after finish to take effect; the 0 gives the screen beneath no entering
        // animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
