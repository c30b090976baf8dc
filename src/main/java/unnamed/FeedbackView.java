/*
 * The presenter shows progress before sending and hides it before calling either result method.
 */
package unnamed;

/** The screen a FeedBackPresenterImpl reports a feedback submission's progress and result to. */
public interface FeedbackView {
    void showProgress();

    void hideProgress();

    void onSubmitSuccess();

    void onSubmitError(Exception e);
}
