/*
 * Binds the two views of a history list fragment into its fields and clears them again. bind
 * delegates to bindViews, which first gets its unbinder from createUnbinder and then looks up the
 * recycler view and the pull-to-refresh frame as optional views, so either field is left null when
 * the layout lacks that id. The returned unbinder keeps the target until unbind nulls both fields
 * and drops it.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

public class HistoryBaseFragment$$ViewBinder<T extends HistoryBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    BaseFragmentUnbinder<T> unbinder = createUnbinder(target);

    target.mRecyclerview = (XRecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recyclerview, null), R.id.recyclerview, "field 'mRecyclerview'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragment_ptr_home_ptr_frame, null), R.id.fragment_ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder subtype and cast the result of
   * super.bindViews to it.
   */
  protected BaseFragmentUnbinder<T> createUnbinder(T target) {
    return new BaseFragmentUnbinder<T>(target);
  }

  public static class BaseFragmentUnbinder<T extends HistoryBaseFragment> implements Unbinder {
    private T target;

    protected BaseFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call nulled target after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mRecyclerview = null;
      target.ptrClassicFrameLayout = null;
    }
  }
}
