/*
 * Binds the two FontTextView titles of a section header row into a SectionHeaderViewHolder, and
 * returns an unbinder that nulls them again. As in the other binders, createUnbinder runs before
 * the lookups, and a missing id or a wrong view type makes bind fail.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class TrainingAndRecommendAdapter$SectionHeaderViewHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.SectionHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SectionHeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.ftv_title, "field 'ftv_title'");
    target.ftv_title = (FontTextView) finder.castView(view, R.id.ftv_title, "field 'ftv_title'");
    // ftv_title_right is bound here, although the adapter's header branch sets only ftv_title.
    view = (View) finder.findRequiredView(source, R.id.ftv_title_right, "field 'ftv_title_right'");
    target.ftv_title_right = (FontTextView) finder.castView(view, R.id.ftv_title_right, "field 'ftv_title_right'");
    return unbinder;
  }

  protected SectionHeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$SectionHeaderViewHolder$$ViewBinder.SectionHeaderViewHolderUnbinder<>(target);
  }

  public static class SectionHeaderViewHolderUnbinder<T extends TrainingAndRecommendAdapter.SectionHeaderViewHolder> implements Unbinder {
    private T target;

    protected SectionHeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder can be used once; after that, target is null and further calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears the same two fields that bind assigned.
     */
    protected void unbindViews(T target) {
      target.ftv_title = null;
      target.ftv_title_right = null;
    }
  }
}
