package unnamed;

/**
 * Stand-in for the video composer library's output audio settings (not served by any registry;
 * no encoder runs here): mime type, sample rate, channels, bit rate and AAC profile.
 */
public class AudioTargetFormat {
    private final String mime;
    private final int sampleRate;
    private int channelCount;
    private int bitrate;
    private int profile;

    public AudioTargetFormat(String mime, int sampleRate, int channelCount) {
        this.mime = mime;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public String getMime() {
        return mime;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getProfile() {
        return profile;
    }
}
