/*
 * The interface itself enforces neither the count of results nor their order.
 */
package unnamed;

/**
 * Callback that can deliver results and then signal completion.
 */
public interface FetchCallback<T> {
    void onResult(T t);

    void onComplete();
}
