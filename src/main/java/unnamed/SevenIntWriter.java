/*
 * Static helpers that write up to seven int slots through the fc buffer. Both encode methods call
 * f with 7, write slots from the highest index down to 0, and return e's result. Each slot writer
 * calls b with the slot index, the value and 0, while the int writers in the other files here call
 * c.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

public final class SevenIntWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    /**
     * Writes slots 5 down to 0; encodeSevenFields is the variant that also fills slot 6.
     */
    public static int encodeSixFields(fc buffer, int field0, int field1, int field2, int field3, int field4, int field5) {
        buffer.f(7);
        writeIntField5(buffer, field5);
        writeIntField4(buffer, field4);
        writeIntField3(buffer, field3);
        writeIntField2(buffer, field2);
        writeIntField1(buffer, field1);
        writeIntField0(buffer, field0);
        return finishMessage(buffer);
    }

    /**
     * field6 is written first and field0 last, following the same descending order as the other
     * encoders.
     */
    public static int encodeSevenFields(fc buffer, int field0, int field1, int field2, int field3, int field4, int field5, int field6) {
        buffer.f(7);
        writeIntField6(buffer, field6);
        writeIntField5(buffer, field5);
        writeIntField4(buffer, field4);
        writeIntField3(buffer, field3);
        writeIntField2(buffer, field2);
        writeIntField1(buffer, field1);
        writeIntField0(buffer, field0);
        return finishMessage(buffer);
    }

    public static void writeIntField0(fc buffer, int value) {
        buffer.b(0, value, 0);
    }

    public static void writeIntField1(fc buffer, int value) {
        buffer.b(1, value, 0);
    }

    public static void writeIntField2(fc buffer, int value) {
        buffer.b(2, value, 0);
    }

    public static void writeIntField3(fc buffer, int value) {
        buffer.b(3, value, 0);
    }

    public static void writeIntField4(fc buffer, int value) {
        buffer.b(4, value, 0);
    }

    public static void writeIntField5(fc buffer, int value) {
        buffer.b(5, value, 0);
    }

    public static void writeIntField6(fc buffer, int value) {
        buffer.b(6, value, 0);
    }
}
