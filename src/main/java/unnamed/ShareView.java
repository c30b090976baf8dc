package unnamed;

/**
 * A screen whose swing can be shared; the share helper is made for it.
 */
public interface ShareView {
}
