/*
 * Creates, loads and deletes evaluation reports built from swings for a user. A new report is
 * serialized to JSON, stored as an Eval row, handed to onReportLoaded and uploaded; loading reads
 * such a row back. Deletion works on evalId, the row last saved or loaded, so loadReport or
 * generateReport must run first. A report that still has a local action feed of type 7 is only
 * removed locally, while others are deleted on the server before the local row goes; either way an
 * EvalResult event reports the outcome.
 */
package unnamed;

import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.DeleteEvalReportRequest;
import com.ixbetia.eagle.net.response.DeleteEvalResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base eval report class
 */

public class EvalReportBaseRepository implements EvalReportContract {

    public   String tag = this.getClass().getSimpleName();
    /**
     * Local id of the current report; 0 means none, and deleteReport then does nothing.
     */
    protected long   evalId = 0;
    protected final GolfApiService apiService;

    public EvalReportBaseRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }
    @Override
    public void generateReport(final User subUser, ArrayList<Long> mSwingIds) {
        // With a null or empty list of swings nothing is generated and no event is posted.
        if (mSwingIds == null || mSwingIds.size() <= 0) {
            return;
        }

        // create report from swings
        EvalReportManager.getInstance().generateReport(subUser, mSwingIds, new EvalReportManager.ReportCallback() {
            @Override
            public void onReport(EvalReportBean report) {
                saveReport(subUser, report);
            }
        });
    }

    @Override
    public void loadReport(long localId) {
        // If no row exists, onReportLoaded gets null and evalId keeps its previous value.
        Eval eval = DBManager.getInstance().findEvalByEvalId(localId);
        EvalReportBean bean = null;

        if (eval != null) {
            try {
                // Unparseable JSON leaves the bean null, but evalId is still set to the row, so
                // the report can still be deleted.
                bean = JsonUtils.fromJsonIdentity(eval.getEval_reports_data(), EvalReportBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            evalId = eval.get_id();
        }

        onReportLoaded(bean);
    }



    @Override
    public void deleteReport(User subUser) {

        if (evalId == 0) {
            return;
        }


        // A pending type 7 feed entry for this user and report means the deletion stays local: the
        // feed entry and report row are removed and success is posted without contacting the
        // server.
        if (DBManager.getInstance().findActionFeed(subUser.getS_id(), 7, evalId) != null) {
            DBManager.getInstance().deleteActionFeed(subUser.getS_id(), 7, evalId);
            DBManager.getInstance().deleteEvalById(evalId);
            EventDispatcher.getInstance().post(new EvalResult(true));
        } else {

            Eval eval = DBManager.getInstance().findEvalById(evalId);

            // A missing row or one without a server eval id ends here with no event posted.
            if (eval == null || eval.getEval_id() == 0) {
                return;
            }

            final long deletedEvalId = evalId;
            apiService.deleteEvalReport(new DeleteEvalReportRequest(eval.getGenerated_id(), eval.getEval_id()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DeleteEvalResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            EventDispatcher.getInstance().post(new EvalResult(false));
                        }

                        @Override
                        public void onNext(DeleteEvalResponse response) {
                            handleDeleteResponse(response);
                        }

                        public void handleDeleteResponse(DeleteEvalResponse response) {
                            // Only status 200 removes the local row; any other status leaves it
                            // and posts a failure.
                            if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                                Logger2.debug(tag, "evalreport delete success");
                                // Uses the id captured when the request was sent, so a report
                                // saved or loaded meanwhile is left alone.
                                DBManager.getInstance().deleteEvalById(deletedEvalId);
                                EventDispatcher.getInstance().post(new EvalResult(true));
                            } else {
                                Logger2.debug(tag, "evalreport delete failed" + response);
                                EventDispatcher.getInstance().post(new EvalResult(false));
                            }
                        }
                    });

        }


    }
    /**
     * Hook for subclasses, called with the loaded or newly saved report; null when loading found
     * nothing usable. The base does nothing.
     */
    protected void onReportLoaded(EvalReportBean report) { }
    /**
     * With a null account nothing is stored or uploaded. If the insert returns 0, evalId is left
     * at 0 and onReportLoaded is skipped, but the upload still runs.
     */
    private void saveReport(User mAccount, EvalReportBean report) {

        String jsonString = JsonUtils.toJsonIdentity(report);

        Logger2.debug(tag, "eval report === " + jsonString);

        Eval eval = new Eval();
        eval.setClient_created(report.getClient_created());
        eval.setEval_reports_data(jsonString);
        eval.setVersion(report.getVersion());
        if (mAccount != null) {
            // Only a positive generated id is copied; otherwise the Eval keeps its default.
            if (mAccount.getGenerated_id() > 0) {
                eval.setGenerated_id(mAccount.getGenerated_id());
            }
            eval.setUser_id(mAccount.getS_id());

            evalId = DBManager.getInstance().insertEval(eval);

            if (evalId != 0) {
                eval.set_id(evalId);
                onReportLoaded(report);
            }
            ServerRequestManager.getInstance().uploadEvalReport(eval);
        }
    }

}
