/*
 * Binds the swing video intro screen's background image, three text views, OK button and root
 * layout to the activity's fields, and sends debounced OK clicks to onClick. bind casts each
 * required view to its field type: ImageView, FontTextView or FontButton. A missing id throws
 * during bind. The unbinder keeps the OK button view so it can remove its listener, clears every
 * field, and refuses a second call.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontButton;
import com.ixbetia.z3a.common.view.FontTextView;

@SuppressWarnings("ALL")
public class VideoIntroActivity$$ViewBinder<T extends com.ixbetia.eagle.ui.activity.training.VideoIntroActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.ivBgImage = finder.castView(finder.findRequiredView(source, R.id.iv_bg_image, "field 'ivBgImage'"), R.id.iv_bg_image, "field 'ivBgImage'");
    target.videoIntroTitle = finder.castView(finder.findRequiredView(source, R.id.video_intro_title, "field 'videoIntroTitle'"), R.id.video_intro_title, "field 'videoIntroTitle'");
    target.videoIntroTopContent = finder.castView(finder.findRequiredView(source, R.id.video_intro_top_content, "field 'videoIntroTopContent'"), R.id.video_intro_top_content, "field 'videoIntroTopContent'");
    target.videoIntroBottomContent = finder.castView(finder.findRequiredView(source, R.id.video_intro_bottom_content, "field 'videoIntroBottomContent'"), R.id.video_intro_bottom_content, "field 'videoIntroBottomContent'");
    // The OK button is both a field and the click source, so its view is also kept on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    unbinder.okButton = view;
    // Debounced so a quick double tap does not call onClick twice, which would start the video
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((VideoIntroActivity) target).onClick();
      }
    });
    // mRootView is a plain View field, so it takes the found view without a cast.
    target.mRootView = finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends com.ixbetia.eagle.ui.activity.training.VideoIntroActivity> implements Unbinder {
    View okButton;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears all six fields and detaches the OK listener so the view no longer holds the activity
     * through it.
     */
    protected void unbind(T target) {
      target.ivBgImage = null;
      target.videoIntroTitle = null;
      target.videoIntroTopContent = null;
      target.videoIntroBottomContent = null;
      okButton.setOnClickListener(null);
      target.btnOk = null;
      target.mRootView = null;
    }
  }
}
