/*
 * Lets the user drag markers over a frame to shape a ball path, and returns the points through
 * getConfirmedPoints. golfMode picks one of two point sets. When it is true, near, top and far
 * describe one quadratic curve through top. When it is false, the golf points describe a quadratic
 * curve from golfNearPoint to golfSecondPoint, followed by a straight segment to golfFarPoint.
 * onTouchEvent marks the points a press lands on, moves a marked point while the touch stays over
 * it, and invalidates so that onDraw redraws from the current coordinates.
 */
package com.ixbetia.zplcommon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixbetia.zplcommon.R;

public class BallPathEditView extends View {

	/**
	 * Start positions are given in dp and converted to pixels. Field initializers run after super
	 * returns, so getContext() already works inside dpToPx here.
	 */
	private PointF nearPoint = new PointF(dpToPx(185), dpToPx(297));
	private PointF topPoint = new PointF(dpToPx(117), dpToPx(20));
	private PointF farPoint = new PointF(dpToPx(52), dpToPx(120));

	private PointF golfNearPoint = new PointF(dpToPx(300), dpToPx(40));
	private PointF golfFirstPoint = new PointF(dpToPx(250), dpToPx(80));
	private PointF golfSecondPoint = new PointF(dpToPx(200), dpToPx(140));
	private PointF golfFarPoint = new PointF(dpToPx(180), dpToPx(120));

	/**
	 * Half the side of each drawn marker square and of the near and golf hit boxes; far and top
	 * use boxes twice this size.
	 */
	private final int hitRadius = dpToPx(15);

	/**
	 * Chooses which point set is drawn, hit-tested and returned; setGolf changes it.
	 */
	private boolean golfMode = true;

	/**
	 * Set on a press that lands inside a point's hit box and cleared on release or cancel; a point
	 * moves only while its flag is set.
	 */
	private boolean farDragging = false;
	private boolean topDragging = false;
	private boolean nearDragging = false;

	private boolean golfNearDragging = false;
	private boolean golfFirstDragging = false;
	private boolean golfSecondDragging = false;
	private boolean golfFarDragging = false;

	private Paint strokePaint = new Paint();

	public BallPathEditView(Context context) {
		this(context, null);
	}

