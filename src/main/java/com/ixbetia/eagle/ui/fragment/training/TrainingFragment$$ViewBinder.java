/*
 * Wires the training fragment's seven label and image fields, and its four start controls, to
 * views found in the inflated layout. It returns an Unbinder that undoes this wiring. bind hands
 * the work to bindViews, which creates a Bindings holder first. It then looks up each required
 * view by id and casts it into the target's field. For each of the four controls it sets a click
 * listener that calls the matching fragment method, and records the view in the holder. The holder
 * keeps the target and those four views, so a single later unbind can null the fields and remove
 * the listeners.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TrainingFragment$$ViewBinder<T extends TrainingFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the work happens in bindViews; the Bindings it returns is what the fragment keeps and
    // later unbinds.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The holder exists before any lookup, so each control view can be stored in it as soon as its
    // listener is set.
    Bindings<T> bindings = createBindings(target);
    View view;
    // This is a required lookup: if the id is missing from source, binding fails, and the quoted
    // field name appears in the error.
    view = finder.findRequiredView(source, R.id.tv_just_swing, "field 'mJustSwingTv'");
    // castView converts the found view to the field's declared type; the same description names
    // the field if the cast fails.
    target.mJustSwingTv = finder.castView(view, R.id.tv_just_swing, "field 'mJustSwingTv'");
    view = finder.findRequiredView(source, R.id.tv_start_video_swing, "field 'mStartVideoTv'");
    target.mStartVideoTv = finder.castView(view, R.id.tv_start_video_swing, "field 'mStartVideoTv'");
    view = finder.findRequiredView(source, R.id.tv_start_swing_eval, "field 'mSwingEvalTv'");
    target.mSwingEvalTv = finder.castView(view, R.id.tv_start_swing_eval, "field 'mSwingEvalTv'");
    view = finder.findRequiredView(source, R.id.view_just_swing, "field 'mJustSwingView'");
    target.mJustSwingView = finder.castView(view, R.id.view_just_swing, "field 'mJustSwingView'");
    view = finder.findRequiredView(source, R.id.view_start_video_swing, "field 'mStartVideoView'");
    target.mStartVideoView = finder.castView(view, R.id.view_start_video_swing, "field 'mStartVideoView'");
    view = finder.findRequiredView(source, R.id.view_start_swing_eval, "field 'mStartSwingEvalView'");
    target.mStartSwingEvalView = finder.castView(view, R.id.view_start_swing_eval, "field 'mStartSwingEvalView'");
    view = finder.findRequiredView(source, R.id.view_start_swing_round, "field 'mStartSwingRoundView'");
    target.mStartSwingRoundView = finder.castView(view, R.id.view_start_swing_round, "field 'mStartSwingRoundView'");
    // The v_ ids are the tappable controls, separate from the view_ image ids bound above; these
    // get a listener instead of a field.
    view = finder.findRequiredView(source, R.id.v_start_just_swing, "method 'onClickJustSwing'");
    bindings.justSwingButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // runs onClickJustSwing only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJustSwing();
      }
    });
    view = finder.findRequiredView(source, R.id.v_start_video_swing, "method 'onClickVideoSwing'");
    bindings.videoSwingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickVideoSwing();
      }
    });
    view = finder.findRequiredView(source, R.id.v_start_swing_eval, "method 'onClickSwingEval'");
    bindings.swingEvalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSwingEval();
      }
    });
    view = finder.findRequiredView(source, R.id.v_start_swing_round, "method 'onClickSwingRound'");
    bindings.swingRoundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSwingRound();
      }
    });
    // The holder now carries all four control views, which clearFields needs later.
    return bindings;
  }

  /**
   * Overridable factory for the holder, called once at the start of bindViews.
   */
  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /** Clears the bound views and click listeners of the target on unbind. */
  public static class Bindings<T extends TrainingFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; it also serves as the flag that unbinding has already happened.
     */
    private T target;

    View justSwingButton;
    View videoSwingButton;
    View swingEvalButton;
    View swingRoundButton;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of passing silently, because target has been nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Every view used here was filled in by bindViews through required lookups, so none of the
     * four control fields is null when this runs.
     */
    protected void clearFields(T target) {
      target.mJustSwingTv = null;
      target.mStartVideoTv = null;
      target.mSwingEvalTv = null;
      target.mJustSwingView = null;
      target.mStartVideoView = null;
      target.mStartSwingEvalView = null;
      target.mStartSwingRoundView = null;

      justSwingButton.setOnClickListener(null);
      videoSwingButton.setOnClickListener(null);
      swingEvalButton.setOnClickListener(null);
      swingRoundButton.setOnClickListener(null);
    }
  }
}
