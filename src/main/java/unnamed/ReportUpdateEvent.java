/*
 * Mutable event: both fields are public and non-final, so receivers share one instance and can
 * change it.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.RoundReport;

/**
 * Posted when a round's report was made or updated: the report and its round id.
 */
public class ReportUpdateEvent {
    public RoundReport data;
    public long extra;

    public ReportUpdateEvent(RoundReport data, long extra) {
        this.data = data;
        this.extra = extra;
    }
}
