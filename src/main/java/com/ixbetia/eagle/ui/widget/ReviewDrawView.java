/*
 * Keeps an ordered list of shapes, each made of two points. A line joins its points; a circle is
 * centred on the first point, with the second on its rim. add appends a shape and focuses it,
 * onTouchEvent edits only the focused shape, and onDraw paints it yellow while focus is on.
 * exportMarks and loadMarks convert all shapes between view pixels and video pixels with factors
 * that undo each other.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines and circles drawn over a swing video. A new shape is added in the middle and becomes the
 * focused one; dragging moves the focused shape's nearer end (line) or its rim (circle). Marks
 * are exported in video pixels, short side first, so they fit the video in either orientation.
 */
public class ReviewDrawView extends View {

    /**
     * These strings are stored in each shape and written as they are into the exported JSON, so
     * loadMarks expects the same values.
     */
    private static final String LINE = "line";
    private static final String CIRCLE = "circle";

    /**
     * Coordinates are in view pixels. For a circle, (x1, y1) is the centre and (x2, y2) is a point
     * on the rim.
     */
    private static class Shape {
        String type;
        float x1, y1, x2, y2;
    }

    private final List<Shape> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The shape that touches edit; while it is null, touches are not consumed.
     */
    private Shape focused;
    /**
     * Gates both editing and the yellow highlight, apart from which shape is focused.
     */
    private boolean focus = true;
    /**
     * Chosen at ACTION_DOWN and kept for the whole gesture: true while the first point of a line
     * is being moved.
     */
    private boolean dragStart;

    public ReviewDrawView(Context context) {
        this(context, null);
    }

    public ReviewDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public int getShapeNum() {
        return shapes.size();
    }

    public void addLine() {
        // The new line spans the middle half of the width at mid-height. On a 400×300 view it runs
        // from (100,150) to (300,150). Before layout the size is 0, so all its points are 0.
        add(LINE, getWidth() / 4f, getHeight() / 2f, getWidth() * 3 / 4f, getHeight() / 2f);
    }

    public void addCircle() {
        // The radius is a sixth of the shorter side. On a 400×300 view the centre is (200,150) and
        // the rim point is (250,150), so the radius is 50.
        add(CIRCLE, getWidth() / 2f, getHeight() / 2f, getWidth() / 2f + Math.min(getWidth(), getHeight()) / 6f, getHeight() / 2f);
    }

    private void add(String type, float x1, float y1, float x2, float y2) {
        Shape shape = new Shape();
        shape.type = type;
        shape.x1 = x1;
        shape.y1 = y1;
        shape.x2 = x2;
        shape.y2 = y2;
        shapes.add(shape);
        // The newest shape always takes the focus, and focus is switched on, so the next drag
        // edits it.
        focused = shape;
        focus = true;
        invalidate();
    }

    /**
     * Removes the focused shape, or the last one when none is focused.
     */
    public void deleteShape() {
        if (shapes.isEmpty()) {
            return;
        }
        shapes.remove(focused != null ? focused : shapes.get(shapes.size() - 1));
        // The last remaining shape is then focused, even when no shape was focused before the
        // delete.
        focused = shapes.isEmpty() ? null : shapes.get(shapes.size() - 1);
        invalidate();
    }

    public void finishDrawing() {
        focused = null;
        invalidate();
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
        invalidate();
    }

    /**
     * @return the shapes as JSON in video pixels, or null when there are none
     */
    public String exportMarks(int videoShort, int videoLong, int viewWidth, int viewHeight) {
        if (shapes.isEmpty() || viewWidth == 0 || viewHeight == 0) {
            return null;
        }
        // Decides which video side maps to the view's width: a portrait view (width <= height)
        // gets the short side across. For example, video 1080/1920 with view 540×960 gives sx =
        // 1080/540 = 2 and sy = 1920/960 = 2.
        float sx = (viewWidth <= viewHeight ? videoShort : videoLong) / (float) viewWidth;
        float sy = (viewWidth <= viewHeight ? videoLong : videoShort) / (float) viewHeight;
        JSONArray array = new JSONArray();
        try {
            for (Shape shape : shapes) {
                JSONObject o = new JSONObject();
                o.put("type", shape.type);
                o.put("x1", shape.x1 * sx);
                o.put("y1", shape.y1 * sy);
                o.put("x2", shape.x2 * sx);
                o.put("y2", shape.y2 * sy);
                array.put(o);
            }
        } catch (JSONException e) {
            // A JSON failure drops the whole export instead of returning part of the marks.
            return null;
        }
        return array.toString();
    }

    public void loadMarks(String marks, int videoShort, int videoLong, int viewWidth, int viewHeight) {
        shapes.clear();
        focused = null;
        // The same orientation rule as exportMarks, with each ratio turned over, so export then
        // load gives back the view coordinates.
        float sx = viewWidth / (float) (viewWidth <= viewHeight ? videoShort : videoLong);
        float sy = viewHeight / (float) (viewWidth <= viewHeight ? videoLong : videoShort);
        try {
            JSONArray array = new JSONArray(marks);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Shape shape = new Shape();
                shape.type = o.getString("type");
                shape.x1 = (float) o.getDouble("x1") * sx;
                shape.y1 = (float) o.getDouble("y1") * sy;
                shape.x2 = (float) o.getDouble("x2") * sx;
                shape.y2 = (float) o.getDouble("y2") * sy;
                shapes.add(shape);
            }
        } catch (JSONException e) {
            // A bad entry anywhere throws away every shape, including those already read, so a
            // partial set is never shown.
            shapes.clear();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when no shape is focused lets the touch reach the views below.
        if (!focus || focused == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only a line can move its first point; a circle drag always moves the rim point, so
            // its centre stays put. For example, with a line from (100,150) to (300,150), a touch
            // at (120,160) is nearer the first end, so that end follows the finger.
            dragStart = LINE.equals(focused.type)
                    && Math.hypot(x - focused.x1, y - focused.y1) < Math.hypot(x - focused.x2, y - focused.y2);
        }
        // Every event, the down included, snaps the chosen point to the finger.
        if (dragStart) {
            focused.x1 = x;
            focused.y1 = y;
        } else {
            focused.x2 = x;
            focused.y2 = y;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Shape shape : shapes) {
            paint.setColor(shape == focused && focus ? Color.YELLOW : Color.WHITE);
            if (CIRCLE.equals(shape.type)) {
                // The radius is the distance between the centre point and the rim point.
                canvas.drawCircle(shape.x1, shape.y1, (float) Math.hypot(shape.x2 - shape.x1, shape.y2 - shape.y1), paint);
            } else {
                canvas.drawLine(shape.x1, shape.y1, shape.x2, shape.y2, paint);
            }
        }
    }
}
