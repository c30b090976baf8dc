/*
 * Connects a RoundVideoWrapper's view fields to the views of a layout through ButterKnife's
 * Finder, and returns an Unbinder that clears the same fields later. bind looks up each required
 * view by its resource id in the source. Where a field has a narrower type than View, bind casts
 * the found view to that type before storing it on the target. createUnbinder supplies the
 * Unbinder, so a subclass can return its own. The unbinder holds the target until unbind runs
 * once; a second call throws.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;

public class RoundVideoWrapper$$ViewBinder<T extends RoundVideoWrapper> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so if the layout lacks any of these nineteen ids,
   * binding fails instead of leaving a field null. The quoted "field '...'" text is only used to
   * describe the field in that failure message. Casts use the same id and text, so a view of the
   * wrong type is reported against the same field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. It keeps a reference to the target so that
    // exactly these fields can be nulled later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_action_bar, "field 'mActionBar'");
    target.mActionBar = finder.<RoundActionBar>castView(view, R.id.layout_action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.capture_view, "field 'mCaptureView'");
    target.mCaptureView = finder.<VideoCaptureView>castView(view, R.id.capture_view, "field 'mCaptureView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.layout_players, "field 'mPlayersLayout'");
    target.mPlayersLayout = finder.<RoundPlayersLayout>castView(view, R.id.layout_players, "field 'mPlayersLayout'");
    view = finder.findRequiredView(source, R.id.layout_titles, "field 'mLayoutTitlesLayout'");
    target.mLayoutTitlesLayout = finder.<LinearLayout>castView(view, R.id.layout_titles, "field 'mLayoutTitlesLayout'");
    view = finder.findRequiredView(source, R.id.take_video_frame_guide_view, "field 'mFrameGuideView'");
    target.mFrameGuideView = finder.<TakeVideoFrameGuideView>castView(view, R.id.take_video_frame_guide_view, "field 'mFrameGuideView'");
    view = finder.findRequiredView(source, R.id.take_video_frame_guide_tv, "field 'mPreviewFrameGuideText'");
    target.mPreviewFrameGuideText = finder.<TextView>castView(view, R.id.take_video_frame_guide_tv, "field 'mPreviewFrameGuideText'");
    view = finder.findRequiredView(source, R.id.take_video_frame_guide_img, "field 'mPreviewFrameImage'");
    target.mPreviewFrameImage = finder.<ImageView>castView(view, R.id.take_video_frame_guide_img, "field 'mPreviewFrameImage'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.<TextView>castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    view = finder.findRequiredView(source, R.id.layout_filem_view, "field 'mLayoutFilem'");
    // This field and the other plain View fields (mGreenMask, mProgressView, mLayoutBottomPlayers)
    // take the found view as it is, with no cast step.
    target.mLayoutFilem = view;
    view = finder.findRequiredView(source, R.id.capture_duration, "field 'mTvDurationEnd'");
    target.mTvDurationEnd = finder.<TextView>castView(view, R.id.capture_duration, "field 'mTvDurationEnd'");
    view = finder.findRequiredView(source, R.id.film_progress_left, "field 'mProgressLeft'");
    target.mProgressLeft = finder.<LinearLayout>castView(view, R.id.film_progress_left, "field 'mProgressLeft'");
    view = finder.findRequiredView(source, R.id.film_progress_right, "field 'mProgressRight'");
    target.mProgressRight = finder.<LinearLayout>castView(view, R.id.film_progress_right, "field 'mProgressRight'");
    view = finder.findRequiredView(source, R.id.film_green_mask, "field 'mGreenMask'");
    target.mGreenMask = view;
    view = finder.findRequiredView(source, R.id.film_mask, "field 'mFilmMask'");
    target.mFilmMask = finder.<ImageView>castView(view, R.id.film_mask, "field 'mFilmMask'");
    view = finder.findRequiredView(source, R.id.film_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.layout_frame, "field 'mLayoutFrame'");
    target.mLayoutFrame = finder.<FrameLayout>castView(view, R.id.layout_frame, "field 'mLayoutFrame'");
    view = finder.findRequiredView(source, R.id.layout_bottom_players, "field 'mLayoutBottomPlayers'");
    target.mLayoutBottomPlayers = view;
    view = finder.findRequiredView(source, R.id.capture_duration_start, "field 'mTvDurationStart'");
    target.mTvDurationStart = finder.<TextView>castView(view, R.id.capture_duration_start, "field 'mTvDurationStart'");
    return unbinder;
  }

  /**
   * This is a hook for subclasses. Returning a different InnerUnbinder lets a subclass clear extra
   * fields in its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target reference is this unbinder's only state. A null target means the bindings have
   * already been cleared.
   */
  public static class InnerUnbinder<T extends RoundVideoWrapper> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // On a second unbind the target is already null, so the call throws. Each unbinder therefore
      // clears its bindings at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order. If a field is added to bind, it
     * needs a matching line here, or it will keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.mActionBar = null;
      target.mCaptureView = null;
      target.mViewPager = null;
      target.mPlayersLayout = null;
      target.mLayoutTitlesLayout = null;
      target.mFrameGuideView = null;
      target.mPreviewFrameGuideText = null;
      target.mPreviewFrameImage = null;
      target.mTvRecordTime = null;
      target.mLayoutFilem = null;
      target.mTvDurationEnd = null;
      target.mProgressLeft = null;
      target.mProgressRight = null;
      target.mGreenMask = null;
      target.mFilmMask = null;
      target.mProgressView = null;
      target.mLayoutFrame = null;
      target.mLayoutBottomPlayers = null;
      target.mTvDurationStart = null;
    }
  }
}
