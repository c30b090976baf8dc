package unnamed;

/**
 * Callback that can deliver results and then signal completion.
 */
public interface Callback2<T> {
    void onResult(T t);

    void onComplete();
}
