package unnamed;

/** The screen a SwingEventPresenter reports a field update's progress and result to. */
public interface SwingEventView {
    void showProgress();

    void hideProgress();

    void onSubmitSuccess();

    void onSubmitError(Exception e);
}
