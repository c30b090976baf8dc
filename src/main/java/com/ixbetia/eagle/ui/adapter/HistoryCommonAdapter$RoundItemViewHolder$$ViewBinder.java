/*
 * Connects a HistoryCommonAdapter.RoundItemViewHolder to the round layout. bind finds six required
 * views by id: the background image, the player-icon container and four text views. It casts each
 * to its widget type and stores it in the holder. The returned unbinder keeps the holder and nulls
 * all six fields on the first unbind; a second unbind throws IllegalStateException. createUnbinder
 * and unbindViews are protected hooks that a subclass binder can override.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class HistoryCommonAdapter$RoundItemViewHolder$$ViewBinder<T extends HistoryCommonAdapter.RoundItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RoundItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is missing from the
    // inflated layout, and castView does the same when the view has a different type.
    target.iv_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'"),
        R.id.iv_bg, "field 'iv_bg'");
    target.layout_player_icons = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.layout_player_icons, "field 'layout_player_icons'"), R.id.layout_player_icons,
        "field 'layout_player_icons'");
    target.tv_par_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_par_info,
        "field 'tv_par_info'"), R.id.tv_par_info, "field 'tv_par_info'");
    target.tv_hole = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hole, "field 'tv_hole'"),
        R.id.tv_hole, "field 'tv_hole'");
    target.tv_location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location,
        "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
    target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"),
        R.id.tv_time, "field 'tv_time'");
    return unbinder;
  }

  protected RoundItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new RoundItemViewHolderUnbinder<>(target);
  }

  public static class RoundItemViewHolderUnbinder<T extends HistoryCommonAdapter.RoundItemViewHolder> implements Unbinder {
    private T target; 

    protected RoundItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Must cover every field set in bind so the holder drops all of its view references.
     */
    protected void unbindViews(T target) {
      target.iv_bg = null;
      target.layout_player_icons = null;
      target.tv_par_info = null;
      target.tv_hole = null;
      target.tv_location = null;
      target.tv_time = null;
    }
  }
}
