/*
 * Binds ClubsActivity's list, title and two top-bar images to its fields and attaches debounced
 * click handlers: the left image calls clickLeftBtn and the right image calls goAddClubs.
 * bindViews returns a ClubsUnbinder that keeps both clickable views. unbind uses them to detach
 * the listeners and nulls all four fields, once per bind.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ClubsActivity$$ViewBinder<T extends ClubsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ClubsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bats_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.bats_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'clickLeftBtn'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Saved before view is reassigned, so clearBindings can remove this listener later.
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLeftBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvAddClub' and method 'goAddClubs'");
    target.mIvAddClub = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvAddClub'");
    // The add image is the second view whose listener clearBindings must remove.
    unbinder.addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goAddClubs();
      }
    });
    return unbinder;
  }

  protected ClubsUnbinder<T> createUnbinder(T target) {
    return new ClubsUnbinder<>(target);
  }

  public static class ClubsUnbinder<T extends ClubsActivity> implements Unbinder {
    private T target;
    View backButton;
    View addButton;

    protected ClubsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Needs both saved views from bindViews, because each has its listener removed here.
     */
    protected void clearBindings(T target) {
      target.mRecyclerView = null;
      backButton.setOnClickListener(null);
      target.mIvBack = null;
      target.mTvTitle = null;
      addButton.setOnClickListener(null);
      target.mIvAddClub = null;
    }
  }
}
