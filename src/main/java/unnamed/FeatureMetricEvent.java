/*
 * Plain public-field event; metric names the metric the reports belong to, and flag is a boxed
 * Boolean, so it may be null and unboxing it then throws.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.TestReport;

import java.util.List;

/**
 * Posted with the stored test reports of one featured metric; flag tells whether they were just
 * synced from the server.
 */
public class FeatureMetricEvent {
    public List<TestReport> reports;
    public Boolean flag;
    public String metric;

    public FeatureMetricEvent(List<TestReport> reports, Boolean flag, String metric) {
        this.reports = reports;
        this.flag = flag;
        this.metric = metric;
    }
}
