/*
 * Frame layout that makes its height follow a set width-to-height ratio, and can optionally pass
 * touches to a pinch-scale detector. setAspectRatio stores the ratio and requests a new layout,
 * and onMeasure rewrites the measure specs from it. setOnScaleGestureListener installs or clears
 * the detector that onTouchEvent checks.
 */
package com.ixbetia.zplcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import unnamed.Logger;

public class AspectFrameLayout extends FrameLayout {
	private double aspectRatio = 1;
	private ScaleGestureDetector scaleDetector;

	public AspectFrameLayout(Context context) {
		super(context);
	}

	public AspectFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAspectRatio(double ratio) {
		// Zero is accepted and turns the adjustment off, since onMeasure acts only when the ratio
		// is above zero; negative values throw.
		if (ratio < 0) {
			throw new IllegalArgumentException();
		}
		Logger.debug("AspectFrameLayout", "Setting aspect ratio to " + ratio + " (was " + aspectRatio
			+ ")");
		// Layout is requested only when the ratio really changes.
		if (aspectRatio != ratio) {
			aspectRatio = ratio;
			requestLayout();
		}
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Logger.debug("AspectFrameLayout",
			"onMeasure target=" + aspectRatio
				+ " width=["
				+ MeasureSpec.toString(widthMeasureSpec)
				+ "] height=["
				+ MeasureSpec.toString(heightMeasureSpec)
				+ "]");
		if (aspectRatio > 0) {
			int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
			int initialHeight = MeasureSpec.getSize(heightMeasureSpec);
			int horizontalPadding = getPaddingLeft() + getPaddingRight();
			int verticalPadding = getPaddingTop() + getPaddingBottom();
			initialWidth -= horizontalPadding;
			initialHeight -= verticalPadding;
			double viewAspectRatio = (double) initialWidth / initialHeight;
			double aspectDifference = aspectRatio / viewAspectRatio - 1;
			// Ratios within 1% of the target keep the parent's specs as they are.
			if (Math.abs(aspectDifference) < 0.01) {
				Logger.debug("AspectFrameLayout",
					"aspect ratio is good (target=" + aspectRatio + ", view=" + initialWidth + "x"
						+ initialHeight + ")");
			} else {
				// Width is kept and height is derived from it. With 1080 px of content width, 1000
				// px of height and a ratio of 16/9, the view ratio 1.08 is about 65% off, so
				// height becomes 1080 / 1.778 ≈ 607 px; padding is then added back and both specs
				// become EXACTLY.
				double newSize = initialWidth / aspectRatio;
				int newWidth, newHeight;
				newWidth = initialWidth;
				newHeight = (int) newSize;
				Logger.debug("AspectFrameLayout", "new size=" + newWidth + "x" + newHeight + " + padding "
					+ horizontalPadding
					+ "x"
					+ verticalPadding);
				newWidth += horizontalPadding;
				newHeight += verticalPadding;
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(event);
			// super still sees the event, and returning true keeps the rest of the gesture coming
			// to this view while a detector is set.
			super.onTouchEvent(event);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setOnScaleGestureListener(ScaleGestureDetector.SimpleOnScaleGestureListener listener) {
		if (listener == null) {
			scaleDetector = null;
		} else {
			scaleDetector = new ScaleGestureDetector(getContext(), listener);
		}
	}
}
