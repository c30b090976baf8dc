/*
 * Settings row that shows a title beside an on/off switch and forwards each toggle to a single
 * listener, passing itself as the source. setup must run first: it binds the two child views with
 * ButterKnife, and every other method dereferences those fields, which are null until then.
 * setLayoutStyle restyles the row for style 1 only; any other value changes nothing.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.ixbetia.eagle.R;

import unnamed.TypefaceCache;

public class SettingSwitchBtnView extends RelativeLayout {

    TextView setting_left_tv;
    ShSwitchView setting_switch_btn;
    private OnSwitchStateChangeListener listener;

    public SettingSwitchBtnView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(String title, OnSwitchStateChangeListener listener) {
        // Fills setting_left_tv and setting_switch_btn from this view's children; calling setup
        // again binds again and replaces the listener.
        ButterKnife.bind(this);
        this.listener = listener;
        setting_left_tv.setText(title);
        setting_switch_btn.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override public void onSwitchStateChange(boolean on) {
                // The field is read at toggle time, so passing a null listener to setup makes
                // toggles silent rather than failing.
                if(SettingSwitchBtnView.this.listener != null){
                    SettingSwitchBtnView.this.listener.onSwitchStateChanged(SettingSwitchBtnView.this, on);
                }
            }
        });
    }

    public void setSwitchState(boolean value){
        setting_switch_btn.setOn(value);
    }

    /**
     * Only the inner switch's enabled and clickable flags change, and both are always set to the
     * same value.
     */
    @Override public void setEnabled(boolean enabled) {
        if(enabled){
            setting_switch_btn.setEnabled(true);
            setting_switch_btn.setClickable(true);
        }else{
            setting_switch_btn.setEnabled(false);
            setting_switch_btn.setClickable(false);
        }
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChanged(View source, boolean on);
    }

    public void setLayoutStyle(int style){
        if(style == 1){
            setBackgroundColor(getResources().getColor(R.color.white));
            setting_left_tv.setTextColor(getResources().getColor(R.color.gray_333));
            setting_left_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            setting_left_tv.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 5));
            setting_switch_btn.setTintColor(getResources().getColor(R.color.common_dark_green));
            setting_switch_btn.setForegroundColor(getResources().getColor(R.color.white));
            setting_switch_btn.setInnerColor(getResources().getColor(R.color.app_light_bg));
            setting_switch_btn.setDefaultBorderColor(0);
        }
    }
}
