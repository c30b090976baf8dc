/*
 * TextView that sets its typeface from an integer layout attribute and underlines its text when a
 * boolean attribute is true. Both are applied once in the attribute-taking constructors, outside
 * the layout editor preview.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

import unnamed.TypefaceCache;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAndUnderline(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAndUnderline(attrs);
    }

    private void applyFontAndUnderline(AttributeSet attrs) {

        if (!isInEditMode()) {
            int fontAttr = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "zepp_font", 0);
            getPaint().setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), fontAttr));

            boolean underLine = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "underline", false);
            if (underLine) {
                // setFlags replaces every paint flag with the underline bit alone, clearing
                // anti-aliasing, so the next line turns it back on.
                getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                getPaint().setAntiAlias(true);
            }
        }
    }

    /**
     * Passes straight to TextView; the paint settings made at construction are not reapplied here.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
