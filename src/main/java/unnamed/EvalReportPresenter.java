/*
 * Connects the eval report screen to EvalReportInteractor. Generate, load and delete requests are
 * forwarded to the interactor, and results come back as EvalResult events from AppEventBus, which
 * are received between pause() and stop().
 */
package unnamed;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Presenter for the eval report; it forwards report requests to EvalReportInteractor and shows
 * EvalResult events from the bus.
 */
public class EvalReportPresenter implements EvalReportScreenPresenter {

    private final EvalReportView view;
    private final EvalReportInteractor interactor;

    public EvalReportPresenter(EvalReportView pView, EvalReportInteractor pInteractor) {

        view = pView;
        interactor = pInteractor;
    }

    @Override
    public void generateReport(User pUser, ArrayList<Long> pRemoveUids) {

        interactor.generateReport(pUser, pRemoveUids);
    }

    @Override
    public void pause() {
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void play() {

    }

    @Override
    public void stop() {
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void loadReport(long userId) {
        interactor.loadReport(userId);
    }

    @Override
    public void release() {

    }

    @Override
    public void deleteReport(User user) {

        // Loading is shown before the delete request; an EvalResult whose flag is true later hides
        // it.
        view.showReportLoading();

        interactor.deleteReport(user);
    }

    /**
     * A non-null report takes precedence: it is shown with its consistency and the flag is not
     * read. Otherwise a null flag does nothing, false shows an error with no message, and true
     * hides loading and finishes with result false.
     */
    public void onEventMainThread(EvalResult event) {

        EvalReportBean report = event.getReport();
        if (report != null) {
            view.showEvalReport(report);
            view.showConsistency(event.getConsistency());
            return;
        }

        Boolean flag = event.getFlag();

        if (flag != null) {

            if (!flag) {
                view.showError(null);
                return;
            }

            view.hideLoading();
            view.finishWithResult(false);
        }
    }
}
