/*
 * Binds CompareRoundActivity's title, left image, view pager, right-hand text button and tab strip
 * from a layout source, each as a required view whose description string appears in the error if
 * the view is missing or has the wrong type. Only the right-hand text view gets a click handler: a
 * debounced listener that calls target.onBack(). That view is saved on the binding as backView so
 * unbinding can remove the listener. The binding can be unbound only once, and unbindViews clears
 * the fields in the same order they were bound.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class CompareRoundActivity$$ViewBinder<T extends CompareRoundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    CompareRoundActivityBinding<T> unbinder = createBinding(target);
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    target.iv_top_bar_left = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left'"), R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    View view;
    // It is the right-hand text view, not the left image, that is wired to onBack and stored as
    // backView; the left image gets no listener here.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'onBack'");
    target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.sliding_tab_with_indicator = finder.castView(finder.findRequiredView(source, R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'"), R.id.sliding_tab_with_indicator, "field 'sliding_tab_with_indicator'");
    return unbinder;
  }

  protected CompareRoundActivityBinding<T> createBinding(T target) {
    return new CompareRoundActivityBinding<>(target);
  }

  /**
   * Holds the target and the clickable view between bind and unbind.
   */
  public static class CompareRoundActivityBinding<T extends CompareRoundActivity> implements Unbinder {
    private T target;

    View backView;

    protected CompareRoundActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tv_top_bar_title = null;
      target.iv_top_bar_left = null;
      target.mViewpager = null;
      // The listener is removed before the field is nulled, while backView still refers to the
      // bound view.
      backView.setOnClickListener(null);
      target.iv_top_bar_right_tv = null;
      target.sliding_tab_with_indicator = null;
    }
  }
}
