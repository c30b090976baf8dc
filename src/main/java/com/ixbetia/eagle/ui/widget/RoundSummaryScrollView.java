/*
 * A ScrollView with fading edges turned off in every constructor; it forwards its vertical scroll
 * offset to an optional toolbar.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RoundSummaryScrollView extends ScrollView {

    private TransparentToolBar titleBar;
    public boolean scrollEnabled = true;

    public RoundSummaryScrollView(Context context) {
        super(context);
        this.setFadingEdgeLength(0);
    }

    public RoundSummaryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }

    public RoundSummaryScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
    }

    @Override
    protected void onScrollChanged(int x, int y, int old_x, int old_y) {
        super.onScrollChanged(x, y, old_x, old_y);
        // Each scroll change passes the new y to the toolbar set through setTitleBar; with no
        // toolbar registered, nothing is forwarded.
        if (titleBar != null) {
            titleBar.setChangeTop(y);
        }
    }

    public void setTitleBar(TransparentToolBar toolBar){
        titleBar = toolBar;
    }
}
