/*
 * Connects a FocusHeaderHolder to its header layout. bind looks up the two required views by id in
 * the source, casts them and stores them in the holder's fields. It then returns an unbinder that
 * nulls those fields again. The unbinder keeps its holder until the first unbind; a second call
 * throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class FocusListAdapter$FocusHeaderHolder$$ViewBinder<T extends FocusListAdapter.FocusHeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FocusHeaderHolderUnbinder<T> unbinder = createUnbinder(target);
    target.iv_question_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_question_bg,
        "field 'iv_question_bg'"), R.id.iv_question_bg, "field 'iv_question_bg'");
    target.layout_message = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_message,
        "field 'layout_message'"), R.id.layout_message, "field 'layout_message'");
    return unbinder;
  }

  protected FocusHeaderHolderUnbinder<T> createUnbinder(T target) {
    return new FocusHeaderHolderUnbinder<>(target);
  }

  public static class FocusHeaderHolderUnbinder<T extends FocusListAdapter.FocusHeaderHolder> implements Unbinder {
    private T target; 

    protected FocusHeaderHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing the reference marks the bindings as released, and the null check above uses that
      // to reject a second unbind.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.iv_question_bg = null;
      target.layout_message = null;
    }
  }
}
