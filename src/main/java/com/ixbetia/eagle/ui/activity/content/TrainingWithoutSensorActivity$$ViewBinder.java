/*
 * Binds TrainingWithoutSensorActivity's eleven view fields and two click handlers to views found
 * in a source, and returns an Unbinder that undoes the binding. Each field is looked up by its
 * required id and cast to the field's declared type. A missing id or a wrong type fails with a
 * message naming the field. The back button and the enter-result button get listeners that call
 * back() and enterTestResult() on the target. The returned WithoutSensorBindings keeps the target
 * and those two views, so that a single unbind can null every field and detach both listeners.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.ScaleImageView;
import com.ixbetia.eagle.ui.widget.WithoutSensorNumView;

public class TrainingWithoutSensorActivity$$ViewBinder<T extends TrainingWithoutSensorActivity> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast assumes the target is the activity type T.
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, final T target, Object source) {
    // The bindings object is created before the lookups so that the two clickable views can be
    // stored on it as they are found.
    WithoutSensorBindings<T> bindings = createBinding(target);
    // The four score panels are all of the same custom view type, but each is bound to its own id.
    target.mHighScore = (WithoutSensorNumView) finder.castView((View) finder.findRequiredView(source, R.id.numview_high_score,
        "field 'mHighScore'"), R.id.numview_high_score, "field 'mHighScore'");
    target.mPreScore = (WithoutSensorNumView) finder.castView((View) finder.findRequiredView(source,
        R.id.numview_preview_score, "field 'mPreScore'"), R.id.numview_preview_score, "field 'mPreScore'");
    target.mNumOfTest = (WithoutSensorNumView) finder.castView((View) finder.findRequiredView(source,
        R.id.numview_num_of_test, "field 'mNumOfTest'"), R.id.numview_num_of_test, "field 'mNumOfTest'");
    target.mLiftTimeAvg = (WithoutSensorNumView) finder.castView((View) finder.findRequiredView(source,
        R.id.numview_life_time_avg, "field 'mLiftTimeAvg'"), R.id.numview_life_time_avg, "field 'mLiftTimeAvg'");
    target.mIvTarget = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_without_sensor_target,
        "field 'mIvTarget'"), R.id.iv_without_sensor_target, "field 'mIvTarget'");
    // This field is declared as ScaleImageView, so the view at this id must be of that type or
    // castView fails.
    target.mBackgroundIv = (ScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_test_without_bg,
        "field 'mBackgroundIv'"), R.id.iv_test_without_bg, "field 'mBackgroundIv'");
    target.mBackgroundLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.layout_test_without_background, "field 'mBackgroundLayout'"), R.id.layout_test_without_background,
        "field 'mBackgroundLayout'");
    target.mTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_test_type, "field 'mTypeTv'"),
        R.id.tv_test_type, "field 'mTypeTv'");
    target.mTestTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_without_test_title,
        "field 'mTestTitleTv'"), R.id.tv_without_test_title, "field 'mTestTitleTv'");
    target.mTestSubTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_without_test_sub_title,
        "field 'mTestSubTitleTv'"), R.id.tv_without_test_sub_title, "field 'mTestSubTitleTv'");
    target.mTestDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_without_test_desc,
        "field 'mTestDescTv'"), R.id.tv_without_test_desc, "field 'mTestDescTv'");
    (bindings.backView = (View) finder.findRequiredView(source, R.id.iv_tarining_without_back, "method 'back'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener filters rapid repeat taps, so back() is not called twice by a
      // double tap.
      @Override public void doClick(View view) {
        target.back();
      }
    });
    (bindings.enterResultView = (View) finder.findRequiredView(source, R.id.bt_enter_test_result, "method 'enterTestResult'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // enterTestResult starts a new screen, so debouncing also keeps a double tap from opening it
      // twice.
      @Override public void doClick(View view) {
        target.enterTestResult();
      }
    });
    return bindings;
  }

  /**
   * Subclasses can override this to supply their own bindings type.
   */
  protected WithoutSensorBindings<T> createBinding(T target) {
    return new WithoutSensorBindings<>(target);
  }

  public static class WithoutSensorBindings<T extends TrainingWithoutSensorActivity> implements Unbinder {
    private T target;

    View backView;

    /**
     * This view is kept only so that unbind can remove its click listener.
     */
    View enterResultView;

    protected WithoutSensorBindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, which would otherwise reset fields on an already released
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target last makes any later unbind call fail at the check above.
      target = null;
    }

    /**
     * Reverses bindTarget: all eleven fields are set back to null and both click listeners are
     * removed.
     */
    protected void unbind(T target) {
      target.mHighScore = null;
      target.mPreScore = null;
      target.mNumOfTest = null;
      target.mLiftTimeAvg = null;
      target.mIvTarget = null;
      target.mBackgroundIv = null;
      target.mBackgroundLayout = null;
      target.mTypeTv = null;
      target.mTestTitleTv = null;
      target.mTestSubTitleTv = null;
      target.mTestDescTv = null;

      backView.setOnClickListener(null);
      enterResultView.setOnClickListener(null);
    }
  }
}
