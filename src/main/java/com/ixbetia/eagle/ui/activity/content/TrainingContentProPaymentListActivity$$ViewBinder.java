/*
 * Binds TrainingContentProPaymentListActivity's view fields and two click handlers to views found
 * in a source, and returns an Unbinder that undoes the binding. bindTarget looks up each required
 * view by id, casts it to the field's type and stores it on the target. The close and purchase
 * views also get click listeners that call back into the activity. The returned
 * ContentProPaymentBindings keeps the target and both clickable views, so that unbind can null the
 * fields and detach the listeners. Unbinding works only once.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.BounceScroller;
import com.ixbetia.z3a.common.view.FontTextView;

public class TrainingContentProPaymentListActivity$$ViewBinder<T extends TrainingContentProPaymentListActivity> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast assumes the target really is the activity type T.
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, final T target, Object source) {
    // The bindings object is created first so that each clickable view can be recorded on it as it
    // is found.
    ContentProPaymentBindings<T> bindings = createBinding(target);
    // findRequiredView fails, naming the quoted field, when the id is missing from the source;
    // castView fails the same way when the view is not a LinearLayout.
    target.ll_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container,
        "field 'll_container'"), R.id.ll_container, "field 'll_container'");
    target.bounce_scroll = (BounceScroller) finder.castView((View) finder.findRequiredView(source, R.id.bounce_scroll,
        "field 'bounce_scroll'"), R.id.bounce_scroll, "field 'bounce_scroll'");
    target.iv_header = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'"),
        R.id.iv_header, "field 'iv_header'");
    target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView,
        "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.ftv_pro_name = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ftv_pro_name,
        "field 'ftv_pro_name'"), R.id.ftv_pro_name, "field 'ftv_pro_name'");
    (bindings.closeView = (View) finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'close'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
      // close twice.
      @Override public void doClick(View view) {
        target.close();
      }
    });
    (bindings.purchaseView = (View) finder.findRequiredView(source, R.id.ftv_purchase, "method 'purchase'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.purchase();
      }
    });
    return bindings;
  }

  /**
   * A subclass can override this to return its own bindings type.
   */
  protected ContentProPaymentBindings<T> createBinding(T target) {
    return new ContentProPaymentBindings<>(target);
  }

  public static class ContentProPaymentBindings<T extends TrainingContentProPaymentListActivity> implements Unbinder {
    private T target;

    /**
     * This view is kept only so that unbind can remove the listener set on it.
     */
    View closeView;

    View purchaseView;

    protected ContentProPaymentBindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of silently repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after the fields are reset, so any later call hits the check above.
      target = null;
    }

    /**
     * Reverses bindTarget: every bound field goes back to null and both click listeners are
     * removed.
     */
    protected void unbind(T target) {
      target.ll_container = null;
      target.bounce_scroll = null;
      target.iv_header = null;
      target.scrollView = null;
      target.ftv_pro_name = null;

      closeView.setOnClickListener(null);
      purchaseView.setOnClickListener(null);
    }
  }
}
