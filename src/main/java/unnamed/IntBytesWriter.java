/*
 * Static helpers for a record of three ints and one byte, written through the fc buffer.
 * encodeRecord calls f with 4 and writes slots 3, 2 and 0. It then writes the byte into slot 1 and
 * returns e's result.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class IntBytesWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    public static int encodeRecord(fc buffer, int intField0, byte byteField0, int intField1, int intField2) {
        buffer.f(4);
        // Parameter names and slot numbers differ. intField2 lands in slot 3 and intField1 in slot
        // 2, because slot 1 holds the byte.
        writeIntField3(buffer, intField2);
        writeIntField2(buffer, intField1);
        writeIntField0(buffer, intField0);
        writeByteField0(buffer, byteField0);

        return finishMessage(buffer);
    }

    public static int encodeIntArray(fc buffer, int[] values) {
        buffer.a(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.e(values[i]);
        }
        return buffer.b();
    }

    public static void writeByteField0(fc buffer, byte value) {
        buffer.a(1, value, 0);
    }

    public static void writeIntField0(fc buffer, int value) {
        buffer.c(0, value, 0);
    }

    public static void writeIntField2(fc buffer, int value) {
        buffer.c(2, value, 0);
    }

    /**
     * Makes the same calls as encodeIntArray, passing the elements from the last index down to the
     * first.
     */
    public static int encodeIntArrayField(fc buffer, int[] values) {
        buffer.a(4, values.length, 4);
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.e(values[i]);
        }
        return buffer.b();
    }

    public static void writeIntField3(fc buffer, int value) {
        buffer.c(3, value, 0);
    }
}
