package unnamed;

/** The target an image request loads into, as the load listener sees it. */
public interface ImageTarget<R> {
}
