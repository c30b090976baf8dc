/*
 * Mutable box for one byte value, set at construction and publicly writable.
 */
package unnamed;

public class ByteWrapper {
    public byte value;

    public ByteWrapper(byte value) {
        this.value = value;
    }
}
