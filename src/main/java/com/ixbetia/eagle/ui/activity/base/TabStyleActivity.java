/*
 * Base for tabbed screens that hands tab handling to a TabStyleWrapper. initTabs builds the
 * wrapper lazily from the fragment manager, this activity as TabStyle, getContainerView and
 * getTabArguments. initTabs must run before selectTab, enableTabTitles, getCurrentTabFragment or
 * disableTab, which call the wrapper directly. Subclasses may override the container, which
 * defaults to the window's decor view, and the arguments, which default to an empty Bundle.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.eagle.ui.view_model.round.TabStyleWrapper;

import unnamed.LoadingBaseFragment;

public abstract class TabStyleActivity<T> extends BaseActivity implements TabStyleWrapper.TabStyle{

    protected TabStyleWrapper tabStyleWrapper;

    public void initTabs() {
        // The wrapper is built only once; a repeated initTabs reruns initView on the same wrapper.
        if (tabStyleWrapper == null) {
            tabStyleWrapper = new TabStyleWrapper(getSupportFragmentManager(), this, getContainerView(), getTabArguments());
        }
        tabStyleWrapper.initView();
    }

    public Bundle getTabArguments() {
        return new Bundle();
    }

    public void selectTab(int position) {
        tabStyleWrapper.setSelect(position);
    }

    public void enableTabTitles() {
        tabStyleWrapper.enableTabTitle();
    }

    public View getContainerView() {
        return getWindow().getDecorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public LoadingBaseFragment getCurrentTabFragment() {
        return tabStyleWrapper.getCurrentFragment();
    }

    public void disableTab(int position) {
        tabStyleWrapper.disableTab(position);
    }
}
