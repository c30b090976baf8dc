package unnamed;

/**
 * Stand-in for the video composer library's pair of values (the library is not served by any
 * registry): the start and end of a source segment or an audio range, in microseconds.
 */
public class LongPair<L, R> {
    public final L left;
    public final R right;

    public LongPair(L left, R right) {
        this.left = left;
        this.right = right;
    }
}
