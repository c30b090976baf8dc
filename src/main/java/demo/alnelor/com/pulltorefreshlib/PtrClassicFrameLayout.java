/*
 * Adds nothing to PtrFrameLayout: its three constructors pass straight through, so the pull,
 * refresh and load-more handling is all inherited.
 */
package demo.alnelor.com.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull frame as the layouts place it.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
