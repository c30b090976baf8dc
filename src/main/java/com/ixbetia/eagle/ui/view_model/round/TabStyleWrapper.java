/*
 * Runs a three-slot tab bar. It tints the selected tab's background, notifies a listener and swaps
 * LoadingBaseFragment instances in the container through the given FragmentManager. The
 * constructor binds the three tab frames, and initView must run before any selection, because it
 * finds the icon, background and title views inside each frame and fills them from the TabStyle.
 * Each fragment is created on its tab's first selection, cached by position, and after that is
 * only hidden and shown. mCurrentSelectedPosition starts at -1, meaning no fragment has been shown
 * yet.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FragmentUtils;
import unnamed.LoadingBaseFragment;

/**
 * Wraps up to three tabs, each showing its fragment in R.id.fl_root_container.
 */
public class TabStyleWrapper {
    ImageView mIvTab1Icon;
    ImageView mIvTab1Background;
    FontTextView mFtvTab1Title;
    ImageView mIvTab2Icon;
    ImageView mIvTab2Background;
    FontTextView mFtvTab2Title;
    ImageView mIvTab3Icon;
    ImageView mIvTab3Background;
    FontTextView mFtvTab3Title;
    FrameLayout mFlTab1;
    FrameLayout mFlTab2;
    protected FrameLayout mFlTab3;
    /**
     * Stays -1 until the first setSelect succeeds, so the first selection hides nothing and
     * getCurrentFragment returns null.
     */
    protected int mCurrentSelectedPosition = -1;
    /**
     * Fragment cache keyed by tab position 0 to 2. Nothing in this class removes entries.
     */
    Map<Integer, LoadingBaseFragment> mFragmentMaps = new HashMap<>();
    private View mRed3Point;

    private FragmentManager mFragmentManager;
    private TabStyle mTabStyle;
    /**
     * The same Bundle instance is set as the arguments of every fragment that setSelect creates.
     */
    private Bundle mInitedBundle;

    /**
     * Read only when a fragment is first added, where it is passed to FragmentUtils.addFragment.
     * Changing it later does not affect fragments already cached.
     */
    public void setEnabledFragmentStack(boolean enabledFragmentStack) {
        this.mEnabledFragmentStack = enabledFragmentStack;
    }

    private boolean mEnabledFragmentStack = true;


    public TabStyleWrapper(FragmentManager fragmentManager, TabStyle tabStyle, View view,
                           Bundle inited) {
        mFragmentManager = fragmentManager;
        mTabStyle = tabStyle;
        // Binding fills mFlTab1 to mFlTab3 and wires their clicks to selectTab, so the view must
        // contain fl_tab1, fl_tab2 and fl_tab3.
        ButterKnife.bind(this, view);
        mInitedBundle = inited;
    }


    public interface TabStyle {
        Class[] getFragments();

        List<Integer> getTabIcon();

        List<String> getTabTitle();
    }

