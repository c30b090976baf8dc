/*
 * Stand-in for the push service's instance id (see PushRegistry): the token that addresses this
 * app install for a sender and scope.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceIdProvider {
    private final PushRegistry registry;

    private InstanceIdProvider(Context context) {
        registry = new PushRegistry(context);
    }

    public static InstanceIdProvider getInstance(Context context) {
        return new InstanceIdProvider(context);
    }

    /**
     * The extras argument is ignored here, whereas the push SDK's InstanceID.getToken sends it
     * along with the token request.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return registry.token(authorizedEntity, scope);
    }
}
