/*
 * Changes the signed-in user's password through the API service, sending the current, new and
 * confirmation values in one request on an I/O thread. The outcome reaches the callback on the
 * main thread: success carries no data, and each failure is turned into an ErrorEvent.
 */
package unnamed;

import com.ixbetia.eagle.net.request.ChangePasswordRequest;
import com.ixbetia.eagle.net.response.ChangePasswordResponse;
import com.ixbetia.z3a.common.exception.InvalidCredentialException;
import com.ixbetia.z3a.common.exception.ServerErrorException;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordRepositoryImpl implements ChangePasswordContract {
    private GolfApiService apiService;

    @Inject
    public ChangePasswordRepositoryImpl(GolfApiService apiService) {
        if (apiService == null) {
            throw new IllegalArgumentException("apiService can not be bull !");
        }
        this.apiService = apiService;
    }

    @Override
    public void changePassword(String current_password, String new_password, String new_password_confirmation, final ChangePasswordCallback callback) {

        // The confirmation is sent as given; nothing here checks that it matches the new password.
        apiService.changePassword(new ChangePasswordRequest(current_password, new_password, new_password_confirmation))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangePasswordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport and parse failures are reported as a ServerErrorException with
                        // no cause or message; the original exception is only printed.
                        callback.onError(new ErrorEvent(new ServerErrorException()));
                    }

                    @Override
                    public void onNext(ChangePasswordResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ChangePasswordResponse response) {
                        int status = response.getStatus();
                        switch (status) {
                            case HttpURLConnection.HTTP_OK:
                                // The response body is not passed on; success is only signalled.
                                callback.onSuccess();
                                break;

                            // Status 401 and status 500 both map to InvalidCredentialException
                            // with the server's message.
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                callback.onError(new ErrorEvent(new InvalidCredentialException(response.getMessage())));
                                break;

                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                callback.onError(new ErrorEvent(new InvalidCredentialException(response.getMessage())));
                                break;

                            default:
                                // Any other status gets a fixed message, so the server's own
                                // message is dropped here.
                                callback.onError(new ErrorEvent(new RuntimeException("unknow error .")));
                                break;
                        }

                    }
                });
    }


}
