/*
 * Forwards report saving, deletion and upload to a RoundReportGenerator, and relays report updates
 * from the app event bus to the screen while registered.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;

import rx.Observable;

public class RoundReportPresenter implements ReportView {

    private final RoundReportScreen view;
    private final RoundReportApi repository;

    public RoundReportPresenter(RoundReportScreen v) {
        view = v;
        repository = new RoundReportGenerator();
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // Registration lasts from pause to stop, so ReportUpdateEvents reach onEventMainThread
        // only in that span.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void stop() {
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void deleteReport(long gid) {
        repository.deleteReport(gid);
    }

    @Override
    public void showReport(RoundReport data) {
        repository.saveReport(data);
    }

    @Override
    public Observable<BaseResponse> requestReport(final String path) {
        // Hands back the repository's upload observable as it is; scheduling and subscribing are
        // left to the caller.
        return repository.uploadReport(path);
    }

    public void onEventMainThread(ReportUpdateEvent event) {
        // Events with null data are dropped.
        if(event.data != null) view.onReportLoaded(event.data, event.extra);
    }
}
