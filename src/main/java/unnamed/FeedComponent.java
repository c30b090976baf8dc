/*
 * Shows the React Native module named "FeedComponent" through ReactNativeFragment.
 */
package unnamed;

public class FeedComponent extends ReactNativeFragment {

    @Override
    public String getModuleName() {
        return "FeedComponent";
    }
}
