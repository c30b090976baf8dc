/*
 * Binds the three view fields of a PlacesSearchAdapter.PlaceViewHolder from a row layout, and
 * clears them again later. bind casts the target and hands it to bindViews. bindViews creates the
 * unbinder, then resolves each view by id with findRequiredView and casts it to the field type, so
 * a missing id or wrong view class fails at bind time. The returned unbinder nulls the same three
 * fields once. Any second unbind throws, because the unbinder's target is already null.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

public class PlacesSearchAdapter$PlaceViewHolder$$ViewBinder<T extends PlacesSearchAdapter.PlaceViewHolder> implements ViewBinder {

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Created before the lookups, so it is never returned if any lookup throws.
    PlacesSearchAdapter$PlaceViewHolder$$Unbinder<T> unbinder = createUnbinder(target);
    target.location_iv = finder.castView(finder.<View>findRequiredView(source, R.id.location_iv, "field 'location_iv'"), R.id.location_iv, "field 'location_iv'");
    target.placeName = finder.castView(finder.<View>findRequiredView(source, R.id.place_name, "field 'placeName'"), R.id.place_name, "field 'placeName'");
    target.placeInfo = finder.castView(finder.<View>findRequiredView(source, R.id.place_info, "field 'placeInfo'"), R.id.place_info, "field 'placeInfo'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply an unbinder that also clears its own extra
   * fields.
   */
  protected PlacesSearchAdapter$PlaceViewHolder$$Unbinder<T> createUnbinder(T target) {
    return new PlacesSearchAdapter$PlaceViewHolder$$Unbinder<>(target);
  }

  public static class PlacesSearchAdapter$PlaceViewHolder$$Unbinder<T extends PlacesSearchAdapter.PlaceViewHolder> implements Unbinder {

    private T target;

    protected PlacesSearchAdapter$PlaceViewHolder$$Unbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing the reference after unbindViews is what makes a repeat call hit the
      // IllegalStateException above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.location_iv = null;
      target.placeName = null;
      target.placeInfo = null;
    }
  }
}
