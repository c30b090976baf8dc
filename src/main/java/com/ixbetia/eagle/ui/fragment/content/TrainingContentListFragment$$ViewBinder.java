/*
 * Binds the recycler view of a TrainingContentListFragment layout to its mRecyclerview field and
 * returns an unbinder that clears that field. bindViews looks the view up by id as a required view
 * and casts it. The unbinder holds the target until the first unbind and then drops it, so a
 * second unbind throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class TrainingContentListFragment$$ViewBinder<T extends TrainingContentListFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // field 'mRecyclerview'
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends TrainingContentListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the reference is what makes a repeated call fail the null check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerview = null;
    }
  }
}
