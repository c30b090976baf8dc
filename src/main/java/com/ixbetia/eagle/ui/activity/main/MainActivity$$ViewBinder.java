/*
 * Binds the main screen's layout views onto fields of MainActivity and wires two top-bar click
 * handlers, then returns a Binding that undoes this work. bind() looks up each id in source and
 * casts it when the field has a specific view type. The two clickable views are stored on the
 * Binding so that unbind() can detach their listeners. unbind() clears every field that bind() set
 * and may run only once; a second call throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Binding is created first so the clickable views found below can be stored on it while
    // they are bound.
    Binding<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the given description when the id is not in the layout. castView
    // then checks the view against the field's type and reports a mismatch under the same field
    // name.
    target.mIvLeft = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft'"), R.id.iv_top_bar_left, "field 'mIvLeft'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    View view;
    // The view is kept in a local because it is used three times: cast into the field, stored on
    // the Binding, and given a listener.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onClickRight'");
    target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
    unbinder.rightButton = view;
    // The debounced listener forwards taps to onClickRight and collapses rapid repeated taps, so a
    // double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'goToAccount'");
    target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
    unbinder.rightTextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToAccount();
      }
    });
    // The header, divider and container are bound as plain View without a cast, because the
    // activity only changes their visibility or layout params.
    target.mLayoutHeader = finder.findRequiredView(source, R.id.layout_top_header, "field 'mLayoutHeader'");
    target.view_divider_1 = finder.findRequiredView(source, R.id.view_divider_1, "field 'view_divider_1'");
    target.iv_sharing_point = finder.castView(finder.findRequiredView(source, R.id.iv_sharing_point, "field 'iv_sharing_point'"), R.id.iv_sharing_point, "field 'iv_sharing_point'");
    target.mRecordSensorTempView = finder.castView(finder.findRequiredView(source, R.id.iv_second_right, "field 'mRecordSensorTempView'"), R.id.iv_second_right, "field 'mRecordSensorTempView'");
    target.mTvSmartCoach = finder.castView(finder.findRequiredView(source, R.id.tv_tab1, "field 'mTvSmartCoach'"), R.id.tv_tab1, "field 'mTvSmartCoach'");
    target.mTvTraining = finder.castView(finder.findRequiredView(source, R.id.tv_tab2, "field 'mTvTraining'"), R.id.tv_tab2, "field 'mTvTraining'");
    target.mTvRecord = finder.castView(finder.findRequiredView(source, R.id.tv_tab3, "field 'mTvRecord'"), R.id.tv_tab3, "field 'mTvRecord'");
    target.mTvFeed = finder.castView(finder.findRequiredView(source, R.id.tv_tab4, "field 'mTvFeed'"), R.id.tv_tab4, "field 'mTvFeed'");
    target.mTvProfile = finder.castView(finder.findRequiredView(source, R.id.tv_tab5, "field 'mTvProfile'"), R.id.tv_tab5, "field 'mTvProfile'");
    target.mLayoutContainer = finder.findRequiredView(source, R.id.container, "field 'mLayoutContainer'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own Binding subtype.
   */
  protected Binding<T> createUnbinder(T target) {
    return new Binding<>(target);
  }

  /**
   * Holds the target until unbind() runs, plus the two views whose click listeners must be
   * removed.
   */
  public static class Binding<T extends MainActivity> implements Unbinder {
    View rightButton;

    View rightTextButton;

    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind() already ran; throwing here stops the fields from being
      // cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so the Binding no longer keeps
      // the activity reachable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvLeft = null;
      target.mTvTitle = null;
      // The listener is removed through the stored view rather than the target field, since that
      // field is set to null on the next line.
      rightButton.setOnClickListener(null);
      target.mIvRight = null;
      rightTextButton.setOnClickListener(null);
      target.iv_top_bar_right_tv = null;
      target.mLayoutHeader = null;
      target.view_divider_1 = null;
      target.iv_sharing_point = null;
      target.mRecordSensorTempView = null;
      target.mTvSmartCoach = null;
      target.mTvTraining = null;
      target.mTvRecord = null;
      target.mTvFeed = null;
      target.mTvProfile = null;
      target.mLayoutContainer = null;
    }
  }
}
