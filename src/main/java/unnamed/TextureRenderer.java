/*
 * Renders a SurfaceTexture's current image as a textured full-screen quad through an external OES
 * texture. create runs once on the thread that owns the GL context. It compiles and links the two
 * shaders, looks up their attribute and uniform locations, and makes the texture whose id
 * getTextureId returns; the SurfaceTexture is built on that id. draw runs on the same thread after
 * create: it binds program and texture, points both attributes at one interleaved vertex buffer,
 * loads the MVP, texture and alpha uniforms, and draws a four-vertex strip with
 * premultiplied-alpha blending. Shader, link and GL errors are thrown as RuntimeException.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the external texture a decoder's SurfaceTexture fills as one full-frame quad, through the
 * given transform and at the given alpha.
 */
public class TextureRenderer {
    /**
     * Each corner is placed by uMVPMatrix, and its texture coordinate goes through uSTMatrix, the
     * SurfaceTexture's per-frame transform, so any flip or crop of the decoded image is applied in
     * the shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * The extension directive has to come before any other code, and samplerExternalOES can only
     * read GL_TEXTURE_EXTERNAL_OES textures. Multiplying the whole colour, alpha included, by
     * uAlpha gives premultiplied output, which matches the ONE, ONE_MINUS_SRC_ALPHA blend in draw:
     * an alpha of 0.5 halves every channel.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform float uAlpha;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord) * uAlpha;\n" +
            "}\n";

    // x, y, z, u, v for each corner of the quad.
    private static final float[] VERTICES = {
            -1.0f, -1.0f, 0, 0.f, 0.f,
            1.0f, -1.0f, 0, 1.f, 0.f,
            -1.0f, 1.0f, 0, 0.f, 1.f,
            1.0f, 1.0f, 0, 1.f, 1.f,
    };

    /**
     * A direct buffer in native byte order, because GL reads client-side vertex arrays straight
     * from it; 20 floats at 4 bytes each take 80 bytes.
     */
    private final FloatBuffer vertices;
    /**
     * Overwritten by every draw; it is the identity only until the first draw.
     */
    private final float[] stMatrix = new float[16];
    /**
     * Used as the MVP matrix when draw gets a null transform, so the quad fills clip space from -1
     * to 1 on both axes.
     */
    private final float[] identity = new float[16];
    private int program;
    /**
     * Holds -12345 until create runs, so getTextureId called before create returns that value and
     * not a GL texture name.
     */
    private int textureId = -12345;
    private int mvpMatrixHandle;
    private int stMatrixHandle;
    private int positionHandle;
    private int textureHandle;
    /**
     * These locations are looked up once in create and are valid only for the program built there.
     */
    private int alphaHandle;

    public TextureRenderer() {
        vertices = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds after put so that reads start at the first vertex.
        vertices.put(VERTICES).position(0);
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(identity, 0);
    }

    public int getTextureId() {
        return textureId;
    }

    /** Builds the program and the external texture; runs on the thread owning the GL context. */
    public void create() {
        // Throws RuntimeException if either shader fails to compile or the program fails to link,
        // so the handles below are only looked up for a linked program.
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        alphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // glGenTextures fills one name into the array; this is the id the SurfaceTexture must be
        // built on.
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Minified samples take the nearest texel and magnified ones are interpolated linearly.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External textures support only clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // glGetError may also report a flag left by an earlier GL call, not only by the texture
        // setup above.
        checkGlError("glTexParameter");
    }

    /** Draws the latest image of the SurfaceTexture; a null transform draws it full frame. */
    public void draw(SurfaceTexture st, float[] transform, float alpha) {
        // getTransformMatrix gives the matrix for the image latched by the latest updateTexImage.
        // This class never calls updateTexImage, so the caller must call it on this thread before
        // draw to get a new frame.
        st.getTransformMatrix(stMatrix);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Blending stays enabled after draw returns, so later drawing on this context is blended
        // too.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        vertices.position(0);
        // The stride of 20 bytes is 5 floats of 4 bytes each; starting at float 0, each vertex
        // reads x, y and z.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Moving the buffer to float 3 makes the same stride read u and v, because the buffer's
        // position is passed as the attribute's start.
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(textureHandle);

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, transform != null ? transform : identity, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glUniform1f(alphaHandle, alpha);
        // The strip draws (-1,-1),(1,-1),(-1,1) and then (1,-1),(-1,1),(1,1), two triangles that
        // cover the whole clip-space square.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");
        // Only the texture is unbound; the program and the enabled attribute arrays stay set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /**
     * glGetError returns and clears one error flag, which can come from any earlier GL call, so op
     * only names where the check ran.
     */
    public void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    private int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a failed compile the shader object is deleted before throwing, and the info log goes
        // into the exception message.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("could not compile shader " + type + ": " + log);
        }
        return shader;
    }

    private int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a failed link the program is deleted, and its info log goes into the exception
        // message.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("could not link program: " + log);
        }
        return program;
    }
}
