/*
 * Builds a small two-choice popup entirely in code: a vertical LinearLayout holds two padded,
 * black-on-white text options, each as wide as the popup. Callers set the texts and click
 * listeners through the setters and then call showAt, which measures the content itself because
 * the popup has no size before it is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup with two options stacked one above the other, shown above an anchor view.
 */
public class ChoicePopupWindow extends PopupWindow {
    private final TextView firstOption;
    private final TextView secondOption;

    public ChoicePopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        firstOption = new TextView(context);
        secondOption = new TextView(context);
        // Turns 12 density-independent pixels into pixels; at density 2.0 every side gets 24
        // pixels of padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (TextView option : new TextView[] {firstOption, secondOption}) {
            option.setPadding(pad, pad, pad, pad);
            option.setTextColor(Color.BLACK);
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable, so while it is shown the popup takes key events such as back.
        setFocusable(true);
    }

    public void setFirstOptionText(String text) {
        firstOption.setText(text);
    }

    public void setSecondOptionText(String text) {
        secondOption.setText(text);
    }

    public void setOnFirstOptionClickListener(View.OnClickListener listener) {
        firstOption.setOnClickListener(listener);
    }

    public void setOnSecondOptionClickListener(View.OnClickListener listener) {
        secondOption.setOnClickListener(listener);
    }

    public TextView getFirstOption() {
        return firstOption;
    }

    public TextView getSecondOption() {
        return secondOption;
    }

    /** Shows the popup centred horizontally just above the anchor. */
    public void showAt(View anchor) {
        // Measured with no limits so the wrap-content size is known before showing; both offsets
        // below depend on it.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup over the anchor and puts its bottom edge on the anchor's top: an
        // anchor at x 100 and 200 wide, with a popup 120 wide, gives x 100 + (200 - 120) / 2 =
        // 140, and y is the anchor's top minus the popup's height.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2,
                location[1] - getContentView().getMeasuredHeight());
    }
}
