/*
 * Holds the given array by reference, so the caller's later changes show through.
 */
package unnamed;

public class FloatValues {
    public float[] values;

    public FloatValues(float []values) {
        this.values = values;
    }
}
