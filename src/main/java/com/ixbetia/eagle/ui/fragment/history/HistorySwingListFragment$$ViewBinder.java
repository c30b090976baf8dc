/*
 * Binds the list fragment's empty-state container, no-data image, no-swing text and progress bar
 * once the parent has bound its shared views. createUnbinder returns a ListBinderHolder, so the
 * parent's bindViews hands back that type for the cast. Its unbindViews clears the parent's fields
 * first, then these four. No click listeners are set here, so the holder keeps no views of its
 * own.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class HistorySwingListFragment$$ViewBinder<T extends HistorySwingListFragment> extends HistoryBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast works because createUnbinder below returns a ListBinderHolder.
    ListBinderHolder holder = (ListBinderHolder) super.bindViews(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.ll_no_data_container, "field 'mLlNoDataContainer'");
    target.mLlNoDataContainer = finder.castView(view, R.id.ll_no_data_container, "field 'mLlNoDataContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_nodata, "field 'iv_nodata'");
    target.iv_nodata = finder.castView(view, R.id.iv_nodata, "field 'iv_nodata'");
    view = (View) finder.findRequiredView(source, R.id.ftv_noswing, "field 'ftv_noswing'");
    target.ftv_noswing = finder.castView(view, R.id.ftv_noswing, "field 'ftv_noswing'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");

    return holder;
  }

  /**
   * Each bind gets a fresh holder tied to its own target.
   */
  protected ListBinderHolder<T> createUnbinder(T target) {
    return new ListBinderHolder<>(target);
  }

  public static class ListBinderHolder<T extends HistorySwingListFragment> extends BaseFragmentUnbinder<T> {
    protected ListBinderHolder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // The parent's fields are cleared before this class's four.
      super.unbindViews(target);

      target.mLlNoDataContainer = null;
      target.iv_nodata = null;
      target.ftv_noswing = null;
      target.progress_bar = null;
    }
  }
}
