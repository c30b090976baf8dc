/*
 * Holds an immutable count, plus a shared mutable static default of 4.
 */
package unnamed;

public class Counter {
    public final int count;
    public static int defaultCount = 4;

    public Counter(int count) {
        this.count = count;
    }
}
