/*
 * Connects each view of the swing evaluation landing screen to the activity's fields and click
 * handlers, and later undoes those links. bind looks up each required view in source and casts it
 * into the matching field. For the back, history and title views, it also stores the view on the
 * unbinder and attaches a debounced listener that calls the activity method. The returned
 * InnerUnbinder keeps those three views, so unbind can clear every field and strip their
 * listeners. bind must run before unbind, and a second unbind throws.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

@SuppressWarnings("ALL")
public class SwingEvalLandingActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.SwingEvalLandingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the views that get click handlers can be recorded on it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, with the quoted description
    // in the message, so a missing view fails during bind rather than later as a null field.
    target.mIvBelowTitleView = finder.castView(finder.findRequiredView(source, R.id.iv_belowTitleView, "field 'mIvBelowTitleView'"), R.id.iv_belowTitleView, "field 'mIvBelowTitleView'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTvTitle'"), R.id.tv_top_bar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = finder.castView(view, R.id.iv_top_bar_left, "field 'mIvBack'");
    // Keeping the view here lets unbind remove the listener even though target.mIvBack is nulled.
    unbinder.backButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((SwingEvalLandingActivity) target).onBackClick();
      }
    });
    target.mClickView1 = finder.castView(finder.findRequiredView(source, R.id.layout_clickview1, "field 'mClickView1'"), R.id.layout_clickview1, "field 'mClickView1'");
    target.mClickView2 = finder.castView(finder.findRequiredView(source, R.id.layout_clickview2, "field 'mClickView2'"), R.id.layout_clickview2, "field 'mClickView2'");
    // mBottomLine and mLayoutChooseBat are plain View fields, so they take the found view without
    // a cast.
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'mIvRight' and method 'onHistoryClick'");
    target.mIvRight = finder.castView(view, R.id.iv_top_bar_right, "field 'mIvRight'");
    unbinder.historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((SwingEvalLandingActivity) target).onHistoryClick();
      }
    });
    target.mIvSensor = finder.castView(finder.findRequiredView(source, R.id.iv_top_bar_sensor, "field 'mIvSensor'"), R.id.iv_top_bar_sensor, "field 'mIvSensor'");
    target.mTenSwingEval = finder.castView(finder.findRequiredView(source, R.id.tv_tenSwingEval, "field 'mTenSwingEval'"), R.id.tv_tenSwingEval, "field 'mTenSwingEval'");
    target.mThreeSwingEval = finder.castView(finder.findRequiredView(source, R.id.tv_threeSwingEval, "field 'mThreeSwingEval'"), R.id.tv_threeSwingEval, "field 'mThreeSwingEval'");
    target.mLayoutChooseBat = finder.findRequiredView(source, R.id.layout_choose_bat, "field 'mLayoutChooseBat'");
    // This title view has a click handler but no field on the activity, so the unbinder's
    // reference is the only handle kept on it.
    view = finder.findRequiredView(source, R.id.tv_top_bar_title_view, "method 'onChooseUser'");
    unbinder.chooseUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((SwingEvalLandingActivity) target).onChooseUser();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, along with the three views that carry click listeners.
   */
  public static class InnerUnbinder<T extends com.ixbetia.eagle.ui.activity.training.SwingEvalLandingActivity> implements Unbinder {
    View backButton;

    View historyButton;

    View chooseUserView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // an already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the three listeners; each anonymous listener holds
     * target, so detaching them stops the views from keeping the activity reachable.
     */
    protected void unbind(T target) {
      target.mIvBelowTitleView = null;
      target.mTvTitle = null;
      backButton.setOnClickListener(null);
      target.mIvBack = null;
      target.mClickView1 = null;
      target.mClickView2 = null;
      target.mBottomLine = null;
      historyButton.setOnClickListener(null);
      target.mIvRight = null;
      target.mIvSensor = null;
      target.mTenSwingEval = null;
      target.mThreeSwingEval = null;
      target.mLayoutChooseBat = null;
      chooseUserView.setOnClickListener(null);
    }
  }
}
