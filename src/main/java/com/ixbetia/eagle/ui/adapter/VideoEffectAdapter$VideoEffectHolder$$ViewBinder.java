/*
 * Connects a video effect tile's five views to the holder's fields and returns an unbinder that
 * nulls them again. bind casts the untyped target, and bindFields resolves each id in source
 * through the finder. The unbinder holds the holder until its single allowed unbind, after which a
 * repeat call throws.
 */
package com.ixbetia.eagle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class VideoEffectAdapter$VideoEffectHolder$$ViewBinder<T extends VideoEffectAdapter.VideoEffectHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    VideoEffectHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails, naming the field, when source has no view with that id; castView then
    // converts the view to the field's declared type.
    target.iv_bg_image = finder.castView(finder.findRequiredView(source, R.id.iv_bg_image, "field 'iv_bg_image'"), R.id.iv_bg_image, "field 'iv_bg_image'");
    target.iv_center_icon = finder.castView(finder.findRequiredView(source, R.id.iv_center_icon, "field 'iv_center_icon'"), R.id.iv_center_icon, "field 'iv_center_icon'");
    target.iv_selected = finder.castView(finder.findRequiredView(source, R.id.iv_selected, "field 'iv_selected'"), R.id.iv_selected, "field 'iv_selected'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.layout_image = finder.castView(finder.findRequiredView(source, R.id.layout_image, "field 'layout_image'"), R.id.layout_image, "field 'layout_image'");
    return unbinder;
  }

  protected VideoEffectHolderUnbinder<T> createUnbinder(T target) {
    return new VideoEffectHolderUnbinder<T>(target);
  }

  public static class VideoEffectHolderUnbinder<T extends VideoEffectAdapter.VideoEffectHolder> implements Unbinder {
    private T holder;

    protected VideoEffectHolderUnbinder(T target) {
      this.holder = target;
    }

    @Override
    public final void unbind() {
      T holder = this.holder;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseFields(holder);
      // Dropping the reference after release is what makes a second unbind throw instead of
      // clearing the fields twice.
      this.holder = null;
    }

    /**
     * Clears exactly the fields that bindFields assigned.
     */
    protected void releaseFields(T holder) {
      holder.iv_bg_image = null;
      holder.iv_center_icon = null;
      holder.iv_selected = null;
      holder.tv_name = null;
      holder.layout_image = null;
    }
  }
}
