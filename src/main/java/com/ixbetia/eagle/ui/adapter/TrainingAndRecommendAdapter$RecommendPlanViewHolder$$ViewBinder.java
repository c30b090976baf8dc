/*
 * Extends the common plan-row binder with two ClickZoomView fields, layout_start_over and
 * layout_share. bind runs the parent's lookups, adds these two and returns the subclass unbinder;
 * unbinding clears the parent's fields and then these two.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

public class TrainingAndRecommendAdapter$RecommendPlanViewHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.RecommendPlanViewHolder> extends TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the override of createUnbinder below makes super.bind create a
    // RecommendPlanViewHolderUnbinder.
    RecommendPlanViewHolderUnbinder<T> unbinder = (RecommendPlanViewHolderUnbinder<T>) super.bind(finder, target, source);
    View view;
    // Both ids must exist alongside the parent's ids in the same source, or the lookup fails.
    view = (View) finder.findRequiredView(source, R.id.layout_start_over, "field 'layout_start_over'");
    target.layout_start_over = (ClickZoomView) finder.castView(view, R.id.layout_start_over, "field 'layout_start_over'");
    view = (View) finder.findRequiredView(source, R.id.layout_share, "field 'layout_share'");
    target.layout_share = (ClickZoomView) finder.castView(view, R.id.layout_share, "field 'layout_share'");
    return unbinder;
  }

  @Override
  protected RecommendPlanViewHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$RecommendPlanViewHolder$$ViewBinder.RecommendPlanViewHolderUnbinder<>(target);
  }

  public static class RecommendPlanViewHolderUnbinder<T extends TrainingAndRecommendAdapter.RecommendPlanViewHolder> extends TrainingAndRecommendAdapter$CommonItemHolder$$ViewBinder.CommonItemHolderUnbinder<T> {
    protected RecommendPlanViewHolderUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then the two added here.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.layout_start_over = null;
      target.layout_share = null;
    }
  }
}
