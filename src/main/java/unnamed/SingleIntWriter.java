/*
 * Static helpers for three int slots written through the fc buffer. There is no encode method, so
 * the caller itself runs startMessage, then the slot writers, then finishMessage, whose value
 * comes from e.
 */
package unnamed;

import com.loc.fc;
import com.loc.fd;

// Writes a table with three offset fields.
public final class SingleIntWriter extends fd{
    public static int finishMessage(fc buffer) {
        return buffer.e();
    }

    public static void startMessage(fc buffer) {
        buffer.f(3);
    }

    public static void writeIntField0(fc buffer, int value) {
        buffer.c(0, value, 0);
    }

    public static void writeIntField1(fc buffer, int value) {
        buffer.c(1, value, 0);
    }

    public static void writeIntField2(fc buffer, int value) {
        buffer.c(2, value, 0);
    }
}
