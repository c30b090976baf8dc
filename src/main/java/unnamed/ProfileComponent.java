/*
 * Returns "ProfileComponent" as the module name for its React Native base.
 */
package unnamed;

public class ProfileComponent extends ReactNativeFragment{
    @Override
    public String getModuleName() {
        return "ProfileComponent";
    }
}
