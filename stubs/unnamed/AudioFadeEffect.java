package unnamed;

/**
 * Stand-in for the video composer library's audio fade (not served by any registry; no mixing is
 * done here): a fade in or out of the output's sound over the effect's range.
 */
public class AudioFadeEffect extends AudioEffect {
    private boolean fadeIn;

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }
}
