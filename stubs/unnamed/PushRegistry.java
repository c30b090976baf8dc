/*
 * Stand-in for the device's push registration service (Google Cloud Messaging's instance id and
 * topic registry, not served): tokens are made on this device, one per sender and scope, kept until
 * the app's data is cleared; topic subscriptions are kept beside them. Used by InstanceIdProvider,
 * InstanceIdHelper and TopicSubscriber.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class PushRegistry {
    private final SharedPreferences prefs;

    PushRegistry(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_registry", Context.MODE_PRIVATE);
    }

    synchronized String token(String sender, String scope) throws IOException {
        if (sender == null || sender.isEmpty()) {
            throw new IOException("MISSING_SENDER");
        }
        String key = "token:" + sender + ":" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    synchronized void subscribe(String token, String topic) throws IOException {
        if (token == null || !prefs.getAll().containsValue(token)) {
            throw new IOException("INVALID_TOKEN");
        }
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics:" + token, new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics:" + token, topics).apply();
    }

    synchronized Set<String> topics(String token) {
        return new HashSet<>(prefs.getStringSet("topics:" + token, new HashSet<String>()));
    }
}
