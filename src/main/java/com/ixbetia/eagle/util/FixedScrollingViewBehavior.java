/*
 * A CoordinatorLayout behavior for a scrolling view under an AppBarLayout that measures a
 * match_parent child itself. When the child is match_parent and an AppBarLayout that has been laid
 * out is among its dependencies, it measures the child to an exact height and returns true. In
 * every other case it returns false, so CoordinatorLayout measures the child its own way. The
 * child also takes the app bar's fitsSystemWindows flag when that flag is set.
 */
package com.ixbetia.eagle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Children with wrap_content or a fixed height skip all of this and return false.
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            // A match_parent child gets the space below the app bar plus the app bar's scroll range.
            List<View> dependencies = parent.getDependencies(child);
            if (dependencies.isEmpty()) {
                return false;
            }

            AppBarLayout appBarLayout = findAppBarLayout(dependencies);
            // An app bar that has not been laid out yet leaves the measuring to the parent.
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example: parent 1000, app bar 300, scroll range 200, heightUsed 0 gives 1000 -
                // 300 + min(200, 1000) = 900. The min keeps the added range within the height left
                // after heightUsed.
                int height = parent.getHeight() - appBarLayout.getMeasuredHeight() + Math.min(totalScrollRange, parent.getHeight() - heightUsed);

                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        height,
                        View.MeasureSpec.EXACTLY
                );
                // Only the height spec is replaced; the width spec and the used space go through
                // unchanged, and returning true tells CoordinatorLayout the child is measured.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first AppBarLayout in list order, or null if the list holds none.
     */
    private static AppBarLayout findAppBarLayout(List<View> views) {
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
