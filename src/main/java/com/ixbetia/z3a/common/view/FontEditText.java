/*
 * EditText that sets its typeface from an integer layout attribute and, by reflection, swaps the
 * cursor drawable resource. Both happen once in the attribute-taking constructors, outside the
 * layout editor preview, with findDeclaredField locating the field up the class chain.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixbetia.z3a.common.R;

import java.lang.reflect.Field;

import unnamed.Logger2;
import unnamed.TypefaceCache;

public class FontEditText extends EditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        if (!isInEditMode()) {
            int fontAttr = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "zepp_font", 0);
            getPaint().setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), fontAttr));

            // change the cursor drawable
            try {
                // If no class in the chain declares the field, f is null and the next line throws;
                // the catch prints the exception and the cursor stays as it was.
                Field f = findDeclaredField(this, "mCursorDrawableRes");
                f.setAccessible(true);
                f.set(this, R.drawable.color_cursor);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * Returns the first match found walking from the runtime class up to, but not including,
     * Object; each class that lacks the field is logged before moving to its superclass.
     */
    public Field findDeclaredField(Object object, String fieldName) {
        Class clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                Logger2.log("FontEditText", "[getDeclaredField] fail to get field %s", fieldName);
                clazz = clazz.getSuperclass();
            }
        }

        return null;
    }

}
