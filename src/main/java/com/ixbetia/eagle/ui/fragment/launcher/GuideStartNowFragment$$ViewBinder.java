/*
 * Binds GuideStartNowFragment's image view into its field and makes the start-now view call
 * onStartNowClick when tapped. bind keeps the tapped view in the Bindings, so unbind can remove
 * its listener after nulling the image field. unbind works once and throws on a second call.
 */
package com.ixbetia.eagle.ui.fragment.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class GuideStartNowFragment$$ViewBinder<T extends GuideStartNowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Bindings<T> unbinder = createBindings(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_start_now, "method 'onStartNowClick'");
    // The view is kept here because unbindViews needs it to detach the click listener.
    unbinder.view = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one has been handled, so quick repeated taps do not call onStartNowClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartNowClick();
      }
    });
    return unbinder;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<>(target);
  }

  public static class Bindings<T extends GuideStartNowFragment> implements Unbinder {
    View view;

    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mIvImage = null;

      view.setOnClickListener(null);
    }
  }
}
