/*
 * Static helpers for a record of two ints and one byte, written through the fc buffer.
 * encodeRecord calls f with 3 and writes int slots 1 and 0. It then writes the byte, which goes to
 * slot 2 whatever its writer's name says, and returns e's result. encodeIntArray passes the values
 * from last to first between its calls to a and b.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class IntByteWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    public static int encodeRecord(fc buffer, int intField0, int intField1, byte byteField0) {
        buffer.f(3);
        writeIntField1(buffer, intField1);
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
        buffer.a(2, value, 0);
    }

    public static void writeIntField0(fc buffer, int value) {
        buffer.c(0, value, 0);
    }

    public static void writeIntField1(fc buffer, int value) {
        buffer.c(1, value, 0);
    }
}
