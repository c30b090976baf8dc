/*
 * Binds the views of the video-capture activity to its fields and click methods, and later undoes
 * that binding. bind creates a Bindings object. Its constructor looks up each view by resource id
 * through the Finder, casts it to the field's type and stores it on the activity. For clickable
 * views it also attaches a debounced listener that calls an activity method, and keeps that view
 * in a private field. unbind works once: it detaches those listeners and nulls every bound field,
 * so the activity no longer holds its views.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;

/**
 * Generic so the same binder accepts the activity or a subclass of it. The Finder decides how
 * views are searched, and source is the object handed to it, which is the activity itself when
 * binding goes through ButterKnife.bind(this).
 */
public class TakeVideoActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.TakeVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens eagerly in the constructor, so a missing required view fails here at
    // bind time rather than on first use.
    return new Bindings<T>(finder, target, source);
  }
  /**
   * The Unbinder returned to the caller, who must keep it to release the bindings; it holds the
   * bound activity and every clickable view.
   */
  public static class Bindings<T extends com.ixbetia.eagle.ui.activity.training.TakeVideoActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and checks it to refuse a second call.
     */
    private T target;

    protected Bindings(Finder finder, final T target, Object source) {
      this.target = target;
      View view;
      // findRequiredView throws when the id is absent from source. The description string only
      // feeds that error message, and castView reports the same description if the view has the
      // wrong type.
      target.mCaptureView = finder.castView((View) finder.findRequiredView(source, R.id.capture_view, "field 'mCaptureView'"), R.id.capture_view, "field 'mCaptureView'");
      // The view is looked up once and used for both the field and the click listener, so they
      // refer to the same instance.
      view = (View) finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvLeft' and method 'finishActivity'");
      target.mIvLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvLeft'");
      // Kept because unbindViews must remove the listener from this exact view, whatever the
      // activity field holds by then.
      leftView = view;
      // DebouncingOnClickListener drops a tap that arrives before an earlier debounced click has
      // finished dispatching, so a quick double tap calls finishActivity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.finishActivity();
        }
      });
      target.iv_top_bar_sensor = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bar_sensor, "field 'iv_top_bar_sensor'"), R.id.iv_top_bar_sensor, "field 'iv_top_bar_sensor'");
      view = (View) finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'goToHistory'");
      target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToHistory();
        }
      });
      // This text button calls finishActivity2, which leads to the same exit path as the back
      // arrow.
      view = (View) finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv' and method 'finishActivity2'");
      target.iv_top_bar_right_tv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'iv_top_bar_right_tv'");
      rightTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.finishActivity2();
        }
      });
      target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
      target.count_down_tv = finder.castView((View) finder.findRequiredView(source, R.id.count_down_tv, "field 'count_down_tv'"), R.id.count_down_tv, "field 'count_down_tv'");
      target.take_video_bottom_view = finder.castView((View) finder.findRequiredView(source, R.id.take_video_bottom_view, "field 'take_video_bottom_view'"), R.id.take_video_bottom_view, "field 'take_video_bottom_view'");
      // The activity declares this field as a plain View, so no castView step is needed.
      target.layout_top_header_view = (View) finder.findRequiredView(source, R.id.layout_top_header_view, "field 'layout_top_header_view'");
      target.take_video_frame_guide_view = finder.castView((View) finder.findRequiredView(source, R.id.take_video_frame_guide_view, "field 'take_video_frame_guide_view'"), R.id.take_video_frame_guide_view, "field 'take_video_frame_guide_view'");
      target.take_video_frame_guide_tv = finder.castView((View) finder.findRequiredView(source, R.id.take_video_frame_guide_tv, "field 'take_video_frame_guide_tv'"), R.id.take_video_frame_guide_tv, "field 'take_video_frame_guide_tv'");
      target.iv_belowTitleView = finder.castView((View) finder.findRequiredView(source, R.id.iv_belowTitleView, "field 'iv_belowTitleView'"), R.id.iv_belowTitleView, "field 'iv_belowTitleView'");
      target.tv_batname = finder.castView((View) finder.findRequiredView(source, R.id.tv_batname, "field 'tv_batname'"), R.id.tv_batname, "field 'tv_batname'");
      target.iv_changeicon = finder.castView((View) finder.findRequiredView(source, R.id.iv_changeicon, "field 'iv_changeicon'"), R.id.iv_changeicon, "field 'iv_changeicon'");
      target.iv_batImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_batImage, "field 'iv_batImage'"), R.id.iv_batImage, "field 'iv_batImage'");
      // Like the other clickable views, the settings circle is found, cast into its field, kept
      // for unbinding and given a debounced listener, in that order.
      view = (View) finder.findRequiredView(source, R.id.csv_rightview, "field 'mRightView' and method 'goToCameraSetting'");
      target.mRightView = finder.castView(view, R.id.csv_rightview, "field 'mRightView'");
      rightSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goToCameraSetting();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.view_action_btn, "field 'mActionButton' and method 'takeVideo'");
      target.mActionButton = finder.castView(view, R.id.view_action_btn, "field 'mActionButton'");
      actionButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.takeVideo();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.csv_leftview, "field 'mLeftView' and method 'startReviewVideo'");
      target.mLeftView = finder.castView(view, R.id.csv_leftview, "field 'mLeftView'");
      leftScoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.startReviewVideo();
        }
      });
      target.take_video_pro_bar = finder.castView((View) finder.findRequiredView(source, R.id.take_video_pro_bar, "field 'take_video_pro_bar'"), R.id.take_video_pro_bar, "field 'take_video_pro_bar'");
      target.mLayoutFrame = finder.castView((View) finder.findRequiredView(source, R.id.layout_frame, "field 'mLayoutFrame'"), R.id.layout_frame, "field 'mLayoutFrame'");
      // Bound only for its click method: no activity field receives this view, so unbindViews just
      // clears its listener.
      view = (View) finder.findRequiredView(source, R.id.choose_bt_view, "method 'selectClub'");
      chooseClubView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectClub();
        }
      });
      // The title area and the title text are separate ids: mTvTitle shows the name, while this
      // wrapper receives the tap that calls selectSubUser.
      view = (View) finder.findRequiredView(source, R.id.tv_top_bar_title_view, "method 'selectSubUser'");
      subUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.selectSubUser();
        }
      });
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target drops the reference to the activity and marks this Bindings as spent.
      target = null;
    }

    /**
     * Protected so a subclass binder can extend the cleanup. For each clickable view the listener
     * is removed before the matching field is nulled; views without a field only lose their
     * listener.
     */
    protected void unbindViews(T target) {
      target.mCaptureView = null;
      leftView.setOnClickListener(null);
      target.mIvLeft = null;
      target.iv_top_bar_sensor = null;
      rightView.setOnClickListener(null);
      target.mIvRight = null;
      rightTvView.setOnClickListener(null);
      target.iv_top_bar_right_tv = null;
      target.mTvTitle = null;
      target.count_down_tv = null;
      target.take_video_bottom_view = null;
      target.layout_top_header_view = null;
      target.take_video_frame_guide_view = null;
      target.take_video_frame_guide_tv = null;
      target.iv_belowTitleView = null;
      target.tv_batname = null;
      target.iv_changeicon = null;
      target.iv_batImage = null;
      rightSettingView.setOnClickListener(null);
      target.mRightView = null;
      actionButtonView.setOnClickListener(null);
      target.mActionButton = null;
      leftScoreView.setOnClickListener(null);
      target.mLeftView = null;
      target.take_video_pro_bar = null;
      target.mLayoutFrame = null;
      chooseClubView.setOnClickListener(null);
      subUserView.setOnClickListener(null);
    }

    /**
     * One entry per click binding. Each is non-null once the constructor finishes, because
     * findRequiredView throws instead of returning null.
     */
    private View leftView;
    private View rightView;
    private View rightTvView;
    private View rightSettingView;
    private View actionButtonView;
    private View leftScoreView;
    private View chooseClubView;
    private View subUserView;
  }
}
