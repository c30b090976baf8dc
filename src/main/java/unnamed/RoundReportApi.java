/*
 * Declares saving, deleting and uploading of round reports; the upload takes a test UUID string.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.response.BaseResponse;

import rx.Observable;

public interface RoundReportApi {

    void saveReport(RoundReport report);
    void deleteReport(long id);
    Observable<BaseResponse> uploadReport(String testUuid);
}
