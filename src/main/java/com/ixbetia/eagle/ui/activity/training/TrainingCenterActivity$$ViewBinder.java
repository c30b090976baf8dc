/*
 * Binds the training center screen's back image and title text to the activity's fields and routes
 * back-image clicks, debounced, to onBackClick. The returned unbinder keeps the back view, so
 * unbind can remove its listener before clearing both fields; unbind may run only once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

@SuppressWarnings("ALL")
public class TrainingCenterActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.TrainingCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if iv_top_bar_left is missing. The one view serves as both the
    // mIvLeft field and the click source.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onBackClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((TrainingCenterActivity) target).onBackClick();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends com.ixbetia.eagle.ui.activity.training.TrainingCenterActivity> implements Unbinder {
    View backButton;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call throws here rather than clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      backButton.setOnClickListener(null);
      target.mIvLeft = null;
      target.mTvTitle = null;
    }
  }
}
