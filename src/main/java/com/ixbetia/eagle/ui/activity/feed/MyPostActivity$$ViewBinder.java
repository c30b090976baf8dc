/*
 * Binds MyPostActivity's top-bar back image, title and post view from a layout source through a
 * ButterKnife Finder, and returns an Unbinder that later clears them. bind simply forwards to
 * bindViews, which creates the binding object first so it can keep the back image's view and
 * attach a debounced click listener that calls target.back(). Each lookup is required, and its
 * description string names the field or method in the error raised when the view is missing or of
 * the wrong type. The returned binding can be unbound only once.
 */
package com.ixbetia.eagle.ui.activity.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ZeppNowPostView;

public class MyPostActivity$$ViewBinder<T extends MyPostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    MyPostActivityBinding<T> unbinder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'back'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    // Kept on the binding so unbindViews can remove the click listener from the same view later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTopBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'"), R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.zeppNowPostView = finder.castView(finder.findRequiredView(source, R.id.zepp_now_post_view, "field 'zeppNowPostView'"), R.id.zepp_now_post_view, "field 'zeppNowPostView'");
    return unbinder;
  }

  protected MyPostActivityBinding<T> createBinding(T target) {
    return new MyPostActivityBinding<>(target);
  }

  public static class MyPostActivityBinding<T extends MyPostActivity> implements Unbinder {
    private T target;

    View backView;

    protected MyPostActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already unbound, so a second unbind throws instead
      // of writing to a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // The listener is removed first because it holds the activity through target.back().
      backView.setOnClickListener(null);
      target.ivTopBarLeft = null;
      target.tvTopBarTitle = null;
      target.zeppNowPostView = null;
    }
  }
}
