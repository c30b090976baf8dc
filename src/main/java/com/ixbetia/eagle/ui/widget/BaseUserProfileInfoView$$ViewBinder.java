/*
 * Binds BaseUserProfileInfoView to its layout in the Butter Knife style. bindViews looks up the
 * four required views from source and assigns them to the target's fields. It also attaches
 * debounced click listeners to the two arrow views, which call dumpLeftYear and dumpRightYear. The
 * returned BindingHolder keeps the arrow views so unbind can remove the listeners and null the
 * fields; calling unbind a second time throws.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class BaseUserProfileInfoView$$ViewBinder<T extends BaseUserProfileInfoView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The holder is created first so each arrow can be stored as soon as it is found.
    BindingHolder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing; the description string is used in that error
    // message.
    target.charView_shots = finder.castView(finder.findRequiredView(source, R.id.charView_shots, "field 'charView_shots'"), R.id.charView_shots, "field 'charView_shots'");
    View leftArrow = finder.findRequiredView(source, R.id.iv_lefttime_statistics_left, "field 'iv_lefttime_statistics_left' and method 'dumpLeftYear'");
    target.iv_lefttime_statistics_left = finder.castView(leftArrow, R.id.iv_lefttime_statistics_left, "field 'iv_lefttime_statistics_left'");
    unbinder.leftArrow = leftArrow;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a double tap
    // moves the year only once.
    leftArrow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.dumpLeftYear();
      }
    });
    View rightArrow = finder.findRequiredView(source, R.id.iv_lefttime_statistics_right, "field 'iv_lefttime_statistics_right' and method 'dumpRightYear'");
    target.iv_lefttime_statistics_right = finder.castView(rightArrow, R.id.iv_lefttime_statistics_right, "field 'iv_lefttime_statistics_right'");
    unbinder.rightArrow = rightArrow;
    rightArrow.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.dumpRightYear();
      }
    });
    target.tv_title_year = finder.castView(finder.findRequiredView(source, R.id.tv_title_year, "field 'tv_title_year'"), R.id.tv_title_year, "field 'tv_title_year'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own holder type.
   */
  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<>(target);
  }

  public static class BindingHolder<T extends BaseUserProfileInfoView> implements Unbinder {
    private T target;

    /**
     * The arrow views are kept so their listeners can be removed even after the target's fields
     * are nulled.
     */
    View leftArrow,rightArrow;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after clearing, which makes a second unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.charView_shots = null;
      leftArrow.setOnClickListener(null);
      target.iv_lefttime_statistics_left = null;
      rightArrow.setOnClickListener(null);
      target.iv_lefttime_statistics_right = null;
      target.tv_title_year = null;
    }
  }
}