    /**
     * The listener is notified and the background updated before the fragment switch. If
     * reflection fails, those effects remain while mCurrentSelectedPosition keeps its old value.
     */
    public void setSelect(int position) {
        if (mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelect(position);
        }

        updateTabBackground(position);
        try {
            LoadingBaseFragment fragment = mFragmentMaps.get(position);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The previous fragment is always in the map here, because a position is recorded only
            // after its fragment is stored.
            if (mCurrentSelectedPosition != -1) {
                transaction.hide(mFragmentMaps.get(mCurrentSelectedPosition));
            }
            if (fragment == null) {
                // Creates the fragment through its no-argument constructor. A position past the
                // end of getFragments() throws an ArrayIndexOutOfBoundsException, which is not
                // caught here.
                fragment = (LoadingBaseFragment) mTabStyle.getFragments()[position].newInstance();
                fragment.setArguments(mInitedBundle);
                mFragmentMaps.put(position, fragment);
                FragmentUtils.addFragment(transaction, fragment, R.id.fl_root_container, mEnabledFragmentStack);
            } else {
                // A revisited fragment is shown and committed here and then refreshed. A newly
                // created fragment is not refreshed.
                transaction.show(fragment);
                transaction.commit();
                fragment.refresh();
            }
            mCurrentSelectedPosition = position;

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any position other than 0 or 1 highlights tab 3, so -1 or 5 also tint the third background.
     */
    private void updateTabBackground(int position) {
        resetTabBackground();
        if (position == 0) {
            mIvTab1Background.setImageResource(R.color.common_green);
        } else if (position == 1) {
            mIvTab2Background.setImageResource(R.color.common_green);
        } else {
            mIvTab3Background.setImageResource(R.color.common_green);
        }

    }

    /**
     * Clicking the tab that is already selected returns at once without notifying the listener.
     * Any view that is neither fl_tab1 nor fl_tab2 is treated as tab 3.
     */
    public void selectTab(View view) {
        if (view.getId() == R.id.fl_tab1) {
            if (mCurrentSelectedPosition == 0) {
                return;
            }
            setSelect(0);
        } else if (view.getId() == R.id.fl_tab2) {
            if (mCurrentSelectedPosition == 1) {
                return;
            }
            setSelect(1);
        } else {
            if (mCurrentSelectedPosition == 2) {
                return;
            }
            setSelect(2);
        }
    }


    private void resetTabBackground() {
        mIvTab1Background.setImageDrawable(null);
        mIvTab2Background.setImageDrawable(null);
        mIvTab3Background.setImageDrawable(null);
    }

    public void initView() {
        // Each frame holds children with the same ids, so the lookups are scoped to each frame to
        // tell the three tabs apart.
        mIvTab1Icon = (ImageView) this.mFlTab1.findViewById(R.id.iv_tab_icon);
        mIvTab1Background = (ImageView) this.mFlTab1.findViewById(R.id.iv_tab_background);
        mFtvTab1Title = (FontTextView) this.mFlTab1.findViewById(R.id.ftv_tab_title);

        mIvTab2Icon = (ImageView) this.mFlTab2.findViewById(R.id.iv_tab_icon);
        mIvTab2Background = (ImageView) this.mFlTab2.findViewById(R.id.iv_tab_background);
        mFtvTab2Title = (FontTextView) this.mFlTab2.findViewById(R.id.ftv_tab_title);
        mIvTab3Icon = (ImageView) this.mFlTab3.findViewById(R.id.iv_tab_icon);
        mIvTab3Background = (ImageView) this.mFlTab3.findViewById(R.id.iv_tab_background);
        mFtvTab3Title = (FontTextView) this.mFlTab3.findViewById(R.id.ftv_tab_title);

        mRed3Point = this.mFlTab3.findViewById(R.id.iv_red_icon);


        List<Integer> tabIcon = mTabStyle.getTabIcon();
        // With exactly two fragments, disableTab(2) hides the third frame. Any other count leaves
        // all three frames visible.
        if (mTabStyle.getFragments().length == 2) {
            disableTab(mTabStyle.getFragments().length);
        }

        // Only the first three icons and titles are applied and any extra entries are ignored. A
        // shorter list leaves the remaining tabs as the layout defines them.
        for (int i = 0; i < tabIcon.size(); i++) {
            if (i == 0) {
                mIvTab1Icon.setImageResource(tabIcon.get(i));
            } else if (i == 1) {
                mIvTab2Icon.setImageResource(tabIcon.get(i));
            } else if (i == 2) {
                mIvTab3Icon.setImageResource(tabIcon.get(i));
            }
        }


        List<String> tabTitle = mTabStyle.getTabTitle();

        for (int i = 0; i < tabTitle.size(); i++) {
            if (i == 0) {
                mFtvTab1Title.setText(tabTitle.get(i));
            } else if (i == 1) {
                mFtvTab2Title.setText(tabTitle.get(i));
            } else if (i == 2) {
                mFtvTab3Title.setText(tabTitle.get(i));
            }

        }
    }

    public void enableTabTitle() {
        mFtvTab1Title.setVisibility(View.VISIBLE);
        mFtvTab2Title.setVisibility(View.VISIBLE);
        mFtvTab3Title.setVisibility(View.VISIBLE);
    }

    protected void disableTabTitle() {
        mFtvTab1Title.setVisibility(View.GONE);
        mFtvTab2Title.setVisibility(View.GONE);
        mFtvTab3Title.setVisibility(View.GONE);
    }

    /**
     * All three frames are made visible first, so only one tab is hidden at a time. Any position
     * other than 0 or 1 hides tab 3.
     */
    public void disableTab(int position) {
        mFlTab1.setVisibility(View.VISIBLE);
        mFlTab2.setVisibility(View.VISIBLE);
        mFlTab3.setVisibility(View.VISIBLE);
        if (position == 0) {
            mFlTab1.setVisibility(View.GONE);
        } else if (position == 1) {
            mFlTab2.setVisibility(View.GONE);
        } else {
            mFlTab3.setVisibility(View.GONE);
        }
    }

    public int getCurrentTabPosition() {
        return mCurrentSelectedPosition;
    }

    /**
     * Unlike disableTab, this makes no other frame visible or hidden, so earlier visibility
     * changes stay in place.
     */
    public void enableTab(int position) {
        if (position == 0) {
            mFlTab1.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mFlTab2.setVisibility(View.VISIBLE);
        } else {
            mFlTab3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the third tab has a red dot view. Positions 0 and 1 do nothing, and so does any other
     * value.
     */
    public void enableRedPoint(int position) {
        if (position == 0) {
        } else if (position == 1) {
        } else if (position == 2) {
            mRed3Point.setVisibility(View.VISIBLE);
        }
    }

    public void disableRedPoint(int position) {
        if (position == 0) {
        } else if (position == 1) {
        } else if (position == 2) {
            mRed3Point.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null before the first selection, because -1 is never a key in the map.
     */
    public LoadingBaseFragment getCurrentFragment() {
        return mFragmentMaps.get(mCurrentSelectedPosition);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    private OnTabSelectListener mOnTabSelectListener;

    /**
     * The listener fires at the start of every setSelect call, both from clicks and from direct
     * calls.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.mOnTabSelectListener = onTabSelectListener;
    }
}
