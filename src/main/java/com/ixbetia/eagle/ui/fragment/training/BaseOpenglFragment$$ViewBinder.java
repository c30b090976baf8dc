/*
 * Binds the views of a BaseOpenglFragment's layout into its fields and routes clicks on the two
 * arrow views to the fragment's handlers. bind hands off to bindViews. For each field, bindViews
 * does a required lookup by id in source and casts the result into the field; for the arrows it
 * also keeps the view on the unbinder and attaches a debounced click listener. The unbinder that
 * is returned later nulls every field and removes both listeners, and it may be unbound only once.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.CombineLayout;
import com.ixbetia.eagle.ui.widget.CustomSeekBar;

public class BaseOpenglFragment$$ViewBinder<T extends BaseOpenglFragment>
        implements ViewBinder<T> {
  /**
   * Routing through bindViews and createUnbinder lets a subclass binder reuse this wiring and
   * supply its own unbinder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The description string passed to each lookup only names the field, and the handler where there
   * is one, for the error raised when the layout has no view with that id. Each cast checks the
   * view against the field's declared type.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the arrow views can be stored on it while they are bound.
    FragmentViewsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gl_view_container, "field 'gl_view_container'");
    target.gl_view_container = finder.castView(view, R.id.gl_view_container, "field 'gl_view_container'");
    view = finder.findRequiredView(source, R.id.ll_swing_now, "field 'll_swing_now'");
    target.ll_swing_now = finder.castView(view, R.id.ll_swing_now, "field 'll_swing_now'");
    view = finder.findRequiredView(source, R.id.left_arrow, "field 'left_arrow' and method 'onLeftArrowClick'");
    target.left_arrow = finder.castView(view, R.id.left_arrow, "field 'left_arrow'");
    // The view is kept here because releaseViews nulls target.left_arrow but still needs this view
    // to detach its listener.
    unbinder.leftArrowView = view;
    // Butter Knife's debouncing listener drops a click that arrives while another debounced click
    // is still pending, so a quick double tap on an arrow moves the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'right_arrow' and method 'onRightArrowClick'");
    target.right_arrow = finder.castView(view, R.id.right_arrow, "field 'right_arrow'");
    unbinder.rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.play_btn, "field 'play_btn'");
    target.play_btn = finder.castView(view, R.id.play_btn, "field 'play_btn'");
    view = finder.findRequiredView(source, R.id.play_seekBar, "field 'play_seekBar'");
    target.play_seekBar = finder.castView(view, R.id.play_seekBar, "field 'play_seekBar'");
    view = finder.findRequiredView(source, R.id.tv_swing_now, "field 'mTvSwingNow'");
    target.mTvSwingNow = finder.castView(view, R.id.tv_swing_now, "field 'mTvSwingNow'");
    view = finder.findRequiredView(source, R.id.ll_select_path_plane, "field 'll_select_path_plane'");
    target.ll_select_path_plane = finder.castView(view, R.id.ll_select_path_plane, "field 'll_select_path_plane'");
    view = finder.findRequiredView(source, R.id.compare_left_value, "field 'compareLeftValue'");
    target.compareLeftValue = finder.castView(view, R.id.compare_left_value, "field 'compareLeftValue'");
    view = finder.findRequiredView(source, R.id.compare_right_value, "field 'compareRightValue'");
    target.compareRightValue = finder.castView(view, R.id.compare_right_value, "field 'compareRightValue'");
    view = finder.findRequiredView(source, R.id.compare_top_view, "field 'compareTopView'");
    target.compareTopView = finder.castView(view, R.id.compare_top_view, "field 'compareTopView'");
    // This same view is looked up again by the fragment as swingPager, so viewPager and swingPager
    // refer to one view.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.play_seekBar_view, "field 'play_seekBar_view'");
    target.play_seekBar_view = finder.castView(view, R.id.play_seekBar_view, "field 'play_seekBar_view'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder whose releaseViews also clears the
   * subclass's own fields.
   */
  protected FragmentViewsUnbinder<T> createUnbinder(T target) {
    return new FragmentViewsUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind, plus the two views that carry click listeners.
   */
  public static class FragmentViewsUnbinder<T extends BaseOpenglFragment> implements Unbinder {
    private T target;

    View leftArrowView;

    View rightArrowView;

    protected FragmentViewsUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because this method is final, the one-shot guard always runs. A second call throws, because
     * target is set to null only after the release finishes.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved views and not through the target fields, since those
     * fields are nulled in this same pass.
     */
    protected void releaseViews(T target) {
      target.gl_view_container = null;
      target.ll_swing_now = null;
      leftArrowView.setOnClickListener(null);
      target.left_arrow = null;
      rightArrowView.setOnClickListener(null);
      target.right_arrow = null;
      target.play_btn = null;
      target.play_seekBar = null;
      target.mTvSwingNow = null;
      target.ll_select_path_plane = null;
      target.compareLeftValue = null;
      target.compareRightValue = null;
      target.compareTopView = null;
      target.viewPager = null;
      target.play_seekBar_view = null;
    }
  }
}
