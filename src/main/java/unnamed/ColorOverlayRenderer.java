/*
 * Holds the geometry and colour for a flat overlay over the whole view, plus an optional alpha
 * animation. The constructor copies the quad's vertices and indices into direct native-order
 * buffers once so they can be handed straight to OpenGL. setColor and setAnimation only change
 * state that drawing code reads.
 */
package unnamed;

import com.autonavi.amap.mapcore.animation.GLAlphaAnimation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class ColorOverlayRenderer {

    private float red = 0.0f;
    private float green = 0.0f;
    private float blue = 0.0f;
    private float alpha = 0.7f;

    private GLAlphaAnimation animation;

    /**
     * Pairs of x, y in clip space; the indices only reach vertices 0 to 3, the corners from -1 to
     * 1.
     */
    float vertices[] = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Two triangles, 0-1-3 and 0-3-2, that together cover the full square.
     */
    short indices[] = new short[]{0, 1, 3, 0, 3, 2};

    public ShortBuffer indexBuffer;
    public FloatBuffer vertexBuffer;


    public ColorOverlayRenderer() {
        // Two bytes per short: 6 indices need 12 bytes; the vertex buffer below needs 4 bytes per
        // float, 12 floats giving 48 bytes.
        ByteBuffer tempByteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
        tempByteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = tempByteBuffer.asShortBuffer();
        indexBuffer.put(indices);
        // Rewinds so reads start at the first element rather than past the data just written.
        indexBuffer.position(0);

        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuf.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    public void setColor(int r, int g, int b, int a) {
        // Maps 0–255 to 0–1; for example 128 becomes about 0.502 and 255 becomes 1.0.
        red = r / 255.0f;
        green = g / 255.0f;
        blue = b / 255.0f;
        alpha = a / 255.0f;
    }

    public void setAnimation(GLAlphaAnimation animation) {
        // A running animation is cancelled before being replaced; with a null argument it is still
        // cancelled and the field keeps referring to it.
        if (null != this.animation && !this.animation.hasEnded()) {
            this.animation.cancel();
        }

        if (animation == null) {
            return;
        }

        this.animation = animation;
        this.animation.start();
    }
}
