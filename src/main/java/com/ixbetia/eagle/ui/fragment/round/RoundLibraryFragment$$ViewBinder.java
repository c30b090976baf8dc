/*
 * Links a RoundLibraryFragment to the views of its inflated layout, and later undoes that link.
 * bind finds each required view by id in the source, casts it to the field's type and stores it on
 * the target. Three of those views also get a click listener that forwards to the target's
 * onViewClick. The returned Bindings keeps those three views so that unbind, called once after
 * bind, can detach their listeners and null every field that bind set.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.EmptyDataView;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class RoundLibraryFragment$$ViewBinder<T extends RoundLibraryFragment> implements ViewBinder<T> {
    /**
     * Butter Knife's Finder throws, naming the quoted field, when an id is absent from the source.
     * A layout missing any of these ids therefore ends binding at that lookup, with only the
     * earlier fields set.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The Bindings object exists before the lookups so that each clickable view can be
        // recorded on it as soon as its listener is attached.
        Bindings b = createBindings(target);
        View view;
        view = finder.findRequiredView(source, R.id.layout_filter_view, "field 'mLayoutFilterLayout'");
        target.mLayoutFilterLayout = finder.castView(view, R.id.layout_filter_view, "field 'mLayoutFilterLayout'");
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg' and method 'onViewClick'");
        target.mViewBg = view;
        // Kept so that unbind can remove this listener; mViewBg is a plain View, so it needs no
        // castView step.
        b.viewBgView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap on the backdrop
        // reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onViewClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_select_title, "field 'mTvSelectTitle' and method 'onViewClick'");
        target.mTvSelectTitle = finder.castView(view, R.id.tv_select_title, "field 'mTvSelectTitle'");
        b.selectTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onViewClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.layout_videos, "field 'mLayoutVideos'");
        target.mLayoutVideos = finder.castView(view, R.id.layout_videos, "field 'mLayoutVideos'");
        view = finder.findRequiredView(source, R.id.edv_emptyView, "field 'mEptView'");
        target.mEptView = finder.castView(view, R.id.edv_emptyView, "field 'mEptView'");
        view = finder.findRequiredView(source, R.id.include_collection, "field 'mIncudeCollection'");
        target.mIncudeCollection = finder.castView(view, R.id.include_collection, "field 'mIncudeCollection'");
        view = finder.findRequiredView(source, R.id.pager_container, "field 'mPagerContainer'");
        target.mPagerContainer = finder.castView(view, R.id.pager_container, "field 'mPagerContainer'");
        view = finder.findRequiredView(source, R.id.include_highlight, "field 'mIncudeHighlight'");
        target.mIncudeHighlight = finder.castView(view, R.id.include_highlight, "field 'mIncudeHighlight'");
        view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gv_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
        target.mLayoutRoot = finder.castView(view, R.id.layout_root, "field 'mLayoutRoot'");
        // This view is stored as mEditButton and also made clickable. Its clicks reach the same
        // onViewClick as the backdrop and the title, and that method tells the three apart by view
        // id.
        view = finder.findRequiredView(source, R.id.layout_button, "field 'mEditButton' and method 'onViewClick'");
        target.mEditButton = finder.castView(view, R.id.layout_button, "field 'mEditButton'");
        b.editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onViewClick(view);
          }
        });
        return b;
    }

    /**
     * A subclass binder can override this to return its own Bindings subclass.
     */
    protected Bindings<T> createBindings(T target) {
        return new Bindings<>(target);
    }

    /**
     * Holds the bound target and the clickable views so they can be released on unbind.
     */
    public static class Bindings<T extends RoundLibraryFragment> implements Unbinder {
        private T target;
        View viewBgView;
        View selectTitleView;
        View editButtonView;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target already null and throws instead of touching released
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before target is dropped, because unbindFields needs the target
            // reference to null them.
            unbindFields(target);
            this.target = null;
        }

        protected void unbindFields(T target) {
            target.mLayoutFilterLayout = null;
            // Removing each listener through the view saved in bind also drops the anonymous
            // listener, which holds a reference to target.
            viewBgView.setOnClickListener(null);
            target.mViewBg = null;
            selectTitleView.setOnClickListener(null);
            target.mTvSelectTitle = null;
            target.mLayoutVideos = null;
            target.mEptView = null;
            target.mIncudeCollection = null;
            target.mPagerContainer = null;
            target.mIncudeHighlight = null;
            target.mGridView = null;
            target.mLayoutRoot = null;
            editButtonView.setOnClickListener(null);
            target.mEditButton = null;
        }
    }
}
