/*
 * Mutable holder for one long value, starting at zero.
 */
package unnamed;

public class LongHolder {
	public long value=0;
}
