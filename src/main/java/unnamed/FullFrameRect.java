/*
 * Keeps a fixed full-surface quad and its texture coordinates in direct buffers and hands them to
 * the program on every draw; the program also creates the texture the caller draws. After release
 * the program reference is null, so createTexture or draw then throws NullPointerException.
 */
package unnamed;

import com.android.grafika.Texture2dProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one texture over the whole current surface with a texture program.
 */
public class FullFrameRect {
    /**
     * x,y pairs in clip space ordered bottom-left, bottom-right, top-left, top-right; the texture
     * coordinates below follow the same corner order, so the whole texture covers the surface.
     */
    private static final float[] FULL_RECT = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] FULL_RECT_TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer vertices = asBuffer(FULL_RECT);
    private final FloatBuffer texCoords = asBuffer(FULL_RECT_TEX);
    private Texture2dProgram program;

    public FullFrameRect(Texture2dProgram program) {
        this.program = program;
    }

    public int createTexture() {
        return program.createTextureObject();
    }

    public void draw(int textureId, float[] texMatrix) {
        // FULL_RECT.length / 2 turns 8 floats into 4 vertices.
        program.draw(vertices, texCoords, FULL_RECT.length / 2, textureId, texMatrix);
    }

    /**
     * @param doEglCleanup false when the EGL context is already gone, so GL calls are skipped
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    private static FloatBuffer asBuffer(float[] values) {
        // Direct and in native byte order so GL can read it, at 4 bytes per float; rewound to
        // position 0 after filling so reads start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
