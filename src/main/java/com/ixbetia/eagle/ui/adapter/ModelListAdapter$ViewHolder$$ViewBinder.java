/*
 * Binds the six view fields of a ModelListAdapter.ViewHolder from a row layout, and clears them
 * again later. bind casts the target and hands it to bindViews. bindViews first creates the
 * unbinder for that target, then looks up each required view by id and casts it to the field's
 * type. The unbinder it returns later sets the same six fields back to null. An unbinder can clear
 * its holder only once, because it drops its target reference on the first call.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class ModelListAdapter$ViewHolder$$ViewBinder<T extends ModelListAdapter.ViewHolder> implements ViewBinder {

  /**
   * Entry point for ButterKnife. The unchecked cast to T lets bindViews write the holder's
   * package-private fields from this same package.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. If a lookup below throws, the unbinder is never
    // returned.
    ModelListAdapter$ViewHolder$$Unbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when no view with this id exists in the source, and castView fails
    // when the view is not of the field's type. The quoted field name is used only in those error
    // messages.
    target.length_tv = finder.castView(finder.<View>findRequiredView(source, R.id.club_length, "field 'length_tv'"), R.id.club_length, "field 'length_tv'");
    target.club_image = finder.castView(finder.<View>findRequiredView(source, R.id.club_image, "field 'club_image'"), R.id.club_image, "field 'club_image'");
    target.club_model = finder.castView(finder.<View>findRequiredView(source, R.id.club_make, "field 'club_model'"), R.id.club_make, "field 'club_model'");
    target.club_make = finder.castView(finder.<View>findRequiredView(source, R.id.club_model, "field 'club_make'"), R.id.club_model, "field 'club_make'");
    target.clubs_short_name = finder.castView(finder.<View>findRequiredView(source, R.id.club_short_name, "field 'clubs_short_name'"), R.id.club_short_name, "field 'clubs_short_name'");
    target.club_item_arrow_image = finder.castView(finder.<View>findRequiredView(source, R.id.club_item_arrow_image, "field 'club_item_arrow_image'"), R.id.club_item_arrow_image, "field 'club_item_arrow_image'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return an unbinder of its own type that also clears
   * extra fields.
   */
  protected ModelListAdapter$ViewHolder$$Unbinder<T> createUnbinder(T target) {
    return new ModelListAdapter$ViewHolder$$Unbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind. A null target means the bindings were already cleared.
   */
  public static class ModelListAdapter$ViewHolder$$Unbinder<T extends ModelListAdapter.ViewHolder> implements Unbinder {

    private T target;

    protected ModelListAdapter$ViewHolder$$Unbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only guard cannot be bypassed: a second call finds target null
     * and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference arms the guard and stops the unbinder from keeping the holder
      // alive.
      target = null;
    }

    protected void unbindViews(T target) {
      target.length_tv = null;
      target.club_image = null;
      target.club_model = null;
      target.club_make = null;
      target.clubs_short_name = null;
      target.club_item_arrow_image = null;
    }
  }
}
