/*
 * Binds four child views of a CircleScoreView into its package-visible fields and returns an
 * unbinder that clears them again. bind delegates to bindViews, which looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. createUnbinder is
 * the overridable hook that builds the returned unbinder. That unbinder holds the target until
 * unbind is called, so a second call finds no target and throws.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

public class CircleScoreView$$ViewBinder<T extends CircleScoreView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source, and the quoted field
    // description names the failing field in that error; castView does the same on a type
    // mismatch.
    target.mIvPreviewView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.take_video_preview_img,
        "field 'mIvPreviewView'"), R.id.take_video_preview_img, "field 'mIvPreviewView'");
    target.mTvPreviewText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.take_video_preview_tv,
        "field 'mTvPreviewText'"), R.id.take_video_preview_tv, "field 'mTvPreviewText'");
    target.mTagLoading = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tag_loading,
        "field 'mTagLoading'"), R.id.tag_loading, "field 'mTagLoading'");
    target.mScoreViewImageBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score_bg,
        "field 'mScoreViewImageBg'"), R.id.score_bg, "field 'mScoreViewImageBg'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own ViewUnbinder that also clears extra fields in
   * unbindViews.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends CircleScoreView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the check, clear and release of the target always run together.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference both releases the view and makes any repeat call fail the null
      // check above.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.mIvPreviewView = null;
      target.mTvPreviewText = null;
      target.mTagLoading = null;
      target.mScoreViewImageBg = null;
    }
  }
}
