/*
 * Binds the five TextViews of a detailed score-card row to the fields of a
 * ScoreCardAdapter.ScoreCardDetailItemHolder, and returns an Unbinder that clears them later.
 * ButterKnife.bind in the holder's constructor leads to bind. bind looks up each view by id in the
 * source, casts it and assigns it. The returned DetailItemHolderUnbinder keeps the holder until
 * unbind nulls the same five fields, and it can be unbound only once.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ScoreCardAdapter$ScoreCardDetailItemHolder$$ViewBinder<T extends ScoreCardAdapter.ScoreCardDetailItemHolder> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target when the fields
    // are assigned.
    ScoreCardAdapter$ScoreCardDetailItemHolder$$ViewBinder.DetailItemHolderUnbinder unbinder = this.createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the layout has no view with this id,
    // so a mismatched layout shows up at bind time; the quoted string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_number, "field \'tv_number\'");
    target.tv_number = (TextView)finder.castView(view, R.id.tv_number, "field \'tv_number\'");
    view = finder.findRequiredView(source, R.id.tv_total, "field \'tv_total\'");
    target.tv_total = (TextView)finder.castView(view, R.id.tv_total, "field \'tv_total\'");
    view = finder.findRequiredView(source, R.id.tv_par_info, "field \'tv_par_info\'");
    target.tv_par_info = (TextView)finder.castView(view, R.id.tv_par_info, "field \'tv_par_info\'");
    view = finder.findRequiredView(source, R.id.tv_putt, "field \'tv_putt\'");
    target.tv_putt = (TextView)finder.castView(view, R.id.tv_putt, "field \'tv_putt\'");
    view = finder.findRequiredView(source, R.id.tv_penalty, "field \'tv_penalty\'");
    target.tv_penalty = (TextView)finder.castView(view, R.id.tv_penalty, "field \'tv_penalty\'");
    return unbinder;
  }

  /**
   * Protected factory that lets a subclass supply its own unbinder; bind always obtains its
   * unbinder through here.
   */
  protected ScoreCardAdapter$ScoreCardDetailItemHolder$$ViewBinder.DetailItemHolderUnbinder<T> createUnbinder(T target) {
    return new ScoreCardAdapter$ScoreCardDetailItemHolder$$ViewBinder.DetailItemHolderUnbinder<>(target);
  }

  public static class DetailItemHolderUnbinder<T extends ScoreCardAdapter.ScoreCardDetailItemHolder> implements Unbinder {
    private T target;

    protected DetailItemHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        // Dropping the reference after the release makes any later unbind reach the throw above.
        this.target = null;
      }
    }

    /**
     * Must null exactly the fields that bind assigned; a field added to bind needs a matching line
     * here.
     */
    protected void releaseViews(T target) {
      target.tv_number = null;
      target.tv_total = null;
      target.tv_par_info = null;
      target.tv_putt = null;
      target.tv_penalty = null;
    }
  }
}
