/*
 * Binds the views of BaseSwingActivity's layout to its fields and connects eight click handlers to
 * its methods. bind looks up each id in the source through the finder, casts the view to the
 * field's type and assigns it. For clickable views, bind also records the view in a Bindings
 * object. That object is returned as the Unbinder, and calling unbind later nulls the same fields
 * and detaches the listeners. So bind must run before unbind, and unbind may run only once.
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
import com.ixbetia.z3a.common.view.FontTextView;

public class BaseSwingActivity$$ViewBinder<T extends BaseSwingActivity> implements ViewBinder<T> {

  /**
   * Protected factory hook, so a binder for a subclass can return its own Bindings subclass; bind
   * records clickable views in whatever object this returns.
   */
  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Filled as views are found: each clickable view is stored here so unbind can later remove
    // that view's listener.
    Bindings<T> unbinder = createBindings(target);
    // Scratch holder reused for each view that needs both a field assignment and a click listener.
    View view;
    // findRequiredView throws when the id is absent from the source. castView converts the view to
    // the field's declared type, and the quoted text names the field in its error message.
    target.root_view = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'");
    target.top_view = finder.castView(finder.findRequiredView(source, R.id.top_view, "field 'top_view'"), R.id.top_view, "field 'top_view'");
    target.bottom_view = finder.castView(finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'"), R.id.bottom_view, "field 'bottom_view'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onLeftIconClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftIcon = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, then forwards to
    // the activity method. target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLeftIconClick();
      }
    });
    target.mIvSensor = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_sensor, "field 'mIvSensor'"), R.id.iv_top_bar_sensor, "field 'mIvSensor'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle' and method 'onClickUserName'");
    target.mTvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTvTitle'");
    unbinder.userName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickUserName();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onClickRight'");
    target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
    unbinder.rightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_2, "field 'iv_top_bar_right_2' and method 'onClickRight2'");
    target.iv_top_bar_right_2 = finder.castView(view, R.id.iv_top_bar_right_2, "field 'iv_top_bar_right_2'");
    unbinder.rightIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRight2();
      }
    });
    // view_divider_1 and mBottomLine are declared as plain View, so they are assigned without a
    // cast step.
    target.view_divider_1 = finder.findRequiredView(source, R.id.view_divider_1, "field 'view_divider_1'");
    // Here the id and the field name differ: choose_bat_infos fills rl_choose_bat_infos, as
    // choose_bat_menus and swing_index do further down.
    view = finder.findRequiredView(source, R.id.choose_bat_infos, "field 'rl_choose_bat_infos' and method 'onChooseBatClick'");
    target.rl_choose_bat_infos = finder.castView(view, R.id.choose_bat_infos, "field 'rl_choose_bat_infos'");
    unbinder.chooseBat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChooseBatClick();
      }
    });
    target.tv_batname = finder.castView(finder.findRequiredView(source, R.id.tv_batname, "field 'tv_batname'"), R.id.tv_batname, "field 'tv_batname'");
    target.iv_changeicon = finder.castView(finder.findRequiredView(source, R.id.iv_changeicon, "field 'iv_changeicon'"), R.id.iv_changeicon, "field 'iv_changeicon'");
    target.iv_batImage = finder.castView(finder.findRequiredView(source, R.id.iv_batImage, "field 'iv_batImage'"), R.id.iv_batImage, "field 'iv_batImage'");
    target.rl_choose_bat_menus = finder.castView(finder.findRequiredView(source, R.id.choose_bat_menus, "field 'rl_choose_bat_menus'"), R.id.choose_bat_menus, "field 'rl_choose_bat_menus'");
    target.tv_swing_index = finder.castView(finder.findRequiredView(source, R.id.swing_index, "field 'tv_swing_index'"), R.id.swing_index, "field 'tv_swing_index'");
    view = finder.findRequiredView(source, R.id.iv_swing_menu, "field 'iv_swing_menu' and method 'onClickMenu'");
    target.iv_swing_menu = finder.castView(view, R.id.iv_swing_menu, "field 'iv_swing_menu'");
    unbinder.menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_favorite_swing, "field 'iv_favorite_swing' and method 'onClickStar'");
    target.iv_favorite_swing = finder.castView(view, R.id.iv_favorite_swing, "field 'iv_favorite_swing'");
    unbinder.starButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickStar();
      }
    });
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.layout_club_switcher = finder.castView(finder.findRequiredView(source, R.id.layout_club_switcher, "field 'layout_club_switcher'"), R.id.layout_club_switcher, "field 'layout_club_switcher'");
    view = finder.findRequiredView(source, R.id.iv_belowTitleView, "field 'iv_belowTitleView' and method 'onChooseUser'");
    target.iv_belowTitleView = finder.castView(view, R.id.iv_belowTitleView, "field 'iv_belowTitleView'");
    unbinder.belowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChooseUser();
      }
    });
    // The caller must keep this object to release the views; the activity's fields stay set until
    // unbind runs.
    return unbinder;
  }

  /**
   * Holds the target and the eight clickable views between bind and unbind; bind writes the
   * package-private view fields directly.
   */
  public static class Bindings<T extends BaseSwingActivity> implements Unbinder {
    /**
     * Nulled by unbind, which also serves as the marker that the bindings were already cleared.
     */
    private T target;

    View leftIcon;

    View userName;

    View rightIcon;

    View rightIcon2;

    View chooseBat;

    View menuButton;

    View starButton;

    View belowTitle;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, because clearFields needs the target
      // reference.
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and removes each stored listener. Each of the eight listener
     * views is dereferenced without a null check, so this relies on bind having completed.
     */
    protected void clearFields(T target) {
      target.root_view = null;
      target.top_view = null;
      target.bottom_view = null;
      leftIcon.setOnClickListener(null);
      target.mIvLeft = null;
      target.mIvSensor = null;
      userName.setOnClickListener(null);
      target.mTvTitle = null;
      rightIcon.setOnClickListener(null);
      target.mIvRight = null;
      rightIcon2.setOnClickListener(null);
      target.iv_top_bar_right_2 = null;
      target.view_divider_1 = null;
      chooseBat.setOnClickListener(null);
      target.rl_choose_bat_infos = null;
      target.tv_batname = null;
      target.iv_changeicon = null;
      target.iv_batImage = null;
      target.rl_choose_bat_menus = null;
      target.tv_swing_index = null;
      menuButton.setOnClickListener(null);
      target.iv_swing_menu = null;
      starButton.setOnClickListener(null);
      target.iv_favorite_swing = null;
      target.mBottomLine = null;
      target.layout_club_switcher = null;
      belowTitle.setOnClickListener(null);
      target.iv_belowTitleView = null;
    }
  }
}
