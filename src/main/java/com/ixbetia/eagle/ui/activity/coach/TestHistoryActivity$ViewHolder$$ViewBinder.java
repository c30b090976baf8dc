/*
 * Binds the metric icon, metric name and test count views of one grid cell to a ViewHolder's
 * fields, and returns an unbinder that sets those same fields back to null. The source is the
 * cell's root view, which the holder's constructor passes to ButterKnife.bind. No click listener
 * is attached here, so unbinding only clears fields, and a second unbind throws
 * IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TestHistoryActivity$ViewHolder$$ViewBinder<T extends TestHistoryActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with an error naming the field if the item layout lacks that id.
    view = finder.findRequiredView(source, R.id.iv_metric_icon, "field 'iv_metric_icon'");
    target.iv_metric_icon = finder.castView(view, R.id.iv_metric_icon, "field 'iv_metric_icon'");
    view = finder.findRequiredView(source, R.id.tv_metricName, "field 'tv_metricName'");
    target.tv_metricName = finder.castView(view, R.id.tv_metricName, "field 'tv_metricName'");
    view = finder.findRequiredView(source, R.id.tv_testCount, "field 'tv_testCount'");
    target.tv_testCount = finder.castView(view, R.id.tv_testCount, "field 'tv_testCount'");
    return unbinder;
  }

  /**
   * This method is overridable, so a subclass can return an unbinder that clears extra fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  public static class ViewHolderUnbinder<T extends TestHistoryActivity.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.iv_metric_icon = null;
      target.tv_metricName = null;
      target.tv_testCount = null;
    }
  }
}
