/*
 * Event holding per-metric summaries and a success flag; both fields are public and not final, so
 * a receiver can change them.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.MetricSummaries;

import java.util.List;

/**
 * Posted with the test counts of each metric.
 */
public class MetricSummariesEvent {
    public List<MetricSummaries> summaries;
    public boolean success;

    public MetricSummariesEvent(List<MetricSummaries> summaries, boolean success) {
        this.summaries = summaries;
        this.success = success;
    }
}
