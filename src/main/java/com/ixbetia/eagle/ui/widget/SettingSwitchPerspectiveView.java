/*
 * Settings row for choosing the camera perspective, back or face-on, with two radio buttons in one
 * group. setup binds the child views with ButterKnife, installs the group listener and loads the
 * label texts from string resources. It must come before setChecked and setLayoutStyle, which
 * touch fields that are null until binding. A user selection reaches the host through the listener
 * given to setOnPerspectiveChangeListener, which may be set before or after setup because it is
 * read on each change.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.video_recorder.CameraPerspective;

import unnamed.TypefaceCache;

public class SettingSwitchPerspectiveView extends RelativeLayout {

    TextView mTvPerspective;
    RadioGroup mRadioButton;
    RadioButton mPerspectiveBack;
    RadioButton mPerspectiveFaceOn;

    private OnPerspectiveChangeListener listener;

    public SettingSwitchPerspectiveView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup() {
        ButterKnife.bind(this);
        mRadioButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including the one a cleared group reports, matches no case and is
                // ignored.
                switch (checkedId) {
                    case R.id.camera_perspective_back:
                        // Passes 0 for back; setChecked compares it with CameraPerspective's int
                        // for BACK, and any value that does not match selects face-on.
                        setChecked(0);
                        if (listener != null) {
                            listener.onBackSelected();
                        }
                        break;
                    case R.id.camera_perspective_face_on:
                        setChecked(1);
                        if (listener != null) {
                            listener.onFaceOnSelected();
                        }
                        break;
                }
            }
        });

        mTvPerspective.setText(getContext().getString(R.string.str_common_perspective));
        mPerspectiveBack.setText(getContext().getString(R.string.str_common_back));
        mPerspectiveFaceOn.setText(getContext().getString(R.string.str_common_faceon));
    }

    /**
     * Sets both buttons explicitly so exactly one stays checked. A position equal to the back
     * perspective's int checks back; every other value, such as 1 or 5, checks face-on.
     */
    public void setChecked(int position) {
        if (position == CameraPerspective.toInt(CameraPerspective.BACK)) {
            mPerspectiveBack.setChecked(true);
            mPerspectiveFaceOn.setChecked(false);
        }
        else {
            mPerspectiveFaceOn.setChecked(true);
            mPerspectiveBack.setChecked(false);
        }
    }

    public interface OnPerspectiveChangeListener {
        void onBackSelected();
        void onFaceOnSelected();
    }

    public void setLayoutStyle(int style){
        // Only style 1 applies the white background, the label and option typography and the grey
        // perspective icons; any other style leaves the row as it is.
        if(style == 1){
            setBackgroundColor(getResources().getColor(R.color.white));
            mTvPerspective.setTextColor(getResources().getColor(R.color.gray_333));
            mTvPerspective.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTvPerspective.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 5));

            mPerspectiveBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mPerspectiveBack.setTextColor(getResources().getColorStateList(R.color.check_text_color_round));
            mPerspectiveBack.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 8));
            mPerspectiveBack.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.perspective_back_checked_gray_bg,0,0);

            mPerspectiveFaceOn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mPerspectiveFaceOn.setTextColor(getResources().getColorStateList(R.color.check_text_color_round));
            mPerspectiveFaceOn.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 8));
            mPerspectiveFaceOn.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.perspective_front_checked_gray_bg,0,0);
        }
    }

    public void setOnPerspectiveChangeListener(OnPerspectiveChangeListener listener) {
        this.listener = listener;
    }
}
