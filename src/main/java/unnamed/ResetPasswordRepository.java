/*
 * Asks the server to reset the password for an account and reports the outcome through a
 * ResetPasswordCallback. The request runs on the io scheduler and results arrive on the Android
 * main thread, where a transport error or the response status is mapped to success or to an
 * ErrorEvent.
 */
package unnamed;

import com.ixbetia.eagle.net.request.ResetPwdRequest;
import com.ixbetia.eagle.net.response.ResetPwdResponse;
import com.ixbetia.z3a.common.exception.InvalidCredentialException;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordRepository implements ResetPasswordContract {

    private final GolfApiService apiService;

    public ResetPasswordRepository(GolfApiService apiService) {
        // Null is rejected at construction so resetPassword can use the service directly.
        if (apiService == null) {
            throw new IllegalArgumentException("resetPwd ApiService can not be null!");
        }
        this.apiService = apiService;
    }

    @Override
    public void resetPassword(String account, final ResetPasswordCallback callback) {

        apiService.resetPassword(new ResetPwdRequest(account)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Empty: each response leads to exactly one callback call, from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request is wrapped in NetworkConnectionException, separate from
                        // the status-based errors below.
                        callback.onFailure(new ErrorEvent(new NetworkConnectionException(e)));
                    }

                    @Override
                    public void onNext(Object s) {
                        ResetPwdResponse response = (ResetPwdResponse) s;
                        handleResponse(response);
                    }

                    public void handleResponse(ResetPwdResponse resetPwdResponse) {
                        // Status 200 calls onSuccess; 500 becomes InvalidCredentialException
                        // carrying the server message; any other status, such as 404, becomes a
                        // RuntimeException with that message.
                        switch (resetPwdResponse.getStatus()) {
                            case 200: {
                                callback.onSuccess();
                                break;
                            }
                            case 500: {
                                callback.onFailure(new
                                        ErrorEvent(new InvalidCredentialException(resetPwdResponse.getMessage())));
                                break;
                            }
                            default: {
                                callback.onFailure(new
                                        ErrorEvent(new RuntimeException(resetPwdResponse
                                        .getMessage())));
                            }
                        }
                    }
                });
    }
}
