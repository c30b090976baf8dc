/*
 * Runs the history screen for one user taken from the launching intent: a four-page view pager
 * with a tab strip, plus a sort popup that is shown only on the first page. onCreate must set the
 * layout before binding views, and must read the user before bindUser and setupTabs use it. Page
 * changes and activity results go through updateFragment, refreshFragment and the refresh
 * overrides. Each of these pushes the current user into a page fragment and asks it to load or
 * reload. The chosen sort lives in the static ViewDefaults.defaultSortType, which is shared by the
 * popup, the right-hand menu icon and the result handling.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;
import com.ixbetia.eagle.util.HistorySortType;
import com.ixbetia.eagle.util.HistoryType;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentTabAdapter;
import unnamed.HistoryContainerFragment;
import unnamed.Logger;
import unnamed.MenuItem;
import unnamed.RatingPromptHelper;
import unnamed.TopPopupWindow;
import unnamed.ToastUtils;
import unnamed.TypefaceCache;
import unnamed.ViewDefaults;

public class HistoryActivity extends HistoryBaseActivity {
    public SlidingTabWithIndicatorLayout mSlidingTabWithIndicator;
    /**
     * Holds the last offset reported by the listener registered in setupTabs.
     */
    public int verticalOffset = 0;

    public int pendingFlag = 0;

    ViewPager mViewpager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Index of the last selected page, starting at 0. onActivityResult and refreshAll use it to
     * pick the page to update.
     */
    private int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        user = (User) getIntent().getSerializableExtra("history_user");
        // Binding needs the inflated layout, and bindUser writes into the bound header views, so
        // these three calls must stay in this order. A null user leaves the header unfilled.
        ButterKnife.bind(this);
        bindUser(user);
        setupTabs();
    }

    private void setupTabs() {
        mSlidingTabWithIndicator.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.info(logTag, "verticalOffset " + verticalOffset);
                HistoryActivity.this.verticalOffset = verticalOffset;
            }
        });
        // With exactly four pages, a limit of 4 keeps every page's fragment alive instead of
        // tearing it down as the user swipes.
        mViewpager.setOffscreenPageLimit(4);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Page order matters elsewhere. Index 0 is the swings container that the sort popup
        // drives, and index 2 triggers the rating prompt. The "type" extra read below is used as
        // an index into this same order.
        pagerAdapter.addFragment(HistoryContainerFragment.newInstance(user), getString(R.string.str_common_swings));
        pagerAdapter.addFragment(HistoryBaseFragment.newInstance(HistoryType.INSIGHTS, user), getString(R.string.str_common_insights));
        pagerAdapter.addFragment(HistoryBaseFragment.newInstance(HistoryType.EVALS, user), getString(R.string.str_common_eval));
        pagerAdapter.addFragment(HistoryBaseFragment.newInstance(HistoryType.ROUNDS, user), getString(R.string.s_round));
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                updateFragment(position);
                // Index 2 is the evals page added above.
                if (position == 2) {

                    RatingPromptHelper.maybeShowRating(HistoryActivity.this);
                }
                // The sort control applies only to the swings container, so it is hidden on every
                // other page.
                if (position != 0) {
                    ll_right_container.setVisibility(View.GONE);

                } else {
                    ll_right_container.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSlidingTabWithIndicator.setViewPagerWithIndicator(mViewpager);
        mSlidingTabWithIndicator.setTypeFace(TypefaceCache.getInstance().getTypeface(this, 3));
        // The "type" extra is used directly as the starting page, so 3 opens the rounds page. The
        // default 0 stays on the first page and skips the jump.
        historyType = getIntent().getIntExtra("type", 0);
        if (historyType > 0) {
            pagerAdapter.notifyDataSetChanged();
            // Posting to a Handler made on the main thread defers the page switch until onCreate
            // has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mViewpager.setCurrentItem(historyType);
                }
            });
        }
    }

    /**
     * Forces a fresh load whatever state the page is in. Any fragment that is not a
     * HistoryBaseFragment is cast to the container type, because setupTabs adds only these two
     * kinds.
     */
    private void refreshFragment(int position, User user) {
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof HistoryBaseFragment) {
            HistoryBaseFragment listFragment = (HistoryBaseFragment) fragment;
            listFragment.setUser(user);
            listFragment.loadInitialData();
        } else {
            HistoryContainerFragment listFragment = (HistoryContainerFragment) fragment;
            listFragment.updateUser(user);
            listFragment.refreshContent();
        }
    }

    /**
     * Brings the selected page up to date with the current user. An attached container reloads,
     * and an attached list fragment loads only if it has not loaded before. A fragment that is not
     * yet added just gets the user and a pending mark, so nothing is fetched until it attaches.
     */
    private void updateFragment(int position) {
        Fragment fragment = pagerAdapter.getItem(position);

        if (fragment.isAdded()) {
            if (fragment instanceof HistoryContainerFragment) {
                HistoryContainerFragment containerFragment = (HistoryContainerFragment) fragment;

                containerFragment.updateUser(user);
                containerFragment.reloadContent();
            } else {
                HistoryBaseFragment listFragment = (HistoryBaseFragment) fragment;
                listFragment.setUser(user);
                listFragment.loadIfFirstTime();
            }
        } else {
            if (fragment instanceof HistoryContainerFragment) {
                HistoryContainerFragment containerFragment = (HistoryContainerFragment) fragment;
                containerFragment.updateUser(user);
                containerFragment.markCurrentLoaded();

            } else {
                HistoryBaseFragment listFragment = (HistoryBaseFragment) fragment;
                listFragment.setUser(user);
                listFragment.loadingPending = true;
            }
        }
    }

    /**
     * Builds the four sort choices in a fixed order: list, calendar, favorites, clubs. That order
     * has to match the position checks in onItemSelected. The entry equal to the current sort is
     * marked selected.
     */
    public void changeDataSort() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        MenuItem menuItem = new MenuItem(R.string.str_common_view_list, R.drawable.training_history_viewby_list_black, R.drawable.common_white_transp_bg_selector_1);
        if (ViewDefaults.defaultSortType == HistorySortType.BY_DAY) {
            menuItem.setSelected(true);
        }
        items.add(menuItem);
        menuItem = new MenuItem(R.string.str_common_view_calendar, R.drawable.training_history_viewby_calendar_black, R.drawable.common_white_transp_bg_selector_2);
        if (ViewDefaults.defaultSortType == HistorySortType.BY_CALENDAR) {
            menuItem.setSelected(true);
        }
        items.add(menuItem);
        menuItem = new MenuItem(R.string.str_common_favorite_swings, R.drawable.training_history_viewby_fav_black, R.drawable.common_white_transp_bg_selector_3);
        if (ViewDefaults.defaultSortType == HistorySortType.BY_FAVORITE) {
            menuItem.setSelected(true);
        }
        items.add(menuItem);
        menuItem = new MenuItem(R.string.str_common_view_clubs, R.drawable.training_history_viewby_clubs_black, R.drawable.common_white_transp_bg_selector_4);
        if (ViewDefaults.defaultSortType == HistorySortType.BY_BATS) {
            menuItem.setSelected(true);
        }
        items.add(menuItem);
        TopPopupWindow rightPopupWindow = new TopPopupWindow.Builder(this)
                .setItems(items)
                .setOnItemSelectedListener(new TopPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // The popup always acts on page 0's container, which is fine because the
                        // sort control is visible only on that page.
                        Fragment fragment = pagerAdapter.getItem(0);
                        HistoryContainerFragment containerFragment = (HistoryContainerFragment) fragment;
                        // Picking the sort already in force returns at once, with no icon change
                        // and no reload. Any position past 2 is treated as the clubs sort.
                        if (position == 0) {
                            if (ViewDefaults.defaultSortType == HistorySortType.BY_DAY) {
                                return;
                            }
                            ViewDefaults.defaultSortType = HistorySortType.BY_DAY;
                        } else if (position == 1) {
                            if (ViewDefaults.defaultSortType == HistorySortType.BY_CALENDAR) {
                                return;
                            }
                            ViewDefaults.defaultSortType = HistorySortType.BY_CALENDAR;
                        } else if (position == 2) {
                            if (ViewDefaults.defaultSortType == HistorySortType.BY_FAVORITE) {
                                return;
                            }
                            ViewDefaults.defaultSortType = HistorySortType.BY_FAVORITE;

                        } else {
                            if (ViewDefaults.defaultSortType == HistorySortType.BY_BATS) {
                                return;
                            }
                            ViewDefaults.defaultSortType = HistorySortType.BY_BATS;
                        }
                        // The icon is updated and the swings list rebuilt only after the shared
                        // sort value has changed.
                        updateRightMenuIcon();
                        containerFragment.showHistoryFragment(HistoryType.SWINGS, user);
                    }
                }).build();
        // The arrow is hidden while the popup is open and shown again when it closes by any means.
        rightPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_arraw_down.setVisibility(View.VISIBLE);
            }
        });
        rightPopupWindow.show(iv_right_menu);
        iv_arraw_down.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first. It may swap the user from the result data, go back, or
        // refresh, so the checks below see the already updated user.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logTag, "onActivityResult,rquest_code = " + requestCode + " =resultCode= " + resultCode);
        // The rating prompt is offered on every result, before any request code is checked.
        RatingPromptHelper.maybeShowRating(this);
        if (requestCode == 12000 && resultCode == RESULT_OK) {
            ToastUtils.showAnimatedToast(this, R.drawable.toast_confirm, getString(R.string.str_common_got_it));
            RatingPromptHelper.dismissRating();
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // A result flagged finish_eval_list closes this screen too. Otherwise every page
            // reloads for the user.
            if (data != null && data.getBooleanExtra("finish_eval_list", false)) {
                finish();
            } else {
                refreshAll(user);
            }
        }
        else if (requestCode == 1004 && resultCode == 101) {
            // After request 1004 with code 101, the day list only needs its current list
            // re-notified. Any other sort reloads the current page in full.
            if (ViewDefaults.defaultSortType == HistorySortType.BY_DAY) {
                refreshSwings(user);
            } else {
                updateFragment(currentPage);
            }
        } else if (requestCode == 1005) {
            refreshAll(user);
        }
    }

    @Override
    protected void refreshAll(User user) {
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            refreshFragment(i, this.user);
        }
        updateFragment(currentPage);
    }

    @Override
    protected void refreshSwings(User user) {
        Fragment fragment = pagerAdapter.getItem(mViewpager.getCurrentItem());
        if (fragment instanceof HistoryContainerFragment) {
            HistoryContainerFragment listFragment = (HistoryContainerFragment) fragment;
            listFragment.updateUser(user);
            listFragment.notifyCurrentList();
        }
    }

    @Override
    public void goBack() {
        // Closes through finishSlideOutBottom in place of the base goBack.
        finishSlideOutBottom();
    }
}
