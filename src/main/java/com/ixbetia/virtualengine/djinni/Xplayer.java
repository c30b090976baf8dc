/*
 * Defines the Java side of a native player engine: a static native factory that returns an Xplayer
 * for a VeSportType, the abstract commands callers use, and the private CppProxy that holds a
 * native handle. Every override in CppProxy passes its arguments unchanged to a matching private
 * native method that takes nativeRef first. Only finished returns a result. CppProxy also owns the
 * release of the handle: destroy and finalize share an atomic flag, so the native object is freed
 * at most once.
 */
package com.ixbetia.virtualengine.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Player engine interface. The CppProxy implementation forwards each call
 * to the native object identified by nativeRef.
 */
public abstract class Xplayer {


    /**
     * Resolved through JNI, so the native library must already be loaded when this is first
     * called, or an UnsatisfiedLinkError is thrown.
     */
    public static native Xplayer createXplayer(VeSportType type);


    /**
     * GLView calls this on the render thread once per created surface, passing the surface size,
     * VeHandType.RIGHT, VeDeviceType.DT_ANDROID and its root path as modelPath.
     */
    public abstract void init(int width, int height, VeHandType handType, VeDeviceType deviceType, String modelPath);

    public abstract void close();

    /**
     * GLView calls this on every drawn frame; GLSurfaceView calls onSurfaceChanged, where init
     * runs, before the first frame.
     */
    public abstract void tick();

    public abstract void play();

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(float second);

    public abstract void setDataSource(int frame_rate_in, VeHandType hand_type_in, VeBatType bat_type_in, float frame_step, int action_clipped_in, float swing_time, float swing_duration, float approach_time, ArrayList<Float> x_component, ArrayList<Float> y_component, ArrayList<Float> z_component, ArrayList<VeAnimFragment> swing_parts, int softwareVersion);

    /**
     * GLView sets exactly one component per call, to plus or minus MOVE_SPEED: the first for
     * vertical drags and the second for horizontal ones.
     */
    public abstract void rotate(float param1, float param2, float param3);

    /**
     * GLView uses only the third component and steps it by one unit per pinch callback.
     */
    public abstract void translate(float param1, float param2, float param3);


    public abstract void translateSmooth(float offset, boolean sign);

    /**
     * GLView passes the drag axis, a direction of -1 or 1 as i, and 5.0 as param.
     */
    public abstract void rotateCameraToNextView(VeAxisType type, int i, float param);

    public abstract void rotateActorsToNextView(VeAxisType type, int i, float param);

    public abstract void setListener(XplayerListener listener);

    public abstract void resize(int width, int height);

    public abstract boolean finished();

    public abstract void setMode(VeSceneMode mode);

    public abstract void screenshot();

    public abstract void setSwingType(VeSwingType type);

    public abstract void setCameraMovementRange(float angleRadian, float maxScale);

    public abstract void setCameraOptions(VeCameraOptions options);

    public abstract void setActorMeshVisibility(boolean visible, int part);

