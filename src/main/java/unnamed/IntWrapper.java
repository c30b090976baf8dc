/*
 * Mutable box for one int value, set at construction and publicly writable.
 */
package unnamed;

public class IntWrapper {
    public int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
