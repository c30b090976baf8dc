/*
 * Binds a RoundCompareConsistencyFrgment's two comparison views for ButterKnife. bind finds each
 * required view by id, casts it and stores it in the fragment. The returned ConsistencyBinding
 * nulls both fields on unbind. No click listeners are attached, so unbinding only has fields to
 * clear.
 */
package com.ixbetia.eagle.ui.fragment.game;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class RoundCompareConsistencyFrgment$$ViewBinder<T extends RoundCompareConsistencyFrgment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ConsistencyBinding<T> unbinder = createUnbinder(target);

    target.compareRoundSwingView = finder.castView(finder.findRequiredView(source, R.id.compare_round_swing_view, "field 'compareRoundSwingView'"), R.id.compare_round_swing_view, "field 'compareRoundSwingView'");
    target.compare_round_view = finder.castView(finder.findRequiredView(source, R.id.compare_round_view, "field 'compare_round_view'"), R.id.compare_round_view, "field 'compare_round_view'");
    return unbinder;
  }

  protected ConsistencyBinding<T> createUnbinder(T target) {
    return new ConsistencyBinding<>(target);
  }

  public static class ConsistencyBinding<T extends RoundCompareConsistencyFrgment>
      implements Unbinder {
    private T target;

    protected ConsistencyBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works only once: the target is nulled after clearing, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.compareRoundSwingView = null;
      target.compare_round_view = null;
    }
  }
}
