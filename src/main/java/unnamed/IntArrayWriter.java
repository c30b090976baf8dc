/*
 * Static helpers for a record of three ints, plus array encoders, all working through the caller's
 * fc buffer. encodeRecord calls f with 3, writes slots 2, 1 and 0 in that order, and returns what
 * e returns. Each array method calls a, passes the elements from the last index down to the first,
 * and returns what b returns.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class IntArrayWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    public static int encodeRecord(fc buffer, int intField0, int intField1, int intField2) {
        buffer.f(3);
        writeIntField2(buffer, intField2);
        writeIntField1(buffer, intField1);
        writeIntField0(buffer, intField0);
        return finishMessage(buffer);
    }

    /**
     * An empty array still makes the a and b calls, with nothing passed between them. A null array
     * throws NullPointerException on bytes.length.
     */
    public static int encodeByteArray(fc buffer, byte[] bytes) {
        buffer.a(1, bytes.length, 1);
        for (int i = bytes.length - 1; i >= 0; i--) {
            buffer.b(bytes[i]);
        }
        return buffer.b();
    }

    /**
     * Follows the byte version, but each element goes through e(int) and the first and last
     * arguments to a are 4.
     */
    public static int encodeIntArrayField(fc buffer, int[] values) {
        buffer.a(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.e(values[i]);
        }
        return buffer.b();
    }

    public static void writeIntField0(fc buffer, int value) {
        buffer.c(0, value, 0);
    }

    /**
     * Makes exactly the same calls as encodeByteArray.
     */
    public static int encodeByteBlock(fc buffer, byte[] bytes) {
        buffer.a(1, bytes.length, 1);
        for (int i = bytes.length - 1; i >= 0; i--) {
            buffer.b(bytes[i]);
        }
        return buffer.b();
    }

    public static void writeIntField1(fc buffer, int value) {
        buffer.c(1, value, 0);
    }

    public static void writeIntField2(fc buffer, int value) {
        buffer.c(2, value, 0);
    }
}
