package unnamed;

/**
 * Told when an image request of {@link ImageLoader} ends. Returning true means the listener has
 * handled the result itself.
 */
public interface ImageLoadListener<T, R> {
    boolean onException(Exception e, T model, ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, ImageTarget<R> target, boolean isFromMemoryCache,
                            boolean isFirstResource);
}