	public BallPathEditView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BallPathEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Matches what setGolf(true) applies, since golfMode starts out true.
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(8);
	}

	public void setGolf(boolean isGolf) {
		golfMode = isGolf;
		if (golfMode) {
			strokePaint.setColor(Color.RED);
			strokePaint.setStrokeWidth(8);
		} else {
			strokePaint.setColor(getResources().getColor(R.color.tennis_green));
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(5);
		}
		invalidate();
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (golfMode) {
			drawDragPoint(canvas, (int) farPoint.x, (int) farPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_far);
			drawDragPoint(canvas, (int) topPoint.x, (int) topPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_top);
			drawDragPoint(canvas, (int) nearPoint.x, (int) nearPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_near);

			// 二阶贝萨尔曲线
			Path path = new Path();
			path.moveTo(nearPoint.x, nearPoint.y);
			// The path bends towards the control point, not towards topPoint, so converting first
			// lets the drawn curve touch the top marker.
			PointF controlPoint = quadraticControlPoint(nearPoint, farPoint, topPoint);
			path.quadTo(controlPoint.x, controlPoint.y, farPoint.x, farPoint.y);
			canvas.drawPath(path, strokePaint);
		} else {
			drawDragPoint(canvas, (int) golfFarPoint.x, (int) golfFarPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_far);
			drawDragPoint(canvas, (int) golfSecondPoint.x, (int) golfSecondPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_top);
			drawDragPoint(canvas, (int) golfFirstPoint.x, (int) golfFirstPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_top);
			drawDragPoint(canvas, (int) golfNearPoint.x, (int) golfNearPoint.y,
				R.drawable.videoedit_ballpath_dragpoint_near);

			// 二阶贝萨尔曲线
			Path path = new Path();
			path.moveTo(golfNearPoint.x, golfNearPoint.y);
			// golfFirstPoint is the point the curve passes through, and the curve ends at
			// golfSecondPoint, where the straight segment to golfFarPoint starts.
			PointF controlPoint = quadraticControlPoint(golfNearPoint, golfSecondPoint, golfFirstPoint);
			path.quadTo(controlPoint.x, controlPoint.y, golfSecondPoint.x, golfSecondPoint.y);
			// 直线
			path.lineTo(golfFarPoint.x, golfFarPoint.y);
			canvas.drawPath(path, strokePaint);
		}
	}

	// Control point of a quadratic curve from startPoint to endPoint that passes through topPoint at t = 0.5
	private PointF quadraticControlPoint(PointF startPoint, PointF endPoint, PointF topPoint) {
		// At t = 0.5 a quadratic Bézier equals 0.25·start + 0.5·control + 0.25·end, and this is
		// solved for control. Start (0,0), end (100,0) and top (50,50) give control (50,100).
		PointF controlPoint = new PointF(0, 0);
		controlPoint.x = (topPoint.x - 0.25f * startPoint.x - 0.25f * endPoint.x) / 0.5f;
		controlPoint.y = (topPoint.y - 0.25f * startPoint.y - 0.25f * endPoint.y) / 0.5f;
		return controlPoint;
	}

	private void drawDragPoint(Canvas canvas, int x, int y, int bitmapID) {
		// The bitmap is decoded from resources on every draw and scaled into a square 2·hitRadius
		// wide, centred on the point, whatever its own size.
		Bitmap img = BitmapFactory.decodeResource(getContext().getResources(), bitmapID);
		Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
		Rect dst = new Rect(x - hitRadius, y - hitRadius, x + hitRadius, y + hitRadius);
		canvas.drawBitmap(img, src, dst, null);
	}

	public PointF[] getConfirmedPoints() {
		if (golfMode) {
			// The array holds the live PointF fields, not copies, so changing its elements moves
			// the points in this view. The order is near, top, far here, and near, first, second,
			// far below.
			return new PointF[] { nearPoint, topPoint, farPoint };
		} else {
			return new PointF[] { golfNearPoint, golfFirstPoint, golfSecondPoint, golfFarPoint };
		}
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		// On release or cancel all flags are cleared. The code below still runs, but with no flag
		// set the event goes to super.
		if (event.getAction() == MotionEvent.ACTION_CANCEL
			|| event.getAction() == MotionEvent.ACTION_UP) {
			farDragging = false;
			topDragging = false;
			nearDragging = false;

			golfNearDragging = false;
			golfFirstDragging = false;
			golfSecondDragging = false;
			golfFarDragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Overlapping hit boxes can mark more than one point on the same press.
			if (golfMode) {
				if (isFarPointHit(event)) {
					farDragging = true;
				}

				if (isTopPointHit(event)) {
					topDragging = true;
				}

				if (isNearPointHit(event)) {
					nearDragging = true;
				}
			} else {
				if (isGolfNearPointHit(event)) {
					golfNearDragging = true;
				}

				if (isGolfFirstPointHit(event)) {
					golfFirstDragging = true;
				}

				if (isGolfSecondPointHit(event)) {
					golfSecondDragging = true;
				}

				if (isGolfFarPointHit(event)) {
					golfFarDragging = true;
				}
			}
		}
		// Points are tried in a fixed order, and only the first one that is both marked and under
		// the touch moves. Because the hit box is tested again on each event, a point follows only
		// while the touch stays inside its box. A press on a point also returns true here, which
		// keeps the following move events coming to this view.
		if (golfMode) {
			if (isFarPointHit(event) && farDragging) {
				// Clamping keeps a dragged point inside the view bounds.
				farPoint.x = clampX(event.getX());
				farPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			if (isTopPointHit(event) && topDragging) {
				topPoint.x = clampX(event.getX());
				topPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			if (isNearPointHit(event) && nearDragging) {
				nearPoint.x = clampX(event.getX());
				nearPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			return super.onTouchEvent(event);
		} else {
			if (isGolfNearPointHit(event) && golfNearDragging) {
				golfNearPoint.x = clampX(event.getX());
				golfNearPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			if (isGolfFirstPointHit(event) && golfFirstDragging) {
				golfFirstPoint.x = clampX(event.getX());
				golfFirstPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			if (isGolfSecondPointHit(event) && golfSecondDragging) {
				golfSecondPoint.x = clampX(event.getX());
				golfSecondPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			if (isGolfFarPointHit(event) && golfFarDragging) {
				golfFarPoint.x = clampX(event.getX());
				golfFarPoint.y = clampY(event.getY());
				invalidate();
				return true;
			}

			return super.onTouchEvent(event);
		}
	}

	private float clampX(float value) {
		// Limits value to 0..getWidth(); with a width of 720, -5 gives 0 and 800 gives 720.
		float height = 0;
		if (value < 0) {
			height = 0;
		} else if (value > getWidth()) {
			height = getWidth();
		} else {
			height = value;
		}
		return height;
	}

	private float clampY(float value) {
		float height = 0;
		if (value < 0) {
			height = 0;
		} else if (value > getHeight()) {
			height = getHeight();
		} else {
			height = value;
		}
		return height;
	}

	private boolean isNearPointHit(MotionEvent event) {
		// The bounds are strict, so a touch exactly hitRadius away on either axis misses.
		if (event.getX() > (nearPoint.x - hitRadius) && event.getX() < (nearPoint.x + hitRadius)
			&& event.getY() > (nearPoint.y - hitRadius)
			&& event.getY() < (nearPoint.y + hitRadius)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isTopPointHit(MotionEvent event) {
		// Top and far use twice the hit distance, so their boxes are four times the area of the
		// drawn marker.
		if (event.getX() > (topPoint.x - hitRadius * 2)
			&& event.getX() < (topPoint.x + hitRadius * 2)
			&& event.getY() > (topPoint.y - hitRadius * 2)
			&& event.getY() < (topPoint.y + hitRadius * 2)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isFarPointHit(MotionEvent event) {
		if (event.getX() > (farPoint.x - hitRadius * 2)
			&& event.getX() < (farPoint.x + hitRadius * 2)
			&& event.getY() > (farPoint.y - hitRadius * 2)
			&& event.getY() < (farPoint.y + hitRadius * 2)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isGolfNearPointHit(MotionEvent event) {
		if (event.getX() > (golfNearPoint.x - hitRadius)
			&& event.getX() < (golfNearPoint.x + hitRadius)
			&& event.getY() > (golfNearPoint.y - hitRadius)
			&& event.getY() < (golfNearPoint.y + hitRadius)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isGolfFirstPointHit(MotionEvent event) {
		if (event.getX() > (golfFirstPoint.x - hitRadius)
			&& event.getX() < (golfFirstPoint.x + hitRadius)
			&& event.getY() > (golfFirstPoint.y - hitRadius)
			&& event.getY() < (golfFirstPoint.y + hitRadius)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isGolfSecondPointHit(MotionEvent event) {
		if (event.getX() > (golfSecondPoint.x - hitRadius)
			&& event.getX() < (golfSecondPoint.x + hitRadius)
			&& event.getY() > (golfSecondPoint.y - hitRadius)
			&& event.getY() < (golfSecondPoint.y + hitRadius)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isGolfFarPointHit(MotionEvent event) {
		if (event.getX() > (golfFarPoint.x - hitRadius)
			&& event.getX() < (golfFarPoint.x + hitRadius)
			&& event.getY() > (golfFarPoint.y - hitRadius)
			&& event.getY() < (golfFarPoint.y + hitRadius)) {
			return true;
		} else {
			return false;
		}
	}

	private int dpToPx(float dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.75 is
		// 41.25, which gives 41.
		int px = (int) (dp * density + 0.5f);
		return px;
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Size comes from the standard View measurement, and clampX and clampY read the resulting
	 * width and height.
	 */
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
