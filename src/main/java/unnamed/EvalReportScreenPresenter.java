/*
 * Adds the report operations to the PlayerControl lifecycle; EvalReportModule provides
 * EvalReportPresenter as the implementation.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

public interface EvalReportScreenPresenter extends PlayerControl {
    /**
     * Generates a report from swing ids, loads a stored one by id, or deletes the user's report.
     */
    void deleteReport(User user);

    void generateReport(User user, ArrayList<Long> ids);

    void loadReport(long id);
}
