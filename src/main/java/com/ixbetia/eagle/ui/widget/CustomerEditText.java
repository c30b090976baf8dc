/*
 * Hides the hint while the field has focus and shows it again on focus loss when the text is
 * empty, and switches text color and typeface between empty and non-empty content. The hint is
 * read once from the android:hint attribute into hintText, and every constructor attaches the
 * focus listener and the text watcher.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontEditText;

import unnamed.TypefaceCache;

public class CustomerEditText extends FontEditText {

    /**
     * Stays empty when the view is built without attributes, so the hint restored on focus loss is
     * then empty.
     */
    private String hintText = "";

    public CustomerEditText(Context context) {
        super(context);

        setOnFocusChangeListener(focusListener);

        addTextChangedListener(textWatcher);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(attrs);

    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {
        setOnFocusChangeListener(focusListener);

        addTextChangedListener(textWatcher);

        // Reads the raw attribute value. A resource reference comes back as "@" followed by the
        // numeric id, which is parsed below; a remainder that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        String hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

        if (!TextUtils.isEmpty(hint)) {
            // "@<id>" refers to a string resource
            if (hint.startsWith("@")) {
                int index = Integer.valueOf(hint.substring(1, hint.length()));

                hintText = getContext().getResources().getString(index);
            } else {
                hintText = hint;
            }
        }
    }

    /**
     * Field initializers run after super and before the constructor body, so both listeners exist
     * when the constructors attach them; text set by the base constructor arrives before the
     * watcher is added.
     */
    OnFocusChangeListener focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                setHint("");
            } else {
                // Text made only of whitespace counts as empty.
                String value = CustomerEditText.this.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {

                    setHint(hintText);

                    setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 1));
                }
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            return;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            return;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s)) {
                setTextColor(getResources().getColor(R.color.gray_555));
                setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 1));
            } else {
                // Color and typeface change only when the text goes from empty to non-empty, e.g.
                // on the first typed character, not on every keystroke.
                if (getCurrentTextColor() != getResources().getColor(R.color.common_green)) {
                    setTextColor(getResources().getColor(R.color.common_green));
                    setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 4));
                }
            }

        }
    };

}
