/*
 * Single callback that receives the loaded report together with its round id.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;

/**
 * The round report screen as RoundReportPresenter drives it.
 */
public interface RoundReportScreen {
    void onReportLoaded(RoundReport report, long roundId);
}
