/*
 * Binds the number, total and par TextViews of a plain score-card row to a
 * ScoreCardAdapter.ScoreCardItemHolder. bind finds each view by id in the source, casts it to
 * TextView and stores it on the holder, then returns an ItemHolderUnbinder. That unbinder keeps
 * the holder until its single allowed unbind call nulls the three fields.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ScoreCardAdapter$ScoreCardItemHolder$$ViewBinder<T extends ScoreCardAdapter.ScoreCardItemHolder> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    ScoreCardAdapter$ScoreCardItemHolder$$ViewBinder.ItemHolderUnbinder unbinder = this.createUnbinder(target);
    View view;
    // A required lookup, so a layout without tv_number makes binding fail here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tv_number, "field \'tv_number\'");
    target.tv_number = (TextView)finder.castView(view, R.id.tv_number, "field \'tv_number\'");
    view = finder.findRequiredView(source, R.id.tv_total, "field \'tv_total\'");
    target.tv_total = (TextView)finder.castView(view, R.id.tv_total, "field \'tv_total\'");
    view = finder.findRequiredView(source, R.id.tv_par_info, "field \'tv_par_info\'");
    target.tv_par_info = (TextView)finder.castView(view, R.id.tv_par_info, "field \'tv_par_info\'");
    return unbinder;
  }

  /**
   * Overridable factory; bind creates its unbinder only through this method.
   */
  protected ScoreCardAdapter$ScoreCardItemHolder$$ViewBinder.ItemHolderUnbinder<T> createUnbinder(T target) {
    return new ScoreCardAdapter$ScoreCardItemHolder$$ViewBinder.ItemHolderUnbinder<>(target);
  }

  public static class ItemHolderUnbinder<T extends ScoreCardAdapter.ScoreCardItemHolder> implements Unbinder {
    private T target;

    protected ItemHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling unbind twice throws.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        // Releasing before clearing matters, because releaseViews needs the still-set target.
        this.target = null;
      }
    }

    /**
     * Mirrors the three assignments in bind; keep the two lists in step.
     */
    protected void releaseViews(T target) {
      target.tv_number = null;
      target.tv_total = null;
      target.tv_par_info = null;
    }
  }
}
