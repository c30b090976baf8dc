/*
 * Connects the ReviewVideoFragment fields to views of its inflated layout with ButterKnife. It
 * also attaches click handlers that forward to the fragment's download, save, line, circle and
 * delete methods. bind finds each required view by id, casts it to the field's type and stores it.
 * It keeps every view that got a listener in a Bindings object. Calling unbind on that object
 * later detaches those listeners and nulls the fragment's view fields. It can run only once per
 * bind.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class ReviewVideoFragment$$ViewBinder<T extends ReviewVideoFragment> implements ViewBinder<T> {
  /**
   * Assigns fields in a fixed order. Each findRequiredView call fails if the layout lacks the id,
   * and its description string names the field or method in that failure. So a missing id stops
   * binding partway, and the fields after it stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is wired.
    Bindings<T> unbinder = createUnbinder(target);

    // Holds a view that both fills a field and gets a click listener, so the same instance can
    // also be kept on the unbinder.
    View view;
    target.review_video_playView = finder.castView((View) finder
        .findRequiredView(source, R.id.review_video_playView,
            "field 'review_video_playView'"), R.id.review_video_playView,
        "field 'review_video_playView'");
    target.review_video_play_view = finder.castView((View) finder
        .findRequiredView(source, R.id.review_video_play_view,
            "field 'review_video_play_view'"),
        R.id.review_video_play_view, "field 'review_video_play_view'");
    target.review_draw_view_top_view = finder.castView((View) finder
        .findRequiredView(source, R.id.review_draw_view_top_view,
            "field 'review_draw_view_top_view'"), R.id.review_draw_view_top_view,
        "field 'review_draw_view_top_view'");
    target.review_video_drawview = finder.castView((View) finder
        .findRequiredView(source, R.id.review_video_drawview,
            "field 'review_video_drawview'"), R.id.review_video_drawview,
        "field 'review_video_drawview'");
    target.review_video_jogWheel = finder.castView((View) finder
        .findRequiredView(source, R.id.review_video_jogWheel,
            "field 'review_video_jogWheel'"),
        R.id.review_video_jogWheel, "field 'review_video_jogWheel'");
    target.play_btn = finder.castView((View) finder.findRequiredView(source, R.id.play_btn,
        "field 'play_btn'"), R.id.play_btn, "field 'play_btn'");
    target.play_seekBar = finder.castView((View) finder.findRequiredView(source, R.id.play_seekBar,
        "field 'play_seekBar'"), R.id.play_seekBar, "field 'play_seekBar'");
    target.review_has_video_view = finder.castView(
        (View) finder.findRequiredView(source, R.id.review_has_video_view,
            "field 'review_has_video_view'"), R.id.review_has_video_view,
        "field 'review_has_video_view'");
    // The download button is looked up once and used three times: cast into the field, kept on the
    // unbinder, and given the click handler.
    view = (View) finder
        .findRequiredView(source, R.id.download_video_btn,
            "field 'download_video_btn' and method 'downLoadVideo'");
    target.download_video_btn =  finder.castView(view, R.id.download_video_btn,
        "field 'download_video_btn'");
    // Kept here because clearFields must reach this exact view to remove its listener after the
    // fragment's field is nulled.
    unbinder.downloadView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts one download rather than two.
    unbinder.downloadView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.downLoadVideo();
          }
        });
    target.review_video_pro_view = finder.castView((View) finder
        .findRequiredView(source, R.id.review_video_pro_view,
            "field 'review_video_pro_view'"), R.id.review_video_pro_view,
        "field 'review_video_pro_view'");
    target.review_no_video_view = finder.castView((View) finder
        .findRequiredView(source, R.id.review_no_video_view,
            "field 'review_no_video_view'"), R.id.review_no_video_view,
        "field 'review_no_video_view'");
    target.download_video_pro_bar = finder.castView((View) finder
        .findRequiredView(source, R.id.download_video_pro_bar,
            "field 'download_video_pro_bar'"), R.id.download_video_pro_bar,
        "field 'download_video_pro_bar'");
    target.no_swing_video_iv = finder.castView((View) finder
        .findRequiredView(source, R.id.no_swing_video_iv,
            "field 'no_swing_video_iv'"),
        R.id.no_swing_video_iv, "field 'no_swing_video_iv'");
    target.no_swing_video_tv = finder.castView((View) finder
        .findRequiredView(source, R.id.no_swing_video_tv,
            "field 'no_swing_video_tv'"),
        R.id.no_swing_video_tv, "field 'no_swing_video_tv'");
    target.no_swing_video_directions = finder.castView(
        (View) finder.findRequiredView(source, R.id.no_swing_video_directions,
            "field 'no_swing_video_directions'"), R.id.no_swing_video_directions,
        "field 'no_swing_video_directions'");
    view = (View) finder
        .findRequiredView(source, R.id.review_video_draw_view_done,
            "field 'review_video_draw_view_done' and method 'saveDrawView'");
    target.review_video_draw_view_done =  finder.castView(view,
        R.id.review_video_draw_view_done, "field 'review_video_draw_view_done'");
    unbinder.doneView = view;
    unbinder.doneView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.saveDrawView();
          }
        });
    // The line, circle and delete buttons have no fragment field. Only the unbinder holds them, so
    // their listeners can be removed later.
    view = (View) finder
        .findRequiredView(source, R.id.review_video_draw_view_line,
            "method 'drawReviewLine'");
    unbinder.lineView = view;
    unbinder.lineView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.drawReviewLine();
          }
        });
    view = (View) finder
        .findRequiredView(source, R.id.review_video_draw_view_circle,
            "method 'drawReviewCircle'");
    unbinder.circleView = view;
    unbinder.circleView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.drawReviewCircle();
          }
        });
    view = (View) finder
        .findRequiredView(source, R.id.review_video_draw_view_delete,
            "method 'drawReviewDelete'");
    unbinder.deleteView = view;
    unbinder.deleteView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0) {
            target.drawReviewDelete();
          }
        });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own Bindings subtype holding extra
   * views.
   */
  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<>(target);
  }

  /**
   * Unbinder for the {@link ReviewVideoFragment} class.
   *
   * @param <T> the target type.
   */
  public static class Bindings<T extends ReviewVideoFragment> implements Unbinder {

    /**
     * These five views are exactly the ones given click listeners in bind. Every one must be set
     * before clearFields runs, because it calls setOnClickListener on each without a null check.
     */
    View downloadView;
    View doneView;
    View lineView;
    View circleView;
    View deleteView;

    /**
     * Non-null from construction until the first unbind. After that, null marks the bindings as
     * cleared.
     */
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * Final so that the one-shot check cannot be bypassed. A second call throws
     * IllegalStateException rather than clearing the fields twice.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every view field that bind set on the fragment and detaches all five click listeners.
     * Afterwards the fragment holds no views from the layout, and the layout's buttons no longer
     * call back into the fragment.
     */
    protected void clearFields(T target) {
      target.review_video_playView = null;
      target.review_video_play_view = null;
      target.review_draw_view_top_view = null;
      target.review_video_drawview = null;
      target.review_video_jogWheel = null;
      target.play_btn = null;
      target.play_seekBar = null;
      target.review_has_video_view = null;

      // The listener is removed here because the field nulled next is the fragment's copy. The
      // view itself is reached only through the unbinder.
      downloadView.setOnClickListener(null);
      target.download_video_btn = null;
      target.review_video_pro_view = null;
      target.review_no_video_view = null;
      target.download_video_pro_bar = null;
      target.no_swing_video_iv = null;
      target.no_swing_video_tv = null;
      target.no_swing_video_directions = null;

      doneView.setOnClickListener(null);
      target.review_video_draw_view_done = null;

      lineView.setOnClickListener(null);
      circleView.setOnClickListener(null);
      deleteView.setOnClickListener(null);
    }
  }
}
