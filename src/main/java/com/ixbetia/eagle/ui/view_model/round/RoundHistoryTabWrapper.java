/*
 * Drives a three-tab header. The constructor binds four views, then initView finds each tab's
 * icon, background and title inside that tab's own frame and fills them from the TabStyle lists.
 * setSelect clears every tab background and slides the shared highlight image sideways to the
 * chosen tab. The position it records is what getCurrentFragment uses to pick from the TabStyle
 * fragments. Screen width is read once in the constructor and sets the slide distances, so it
 * stays 0 if the screen size comes back null.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.DimenUtils;

public class RoundHistoryTabWrapper {
    //album按钮
    ImageView mIvTab1Background;
    ImageView mIvTab1Icon;
    FontTextView mFtvTab1Title;

    //round按钮
    ImageView mIvTab2Background;
    ImageView mIvTab2Icon;
    FontTextView mFtvTab2Title;

    //driving按钮
    ImageView mIvTab3Background;

    ImageView mIvTab3Icon;
    FontTextView mFtvTab3Title;
    private View mRed3Point;

    FrameLayout mFlTab1;
    FrameLayout mFlTab2;
    protected FrameLayout mFlTab3;

    ImageView mIvTabBg;

    private TabStyle mTabStyle;
    private Context mContext;
    private int mCurrPos = 0;
    private int mScreenWidth;
    private int mScreenHeight;


    public RoundHistoryTabWrapper(TabStyle mTabStyle, View view) {
        this.mTabStyle = mTabStyle;
        mContext = view.getContext();
        Point point = DimenUtils.getScreenSize(mContext);
        if (point != null) {
            mScreenWidth = point.x;
            mScreenHeight = point.y;
        }
        // Binding must come before initView, which reads the mFlTab1 to mFlTab3 fields that are
        // filled in here.
        ButterKnife.bind(this, view);
        initView();
    }

    public void setSelect(int i) {
        updateTabBackground(i);
    }

    /**
     * 根据不同的tab刷新背景;
     *
     * @param i
     */
    private void updateTabBackground(int i) {
        resetTabBackground();
        showTranslateAnim(i);
    }

    /**
     * Clears all three tab background images; setSelect does this before every slide, even when
     * the tab is unchanged.
     */
    private void resetTabBackground() {
        mIvTab1Background.setImageDrawable(null);
        mIvTab2Background.setImageDrawable(null);
        mIvTab3Background.setImageDrawable(null);

    }

    /**
     * Each tab frame holds children with the same ids, so lookups are scoped to that frame to tell
     * the three tabs apart. Entries past index 2 in the icon and title lists are ignored, and
     * shorter lists leave the remaining tabs unfilled.
     */
    public void initView() {

        mIvTab1Icon = mFlTab1.findViewById(R.id.iv_tab_icon);
        mIvTab1Background = mFlTab1.findViewById(R.id.iv_tab_background);
        mFtvTab1Title = mFlTab1.findViewById(R.id.ftv_tab_title);

        mIvTab2Icon = mFlTab2.findViewById(R.id.iv_tab_icon);
        mIvTab2Background = mFlTab2.findViewById(R.id.iv_tab_background);
        mFtvTab2Title = mFlTab2.findViewById(R.id.ftv_tab_title);

        mIvTab3Icon = mFlTab3.findViewById(R.id.iv_tab_icon);
        mIvTab3Background = mFlTab3.findViewById(R.id.iv_tab_background);
        mFtvTab3Title = mFlTab3.findViewById(R.id.ftv_tab_title);
        mRed3Point = mFlTab3.findViewById(R.id.iv_red_icon);

        List<Integer> tabIcon = mTabStyle.getTabIcon();

        // With exactly two fragments, disableTab(2) falls to its last branch and hides the third
        // tab.
        if (mTabStyle.getFragments().size() == 2) {
            disableTab(mTabStyle.getFragments().size());
        }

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

    /**
     * disable tab
     *
     * @param index
     */
    public void disableTab(int index) {
        // All three tabs are made visible first so that only the one named by index ends up
        // hidden: 0 hides the first tab, 1 the second, and any other value the third.
        mFlTab1.setVisibility(View.VISIBLE);
        mFlTab2.setVisibility(View.VISIBLE);
        mFlTab3.setVisibility(View.VISIBLE);
        if (index == 0) {
            mFlTab1.setVisibility(View.GONE);
        } else if (index == 1) {
            mFlTab2.setVisibility(View.GONE);
        } else {
            mFlTab3.setVisibility(View.GONE);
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
     * Slides mIvTabBg from the current tab's offset to the new one and records pos. On a
     * 1080-pixel-wide screen tabWidth is 360 and tabTwoWidth is 720, so moving from tab 2 to tab 1
     * slides from 720 to 360. When leaving tab 0, the start offset is dr, half of 20 dp in pixels:
     * if dp2px returns 60, moving from tab 0 to tab 2 slides from 30 to 720.
     */
    private void showTranslateAnim(int pos) {
        // Reselecting the current tab starts no animation and leaves mCurrPos unchanged.
        if (mCurrPos == pos) {
            return;
        }
        int tabWidth = mScreenWidth / 3;
        int tabTwoWidth = tabWidth * 2;
        Animation animation = null;
        int dr = DimenUtils.dp2px(mContext, 20.0F) / 2;

        switch (pos) {
            case 0:
                if (mCurrPos == 1) {
                    animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                } else if (mCurrPos == 2) {
                    animation = new TranslateAnimation(tabTwoWidth, 0, 0, 0);
                } else {
                    animation = new TranslateAnimation(0f, dr, 0, 0);
                }

                break;
            case 1:
                if (mCurrPos == 0) {
                    animation = new TranslateAnimation(dr, tabWidth, 0, 0);
                } else if (mCurrPos == 2) {
                    animation = new TranslateAnimation(tabTwoWidth, tabWidth, 0, 0);
                }
                break;

            case 2:
                if (mCurrPos == 0) {
                    animation = new TranslateAnimation(dr, tabTwoWidth, 0, 0);
                } else if (mCurrPos == 1) {
                    animation = new TranslateAnimation(tabWidth, tabTwoWidth, 0, 0);
                }
                break;
        }
        // mCurrPos is updated before the animation starts, so getCurrentFragment reports the new
        // tab at once.
        mCurrPos = pos;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        mIvTabBg.startAnimation(animation);
    }

    /**
     * Returns the fragment at the last position passed to setSelect, or index 0 before any
     * selection.
     */
    public Fragment getCurrentFragment() {
        return mTabStyle.getFragments().get(mCurrPos);
    }


    /**
     * Supplies the tab contents: icons are drawable resource ids and titles are plain strings,
     * matched to tabs by list position. The fragment count decides whether the third tab shows.
     */
    public interface TabStyle {
        public List<Integer> getTabIcon();

        public List<String> getTabTitle();

        public List<Fragment> getFragments();
    }

}
