/*
 * Settings row that pairs a title with a two-option radio group and reports the chosen option as 1
 * or 2 to a listener, passing itself as the source. setup must run before setChecked or
 * setLayoutStyle because it performs the ButterKnife binding those methods rely on. It also sets
 * the three texts and installs the group listener. setChecked uses the same 1-based numbering as
 * the callback, so a reported value can be passed back to restore the selection.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.TypefaceCache;

public class SettingSwitchTextView extends RelativeLayout {

    TextView setting_left_tv;
    RadioGroup setting_check_text_view;
    RadioButton setting_check_text_01;
    RadioButton setting_check_text_02;
    private OnOptionSelectListener listener;

    public SettingSwitchTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(String title, String option1, String option2, OnOptionSelectListener listener) {
        ButterKnife.bind(this);
        setting_left_tv.setText(title);
        setting_check_text_01.setText(option1);
        setting_check_text_02.setText(option2);
        this.listener = listener;
        setting_check_text_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group or any other id matches neither branch, so no callback fires.
                if(checkedId == R.id.setting_check_text_01) {
                    setting_check_text_01.setChecked(true);
                    if(SettingSwitchTextView.this.listener != null){
                        SettingSwitchTextView.this.listener.onOptionSelected(SettingSwitchTextView.this, 1);
                    }
                }else if(checkedId == R.id.setting_check_text_02) {
                    setting_check_text_02.setChecked(true);
                    if(SettingSwitchTextView.this.listener != null){
                        SettingSwitchTextView.this.listener.onOptionSelected(SettingSwitchTextView.this, 2);
                    }
                }
            }
        });
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(View source, int selectedItem);
    }

    /**
     * Position 1 selects the first option; every other value, such as 0 or 2, selects the second.
     * Both buttons are set so only one is checked.
     */
    public void setChecked(int position) {
        if (position == 1) {
            setting_check_text_01.setChecked(true);
            setting_check_text_02.setChecked(false);
        }
        else {
            setting_check_text_01.setChecked(false);
            setting_check_text_02.setChecked(true);
        }
    }

    public void setLayoutStyle(int style){
        // Only style 1 restyles the row, giving the label and both options the colors, sizes and
        // TypefaceCache typefaces below; other values do nothing.
        if(style == 1){
            setBackgroundColor(getResources().getColor(R.color.white));
            setting_left_tv.setTextColor(getResources().getColor(R.color.gray_333));
            setting_left_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            setting_left_tv.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 5));

            setting_check_text_01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            setting_check_text_01.setTextColor(getResources().getColorStateList(R.color.check_text_color_round));
            setting_check_text_01.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 8));

            setting_check_text_02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            setting_check_text_02.setTextColor(getResources().getColorStateList(R.color.check_text_color_round));
            setting_check_text_02.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 8));
        }
    }
}
