/*
 * Binds the header holder's single club_type1 text view by id and returns a HeaderUnbinder that
 * clears it again; the unbinder works once and throws on a repeated unbind.
 */
package com.ixbetia.eagle.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class ClubsRecyclerViewAdapter$ClubHeaderViewHolder$$ViewBinder<T extends ClubsRecyclerViewAdapter.ClubHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HeaderUnbinder<T> unbinder = createUnbinder(target);
    // The lookup fails when club_type1 is absent from the header layout, so that id is required.
    target.club_type1 = (FontTextView) finder.castView(finder.findRequiredView(source, R.id.club_type1,
        "field 'club_type1'"), R.id.club_type1, "field 'club_type1'");
    return unbinder;
  }

  protected HeaderUnbinder<T> createUnbinder(T target) {
    return new HeaderUnbinder<>(target);
  }

  public static class HeaderUnbinder<T extends ClubsRecyclerViewAdapter.ClubHeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is what makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.club_type1 = null;
    }
  }
}
