/*
 * Binds the round form fragment's layout views to its fields and wires the location row's click to
 * onClickLocation, returning an unbinder that later clears them. bind hands off to bindViews,
 * which looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. createUnbinder is the hook that supplies the FragmentUnbinder. That unbinder keeps
 * the clickable location view so it can remove the listener. It also allows unbind to run only
 * once; a second call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontEditText;
import com.ixbetia.z3a.common.view.FontTextView;

public class RoundCommonFragment$$ViewBinder<T extends RoundCommonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView fails when an id is absent from source, so the inflated layout must contain
   * every id looked up here; the description string names the field in that failure.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photo_layout'");
    target.photo_layout = (LinearLayout) finder.castView(view, R.id.photo_layout, "field 'photo_layout'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photo_view'");
    target.photo_view = (GridView) finder.castView(view, R.id.photo_view, "field 'photo_view'");
    view = finder.findRequiredView(source, R.id.tv_location_title, "field 'tvLocationTitle'");
    target.tvLocationTitle = (FontTextView) finder.castView(view, R.id.tv_location_title, "field 'tvLocationTitle'");
    view = finder.findRequiredView(source, R.id.common_location_iv, "field 'commonLocationIv'");
    target.commonLocationIv = (ImageView) finder.castView(view, R.id.common_location_iv, "field 'commonLocationIv'");
    view = finder.findRequiredView(source, R.id.common_place_name, "field 'commonPlaceName'");
    target.commonPlaceName = (FontTextView) finder.castView(view, R.id.common_place_name, "field 'commonPlaceName'");
    view = finder.findRequiredView(source, R.id.common_place_info, "field 'commonPlaceInfo'");
    target.commonPlaceInfo = (FontTextView) finder.castView(view, R.id.common_place_info, "field 'commonPlaceInfo'");
    view = finder.findRequiredView(source, R.id.common_location_view, "field 'commonLocationView'");
    target.commonLocationView = (LinearLayout) finder.castView(view, R.id.common_location_view, "field 'commonLocationView'");
    // One view serves both a field and a click method, so the description names both for any
    // lookup failure.
    view = finder.findRequiredView(source, R.id.location_view, "field 'location_view' and method 'onClickLocation'");
    target.location_view = (RelativeLayout) finder.castView(view, R.id.location_view, "field 'location_view'");
    // The unbinder keeps its own reference because unbindViews clears the click listener and nulls
    // target.location_view in the same pass.
    unbinder.locationClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the place search
    // once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLocation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_play_note_title, "field 'tvPlayNoteTitle'");
    target.tvPlayNoteTitle = (FontTextView) finder.castView(view, R.id.tv_play_note_title, "field 'tvPlayNoteTitle'");
    view = finder.findRequiredView(source, R.id.play_note_view, "field 'play_note_view'");
    target.play_note_view = (RelativeLayout) finder.castView(view, R.id.play_note_view, "field 'play_note_view'");
    view = finder.findRequiredView(source, R.id.play_note, "field 'playNote'");
    target.playNote = (FontEditText) finder.castView(view, R.id.play_note, "field 'playNote'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
    target.tvTextCount = (FontTextView) finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
    view = finder.findRequiredView(source, R.id.tv_photos_title, "field 'tvPhotosTitle'");
    target.tvPhotosTitle = (FontTextView) finder.castView(view, R.id.tv_photos_title, "field 'tvPhotosTitle'");
    view = finder.findRequiredView(source, R.id.game_round_common_view, "field 'gameRoundCommonView'");
    target.gameRoundCommonView = (LinearLayout) finder.castView(view, R.id.game_round_common_view, "field 'gameRoundCommonView'");
    view = finder.findRequiredView(source, R.id.play_note_photo_view, "field 'play_note_photo_view'");
    target.play_note_photo_view = (LinearLayout) finder.castView(view, R.id.play_note_photo_view, "field 'play_note_photo_view'");
    view = finder.findRequiredView(source, R.id.common_location_arrow, "field 'common_location_arrow'");
    target.common_location_arrow = (ImageView) finder.castView(view, R.id.common_location_arrow, "field 'common_location_arrow'");
    view = finder.findRequiredView(source, R.id.map_iv, "field 'map_iv'");
    target.map_iv = (ImageView) finder.castView(view, R.id.map_iv, "field 'map_iv'");
    view = finder.findRequiredView(source, R.id.photo_bottom_tv, "field 'photo_bottom_tv'");
    target.photo_bottom_tv = (TextView) finder.castView(view, R.id.photo_bottom_tv, "field 'photo_bottom_tv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return a FragmentUnbinder subclass whose unbindViews clears
   * extra bindings.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  public static class FragmentUnbinder<T extends RoundCommonFragment> implements Unbinder {
    /**
     * Non-null while bindings are live; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private T target;

    View locationClickView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so every subclass keeps the once-only guard; extra cleanup belongs in
     * unbindViews instead.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      // Cleared only after unbindViews finishes, so a second unbind call hits the null check and
      // throws.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.photo_layout = null;
      target.photo_view = null;
      target.tvLocationTitle = null;
      target.commonLocationIv = null;
      target.commonPlaceName = null;
      target.commonPlaceInfo = null;
      target.commonLocationView = null;
      // The listener is removed through the saved view reference, not through the target field,
      // before that field is nulled.
      locationClickView.setOnClickListener(null);
      target.location_view = null;
      target.tvPlayNoteTitle = null;
      target.play_note_view = null;
      target.playNote = null;
      target.tvTextCount = null;
      target.tvPhotosTitle = null;
      target.gameRoundCommonView = null;
      target.play_note_photo_view = null;
      target.common_location_arrow = null;
      target.map_iv = null;
      target.photo_bottom_tv = null;
    }
  }
}
