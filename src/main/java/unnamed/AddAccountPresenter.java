package unnamed;

public interface AddAccountPresenter extends PlayerControl {
    /**
     * Reports one timed event for a round under a prefix and tag.
     */
    void trackEvent(String prefix, String tag, String roundNo, long time);

    void trackEventDetail(String prefix, String label1, String label2, String label3, String roundNo);

}
