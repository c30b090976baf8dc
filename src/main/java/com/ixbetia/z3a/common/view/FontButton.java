/*
 * Button that sets its text paint's typeface from an integer layout attribute, looked up through
 * the shared TypefaceCache. Only the constructors given attributes do this, after the superclass
 * is built.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.TypefaceCache;

public class FontButton extends Button {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        if (!isInEditMode()) {
            // A missing attribute reads as 0, which is passed to the cache unchanged.
            int fontAttr = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "zepp_font", 0);
            getPaint().setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), fontAttr));
        }
    }
}
