/*
 * Compound radio-style list of up to six rows, numbered 1 to 6, each with a description, a check
 * image and a clickable container. initView inflates and binds the layout and makes this view the
 * click handler of every row. When inflated from XML it then applies the selected row, the visible
 * row count, the title, the row texts and the selection mode. A row click maps the container id to
 * its number and reports it to the OnRadioItemClickListener; if autoSelect is on, it then moves
 * the check mark to that row. The selection exists only as which image shows the check drawable;
 * no index is stored.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

import unnamed.StringUtils;

public class MyRadioView extends LinearLayout implements View.OnClickListener {

    TextView mTitle, mDesc1, mDesc2, mDesc3, mDesc4, mDesc5, mDesc6;

    View mLayout1, mLayout2, mLayout3, mLayout4, mLayout5, mLayout6;

    ImageView mArraw1, mArraw2, mArraw3, mArraw4, mArraw5, mArraw6;

    TextView mArrawText1, mArrawText2;

    View mLayoutArraw1, mLayoutArraw2, mLayoutArraw3, mLayoutArraw4, mLayoutArraw5, mLayoutArraw6;

    /**
     * Set through the OnRadioItemClickListener overload of setOnClickListener; the inherited
     * View.OnClickListener setter does not touch it.
     */
    private OnRadioItemClickListener itemListener;
    /**
     * Defaults to true, so views created from code move the check mark on click; XML can turn it
     * off with radio_type 2.
     */
    private boolean autoSelect = true;

    public interface OnRadioItemClickListener {
        void onItemSelected(int index);
    }

    public MyRadioView(Context context) {
        super(context);
        initView(context, null);
    }

    public MyRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_myradioview, null);
        ButterKnife.bind(this, view);

        addView(view);
        // Must follow binding, since the row fields are null until then.
        bindClickListeners();

        // Created from code there are no XML attributes to read
        if (attrs == null) {
            return;
        }

        // The default 0 matches no row, so every check image is cleared.
        setSelected(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "radio_selected", 0));
        // The default 2 matches no case in setShowItemCount, so row visibility stays as the layout
        // defines it.
        setShowItemCount(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "radio_items", 2));

        setTitle(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_title")));
        setTextName1(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_1")));
        setTextName2(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_2")));
        setTextName3(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_3")));
        setTextName4(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_4")));
        setTextName5(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_5")));
        setTextName6(resolveText(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "radio_text_6")));

        // Any value other than 2, including the default 1, keeps auto-selection on.
        int selType = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "radio_type", 1);
        if (selType == 2) {
            autoSelect = false;
        } else {
            autoSelect = true;
        }

    }

    /**
     * Rows are only ever shown, apart from row 2 being hidden for a count of 1; rows 3 to 6 are
     * never hidden. For example, 6 shows rows 3 to 6, and a later call with 4 leaves rows 5 and 6
     * visible. Values other than 1, 4 and 6 change nothing.
     */
    public void setShowItemCount(int type) {
        if (type == 1) {
            mLayout1.setVisibility(VISIBLE);
            mLayout2.setVisibility(GONE);
        }
        if (type == 4) {
            mLayout3.setVisibility(VISIBLE);
            mLayout4.setVisibility(VISIBLE);
        } else if (type == 6) {
            mLayout3.setVisibility(VISIBLE);
            mLayout4.setVisibility(VISIBLE);
            mLayout5.setVisibility(VISIBLE);
            mLayout6.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty input is returned as is. A value starting with "@" must carry an integer
     * resource id after its first character, or NumberFormatException is thrown. Both resource and
     * literal text are title-cased.
     */
    private String resolveText(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Everything after "@" must be a decimal resource id, as Android writes references in raw
        // attribute values.
        if (str.startsWith("@")) {
            int strId = Integer.valueOf(str.substring(1, str.length()));
            str = getContext().getResources().getString(strId);
        }
        // Literal text is title-cased too, unlike resolveText in MyGoalsViewLayout.
        return StringUtils.toTitleCase(str);
    }

    private void bindClickListeners() {
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
        mLayout4.setOnClickListener(this);
        mLayout5.setOnClickListener(this);
        mLayout6.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTextName1(String name1) {
        mDesc1.setText(name1);
    }

    public void setTextName2(String name2) {
        mDesc2.setText(name2);
    }

    public void setTextName3(String name3) {
        mDesc3.setText(name3);
    }

    public void setTextName4(String name4) {
        mDesc4.setText(name4);
    }

    public void setTextName5(String name5) {
        mDesc5.setText(name5);
    }

    public void setTextName6(String name6) {
        mDesc6.setText(name6);
    }

    /**
     * All six images are cleared first, so at most one row shows the check. An index outside 1 to
     * 6, such as 0, leaves every row unchecked. Images set through setArraw1Resource or
     * setArraw2Resource are cleared as well.
     */
    public void setSelected(int index) {
        mArraw1.setImageBitmap(null);
        mArraw2.setImageBitmap(null);
        mArraw3.setImageBitmap(null);
        mArraw4.setImageBitmap(null);
        mArraw5.setImageBitmap(null);
        mArraw6.setImageBitmap(null);

        if (index == 1) {
            mArraw1.setImageResource(R.drawable.common_selecteditem_check);
        } else if (index == 2) {
            mArraw2.setImageResource(R.drawable.common_selecteditem_check);
        } else if (index == 3) {
            mArraw3.setImageResource(R.drawable.common_selecteditem_check);
        } else if (index == 4) {
            mArraw4.setImageResource(R.drawable.common_selecteditem_check);
        } else if (index == 5) {
            mArraw5.setImageResource(R.drawable.common_selecteditem_check);
        } else if (index == 6) {
            mArraw6.setImageResource(R.drawable.common_selecteditem_check);
        }
    }

    @Override
    public void onClick(View v) {

        // Stays 0 for a view that is none of the six rows; the listener then receives 0, and
        // auto-select clears every check.
        int selected = 0;

        switch (v.getId()) {
            case R.id.layout_1:
                selected = 1;
                break;

            case R.id.layout_2:
                selected = 2;
                break;

            case R.id.layout_3:
                selected = 3;
                break;

            case R.id.layout_4:
                selected = 4;
                break;

            case R.id.layout_5:
                selected = 5;
                break;

            case R.id.layout_6:
                selected = 6;
                break;
        }

        // The listener runs before the check mark moves, so during the callback the previous row
        // still shows as selected.
        if (itemListener != null) {
            itemListener.onItemSelected(selected);
        }

        if (autoSelect) {
            setSelected(selected);
        }
    }

    /**
     * An overload, not an override: a View.OnClickListener passed to setOnClickListener still goes
     * to the inherited View method.
     */
    public void setOnClickListener(OnRadioItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * super is not called, so this view's own enabled state is unchanged; only the six row
     * containers change, and that controls whether their clicks reach onClick.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            mLayout1.setEnabled(true);
            mLayout2.setEnabled(true);
            mLayout3.setEnabled(true);
            mLayout4.setEnabled(true);
            mLayout5.setEnabled(true);
            mLayout6.setEnabled(true);
        } else {
            mLayout1.setEnabled(false);
            mLayout2.setEnabled(false);
            mLayout3.setEnabled(false);
            mLayout4.setEnabled(false);
            mLayout5.setEnabled(false);
            mLayout6.setEnabled(false);
        }
    }

    /**
     * Replaces the row 1 check image directly; the next setSelected call clears it.
     */
    public void setArraw1Resource(int resId) {
        mArraw1.setImageResource(resId);
    }

    public void setArraw2Resource(int resId) {
        mArraw2.setImageResource(resId);
    }

    /**
     * Text for one of the two extra labels, which no selection logic reads.
     */
    public void setArrawText1(String text) {
        mArrawText1.setText(text);
    }

    public void setArrawText2(String text) {
        mArrawText2.setText(text);
    }

    /**
     * Rows 1 and 2 share these two parameter objects, each with a width of 0 and a weight. When
     * the parent is a horizontal LinearLayout, the description gets 3 parts and the arrow
     * container 7 parts of the row's free width, a 30 to 70 split.
     */
    public void setupLayoutParams() {
        LinearLayout.LayoutParams param1 = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3.0f);
        LinearLayout.LayoutParams param2 = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 7.0f);

        mDesc1.setLayoutParams(param1);
        mLayoutArraw1.setLayoutParams(param2);

        mDesc2.setLayoutParams(param1);
        mLayoutArraw2.setLayoutParams(param2);
    }

}
