/*
 * Connects DashboardChildActivity's view fields and click handlers to its inflated layout, and
 * later undoes that connection. bind looks up each required view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. For the back, info
 * and two video play views it also keeps the View in the returned unbinder and attaches a click
 * listener that calls the matching activity method. The InnerUnbinder returned by bind is the only
 * link back to those four views. Its unbind clears their listeners, nulls every field that bind
 * set, and may be called only once.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.DashboardChildSpeedChartView;
import com.ixbetia.eagle.ui.widget.VerticalTextView;
import com.ixbetia.z3a.common.view.FontTextView;

public class DashboardChildActivity$$ViewBinder<T extends DashboardChildActivity> implements ViewBinder<T> {
  /**
   * Runs in layout order, with one required lookup per field. If an id is missing from source, or
   * its view does not match the field type, ButterKnife fails with an error quoting the
   * description string, and the fields after it stay unbound. The unbinder is created first
   * because the click views are stored on it as they are found.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method because one view serves both. The
    // same View object is cast for the field, kept for unbinding and given the listener.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'iv_top_bar_left' and method 'back'");
    target.iv_top_bar_left = finder.castView(view, R.id.iv_top_bar_left, "field 'iv_top_bar_left'");
    unbinder.topBarLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a fast double tap calls back() once. target is final so the anonymous
    // class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    // Field-only views are found and cast in one expression, since nothing else needs the raw
    // View.
    target.tv_top_bar_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tv_top_bar_title'"), R.id.tv_top_bar_title, "field 'tv_top_bar_title'");
    // Same pattern as the back button: field plus listener, with the View kept as topBarRightView
    // for unbind.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'iv_top_bar_right' and method 'goToChildInfo'");
    target.iv_top_bar_right = finder.castView(view, R.id.iv_top_bar_right, "field 'iv_top_bar_right'");
    unbinder.topBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goToChildInfo();
      }
    });
    target.root_view = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'");
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    target.dashboardChildImpactValue = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_value, "field 'dashboardChildImpactValue'"), R.id.dashboard_child_impact_value, "field 'dashboardChildImpactValue'");
    target.dashboardChildImpactUnit = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_unit, "field 'dashboardChildImpactUnit'"), R.id.dashboard_child_impact_unit, "field 'dashboardChildImpactUnit'");
    target.dashboard_child_goals_view = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_goals_view, "field 'dashboard_child_goals_view'"), R.id.dashboard_child_goals_view, "field 'dashboard_child_goals_view'");
    target.dashboardChildImpactGoal = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_goal, "field 'dashboardChildImpactGoal'"), R.id.dashboard_child_impact_goal, "field 'dashboardChildImpactGoal'");
    target.dashboardChildImpactGoalValue = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_goal_value, "field 'dashboardChildImpactGoalValue'"), R.id.dashboard_child_impact_goal_value, "field 'dashboardChildImpactGoalValue'");
    target.dashboardChildImpactView = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_view, "field 'dashboardChildImpactView'"), R.id.dashboard_child_impact_view, "field 'dashboardChildImpactView'");
    target.dashboardChildChartBtn = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_chart_btn, "field 'dashboardChildChartBtn'"), R.id.dashboard_child_chart_btn, "field 'dashboardChildChartBtn'");
    target.dashboardChildImpactBtn = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_impact_btn, "field 'dashboardChildImpactBtn'"), R.id.dashboard_child_impact_btn, "field 'dashboardChildImpactBtn'");
    target.dashboardChildGraphic = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_graphic, "field 'dashboardChildGraphic'"), R.id.dashboard_child_graphic, "field 'dashboardChildGraphic'");
    target.leftVideoThumb = finder.castView(finder.findRequiredView(source, R.id.left_video_thumb, "field 'leftVideoThumb'"), R.id.left_video_thumb, "field 'leftVideoThumb'");
    // Besides the two top-bar icons, the left and right play icons are the only click targets;
    // they route to left_video_click and right_video_click.
    view = finder.findRequiredView(source, R.id.left_video_play, "field 'leftVideoPlay' and method 'left_video_click'");
    target.leftVideoPlay = finder.castView(view, R.id.left_video_play, "field 'leftVideoPlay'");
    unbinder.leftVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.left_video_click();
      }
    });
    target.leftVideoText = finder.castView(finder.findRequiredView(source, R.id.left_video_text, "field 'leftVideoText'"), R.id.left_video_text, "field 'leftVideoText'");
    target.leftVideo = finder.castView(finder.findRequiredView(source, R.id.left_video, "field 'leftVideo'"), R.id.left_video, "field 'leftVideo'");
    target.rightVideoThumb = finder.castView(finder.findRequiredView(source, R.id.right_video_thumb, "field 'rightVideoThumb'"), R.id.right_video_thumb, "field 'rightVideoThumb'");
    view = finder.findRequiredView(source, R.id.right_video_play, "field 'rightVideoPlay' and method 'right_video_click'");
    target.rightVideoPlay = finder.castView(view, R.id.right_video_play, "field 'rightVideoPlay'");
    unbinder.rightVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.right_video_click();
      }
    });
    target.rightVideoText = finder.castView(finder.findRequiredView(source, R.id.right_video_text, "field 'rightVideoText'"), R.id.right_video_text, "field 'rightVideoText'");
    target.rightVideo = finder.castView(finder.findRequiredView(source, R.id.right_video, "field 'rightVideo'"), R.id.right_video, "field 'rightVideo'");
    target.videoInstruction = finder.castView(finder.findRequiredView(source, R.id.video_instruction, "field 'videoInstruction'"), R.id.video_instruction, "field 'videoInstruction'");
    target.dashboard_child_chart_view = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_chart_view, "field 'dashboard_child_chart_view'"), R.id.dashboard_child_chart_view, "field 'dashboard_child_chart_view'");
    target.dashboad_child_value_top_view = finder.castView(finder.findRequiredView(source, R.id.dashboad_child_value_top_view, "field 'dashboad_child_value_top_view'"), R.id.dashboad_child_value_top_view, "field 'dashboad_child_value_top_view'");
    target.dashboard_child_left_top_value = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_left_top_value, "field 'dashboard_child_left_top_value'"), R.id.dashboard_child_left_top_value, "field 'dashboard_child_left_top_value'");
    target.dashboard_child_right_top_value = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_right_top_value, "field 'dashboard_child_right_top_value'"), R.id.dashboard_child_right_top_value, "field 'dashboard_child_right_top_value'");
    target.dashboad_child_value_bottom_view = finder.castView(finder.findRequiredView(source, R.id.dashboad_child_value_bottom_view, "field 'dashboad_child_value_bottom_view'"), R.id.dashboad_child_value_bottom_view, "field 'dashboad_child_value_bottom_view'");
    target.dashboard_child_left_bottom_value = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_left_bottom_value, "field 'dashboard_child_left_bottom_value'"), R.id.dashboard_child_left_bottom_value, "field 'dashboard_child_left_bottom_value'");
    target.dashboard_child_right_bottom_value = finder.castView(finder.findRequiredView(source, R.id.dashboard_child_right_bottom_value, "field 'dashboard_child_right_bottom_value'"), R.id.dashboard_child_right_bottom_value, "field 'dashboard_child_right_bottom_value'");
    // The caller keeps this object and must call unbind on it to release the views.
    return unbinder;
  }

  /**
   * bind always gets its unbinder through this hook, so a subclass of the binder can return a
   * subclass of InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what is needed to reverse one bind call: the four views that got listeners and the
   * target whose fields were filled. The view fields are package-private so bind can set them
   * directly.
   */
  public static class InnerUnbinder<T extends DashboardChildActivity> implements Unbinder {
    View topBarLeftView;
    View topBarRightView;
    View leftVideoPlayView;
    View rightVideoPlayView;
    /**
     * Non-null until the first unbind; its null value marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: the null check, plus the reset after unbind(target), make a second call throw
     * IllegalStateException instead of touching the views again. The reset comes after the
     * clearing, so a failure inside unbind(target) leaves target set.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling its field, so the views no longer hold the activity
     * through the anonymous listeners. Then it sets every field that bind assigned to null. It
     * reads the four stored views, so it needs a bind that ran to completion.
     */
    protected void unbind(T target) {
      topBarLeftView.setOnClickListener(null);
      target.iv_top_bar_left = null;
      target.tv_top_bar_title = null;
      topBarRightView.setOnClickListener(null);
      target.iv_top_bar_right = null;
      target.root_view = null;
      target.top = null;
      target.dashboardChildImpactValue = null;
      target.dashboardChildImpactUnit = null;
      target.dashboard_child_goals_view = null;
      target.dashboardChildImpactGoal = null;
      target.dashboardChildImpactGoalValue = null;
      target.dashboardChildImpactView = null;
      target.dashboardChildChartBtn = null;
      target.dashboardChildImpactBtn = null;
      target.dashboardChildGraphic = null;
      target.leftVideoThumb = null;
      leftVideoPlayView.setOnClickListener(null);
      target.leftVideoPlay = null;
      target.leftVideoText = null;
      target.leftVideo = null;
      target.rightVideoThumb = null;
      rightVideoPlayView.setOnClickListener(null);
      target.rightVideoPlay = null;
      target.rightVideoText = null;
      target.rightVideo = null;
      target.videoInstruction = null;
      target.dashboard_child_chart_view = null;
      target.dashboad_child_value_top_view = null;
      target.dashboard_child_left_top_value = null;
      target.dashboard_child_right_top_value = null;
      target.dashboad_child_value_bottom_view = null;
      target.dashboard_child_left_bottom_value = null;
      target.dashboard_child_right_bottom_value = null;
    }
  }
}
