/*
 * Connects GamePhotosActivity's layout to its fields. bindViews looks up each required view by id,
 * casts it into the matching field of the target, and sends clicks on the left and right top-bar
 * views to target.onClick through debouncing listeners. The returned Binding keeps those two
 * clickable views so that unbind can detach their listeners and null the fields. unbind may be
 * called only once per binding.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class GamePhotosActivity$$ViewBinder<T extends GamePhotosActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The binding is created first so that the clickable views can be stored on it as they are
    // found. createBinding is the hook for supplying a Binding subclass.
    Binding<T> binding = createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    binding.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTopBarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'"), R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    // The right view is bound the same way as the left one: it is required, cast, remembered and
    // wired to the same onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'onClick'");
    target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    binding.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  public static class Binding<T extends GamePhotosActivity> implements Unbinder {
    View leftView;

    View rightView;

    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already unbound, so a second call fails instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      target = null;
    }

    protected void clearBindings(T target) {
      leftView.setOnClickListener(null);
      target.ivTopBarLeft = null;
      target.tvTopBarTitle = null;
      rightView.setOnClickListener(null);
      target.iv_top_bar_right_tv = null;
      target.viewPager = null;
    }
  }
}
