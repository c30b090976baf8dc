/*
 * Stand-in for the push service's topic subscription (see PushRegistry): a token must have been
 * issued here, and a topic name has the form "/topics/name".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Set;

public class TopicSubscriber {
    private final PushRegistry registry;

    private TopicSubscriber(Context context) {
        registry = new PushRegistry(context);
    }

    public static TopicSubscriber getInstance(Context context) {
        return new TopicSubscriber(context);
    }

    /**
     * The extras are ignored, whereas GcmPubSub.subscribe sends them with the request. GcmPubSub
     * has no getTopics counterpart.
     */
    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        registry.subscribe(token, topic);
    }

    public Set<String> getTopics(String token) {
        return registry.topics(token);
    }
}
