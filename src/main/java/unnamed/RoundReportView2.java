package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;

/**
 * The round report screen as RoundReportPresenter drives it.
 */
public interface RoundReportView2 {
    void onReportLoaded(RoundReport report, long roundId);
}
