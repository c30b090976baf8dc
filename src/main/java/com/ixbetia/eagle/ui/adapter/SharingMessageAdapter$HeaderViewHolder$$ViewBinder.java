/*
 * Binds the single tv_head TextView of a sharing-message header row to
 * SharingMessageAdapter.HeaderViewHolder. bind looks it up by id and casts it, then returns a
 * HeaderViewHolderUnbinder that nulls the field on its only permitted unbind call.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class SharingMessageAdapter$HeaderViewHolder$$ViewBinder<T extends SharingMessageAdapter.HeaderViewHolder> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    SharingMessageAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder unbinder = this.createUnbinder(target);
    View view;
    // A required lookup, so a header layout without tv_head fails here with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_head, "field \'tv_head\'");
    target.tv_head = (TextView)finder.castView(view, R.id.tv_head, "field \'tv_head\'");
    return unbinder;
  }

  protected SharingMessageAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new SharingMessageAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder<>(target);
  }

  public static class HeaderViewHolderUnbinder<T extends SharingMessageAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target cleared and throws.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }

    protected void releaseViews(T target) {
      // The only field that bind sets, so it is the only one released.
      target.tv_head = null;
    }
  }
}
