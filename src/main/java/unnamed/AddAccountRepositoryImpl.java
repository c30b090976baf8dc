/*
 * Registers a new account or completes a profile by sending a request through the injected API
 * service on an I/O thread, then reports back on the Android main thread. Both operations share
 * the same result handling: the status carried in the response object picks between success and
 * one of two error kinds, and transport failures become network errors. Each call makes its own
 * subscriber, so calls share no state besides the service.
 */
package unnamed;

import com.ixbetia.eagle.net.request.AddAccountRequest;
import com.ixbetia.eagle.net.request.RegisterRequest;
import com.ixbetia.eagle.net.response.AddAccountResponse;
import com.ixbetia.z3a.common.exception.InvalidCredentialException;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAccountRepositoryImpl implements AddAccountContract {

    /**
     * Log tag; no code shown here reads it.
     */
    private String tag = AddAccountRepositoryImpl.class.getSimpleName();
    private final GolfApiService apiService;

    @Inject
    public AddAccountRepositoryImpl(GolfApiService apiService) {
        // Fails at construction rather than at the first request, which would otherwise throw when
        // it dereferences the service.
        if (apiService == null) {
            throw new IllegalArgumentException("addaccount apiservice can not be null !");
        }
        this.apiService = apiService;
    }

    @Override
    public void addAccount(String email, String code, String pincode, final AddAccountCallback callback) {
        AddAccountRequest request = new AddAccountRequest(email, code, pincode);
        // subscribeOn puts the request on the I/O pool and observeOn delivers every subscriber
        // callback on the main thread, so the callback may touch UI.
        apiService.completeProfile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddAccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure before a response arrives, such as a lost connection or a
                        // parse error, is wrapped as a NetworkConnectionException with the
                        // original as its cause.
                        e.printStackTrace();
                        callback.onError(new ErrorEvent(new NetworkConnectionException(e)));
                    }

                    @Override
                    public void onNext(AddAccountResponse response) {
                        handleResponse(response);
                    }


                    public void handleResponse(AddAccountResponse response) {
                        int status = response.getStatus();
                        // Example: status 200 passes the whole response to onSuccess; 500 becomes
                        // InvalidCredentialException with the server message; any other, such as
                        // 404, becomes a plain RuntimeException with that message.
                        switch (status) {
                            case HttpURLConnection.HTTP_OK:
                                callback.onSuccess(response);
                                break;
                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                callback.onError(new ErrorEvent(new InvalidCredentialException(response.getMessage())));
                                break;
                            default:
                                callback.onError(new ErrorEvent(new RuntimeException(response.getMessage())));
                                break;
                        }
                    }
                });
    }

    @Override
    public void registerAccount(String username, String email, String password, String mobile, String country_code, final AddAccountCallback callback) {
        RegisterRequest request = new RegisterRequest();
        // RegistUser is an inner class, so the first RegisterRequest only serves as its enclosing
        // instance; the user is then wrapped in a second request that is sent. The arguments go in
        // a different order from the method's parameters: username, mobile, country code, email,
        // password.
        RegisterRequest.RegistUser user = request.new RegistUser(username, mobile, country_code, email, password);
        apiService.registerUser(new RegisterRequest(user))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddAccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError(new ErrorEvent(new NetworkConnectionException(e)));
                    }

                    @Override
                    public void onNext(AddAccountResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(AddAccountResponse response) {
                        int status = response.getStatus();
                        // Same status mapping as in addAccount: 200 succeeds, 500 is a credential
                        // error, anything else a generic error carrying the server message.
                        switch (status) {
                            case HttpURLConnection.HTTP_OK:
                                callback.onSuccess(response);
                                break;
                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                callback.onError(new ErrorEvent(new InvalidCredentialException(response.getMessage())));
                                break;
                            default:
                                callback.onError(new ErrorEvent(new RuntimeException(response.getMessage())));
                                break;
                        }
                    }
                });
    }


}
