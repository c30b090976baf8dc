/*
 * Binds EmptyDataView's three child views with ButterKnife. bind looks each one up by id in the
 * inflated source, casts it to the field's type and stores it on the target. It then returns an
 * unbinder that later nulls those same fields. bind must run before the view touches these fields,
 * and the unbinder can be used only once.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class EmptyDataView$$ViewBinder<T extends EmptyDataView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so bind can return it once all fields are set, and
    // createUnbinder can be overridden to supply a subclass.
    EmptyDataViewUnbinder<T> unbinder = createUnbinder(target);
    target.mIvNoDataIcon = finder.castView(finder.<View>findRequiredView(source, R.id.iv_nodata_icon, "field 'mIvNoDataIcon'"), R.id.iv_nodata_icon, "field 'mIvNoDataIcon'");
    target.mTvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_nodata_title, "field 'mTvTitle'"), R.id.tv_nodata_title, "field 'mTvTitle'");
    target.mTvNoDataInfo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_nodata_info, "field 'mTvNoDataInfo'"), R.id.tv_nodata_info, "field 'mTvNoDataInfo'");
    return unbinder;
  }

  protected EmptyDataViewUnbinder<T> createUnbinder(T target) {
    return new EmptyDataViewUnbinder<>(target);
  }

  public static class EmptyDataViewUnbinder<T extends EmptyDataView> implements Unbinder {
    private T target;

    protected EmptyDataViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mIvNoDataIcon = null;
      target.mTvTitle = null;
      target.mTvNoDataInfo = null;
    }
  }
}
