/*
 * Stand-in for the push service's sender registration (see PushRegistry): the registration id of
 * this install for one sender.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public class InstanceIdHelper {
    private final PushRegistry registry;

    private InstanceIdHelper(Context context) {
        registry = new PushRegistry(context);
    }

    public static InstanceIdHelper getInstance(Context context) {
        return new InstanceIdHelper(context);
    }

    public String getToken(String senderId) throws IOException {
        return registry.token(senderId, "registration");
    }
}
