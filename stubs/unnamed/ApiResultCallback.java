// Stand-in for Google Play services' ResultCallback, under the name the app uses.
package unnamed;

public interface ApiResultCallback<R> {
    void onResult(R result);
}
