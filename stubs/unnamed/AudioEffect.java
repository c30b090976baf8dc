package unnamed;

/**
 * Stand-in for the video composer library's audio clip mixed into the output (not served by any
 * registry; no mixing is done here): the clip's file, the output audio format it is mixed into,
 * and the output range it plays in (microseconds).
 */
public class AudioEffect {
    private String path;
    private AudioTargetFormat format;
    private LongPair<Long, Long> range;

    public void setAudioSource(String path, AudioTargetFormat format) {
        this.path = path;
        this.format = format;
    }

    public void setRange(LongPair<Long, Long> range) {
        this.range = range;
    }

    public String getPath() {
        return path;
    }

    public AudioTargetFormat getFormat() {
        return format;
    }

    public LongPair<Long, Long> getRange() {
        return range;
    }
}
