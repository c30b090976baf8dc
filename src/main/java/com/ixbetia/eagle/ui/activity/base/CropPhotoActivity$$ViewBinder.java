/*
 * Wires CropPhotoActivity to its layout. bind finds the crop view and two buttons in the source
 * and stores the crop view on the activity. It also attaches debounced click listeners to the
 * buttons that call onCropClicked and back. The returned CropPhotoBindings keeps both button views
 * so unbind can clear their listeners and the activity's cropView field. unbind works once and
 * throws if called again.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lyft.android.scissors.CropView;
import com.ixbetia.eagle.R;

public class CropPhotoActivity$$ViewBinder<T extends CropPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each button can be recorded on it as it is found; createBindings is
    // protected so a subclass binder can supply its own bindings type.
    CropPhotoBindings<T> unbinder = createBindings(target);
    target.cropView = finder.castView(finder.findRequiredView(source, R.id.crop_view, "field 'cropView'"), R.id.crop_view, "field 'cropView'");
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the lines after
    // it use the view without a check.
    view = finder.findRequiredView(source, R.id.tv_crop, "method 'onCropClicked'");
    unbinder.cropButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onCropClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'back'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.back();
      }
    });
    return unbinder;
  }

  protected CropPhotoBindings<T> createBindings(T target) {
    return new CropPhotoBindings<>(target);
  }

  public static class CropPhotoBindings<T extends CropPhotoActivity> implements Unbinder {
    View cropButton;

    View cancelButton;

    private T target;

    protected CropPhotoBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings already released, so a second unbind throws instead of
      // releasing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.cropView = null;

      cropButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }
}
