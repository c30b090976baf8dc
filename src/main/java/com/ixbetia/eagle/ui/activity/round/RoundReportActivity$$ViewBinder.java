/*
 * Binds the report screen's views into the activity's package-visible fields and wires its click
 * handling in the ButterKnife generated-binder style. bind hands everything to bindViews, which
 * looks up each required view by id in the source, casts it to the field's type and, for the six
 * clickable views (back, share, delete, golf course, reject, accept), installs a debouncing
 * listener that forwards to the activity's onViewClick. Those six clickable views are recorded on
 * a BindingUnbinder, whose unbind later detaches their listeners and nulls every bound field. An
 * unbinder can be used once; a second unbind throws.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.VideoPlayView;

public class RoundReportActivity$$ViewBinder<T extends RoundReportActivity> implements ViewBinder<T> {
  /**
   * Called through ButterKnife.bind; the result is whatever bindViews builds, so callers keep it
   * to release the bindings later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be stored on it as soon as
    // it is found; createUnbinder is the hook that decides which BindingUnbinder is used.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source's layout, and the description string
    // names the field and method that needed it in that failure message.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'onViewClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
    unbinder.leftView = view;
    // The debouncing listener lets through only the first of clicks arriving in quick succession,
    // so a double tap on back or share reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The title is a field with no click handler, so nothing is stored on the unbinder for it.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'mIvShareIcon' and method 'onViewClick'");
    target.mIvShareIcon = finder.castView(view, R.id.iv_second_right, "field 'mIvShareIcon'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Every clickable view shares the same handler; onViewClick tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvDeleteIcon' and method 'onViewClick'");
    target.mIvDeleteIcon = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvDeleteIcon'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mIvUserAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'"), R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    target.mTvParInfo = finder.castView(finder.findRequiredView(source, R.id.tv_par_info, "field 'mTvParInfo'"), R.id.tv_par_info, "field 'mTvParInfo'");
    target.mTvHoleCnt = finder.castView(finder.findRequiredView(source, R.id.tv_hole_cnt, "field 'mTvHoleCnt'"), R.id.tv_hole_cnt, "field 'mTvHoleCnt'");
    target.mTvGolfCourse = finder.castView(finder.findRequiredView(source, R.id.tv_golf_course, "field 'mTvGolfCourse'"), R.id.tv_golf_course, "field 'mTvGolfCourse'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    // mLayoutTopBar is declared as a plain View, so the found view is assigned without a cast.
    target.mLayoutTopBar = finder.findRequiredView(source, R.id.layout_top_bar, "field 'mLayoutTopBar'");
    target.mPlayView = finder.castView(finder.findRequiredView(source, R.id.review_video_playView, "field 'mPlayView'"), R.id.review_video_playView, "field 'mPlayView'");
    target.mLayoutTagUser = finder.castView(finder.findRequiredView(source, R.id.layout_tag_user, "field 'mLayoutTagUser'"), R.id.layout_tag_user, "field 'mLayoutTagUser'");
    target.mLayoutComfirm = finder.castView(finder.findRequiredView(source, R.id.layout_confirm, "field 'mLayoutComfirm'"), R.id.layout_confirm, "field 'mLayoutComfirm'");
    target.mLayoutRootCourse = finder.castView(finder.findRequiredView(source, R.id.layout_root_course, "field 'mLayoutRootCourse'"), R.id.layout_root_course, "field 'mLayoutRootCourse'");
    target.mBottomView = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mLayoutComfirmButton = finder.castView(finder.findRequiredView(source, R.id.layout_comfirm_button, "field 'mLayoutComfirmButton'"), R.id.layout_comfirm_button, "field 'mLayoutComfirmButton'");
    target.mTvConfirmPending = finder.castView(finder.findRequiredView(source, R.id.tv_confirm_pending, "field 'mTvConfirmPending'"), R.id.tv_confirm_pending, "field 'mTvConfirmPending'");
    target.mTvMessage = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'"), R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.layout_golf_course, "field 'mLayoutGolfCourse' and method 'onViewClick'");
    // The golf-course row is both a plain View field and a click target, so it is stored on the
    // target and on the unbinder.
    target.mLayoutGolfCourse = view;
    unbinder.golfCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Reject and accept have no field on the activity, so the unbinder's reference is the only
    // handle for clearing their listeners later.
    view = finder.findRequiredView(source, R.id.iv_reject, "method 'onViewClick'");
    unbinder.rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_accept, "method 'onViewClick'");
    unbinder.acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own BindingUnbinder subclass.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the six views that received listeners, which is what releaseViews
   * needs to undo bindViews.
   */
  public static class BindingUnbinder<T extends RoundReportActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private T target;

    View leftView;

    View shareView;

    View deleteView;

    View golfCourseView;

    View rejectView;

    View acceptView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the single-use check cannot be skipped; subclasses change releaseViews instead.
     * Calling unbind twice releases and nulls the target the first time, then finds null and
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears each listener through the stored view reference and sets every bound field on the
     * activity back to null, including reject and accept, which only have listeners.
     */
    protected void releaseViews(T target) {
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      target.mTvTitle = null;
      shareView.setOnClickListener(null);
      target.mIvShareIcon = null;
      deleteView.setOnClickListener(null);
      target.mIvDeleteIcon = null;
      target.mIvUserAvatar = null;
      target.mTvParInfo = null;
      target.mTvHoleCnt = null;
      target.mTvGolfCourse = null;
      target.mTvTime = null;
      target.mLayoutTopBar = null;
      target.mPlayView = null;
      target.mLayoutTagUser = null;
      target.mLayoutComfirm = null;
      target.mLayoutRootCourse = null;
      target.mBottomView = null;
      target.mLayoutComfirmButton = null;
      target.mTvConfirmPending = null;
      target.mTvMessage = null;
      golfCourseView.setOnClickListener(null);
      target.mLayoutGolfCourse = null;
      rejectView.setOnClickListener(null);
      acceptView.setOnClickListener(null);
    }
  }
}
