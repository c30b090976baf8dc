/*
 * Turns touch gestures into camera commands for a native Xplayer and drives that player from a
 * continuously rendering OpenGL ES 2.0 surface. A one-finger drag calls rotate on each event that
 * moves far enough, then on release calls rotateCameraToNextView with the last axis and direction.
 * Pinches go to ScaleListener, which steps translate along z. The inner renderer initializes the
 * player once per created surface in onSurfaceChanged and calls tick every frame. Touch handling
 * runs on the UI thread and the renderer callbacks run on GLSurfaceView's render thread, and both
 * reach the same player.
 */
package com.ixbetia.virtualengine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.ixbetia.virtualengine.djinni.VeAxisType;
import com.ixbetia.virtualengine.djinni.VeDeviceType;
import com.ixbetia.virtualengine.djinni.VeHandType;
import com.ixbetia.virtualengine.djinni.Xplayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLView extends GLSurfaceView {
    /**
     * Size of each rotate call for a move event that passes the threshold; m_rotateViewCount gives
     * it its sign.
     */
    private static final float MOVE_SPEED = 2.0f;
    private static final float TRANSLATE_SPEED = 1.0f;
    /**
     * Speed argument for the snap to the next view that ACTION_UP issues.
     */
    private static final float SMOOTH_SPEED = 5.0f;

    private static final float SPACE_ = 5.0f;          //判断移动的最小距离
    private static final int INVALID_POINTER_ID = -1;  //无效的ID

    private final GLRenderer m_renderer;

    private Xplayer m_player;
    private ScaleGestureDetector m_scaleDetector;
    private boolean m_isMoveEvent;
    /**
     * Direction of the latest qualifying drag, -1 or 1 (0 only before the first one); it is reused
     * as the step count on release.
     */
    private int m_rotateViewCount = 0;
    private float m_lastTouchX;
    private float m_lastTouchY;
    private int m_activePointerId = INVALID_POINTER_ID;
    private VeAxisType m_axisType;
    private String m_rootPath;
    private Context m_context;

    public GLView(Context context, Xplayer player, String rootPath) {
        super(context);

        setmContext(context);

        m_player = player;
        m_rootPath = rootPath;

        // Must come before setRenderer, because GLSurfaceView rejects a client version change once
        // a renderer is set; setRenderMode in turn needs the render thread that setRenderer
        // starts.
        setEGLContextClientVersion(2);

        // Set the Renderer for drawing on the GLSurfaceView
        m_renderer = new GLRenderer();
        setRenderer(m_renderer);

        // Render the view continuously
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        m_scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setmContext(Context mContext) {
        this.m_context = mContext;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a player the event is not consumed, so the rest of this gesture is not delivered
        // here.
        if (m_player == null) return false;

        // The scale detector sees every event first, so isInProgress below reflects the current
        // pinch.
        m_scaleDetector.onTouchEvent(event);

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();

                m_lastTouchX = x;
                m_lastTouchY = y;

                // Only the first finger is tracked; a second finger feeds the scale detector but
                // never replaces this id.
                m_activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(m_activePointerId);
                // A negative index means the tracked pointer is not in this event, or was reset,
                // so the move is ignored.
                if (pointerIndex < 0) break;

                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                if (!m_scaleDetector.isInProgress()) {
                    // Deltas are measured from the previous event, not from ACTION_DOWN, so a slow
                    // drag whose every step stays within SPACE_ never counts as a move.
                    final float dx = x - m_lastTouchX;
                    final float dy = y - m_lastTouchY;

                    if (Math.abs(dx) > SPACE_ || Math.abs(dy) > SPACE_) {
                        m_isMoveEvent = true;

                        // A mostly horizontal drag turns about Y and a mostly vertical one about
                        // X, and ties go to Y. Example: dx = 12, dy = 3 gives axis Y; because dx >
                        // 0 the direction is -1, so the call is rotate(0, -2, 0).
                        if (Math.abs(dx) >= Math.abs(dy))
                            m_axisType = VeAxisType.Y;
                        else
                            m_axisType = VeAxisType.X;

                        if (m_axisType == VeAxisType.X) {
                            if (dy > 0) m_rotateViewCount = -1;
                            else m_rotateViewCount = 1;
                            m_player.rotate(m_rotateViewCount * MOVE_SPEED, 0, 0);
                        } else if (m_axisType == VeAxisType.Y) {
                            if (dx > 0) m_rotateViewCount = -1;
                            else m_rotateViewCount = 1;
                            m_player.rotate(0, m_rotateViewCount * MOVE_SPEED, 0);
                        }
                    }
                }
                // Updated even during a pinch or a step below the threshold, so the next delta
                // starts from here.
                m_lastTouchX = x;
                m_lastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_UP: {
                m_activePointerId = INVALID_POINTER_ID;
                // The snap uses only the axis and direction of the last qualifying move event.
                if (m_isMoveEvent) {
                    m_isMoveEvent = false;
                    m_player.rotateCameraToNextView(m_axisType, m_rotateViewCount, SMOOTH_SPEED);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                m_activePointerId = INVALID_POINTER_ID;
                m_isMoveEvent = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting one finger of a multi-touch gesture cancels the pending snap; rotations
                // already sent stay applied.
                m_isMoveEvent = false;
                break;
            }
        } // end switch

        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float scale = detector.getScaleFactor();

            // Zoom is ignored while a drag rotation is active.
            if (m_isMoveEvent) return true;

            float distance = TRANSLATE_SPEED;

            // Only the pinch direction matters: spreading (factor above 1) moves -1 along z and
            // pinching in moves +1, once per scale callback.
            if (scale > 1.0f) distance = -distance;

            m_player.translate(0, 0, distance);

            return true;
        }
    }

    class GLRenderer implements GLSurfaceView.Renderer {
        private boolean m_initialized;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Reset on every new surface, so a recreated EGL context gets the player initialized
            // again.
            m_initialized = false;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (m_player != null)
                m_player.tick();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Later size changes on the same surface are not passed to the player.
            if (m_player != null && !m_initialized) {
                m_player.init(width, height, VeHandType.RIGHT, VeDeviceType.DT_ANDROID, m_rootPath);
                m_initialized = true;
            }
        }
    }
}
