package unnamed;

public interface LoadingControl {
    void showLoading();
    void showPage(int position);
    /**
     * Loading overlay control; progress is reported per round as a value out of max.
     */
    void updateProgress(long roundId, long max, long progress);
    void setEnabled(boolean state);
    void hideLoading();
    void clearAll();
}
