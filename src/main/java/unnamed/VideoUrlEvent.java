/*
 * An immutable event that pairs a video URL with the request key, so a receiver can match each
 * answer to its own request.
 */
package unnamed;

/**
 * The URL of a pro video, or "" when it could not be had, tagged with the key the request named.
 */
public class VideoUrlEvent {
    public final String url;
    public final String key;

    public VideoUrlEvent(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
