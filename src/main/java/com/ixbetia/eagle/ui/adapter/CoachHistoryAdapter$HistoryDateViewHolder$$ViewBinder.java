/*
 * Connects a history-date row holder to its three views and later detaches them, using
 * ButterKnife's Finder and Unbinder contracts. bind only casts the untyped target to T and hands
 * it to bindTarget. bindTarget creates the unbinder before any lookup, then finds each view by id
 * in source and stores it on the holder. The returned HistoryDateUnbinder keeps that holder until
 * unbind nulls the same three fields.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CoachHistoryAdapter$HistoryDateViewHolder$$ViewBinder<T extends com.ixbetia.eagle.ui.adapter.CoachHistoryAdapter.HistoryDateViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, T target, Object source) {
    HistoryDateUnbinder<T> unbinder = createUnbinder(target);
    // line_top is declared as a plain View, so it needs no castView step, unlike the two fields
    // below.
    target.line_top = finder.findRequiredView(source, R.id.line_top, "field 'line_top'");
    target.iv_ball = finder.castView(finder.findRequiredView(source, R.id.iv_ball, "field 'iv_ball'"), R.id.iv_ball, "field 'iv_ball'");
    target.tv_history_date = finder.castView(finder.findRequiredView(source, R.id.tv_history_date, "field 'tv_history_date'"), R.id.tv_history_date, "field 'tv_history_date'");
    return unbinder;
  }

  protected HistoryDateUnbinder<T> createUnbinder(T target) {
    return new HistoryDateUnbinder<>(target);
  }

  public static class HistoryDateUnbinder<T extends com.ixbetia.eagle.ui.adapter.CoachHistoryAdapter.HistoryDateViewHolder> implements Unbinder {
    private T target;

    protected HistoryDateUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Nulling target below makes any second unbind fail here instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.line_top = null;
      target.iv_ball = null;
      target.tv_history_date = null;
    }
  }
}
