package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;

import rx.Observable;

/**
 * Used to manage the view that can request report.
 */
public interface ReportView extends PlayerControl {

    Observable<BaseResponse> requestReport(String id);

    void showReport(RoundReport report);

    void deleteReport(long roundId);
}
