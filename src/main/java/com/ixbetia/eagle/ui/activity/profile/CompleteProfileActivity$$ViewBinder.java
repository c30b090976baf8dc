/*
 * Binds the complete-profile screen's views onto its activity, on top of the base account binder,
 * and later undoes that binding. Both inherited entry points and the createUnbinder hook cast the
 * target to T and route into the typed bindViews, so the base binder's holder comes out as a
 * CompleteProfileBindings. That method lets the base class bind its own views first. It then looks
 * up five fields and three click targets, keeping the click targets in the holder so unbind can
 * detach their listeners after the base unbind has run.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixbetia.eagle.R;

public class CompleteProfileActivity$$ViewBinder<T extends CompleteProfileActivity> extends BaseAccountActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, BaseAccountActivity target, Object source) {
    // Both generic entry points funnel into the typed method, so the target has to be a
    // CompleteProfileActivity for this cast to hold.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseAccountViewUnbinder createUnbinder(BaseAccountActivity target) {
    return createHolder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // This cast holds only if the base binder builds its holder through createUnbinder. This class
    // overrides that to return a CompleteProfileBindings.
    CompleteProfileBindings<T> bindings = (CompleteProfileBindings<T>) super.bindViews(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.view_3D, "field 'm3DView'");
    target.m3DView = finder.castView(view, R.id.view_3D, "field 'm3DView'");
    view = finder.findRequiredView(source, R.id.view_sport, "field 'mViewSport'");
    target.mViewSport = finder.castView(view, R.id.view_sport, "field 'mViewSport'");
    view = finder.findRequiredView(source, R.id.tv_goal_value, "field 'tv_goal_value'");
    target.tv_goal_value = finder.castView(view, R.id.tv_goal_value, "field 'tv_goal_value'");
    view = finder.findRequiredView(source, R.id.tv_clubs, "field 'tv_clubs'");
    target.tv_clubs = finder.castView(view, R.id.tv_clubs, "field 'tv_clubs'");
    view = finder.findRequiredView(source, R.id.tv_clubs_value, "field 'tv_clubs_value'");
    target.tv_clubs_value = finder.castView(view, R.id.tv_clubs_value, "field 'tv_clubs_value'");
    view = finder.findRequiredView(source, R.id.goal_view, "method 'onGoalClick'");
    // Kept in the holder so unbind can clear this listener; the target gets no field for
    // click-only views.
    bindings.goalView = view;
    // Butter Knife's debouncing listener drops clicks on any debounced view until the re-enable it
    // posts to the view has run, so a double tap calls onGoalClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.club_view, "method 'onClubsClick'");
    bindings.clubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClubsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_done, "method 'onDoneButtonClick'");
    bindings.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneButtonClick();
      }
    });
    return bindings;
  }

  protected CompleteProfileBindings<T> createHolder(T target) {
    return new CompleteProfileBindings<T>(target);
  }

  /**
   * Holds the three click-target views beyond what the base holder keeps; bindViews sets them and
   * unbind dereferences them, so they must be non-null by then.
   */
  public static class CompleteProfileBindings<T extends CompleteProfileActivity> extends BaseAccountViewUnbinder<T> {
    View goalView;

    View clubView;

    View doneView;

    protected CompleteProfileBindings(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.m3DView = null;
      target.mViewSport = null;
      target.tv_goal_value = null;
      target.tv_clubs = null;
      target.tv_clubs_value = null;

      goalView.setOnClickListener(null);
      clubView.setOnClickListener(null);
      doneView.setOnClickListener(null);
    }
  }
}
