/*
 * Binds the report statistics fragment's view fields to views found by id in a root view, wires
 * two click handlers, and returns an unbinder that later clears them. bind hands off to
 * createBinding, which looks up each required view through the Finder and casts it into the
 * matching target field. For the card image and edit-score views it also keeps the raw view in the
 * Bindings object and attaches a debouncing listener that forwards to the target's onViewClick.
 * Bindings.unbind may run only once: it removes the two listeners, nulls every bound field, then
 * drops its target so a second call throws.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ReportStatisticsFragment$$ViewBinder<T extends ReportStatisticsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object view) {
    // The unbinder exists before any lookup so the two clickable views can be recorded in it as
    // they are found; createUnbinder is the protected hook for supplying a Bindings subclass.
    Bindings<T> unbinder = createUnbinder(target);
    target.mLayoutPlayers = finder.castView(finder.findRequiredView(view, R.id.layout_players, "field 'mLayoutPlayers'"), R.id.layout_players, "field 'mLayoutPlayers'");
    target.mBottomLine = finder.castView(finder.findRequiredView(view, R.id.view_bottom_line, "field 'mBottomLine'"), R.id.view_bottom_line, "field 'mBottomLine'");
    target.mTvParData = finder.castView(finder.findRequiredView(view, R.id.tv_par_data, "field 'mTvParData'"), R.id.tv_par_data, "field 'mTvParData'");
    View view1;
    // The description names both the field and the method because this one view serves both
    // bindings.
    view1 = finder.findRequiredView(view, R.id.iv_card_img, "field 'mIvCardImg' and method 'onViewClick'");
    target.mIvCardImg = finder.castView(view1, R.id.iv_card_img, "field 'mIvCardImg'");
    // Kept so unbind can remove the listener, since nulling the target field alone would not reach
    // the view.
    unbinder.cardImageView = view1;
    // The ButterKnife debouncing listener drops rapid repeat clicks before calling doClick.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mScoreView = finder.castView(finder.findRequiredView(view, R.id.round_score_view, "field 'mScoreView'"), R.id.round_score_view, "field 'mScoreView'");
    target.mClubPlane = finder.castView(finder.findRequiredView(view, R.id.layout_club_plane, "field 'mClubPlane'"), R.id.layout_club_plane, "field 'mClubPlane'");
    target.mHandPlane = finder.castView(finder.findRequiredView(view, R.id.layout_hand_plane, "field 'mHandPlane'"), R.id.layout_hand_plane, "field 'mHandPlane'");
    target.mTempo = finder.castView(finder.findRequiredView(view, R.id.layout_tempo, "field 'mTempo'"), R.id.layout_tempo, "field 'mTempo'");
    target.mBackSwing = finder.castView(finder.findRequiredView(view, R.id.layout_backswing, "field 'mBackSwing'"), R.id.layout_backswing, "field 'mBackSwing'");
    target.mNodataTitle = finder.castView(finder.findRequiredView(view, R.id.nodata_title, "field 'mNodataTitle'"), R.id.nodata_title, "field 'mNodataTitle'");
    target.mPlayerTitle = finder.castView(finder.findRequiredView(view, R.id.layout_player_title, "field 'mPlayerTitle'"), R.id.layout_player_title, "field 'mPlayerTitle'");
    view1 = finder.findRequiredView(view, R.id.iv_edit_score, "field 'mIvEditScore' and method 'onViewClick'");
    target.mIvEditScore = finder.castView(view1, R.id.iv_edit_score, "field 'mIvEditScore'");
    unbinder.editScoreView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  public static class Bindings<T extends ReportStatisticsFragment> implements Unbinder {
    private T target;

    View cardImageView;

    View editScoreView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a repeat call fails here instead of writing
      // into a released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLayoutPlayers = null;
      target.mBottomLine = null;
      target.mTvParData = null;
      // Removing the listener stops the view from holding the anonymous listener, which references
      // the target.
      cardImageView.setOnClickListener(null);
      target.mIvCardImg = null;
      target.mScoreView = null;
      target.mClubPlane = null;
      target.mHandPlane = null;
      target.mTempo = null;
      target.mBackSwing = null;
      target.mNodataTitle = null;
      target.mPlayerTitle = null;
      editScoreView.setOnClickListener(null);
      target.mIvEditScore = null;
    }
  }
}
