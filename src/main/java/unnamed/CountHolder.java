/*
 * Carries one int count in a public, mutable field.
 */
package unnamed;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
