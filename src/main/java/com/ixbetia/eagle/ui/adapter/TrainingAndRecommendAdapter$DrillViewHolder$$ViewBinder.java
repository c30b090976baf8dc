/*
 * Binds the four views of a drill row into a DrillViewHolder and returns an unbinder that nulls
 * the same four fields. bind requests an unbinder from createUnbinder before the lookups, and each
 * lookup fails if its id is missing or the view has the wrong type.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TrainingAndRecommendAdapter$DrillViewHolder$$ViewBinder<T extends TrainingAndRecommendAdapter.DrillViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the returned object is whatever createUnbinder supplies.
    DrillViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The adapter later gives iv_completebg a background or clears it, depending on the drill
    // status.
    view = (View) finder.findRequiredView(source, R.id.iv_completebg, "field 'iv_completebg'");
    target.iv_completebg = (ImageView) finder.castView(view, R.id.iv_completebg, "field 'iv_completebg'");
    return unbinder;
  }

  protected DrillViewHolderUnbinder<T> createUnbinder(T target) {
    return new TrainingAndRecommendAdapter$DrillViewHolder$$ViewBinder.DrillViewHolderUnbinder<>(target);
  }

  /**
   * Keeps the holder until unbind; a second unbind throws because target is already null by then.
   */
  public static class DrillViewHolderUnbinder<T extends TrainingAndRecommendAdapter.DrillViewHolder> implements Unbinder {
    private T target;

    protected DrillViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the four fields bind filled, so the holder drops its view references.
     */
    protected void unbindViews(T target) {
      target.iv_image = null;
      target.tv_title = null;
      target.tv_content = null;
      target.iv_completebg = null;
    }
  }
}
