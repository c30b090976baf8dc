/*
 * Immutable holder of one key. equals is not overridden, so compare two signatures through getKey.
 */
package unnamed;

/** A key that tells a load apart from earlier loads of the same address (e.g. a time stamp). */
public class CacheSignature {
    private final String key;

    public CacheSignature(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
