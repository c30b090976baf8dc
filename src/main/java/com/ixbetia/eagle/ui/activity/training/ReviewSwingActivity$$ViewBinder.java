/*
 * Binds the review-swing activity's layout views to its fields and wires four of them to click
 * handlers, then returns an unbinder that reverses this. bind passes straight to bindViews, which
 * looks up each view by id through the Finder, casts it to the field's type and assigns it on the
 * target. The four clickable views are also stored on the ActivityUnbinder, so clearViews can
 * detach their listeners after the target's fields are nulled. The unbinder holds the target until
 * unbind is called and refuses a second call.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ReviewSwingActivity$$ViewBinder<T extends ReviewSwingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Every lookup is required, so a missing id fails here with the quoted field description instead
   * of leaving a null field. The unbinder is created first because the clickable views are
   * recorded on it as they are bound.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.root_view = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'");
    target.top_view = finder.castView(finder.findRequiredView(source, R.id.top_view, "field 'top_view'"), R.id.top_view, "field 'top_view'");
    target.layout_top_header = finder.castView(finder.findRequiredView(source, R.id.layout_top_header, "field 'layout_top_header'"), R.id.layout_top_header, "field 'layout_top_header'");
    target.iv_belowTitleView = finder.castView(finder.findRequiredView(source, R.id.iv_belowTitleView, "field 'iv_belowTitleView'"), R.id.iv_belowTitleView, "field 'iv_belowTitleView'");
    View view;
    // For clickable views the found View is kept in a local so it can be cast into the field,
    // stored on the unbinder and given a listener. The debouncing listener ignores further clicks
    // until the main thread has run again, then forwards to the activity's handler.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftIconClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftIconClick();
      }
    });
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    target.mIvRight = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight'"), R.id.iv_top_bar_right, "field 'mIvRight'");
    target.iv_top_bar_right_2 = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_right_2, "field 'iv_top_bar_right_2'"), R.id.iv_top_bar_right_2, "field 'iv_top_bar_right_2'");
    // The divider and, further down, the bottom line are stored as plain View, so no cast is done
    // for them.
    target.view_divider_1 = finder.findRequiredView(source, R.id.view_divider_1, "field 'view_divider_1'");
    target.bottom_view = finder.castView(finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'"), R.id.bottom_view, "field 'bottom_view'");
    // Field name and id differ here: the view with id iv_batImage lands in review_swing_batImage,
    // so renaming either side means updating both.
    target.review_swing_batImage = finder.castView(finder.findRequiredView(source, R.id.iv_batImage, "field 'review_swing_batImage'"), R.id.iv_batImage, "field 'review_swing_batImage'");
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'onRightTextClick'");
    target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    unbinder.rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTextClick();
      }
    });
    target.tv_batname = finder.castView(finder.findRequiredView(source, R.id.tv_batname, "field 'tv_batname'"), R.id.tv_batname, "field 'tv_batname'");
    target.iv_changeicon = finder.castView(finder.findRequiredView(source, R.id.iv_changeicon, "field 'iv_changeicon'"), R.id.iv_changeicon, "field 'iv_changeicon'");
    target.swing_index = finder.castView(finder.findRequiredView(source, R.id.swing_index, "field 'swing_index'"), R.id.swing_index, "field 'swing_index'");
    view = finder.findRequiredView(source, R.id.iv_favorite_swing, "field 'iv_favorite_swing' and method 'onFavoriteClick'");
    target.iv_favorite_swing = finder.castView(view, R.id.iv_favorite_swing, "field 'iv_favorite_swing'");
    unbinder.favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    target.layout_club_switcher = finder.castView(finder.findRequiredView(source, R.id.layout_club_switcher, "field 'layout_club_switcher'"), R.id.layout_club_switcher, "field 'layout_club_switcher'");
    view = finder.findRequiredView(source, R.id.iv_swing_menu, "field 'iv_swing_menu' and method 'onClickRight'");
    target.iv_swing_menu = finder.castView(view, R.id.iv_swing_menu, "field 'iv_swing_menu'");
    unbinder.menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so an overriding binder can supply a different ActivityUnbinder; bindViews records
   * the clickable views on whatever instance this returns.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder(target);
  }

  /**
   * Keeps the bound target plus the four views that received click listeners, so their listeners
   * can be removed during clearing.
   */
  public static class ActivityUnbinder<T extends ReviewSwingActivity> implements Unbinder {
    private T target;

    View menuView;

    View leftIconView;

    View rightTextView;

    View favoriteView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing happens only once: the target is nulled after clearViews, so a second call throws
     * IllegalStateException instead of touching released views.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the click listeners from the four stored views, so they
     * no longer call back into the activity. It only runs with a non-null target, because unbind
     * checks first.
     */
    protected void clearViews(T target) {
      target.root_view = null;
      target.top_view = null;
      target.layout_top_header = null;
      target.iv_belowTitleView = null;
      leftIconView.setOnClickListener(null);
      target.mIvLeft = null;
      target.tv_top_bar_title = null;
      target.mIvRight = null;
      target.iv_top_bar_right_2 = null;
      target.view_divider_1 = null;
      target.bottom_view = null;
      target.review_swing_batImage = null;
      target.mBottomLine = null;
      rightTextView.setOnClickListener(null);
      target.iv_top_bar_right_tv = null;
      target.tv_batname = null;
      target.iv_changeicon = null;
      target.swing_index = null;
      favoriteView.setOnClickListener(null);
      target.iv_favorite_swing = null;
      target.layout_club_switcher = null;
      menuView.setOnClickListener(null);
      target.iv_swing_menu = null;
    }
  }
}
