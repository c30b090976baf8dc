/*
 * A TextView whose text sizing is handled by an AutofitHelper that is created together with the
 * view and is reachable through getAutofitHelper.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AutofitHelper;

/**
 * Text view that shrinks its text to fit its width, through AutofitHelper.
 */
public class AutofitTextView extends TextView {
    private final AutofitHelper helper;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is created after super, so it gets a fully built view along with the same
        // attrs and defStyle the view received.
        helper = AutofitHelper.create(this, attrs, defStyle);
    }

    /**
     * Callers change the fitting through this helper; the view itself adds nothing else.
     */
    public AutofitHelper getAutofitHelper() {
        return helper;
    }
}
