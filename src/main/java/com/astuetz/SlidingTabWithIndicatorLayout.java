/*
 * Builds an app bar holding a PagerSlidingTabStrip inflated from a layout, plus a row of small dot
 * views that track a ViewPager's current page. init reads the dot drawable and tab height from XML
 * attributes, inflates the layout into this view and applies the height to the tab strip.
 * setViewPagerWithIndicator creates one dot per adapter page, selects the first, hands the pager
 * to the tab strip and registers a listener so that each page selection runs selectIndicator.
 * clearIndicators removes the dots; calling setViewPagerWithIndicator again without it appends a
 * second set.
 */
package com.astuetz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.pagerslidingtabstrip.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 增加了ViewPager指示器的Tab Layout
 *
 */
public class SlidingTabWithIndicatorLayout extends AppBarLayout {

    private PagerSlidingTabStrip tabStrip;

    private LinearLayout indicatorContainer;

    private int indicatorRes;

    private int tabHeight;

    public SlidingTabWithIndicatorLayout(Context context) {
        this(context, null);
    }

    public SlidingTabWithIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(getResources().getColor(R.color.common_bg));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabWithIndicatorLayout);
        // Without the indicator attribute this stays 0, and each indicator dot is then shown
        // without a background.
        indicatorRes = typedArray.getResourceId(R.styleable.SlidingTabWithIndicatorLayout_indicator, 0);
        // Falls back to 40dp in pixels when the tab_height attribute is absent.
        tabHeight = typedArray.getDimensionPixelOffset(R.styleable.SlidingTabWithIndicatorLayout_tab_height,dp(40));
        typedArray.recycle();

        // With attachToRoot true the call returns this view itself, so the lookups below search
        // the newly added children.
        View layout = LayoutInflater.from(context).inflate(R.layout.sliding_tabs, this, true);
        indicatorContainer = layout.findViewById(R.id.ll_indicator_container);
        tabStrip = layout.findViewById(R.id.top_tabs);
        // The cast assumes the tab strip's parent in sliding_tabs is a LinearLayout.
        LinearLayout.LayoutParams mTopTabPsParams = (LinearLayout.LayoutParams) tabStrip.getLayoutParams();
        mTopTabPsParams.height = tabHeight;
        tabStrip.setLayoutParams(mTopTabPsParams);
    }

    /**
     * 设置指示器
     */
    public void setViewPagerWithIndicator(final ViewPager viewPager) {
        if (viewPager == null) return;
        // The pager's adapter must already be set, since its page count decides how many dots are
        // made.
        int size = viewPager.getAdapter().getCount();
        for (int i = 0; i < size; i++) {
            View indicatorView = new View(getContext());
            // Each dot is a 6dp square whose look comes from indicatorRes and its selected state.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            indicatorView.setLayoutParams(layoutParams);
            indicatorView.setBackgroundResource(indicatorRes);
            indicatorContainer.addView(indicatorView);
            // The first dot starts selected with no margin; each later one gets a 9dp left margin,
            // so with three pages the row is 6 + 9 + 6 + 9 + 6 = 36dp wide.
            if (i == 0) {
                indicatorView.setSelected(true);
            } else {
                // LinearLayout.LayoutParams extends MarginLayoutParams, so this cast holds for the
                // params set above.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
                marginLayoutParams.leftMargin = dp(9);
                indicatorView.setLayoutParams(marginLayoutParams);
            }
        }
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection moves the dots; they jump between pages instead of following
                // scroll progress.
                selectIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void selectIndicator(int index) {
        // Exactly one dot ends up selected, unless index is outside the dot count, in which case
        // all are cleared.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            if (i == index) {
                indicatorContainer.getChildAt(i).setSelected(true);
            } else {
                indicatorContainer.getChildAt(i).setSelected(false);
            }
        }
    }

    public void clearIndicators(){
        if (indicatorContainer!=null)
            indicatorContainer.removeAllViews();
    }

    public void setTypeFace(Typeface typeFace){
        tabStrip.setTypeface(typeFace,Typeface.NORMAL);
    }

    private int dp(int num) {
        // Result is truncated to whole pixels; at a density of 1.5, dp(9) gives 13.5, which
        // becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, getResources().getDisplayMetrics());
    }

    public int getTabHeight() {
        return tabHeight;
    }
}
