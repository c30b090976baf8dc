/*
 * RadioButton whose text paint typeface is picked by an integer layout attribute through the
 * shared TypefaceCache, applied once by the attribute-taking constructors.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import unnamed.TypefaceCache;

public class FontRadioButton extends RadioButton {

    /**
     * With no attributes no lookup runs and the default typeface stays.
     */
    public FontRadioButton(Context context) {
        super(context);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        // Skipped in the layout editor preview, so the cache is called only at run time.
        if (!isInEditMode()) {
            int fontAttr = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "zepp_font", 0);
            getPaint().setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), fontAttr));
        }
    }
}
