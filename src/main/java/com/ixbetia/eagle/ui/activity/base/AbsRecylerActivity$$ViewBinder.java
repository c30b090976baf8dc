/*
 * Binds the list view and the pull-to-refresh frame of an AbsRecylerActivity through ButterKnife's
 * Finder, and returns an unbinder that later nulls both fields. bind casts the target and hands
 * off to bindViews, which looks each view up by id in source, casts it to the field type and
 * stores it on the target. createUnbinder is the hook a subclass can override to supply its own
 * unbinder. Both lookups are optional, so a layout without either id leaves that field null.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

public class AbsRecylerActivity$$ViewBinder<T extends AbsRecylerActivity> implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    AbsRecylerActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findOptionalView(source, R.id.recyclerview, null);
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findOptionalView(source, R.id.fragment_ptr_home_ptr_frame, null);
    target.ptrClassicFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'ptrClassicFrameLayout'");
    return unbinder;
  }

  protected AbsRecylerActivityUnbinder<T> createUnbinder(T target) {
    return new AbsRecylerActivityUnbinder<T>(target);
  }

  public static class AbsRecylerActivityUnbinder<T extends AbsRecylerActivity> implements Unbinder {
    private T target;

    protected AbsRecylerActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind works once: after the first call the target is null, so a second call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      this.target = null;
    }

    protected void clearReferences(T target) {
      target.mRecyclerview = null;
      target.ptrClassicFrameLayout = null;
    }
  }
}
