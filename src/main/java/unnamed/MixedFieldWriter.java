/*
 * Static helpers for a five-slot record that mixes three bytes, a short and an int, written
 * through the fc buffer. encodeRecord calls f with 5, writes slots 4, 2, 3, 1 and 0 in that order,
 * and returns e's result.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class MixedFieldWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    /**
     * Slot mapping: byteField goes to 0, byteField2 to 1, shortField to 2, byteField3 to 3 and
     * intField to 4.
     */
    public static int encodeRecord(fc buffer, byte byteField, byte byteField2, short shortField, byte byteField3, int intField) {
        buffer.f(5);
        // The int in the highest slot is written first and the slot-0 byte last.
        writeIntField4(buffer, intField);
        writeShortField2(buffer, shortField);
        writeByteField3(buffer, byteField3);
        writeByteField1(buffer, byteField2);
        writeByteField0(buffer, byteField);
        return finishMessage(buffer);
    }

    public static void writeByteField0(fc buffer, byte value) {
        buffer.a(0, value, 0);
    }

    public static void writeIntField4(fc buffer, int value) {
        buffer.c(4, value, 0);
    }

    public static void writeShortField2(fc buffer, short value) {
        buffer.a(2, value, 0);
    }

    public static void writeByteField1(fc buffer, byte value) {
        buffer.a(1, value, 0);
    }

    public static void writeByteField3(fc buffer, byte value) {
        buffer.a(3, value, 0);
    }
}
