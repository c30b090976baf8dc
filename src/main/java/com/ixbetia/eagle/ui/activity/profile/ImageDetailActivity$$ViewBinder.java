/*
 * Binds the image detail screen's two image views to the activity's fields by id and returns an
 * unbinder that clears them. No click listeners are attached, so the unbinder holds only the
 * target. Its unbind may be called once; a second call throws.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.SmoothImageView;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder only needs the target here, since there are no listeners to record.
    ImageDetailActivity$$ViewBinder.ImageDetailUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is not in the inflated layout; castView converts the view
    // to the field's type.
    target.mSmoothImageView = finder.castView((View) finder.findRequiredView(source, R.id.images_detail_smooth_image, "field 'mSmoothImageView'"), R.id.images_detail_smooth_image, "field 'mSmoothImageView'");
    target.images_detail_custom_image = finder.castView((View) finder.findRequiredView(source, R.id.images_detail_custom_image, "field 'images_detail_custom_image'"), R.id.images_detail_custom_image, "field 'images_detail_custom_image'");
    return unbinder;
  }

  protected ImageDetailActivity$$ViewBinder.ImageDetailUnbinder<T> createUnbinder(T target) {
    return new ImageDetailActivity$$ViewBinder.ImageDetailUnbinder<T>(target);
  }

  public static class ImageDetailUnbinder<T extends ImageDetailActivity> implements Unbinder {
    private T target;

    protected ImageDetailUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Only fields are cleared here, because no listeners were set.
     */
    protected void unbindViews(T target) {
      target.mSmoothImageView = null;
      target.images_detail_custom_image = null;
    }
  }
}
