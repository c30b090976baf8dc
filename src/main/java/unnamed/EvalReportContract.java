/*
 * Declares the report operations a repository must offer; EvalReportInteractorImpl forwards each
 * call to it unchanged.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Where evaluation reports are made, read and removed.
 */
public interface EvalReportContract {
    void generateReport(User subUser, ArrayList<Long> mSwingIds);

    void loadReport(long localId);

    void deleteReport(User subUser);
}
