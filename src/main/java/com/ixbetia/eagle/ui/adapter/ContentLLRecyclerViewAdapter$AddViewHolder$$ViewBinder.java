/*
 * Wires the add-player image in a ContentLLRecyclerViewAdapter.AddViewHolder layout to the
 * holder's addProPlayer method with a debouncing click listener, and returns an Unbinder that
 * removes that listener. No holder field receives the view; the unbinder keeps it only so
 * clearBindings can reach it. As with the other unbinders, unbind clears its stored target and
 * throws if called again.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ContentLLRecyclerViewAdapter$AddViewHolder$$ViewBinder<T extends ContentLLRecyclerViewAdapter.AddViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AddViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Fails at bind time if the add_pro_player_item layout lacks this id.
    view = finder.findRequiredView(source, R.id.iv_add_proplayer, "method 'addProPlayer'");
    unbinder.addProPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addProPlayer(v);
      }
    });
    return unbinder;
  }

  protected AddViewHolderUnbinder<T> createUnbinder(T target) {
    return new AddViewHolderUnbinder<>(target);
  }

  public static class AddViewHolderUnbinder<T extends ContentLLRecyclerViewAdapter.AddViewHolder> implements Unbinder {
    View addProPlayerView;

    private T target;

    protected AddViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      addProPlayerView.setOnClickListener(null);
    }
  }
}
