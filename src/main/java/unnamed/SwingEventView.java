package unnamed;

/** The screen a SwingEventPresenter reports a field update's progress and result to. */
public interface SwingEventView {
    void showLoading();

    void hideLoading();

    void showSuccess();

    void showError(String message);
}
