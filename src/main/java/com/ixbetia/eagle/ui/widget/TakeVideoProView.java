/*
 * A layout holding a recording progress bar. An animation maps interpolated time from 0 to 1 onto
 * progress from 0 to 5000. Hiding the layout cancels the animation and sets the bar to GONE.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.Logger;

public class TakeVideoProView extends LinearLayout {

  ProgressBar take_video_pro_bar;

  private final int duration = 5000;

  Animation progressAnimation = new Animation() {
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      Logger.info("interpolatedTime", "interpolatedTime= " + interpolatedTime);
      // Example: an interpolated time of 0.5 sets progress to 2500.
      take_video_pro_bar.setProgress((int) (((float) duration) * interpolatedTime));
    }
  };

  public TakeVideoProView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setVisibility(int visibility) {

    // Showing the layout only forwards the call. The bar's own visibility is not restored here, so
    // a bar hidden earlier stays GONE.
    if (visibility == View.VISIBLE) {
      super.setVisibility(visibility);
      return;
    }

    if (progressAnimation != null) {
      progressAnimation.cancel();
    }

    // The bar is null until it is bound.
    if (take_video_pro_bar != null) {
      take_video_pro_bar.setVisibility(View.GONE);
    }

    super.setVisibility(visibility);
  }
}