    private static final class CppProxy extends Xplayer {
        /**
         * Opaque native handle; the constructor rejects zero, so every proxy holds a non-zero
         * value.
         */
        private final long nativeRef;
        /**
         * Guards the release, so nativeDestroy runs once even if destroy is called twice, from
         * several threads, or again by finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // getAndSet returns the previous value, so only the first caller sees false and frees
            // the native object.
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        /**
         * Backstop that frees the handle at garbage collection if destroy was never called;
         * Object.finalize is deprecated and runs at an unspecified time, if at all.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void init(int width, int height, VeHandType handType, VeDeviceType deviceType, String modelPath) {
            // Every forwarder has this shape: the Java arguments, including enums, Strings and
            // lists, go to the native side unchanged, with nativeRef added in front.
            native_init(nativeRef, width, height, handType, deviceType, modelPath);
        }

        @Override
        public void close() {
            native_close(nativeRef);
        }

        @Override
        public void tick() {
            native_tick(nativeRef);
        }

        @Override
        public void play() {
            native_play(nativeRef);
        }

        @Override
        public void pause() {
            native_pause(nativeRef);
        }

        @Override
        public void resume() {
            native_resume(nativeRef);
        }

        @Override
        public void seekTo(float second) {
            native_seekTo(nativeRef, second);
        }

        @Override
        public void setDataSource(int frame_rate_in, VeHandType hand_type_in, VeBatType bat_type_in, float frame_step, int action_clipped_in, float swing_time, float swing_duration, float approach_time, ArrayList<Float> x_component, ArrayList<Float> y_component, ArrayList<Float> z_component, ArrayList<VeAnimFragment> swing_parts, int softwareVersion) {
            // The three component lists are boxed Float ArrayLists passed as objects, so the
            // native side reads them through JNI; no null or length check is made here.
            native_setDataSource(nativeRef, frame_rate_in, hand_type_in, bat_type_in, frame_step, action_clipped_in, swing_time, swing_duration, approach_time, x_component, y_component, z_component, swing_parts, softwareVersion);
        }

        @Override
        public void rotate(float param1, float param2, float param3) {
            native_rotate(nativeRef, param1, param2, param3);
        }

        @Override
        public void translate(float param1, float param2, float param3) {
            native_translate(nativeRef, param1, param2, param3);
        }


        @Override
        public void translateSmooth(float offset, boolean sign) {
            native_translateSmooth(nativeRef, offset, sign);
        }

        @Override
        public void rotateCameraToNextView(VeAxisType type, int i, float param) {
            native_rotateCameraToNextView(nativeRef, type, i, param);
        }

        @Override
        public void rotateActorsToNextView(VeAxisType type, int i, float param) {
            native_rotateActorsToNextView(nativeRef, type, i, param);
        }

        @Override
        public void setListener(XplayerListener listener) {
            native_setListener(nativeRef, listener);
        }

        @Override
        public void resize(int width, int height) {
            native_resize(nativeRef, width, height);
        }

        @Override
        public boolean finished() {
            // The only forwarder with a result; the boolean comes straight from native code.
            return native_finished(nativeRef);
        }

        @Override
        public void setMode(VeSceneMode mode) {
            native_setMode(nativeRef, mode);
        }

        @Override
        public void screenshot() {
            native_screenshot(nativeRef);
        }

        @Override
        public void setSwingType(VeSwingType type) {
            native_setSwingType(nativeRef, type);
        }

        @Override
        public void setCameraMovementRange(float angleRadian, float maxScale) {
            native_setCameraMovementRange(nativeRef, angleRadian, maxScale);
        }

        @Override
        public void setCameraOptions(VeCameraOptions options) {
            native_setCameraOptions(nativeRef, options);
        }

        @Override
        public void setActorMeshVisibility(boolean visible, int part) {
            native_setActorMeshVisibility(nativeRef, visible, part);
        }

        /**
         * JNI links each of these by the class name Xplayer$CppProxy and the method name unless
         * they are registered explicitly, so renaming a method or moving the class also needs a
         * change on the native side.
         */
        private native void native_init(long _nativeRef, int width, int height, VeHandType handType, VeDeviceType deviceType, String modelPath);

        private native void native_close(long _nativeRef);

        private native void native_tick(long _nativeRef);

        private native void native_play(long _nativeRef);

        private native void native_pause(long _nativeRef);

        private native void native_resume(long _nativeRef);

        private native void native_seekTo(long _nativeRef, float second);

        private native void native_setDataSource(long _nativeRef, int frame_rate_in, VeHandType hand_type_in, VeBatType bat_type_in, float frame_step, int action_clipped_in, float swing_time, float swing_duration, float approach_time, ArrayList<Float> x_component, ArrayList<Float> y_component, ArrayList<Float> z_component, ArrayList<VeAnimFragment> swing_parts, int softwareVersion);

        private native void native_rotate(long _nativeRef, float param1, float param2, float param3);

        private native void native_translate(long _nativeRef, float param1, float param2, float param3);

        private native void native_translateSmooth(long _nativeRef, float offset, boolean sign);

        private native void native_rotateCameraToNextView(long _nativeRef, VeAxisType type, int i, float param);

        private native void native_rotateActorsToNextView(long _nativeRef, VeAxisType type, int i, float param);

        private native void native_setListener(long _nativeRef, XplayerListener listener);

        private native void native_resize(long _nativeRef, int width, int height);

        private native boolean native_finished(long _nativeRef);

        private native void native_setMode(long _nativeRef, VeSceneMode mode);

        private native void native_screenshot(long _nativeRef);

        private native void native_setSwingType(long _nativeRef, VeSwingType type);

        private native void native_setCameraMovementRange(long _nativeRef, float angleRadian, float maxScale);

        private native void native_setCameraOptions(long _nativeRef, VeCameraOptions options);

        private native void native_setActorMeshVisibility(long _nativeRef, boolean visible, int part);
    }
}
