/*
 * Allocates a fixed-size little-endian buffer wrapped by a writer for subclasses; flush hands that
 * buffer to the writer and returns this.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferWriter {
    protected BufferWriter writer;
    private ByteBuffer buffer;

    protected ByteBufferWriter(int size) {
        buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        writer = new BufferWriter(buffer);
    }


    public ByteBufferWriter flush() {
        writer.apply(buffer);
        return this;
    }
}
