/*
 * A mutable holder, needed because an anonymous class cannot assign a captured local variable.
 */
package unnamed;

/**
 * A running byte count that an anonymous listener can add to.
 */
public class ByteCounter {
    public long count;
}
