/*
 * Sends user feedback to the server and reports the outcome through an UpdateCallback. The type
 * picks one of two endpoints, and both share the same handling: the request runs on the io
 * scheduler, results arrive on the Android main thread, and a transport error or the response
 * status is mapped either to success or to an ErrorEvent wrapping a specific exception.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.net.request.FeedBackRequest;
import com.ixbetia.eagle.net.request.NewProRequest;
import com.ixbetia.eagle.net.response.FeedBackResponse;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;
import com.ixbetia.z3a.common.exception.ServerErrorException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackRepository implements FeedbackContract {

    private final GolfApiService apiService;

    /**
     * A null service is rejected here so sendFeedback can call it without checks.
     */
    public FeedbackRepository(GolfApiService apiService) {
        if (apiService == null) {
            throw new IllegalArgumentException("feedback apiservice can not be null.");
        }
        this.apiService = apiService;
    }

    @Override
    public void sendFeedback(int type, String feedback, String product, final UpdateCallback callback) {

        // Read before the branch from the application context; the createFeedback request below is
        // the one that carries it.
        String packageName = ZeppApplication.getAppContext().getPackageName();

        // Type 1 goes to requestProContent with the app name and the text; every other value,
        // including 0 or negatives, goes to createFeedback, which also carries the package name
        // and the product.
        if(type==1) {
            apiService.requestProContent(new NewProRequest(AppForegroundUtils.appNamePrefix+"Golf", feedback))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        // Left empty: the callback is notified only from onNext and onError, once
                        // per response.
                        @Override
                        public void onCompleted() {

                        }

                        // A failed request has no response to read, so it is wrapped in
                        // NetworkConnectionException, which differs from the exceptions used for
                        // status codes below.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onError(new ErrorEvent(new
                                    NetworkConnectionException(e)));
                        }

                        @Override
                        public void onNext(Object s) {
                            FeedBackResponse response = (FeedBackResponse) s;
                            handleResponse(response);
                        }

                        public void handleResponse(FeedBackResponse response) {
                            // Status 200 calls onSuccess, 500 yields ServerErrorException, and any
                            // other code, such as 404, yields a plain RuntimeException; each
                            // branch makes exactly one callback call.
                            switch (response.getStatus()) {
                                case 200: {
                                    callback.onSuccess();
                                    break;
                                }
                                case 500: {
                                    callback.onError(new
                                            ErrorEvent(new
                                            ServerErrorException()));
                                    break;
                                }
                                default: {
                                    callback.onError(new
                                            ErrorEvent(new
                                            RuntimeException()));
                                }
                            }
                        }
                    });
        }else {
            // Same subscriber logic as the type 1 branch, so a change to the status mapping must
            // be made in both handleResponse methods.
            apiService.createFeedback(new FeedBackRequest(AppForegroundUtils.appNamePrefix+"Golf",
                    packageName, feedback, product))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onError(new ErrorEvent(new
                                    NetworkConnectionException(e)));
                        }

                        @Override
                        public void onNext(Object s) {
                            FeedBackResponse response = (FeedBackResponse) s;
                            handleResponse(response);
                        }

                        public void handleResponse(FeedBackResponse response) {
                            switch (response.getStatus()) {
                                case 200: {
                                    callback.onSuccess();
                                    break;
                                }
                                case 500: {
                                    callback.onError(new
                                            ErrorEvent(new
                                            ServerErrorException()));
                                    break;
                                }
                                default: {
                                    callback.onError(new
                                            ErrorEvent(new
                                            RuntimeException()));
                                }
                            }
                        }
                    });
        }
    }
}
