/*
 * Static helpers that write one byte and one int through the fc buffer passed in. encodeRecord
 * calls f with 2, writes slot 1 before slot 0, and returns whatever e returns.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class ByteIntWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    public static int encodeRecord(fc buffer, byte byteField0, int intField1) {
        buffer.f(2);
        writeIntField1(buffer, intField1);
        writeByteField0(buffer, byteField0);
        return finishMessage(buffer);
    }

    public static void writeByteField0(fc buffer, byte value) {
        buffer.a(0, value, 0);
    }

    public static void writeIntField1(fc buffer, int value) {
        buffer.c(1, value, 0);
    }
}
