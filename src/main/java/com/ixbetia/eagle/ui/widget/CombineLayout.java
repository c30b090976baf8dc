/*
 * Builds a compound panel from the layout_combine resource: a title, a value with its unit, a
 * bottom text, an alternative small content block and a ClickZoomView whose click is relayed to a
 * listener. The constructor inflates and binds the children, fills them from custom XML
 * attributes, then wires the click. That order matters because the click hookup uses
 * mLayoutCombin, which exists only after binding. After showSmallLayout, the value, unit and
 * colour setters write to the small views instead of the normal ones.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.Logger2;

public class CombineLayout extends RelativeLayout {
    private final Context context;

    /**
     * Package-visible so the binder in the same package can assign and clear these fields.
     */
    TextView mTvLayoutUnitNoRitation;
    TextView mTvSmallBottom;
    TextView mTvSmallUnit;
    TextView mSmallValue;
    RelativeLayout mLayoutSmallContent;
    RelativeLayout mLayoutContent;
    ClickZoomView mLayoutCombin;
    TextView mTvBottom;
    TextView mTvTitle;
    TextView mTvValue;
    TextView mTvUnit;

    /**
     * Selects which views the value, unit and colour setters write to; only showSmallLayout sets
     * it, and nothing here resets it.
     */
    boolean smallMode = false;
    /**
     * Receives this layout, not the inner view, when the inner view reports a click.
     */
    private OnClickListener clickListener;

    public CombineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(attrs);
        bindClickListener();
    }

    private void bindClickListener() {
        mLayoutCombin.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                if (clickListener != null) {
                    clickListener.onClick(CombineLayout.this);
                }
            }
        });
    }

    @Override
    public void setClickable(boolean clickable) {
        // Forwards to the inner view without calling super, so this layout's own clickable state
        // is untouched.
        mLayoutCombin.setClickable(clickable);
    }

    private void parseAttributes(AttributeSet attrs) {
        // Inflated without a parent so the fields can be bound from it before it is attached at
        // the end of this method.
        View view = View.inflate(context, R.layout.layout_combine, null);
        ButterKnife.bind(this, view);

        // Attributes are read by name from the app namespace as raw strings; a resource reference
        // arrives as "@" followed by its numeric id, which resolveString turns into text.
        String unit = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "swing_unit");
        // smallMode is still false during construction, so the unit goes to both normal unit views
        // here.
        if (smallMode) {
            mTvSmallUnit.setText(resolveString(unit));
        } else {
            mTvUnit.setText(resolveString(unit));
            mTvLayoutUnitNoRitation.setText(resolveString(unit));
        }

        String title = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "swing_title");
        mTvTitle.setText(resolveString(title));

        String value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "swing_value");
        mTvValue.setText(resolveString(value));

        String bottomText = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "swing_bottom");
        mTvBottom.setText(resolveString(bottomText));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 0 or an absent attribute shows the title; any other value hides it.
        int titleVisibility = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "swing_title_visibility", 0);
        if (titleVisibility == 0) {
            mTvTitle.setVisibility(VISIBLE);
        } else {
            mTvTitle.setVisibility(GONE);
        }


        // The bottom text defaults to hidden; only an explicit 0 shows it.
        int bottomVisibility = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "swing_bottom_visibility", 1);
        if (bottomVisibility == 0) {
            mTvBottom.setVisibility(VISIBLE);
        } else {
            mTvBottom.setVisibility(GONE);
        }

        // halve the value text size when it does not fit below the title
        Logger2.debug(CombineLayout.class.getSimpleName(), "value_height= " + mTvValue.getHeight() + " =height= " + getHeight() + " =title_height= " + mTvTitle.getHeight());
        Logger2.debug(CombineLayout.class.getSimpleName(), "measure_value_height= " + mTvValue.getMeasuredHeight() + " =height= " + getMeasuredHeight() + " =title_height= " + mTvTitle.getMeasuredHeight());
        if (mTvValue.getHeight() > getHeight() - mTvTitle.getHeight()) {
            mTvValue.setTextSize(mTvValue.getTextSize() / 2);
        }

        this.addView(view);
    }

    public void showSmallLayout() {
        // Text already set on the normal views is not copied to the small ones.
        mLayoutContent.setVisibility(GONE);
        mLayoutSmallContent.setVisibility(VISIBLE);
        smallMode = true;
    }


    private String resolveString(String text) {
        // In the layout editor every attribute resolves to an empty string.
        if (getRootView().isInEditMode()) {
            return "";
        }

        if (!TextUtils.isEmpty(text)) {
            if (text.startsWith("@")) {
                // Everything after "@" must be decimal digits, otherwise Integer.valueOf throws
                // NumberFormatException.
                int valueId = Integer.valueOf(text.substring(1, text.length()));
                text = getContext().getResources().getString(valueId);
            }
        } else {
            // Null and empty input both yield an empty string, so this method never returns null.
            text = "";
        }
        return text;
    }

    public void setValueColor(int color) {
        if (smallMode) {
            mSmallValue.setTextColor(color);
        } else {
            mTvValue.setTextColor(color);
        }
    }

    public void setUnitText(int resid) {
        if (smallMode) {
            mTvSmallUnit.setText(resid);
        } else {
            // Both normal unit views receive the text so showUnitNoRotation can swap them without
            // losing it.
            mTvUnit.setText(resid);
            mTvLayoutUnitNoRitation.setText(resid);
        }
    }

    public void setUnitText(String text) {
        if (smallMode) {
            mTvSmallUnit.setText(text);
        } else {
            mTvUnit.setText(text);
            mTvLayoutUnitNoRitation.setText(text);
        }
    }

    public TextView getUnitText() {
        // Returns the normal-mode unit view in either mode.
        return mTvUnit;
    }

    public TextView getSmallUnitText() {
        return mTvSmallUnit;
    }

    public void setValue(CharSequence text) {
        if (smallMode) {
            mSmallValue.setText(text);
        } else {
            mTvValue.setText(text);
        }
    }


    public void setBottomText(CharSequence text) {
        // Writes only the small-mode bottom view, whatever the mode; mTvBottom is filled here only
        // from the XML attribute.
        mTvSmallBottom.setText(text);
    }

    public TextView getValue() {
        return mTvValue;
    }


    public void setClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    public void showUnitNoRotation() {
        // Swaps which unit view is shown; both already hold the same text from setUnitText.
        mTvUnit.setVisibility(GONE);
        mTvLayoutUnitNoRitation.setVisibility(VISIBLE);
    }

    public void release() {

    }
}
