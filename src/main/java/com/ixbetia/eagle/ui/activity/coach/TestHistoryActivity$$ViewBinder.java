/*
 * Looks up the activity's title text, back button, bottom divider and grid view by resource id and
 * stores them in the activity's fields. It also wires the back button to onBackClick. bind hands
 * off to bindViews, which returns an unbinder holding the back view, so that unbind can detach the
 * listener and null every field it set; unbind may run only once.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TestHistoryActivity$$ViewBinder<T extends TestHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that is raised when the source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // The unbinder keeps its own reference to the back view, so unbindViews can remove the
    // listener without reading the activity's field.
    unbinder.backView = view;
    // The debouncing listener filters out taps that come in quick succession before onBackClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomline'");
    target.bottomline = view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    return unbinder;
  }

  /**
   * This method is protected so that a subclass binder can return its own unbinder, for example
   * one whose unbindViews clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  public static class ActivityUnbinder<T extends TestHistoryActivity> implements Unbinder {
    View backView;

    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitle = null;
      backView.setOnClickListener(null);
      target.mIvBack = null;
      target.bottomline = null;
      target.mGridView = null;
    }
  }
}
