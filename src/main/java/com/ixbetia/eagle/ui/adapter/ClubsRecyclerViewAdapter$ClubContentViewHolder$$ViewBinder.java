/*
 * Connects a ClubContentViewHolder to the seven views of its row layout. bind looks up each view
 * by resource id in source, casts it to the field's type and stores it on the holder. It then
 * returns a ContentUnbinder that later nulls those same fields, and each unbinder can be used for
 * only one unbind.
 */
package com.ixbetia.eagle.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SubUserSlideView;
import com.ixbetia.z3a.common.view.FontTextView;

public class ClubsRecyclerViewAdapter$ClubContentViewHolder$$ViewBinder<T extends ClubsRecyclerViewAdapter.ClubContentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only captures the target; the field assignments below are what it later
    // reverses.
    ContentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the given field text when the id is missing, so
    // every one of these ids must exist in the row layout.
    target.length_tv = (FontTextView) finder.castView(finder.findRequiredView(source, R.id.club_length,
        "field 'length_tv'"), R.id.club_length, "field 'length_tv'");
    target.club_image = (ImageView) finder.castView(finder.findRequiredView(source, R.id.club_image,
        "field 'club_image'"), R.id.club_image, "field 'club_image'");
    target.club_make = (FontTextView) finder.castView(finder.findRequiredView(source, R.id.club_make,
        "field 'club_make'"), R.id.club_make, "field 'club_make'");
    target.club_model = (FontTextView) finder.castView(finder.findRequiredView(source, R.id.club_model,
        "field 'club_model'"), R.id.club_model, "field 'club_model'");
    target.clubs_short_name = (FontTextView) finder.castView(finder.findRequiredView(source, R.id.club_short_name,
        "field 'clubs_short_name'"), R.id.club_short_name, "field 'clubs_short_name'");
    target.iv_delete = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_delete,
        "field 'iv_delete'"), R.id.iv_delete, "field 'iv_delete'");
    target.swipelayout = (SubUserSlideView) finder.castView(finder.findRequiredView(source, R.id.swipelayout,
        "field 'swipelayout'"), R.id.swipelayout, "field 'swipelayout'");
    return unbinder;
  }

  protected ContentUnbinder<T> createUnbinder(T target) {
    return new ContentUnbinder<>(target);
  }

  public static class ContentUnbinder<T extends ClubsRecyclerViewAdapter.ClubContentViewHolder> implements Unbinder {
    private T target;

    protected ContentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Dropping the reference releases the holder and arms the check above.
      target = null;
    }

    protected void clearBindings(T target) {
      target.length_tv = null;
      target.club_image = null;
      target.club_make = null;
      target.club_model = null;
      target.clubs_short_name = null;
      target.iv_delete = null;
      target.swipelayout = null;
    }
  }
}
