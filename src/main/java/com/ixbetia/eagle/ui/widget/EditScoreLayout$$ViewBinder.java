/*
 * Wires EditScoreLayout's views for ButterKnife: bindViews looks up the title, score field, minus
 * and add views by id, assigns them to the target's fields, and routes clicks on both buttons to
 * target.onViewClick. The returned unbinder keeps its own references to the two clickable views,
 * so it can detach their listeners and null the fields.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class EditScoreLayout$$ViewBinder<T extends EditScoreLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    EditScoreLayoutUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing and uses the quoted description in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_scoretitle, "field 'mTvScoreTitle'");
    target.mTvScoreTitle = finder.castView(view, R.id.tv_scoretitle, "field 'mTvScoreTitle'");
    view = finder.findRequiredView(source, R.id.et_score, "field 'mEtScore'");
    target.mEtScore = finder.castView(view, R.id.et_score, "field 'mEtScore'");
    view = finder.findRequiredView(source, R.id.iv_score_minus, "field 'mIvScoreMinus' and method 'onViewClick'");
    target.mIvScoreMinus = finder.castView(view, R.id.iv_score_minus, "field 'mIvScoreMinus'");
    unbinder.minusButton = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset it posts after the
    // previous click, so a burst of rapid taps does not all reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_score_add, "field 'mIvScoreAdd' and method 'onViewClick'");
    target.mIvScoreAdd = finder.castView(view, R.id.iv_score_add, "field 'mIvScoreAdd'");
    unbinder.addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    return unbinder;
  }

  protected EditScoreLayoutUnbinder<T> createUnbinder(T target) {
    return new EditScoreLayoutUnbinder<T>(target);
  }

  public static class EditScoreLayoutUnbinder<T extends EditScoreLayout> implements Unbinder {
    private T target;

    protected EditScoreLayoutUnbinder(T target) {
      this.target = target;
    }

    View minusButton;
    View addButton;

    @Override
    public final void unbind() {
      // A second unbind throws; target is cleared only after the fields are released, which is how
      // that second call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(final T target) {
      target.mTvScoreTitle = null;
      target.mEtScore = null;
      minusButton.setOnClickListener(null);
      target.mIvScoreMinus = null;
      addButton.setOnClickListener(null);
      target.mIvScoreAdd = null;
    }
  }
}
