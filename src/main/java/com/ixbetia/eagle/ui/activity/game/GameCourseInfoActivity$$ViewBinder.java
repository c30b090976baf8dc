/*
 * Connects GameCourseInfoActivity's view fields and click handlers to its inflated layout, and
 * undoes that on request. createBinding looks up each view by resource id in the source, casts it
 * to the field's type and stores it on the activity. For the three clickable views it also keeps
 * the view in a Bindings object and attaches a listener that forwards taps to an activity method.
 * That Bindings object is the Unbinder returned to the caller; its unbind clears the activity
 * fields and the listeners, and it can run only once.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CustomerEditText;
import com.ixbetia.z3a.common.view.AutofitTextView;
import com.ixbetia.z3a.common.view.FontTextView;

public class GameCourseInfoActivity$$ViewBinder<T extends GameCourseInfoActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The untyped target is cast to the activity type so createBinding can assign its fields
    // directly.
    return createBinding(finder, (T) target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    Bindings<T> viewBinding = createBindings(target);
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error, so every id here must exist in the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'ivTopBarRight' and method 'onDeleteRound'");
    target.ivTopBarRight = finder.castView(view, R.id.iv_top_bar_right, "field 'ivTopBarRight'");
    // Keeping the clickable view in Bindings lets releaseViews remove its listener even though the
    // activity field is nulled there.
    viewBinding.topBarRightView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so a
    // quick double tap reaches onDeleteRound only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteRound();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_bar_right_tv, "field 'ivTopBarRightTv' and method 'done'");
    target.ivTopBarRightTv = finder.castView(view, R.id.iv_top_bar_right_tv, "field 'ivTopBarRightTv'");
    viewBinding.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_holes_value, "field 'tvHolesValue'");
    target.tvHolesValue = finder.castView(view, R.id.tv_holes_value, "field 'tvHolesValue'");
    view = finder.findRequiredView(source, R.id.layout_holes_played, "field 'layoutHolesPlayed'");
    target.layoutHolesPlayed = finder.castView(view, R.id.layout_holes_played, "field 'layoutHolesPlayed'");
    view = finder.findRequiredView(source, R.id.tv_final_value, "field 'tvFinalValue'");
    target.tvFinalValue = finder.castView(view, R.id.tv_final_value, "field 'tvFinalValue'");
    view = finder.findRequiredView(source, R.id.layout_final_score, "field 'layoutFinalScore'");
    target.layoutFinalScore = finder.castView(view, R.id.layout_final_score, "field 'layoutFinalScore'");
    view = finder.findRequiredView(source, R.id.tv_par_value, "field 'tvParValue'");
    target.tvParValue = finder.castView(view, R.id.tv_par_value, "field 'tvParValue'");
    view = finder.findRequiredView(source, R.id.game_course_analyze_round, "field 'game_course_analyze_round' and method 'onAnalyzeRoundButtonClick'");
    target.game_course_analyze_round = finder.castView(view, R.id.game_course_analyze_round, "field 'game_course_analyze_round'");
    viewBinding.analyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnalyzeRoundButtonClick();
      }
    });
    // The returned Bindings is the only holder of the listener views, so the caller must keep it
    // in order to unbind.
    return viewBinding;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Tracks the bound activity and the three views with listeners; the target reference doubles as
   * the "still bound" flag.
   */
  public static class Bindings<T extends GameCourseInfoActivity> implements Unbinder {
    private T target;

    View topBarRightView;

    View doneView;

    View analyzeView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    /**
     * Only the three views that received listeners need setOnClickListener(null); the other views
     * just lose their activity reference.
     */
    protected void releaseViews(T target) {
      target.tvTopBarTitle = null;

      topBarRightView.setOnClickListener(null);
      target.ivTopBarRight = null;

      doneView.setOnClickListener(null);
      target.ivTopBarRightTv = null;

      target.tvHolesValue = null;

      target.layoutHolesPlayed = null;

      target.tvFinalValue = null;

      target.layoutFinalScore = null;

      target.tvParValue = null;

      analyzeView.setOnClickListener(null);
      target.game_course_analyze_round = null;

    }
  }
}
