/*
 * Wraps one GolfApiService, taken from AppServiceManager when the single instance is built, and
 * issues the app's server calls through it. Most methods build a request from local models,
 * subscribe on the io scheduler and handle the reply on the Android main thread, usually treating
 * status 200 as success and any other status or a transport error as failure. Results go back
 * through caller callbacks, EventDispatcher posts, the shared VideoDownloader or DBManager writes;
 * several uploads insert an action feed row on failure and delete it on success, so local records
 * and the action feed table change together. The remaining methods return an Observable without
 * subscribing, leaving threads and subscription to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.data.entity.Tags;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.request.AddPlayerRequest;
import com.ixbetia.eagle.net.request.CheckInVenueRequest;
import com.ixbetia.eagle.net.request.DaySummariesRequest;
import com.ixbetia.eagle.net.request.DeleteSwingRequest;
import com.ixbetia.eagle.net.request.DownLoadVideoRequest;
import com.ixbetia.eagle.net.request.EvalReportUploadRequest;
import com.ixbetia.eagle.net.request.FeedRequest;
import com.ixbetia.eagle.net.request.GetProAnalysisVideoUrlRequest;
import com.ixbetia.eagle.net.request.GetProSwingVideoUrlRequest;
import com.ixbetia.eagle.net.request.HistoryRoundReportRequest;
import com.ixbetia.eagle.net.request.MapImageRequest;
import com.ixbetia.eagle.net.request.MasterUserBatSummaryRequest;
import com.ixbetia.eagle.net.request.MediaRequest;
import com.ixbetia.eagle.net.request.RoundImageRequest;
import com.ixbetia.eagle.net.request.SubUserAddRequest;
import com.ixbetia.eagle.net.request.SubUserDeleteRequest;
import com.ixbetia.eagle.net.request.SubUserRequest;
import com.ixbetia.eagle.net.request.SubUserSendInvitationRequest;
import com.ixbetia.eagle.net.request.SubUserUpdateRequest;
import com.ixbetia.eagle.net.request.SubuserBatsSummaryRequest;
import com.ixbetia.eagle.net.request.SwingCountByDayRequest;
import com.ixbetia.eagle.net.request.UpdateSwingExtraRequest;
import com.ixbetia.eagle.net.request.UpdateTagRequest;
import com.ixbetia.eagle.net.request.UploadCoverImageRequest;
import com.ixbetia.eagle.net.request.UploadMediaRequest;
import com.ixbetia.eagle.net.request.UploadSwingRequest;
import com.ixbetia.eagle.net.request.UploadVideoMarksRequest;
import com.ixbetia.eagle.net.request.UploadVideoMetasRequest;
import com.ixbetia.eagle.net.request.UserUpdateRequest;
import com.ixbetia.eagle.net.request.VenueListRequest;
import com.ixbetia.eagle.net.request.VerifyGooglePlayPurchasedStateRequest;
import com.ixbetia.eagle.net.request.VisitedInsightRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.BatsSummaryResponse;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.DaySummarySubResponse;
import com.ixbetia.eagle.net.response.DeleteSwingResponse;
import com.ixbetia.eagle.net.response.DownLoadVideoResponse;
import com.ixbetia.eagle.net.response.EvalReportUploadResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.FetchInsightResponse;
import com.ixbetia.eagle.net.response.FetchSwingCountsByDayResponse;
import com.ixbetia.eagle.net.response.FetchSwingsResponse;
import com.ixbetia.eagle.net.response.GetProAnalysisVideoUrlResponse;
import com.ixbetia.eagle.net.response.GetProSwingVideoUrlResponse;
import com.ixbetia.eagle.net.response.HistoryRoundReportResponse;
import com.ixbetia.eagle.net.response.MapImageResponse;
import com.ixbetia.eagle.net.response.RoundImageResponse;
import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.net.response.SingleBatResponse;
import com.ixbetia.eagle.net.response.SubUserAddResponse;
import com.ixbetia.eagle.net.response.SubUserDeleteResponse;
import com.ixbetia.eagle.net.response.SubUserResponse;
import com.ixbetia.eagle.net.response.SubUserSendInvitationResponse;
import com.ixbetia.eagle.net.response.SubUserUpdateResponse;
import com.ixbetia.eagle.net.response.UploadMediaResponse;
import com.ixbetia.eagle.net.response.UploadSwingResponse;
import com.ixbetia.eagle.net.response.UploadSwingVideoResponse;
import com.ixbetia.eagle.net.response.UploadVideoMarksResponse;
import com.ixbetia.eagle.net.response.UserIconResponse;
import com.ixbetia.eagle.net.response.UserProfileResponse;
import com.ixbetia.eagle.net.response.VenuesResponse;
import com.ixbetia.eagle.net.response.VerifyGooglePlayPurchasedStateResponse;
import com.ixbetia.eagle.util.HistorySortType;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.exception.NetworkConnectionException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerRequestManager {

    /**
     * Created on the first getInstance call and reused after that, so the service is read from
     * AppServiceManager only once per process.
     */
    private static ServerRequestManager instance;
    /**
     * Used as the Logger2 tag by every log call in this class.
     */
    private final String tag = ServerRequestManager.class.getSimpleName();
    /**
     * Set once in the constructor; every request method uses it, and getApi hands out this same
     * instance.
     */
    private GolfApiService api;
    /**
     * Content type of the plain-text multipart parts, the auth token and the device id, in
     * uploadUserIcon.
     */
    private final String textMediaType = "text/plain";
    /**
     * Content type of the avatar file part; the wildcard subtype declares no specific image
     * format.
     */
    private final String imageMediaType = "image/*";
    private final String videoMediaType = "video/mp4";

    /**
     * Private, so the only way to get an instance is getInstance; it captures whatever service
     * AppServiceManager returns at that moment.
     */
    private ServerRequestManager() {
        api = AppServiceManager.getInstance().getService();
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ServerRequestManager getInstance() {
        if (instance == null) {
            instance = new ServerRequestManager();
        }
        return instance;
    }

    /**
     * Exposes the same service the methods here use, for callers that need an endpoint not wrapped
     * below.
     */
    public GolfApiService getApi() {
        return api;
    }

    /**
     * Loads the clubs of userId. onSuccess gets the whole FetchClubsResponse only when its status
     * is 200; a non-200 status and a transport error both end in the no-argument onError, so the
     * caller cannot tell them apart. callback must be non-null.
     */
    public void fetchClubs(Long userId, ClubsRepository.ClubsCallback callback) {
        api.getUserClubs(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FetchClubsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError();
                    }

                    @Override
                    public void onNext(FetchClubsResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchClubsResponse response) {
                        if (response.getStatus() != 200) {
                            callback.onError();
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Sends the purchase data and signature, packed into one JSON string, for verification and
     * records the verdict in DBManager as the pro player state of productType. The declared
     * Exception comes from JSONObject.put, which runs before any request is made. callback may be
     * null; every use of it is guarded.
     */
    public void verifyGooglePlayPurchase(final int productType, String purchaseData,
                                         String signature, final VerificationCallback callback) throws Exception {
        JSONObject child = new JSONObject();
        child.put("purchaseData", purchaseData);
        child.put("signature", signature);

        // The device identifier with the literal suffix Golf appended forms the request's first
        // argument; productType travels as its decimal string, so 3 becomes "3".
        String os = "Golf";
        VerifyGooglePlayPurchasedStateRequest request = new VerifyGooglePlayPurchasedStateRequest(AppForegroundUtils.deviceIdentifier + os
                , String.valueOf(productType), child.toString());
        api.verifyGooglePlayPurchase(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VerifyGooglePlayPurchasedStateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport failure reports RESULT_ERROR but, unlike the non-200 path
                        // below, leaves the stored pro player state as it was.
                        if (callback != null) {
                            callback.onPurchaseFailure(PurchaseManager.RESULT_ERROR);
                        }
                    }

                    @Override
                    public void onNext(VerifyGooglePlayPurchasedStateResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(VerifyGooglePlayPurchasedStateResponse response) {
                        // Status 200 always calls onVerified first; only after that does the
                        // result string choose between purchase success and failure.
                        if (response.getStatus() == 200) {
                            if (callback != null) {
                                callback.onVerified();
                            }
                            // Only the exact string verified stores state 1 and reports success;
                            // the return stops control from reaching the state 0 writes below.
                            if ("verified".equals(response.result)) {
                                DBManager.getInstance().updateProPlayerState(productType, 1);
                                if (callback != null) {
                                    callback.onPurchaseSuccess(productType);
                                }
                                return;
                            }
                            // A 200 response with any other result, including null, stores state 0
                            // and reports RESULT_UNKNOWN.
                            DBManager.getInstance().updateProPlayerState(productType, 0);
                            if (callback != null) {
                                callback.onPurchaseFailure(PurchaseManager.RESULT_UNKNOWN);
                                // This return sits inside the null check, so with a null callback
                                // control falls through and writes state 0 a second time; the
                                // stored state ends the same either way.
                                return;
                            }
                        }
                        // Reached for any non-200 status: state 0 is stored and RESULT_ERROR is
                        // reported.
                        DBManager.getInstance().updateProPlayerState(productType, 0);
                        if (callback != null) {
                            callback.onPurchaseFailure(PurchaseManager.RESULT_ERROR);
                        }
                    }
                });
    }

    /**
     * Asks for a pro analysis video URL and answers only through a VideoUrlEvent carrying key, so
     * a listener can match the reply to its own request. The response status is not read: whatever
     * url the response holds is posted.
     */
    public void fetchProAnalysisVideoUrl(String eccId, String sceneId, int playerCode, final String key) {
        GetProAnalysisVideoUrlRequest request;
        request = new GetProAnalysisVideoUrlRequest(eccId, sceneId, playerCode);
        api.getProAnalysisVideoUrl(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetProAnalysisVideoUrlResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a transport error the event carries an empty string in place of a
                        // URL, under the same key.
                        EventDispatcher.getInstance().post(new VideoUrlEvent("", key));
                    }

                    @Override
                    public void onNext(GetProAnalysisVideoUrlResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(GetProAnalysisVideoUrlResponse response) {
                        EventDispatcher.getInstance().post(new VideoUrlEvent(response.url, key));
                    }
                });

    }

    /**
     * The download listener is installed on the shared VideoDownloader just before the download
     * starts, replacing whatever listener an earlier call set. A non-200 status and a transport
     * error both post BoolHolder(true).
     */
    public void fetchProSwingVideoUrl(String eccId, Swing swing, int playerCode,
                                      final VideoDownloader.DownloadListener listener) {
        GetProSwingVideoUrlRequest request;
        // The swing's s_id is sent as its decimal string, so the swing must already hold its
        // server id for the lookup to refer to it.
        request = new GetProSwingVideoUrlRequest(eccId, String.valueOf(swing.getS_id()), playerCode);
        api.getProSwingVideoUrl(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetProSwingVideoUrlResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        EventDispatcher.getInstance().post(new BoolHolder(true));
                    }

                    @Override
                    public void onNext(GetProSwingVideoUrlResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(GetProSwingVideoUrlResponse response) {
                        if (response.getStatus() != 200) {
                            EventDispatcher.getInstance().post(new BoolHolder(true));
                        } else {
                            // The download path and save path are both derived from the swing's
                            // user id and l_id, so the downloaded file is filed under the swing's
                            // owner and local id.
                            VideoDownloader.getInstance().setListener(listener);
                            VideoDownloader.getInstance().download(response.url
                                    , PathBuilder.getDownloadPath(swing.getUser_id(), swing.getL_id())
                                    , PathBuilder.getSavePath(swing.getUser_id(), swing.getL_id()));
                        }
                    }
                });
    }

    /**
     * Sends the whole user through UserUpdateRequest.create and, on status 200, saves the user
     * through DBManager and deletes the main user's type-2 action feed row for this user. origin
     * is read before the request goes out and written back into user just before the save, so the
     * stored goals are the value the user held when this method was called. callback may be null;
     * transport errors arrive wrapped in NetworkConnectionException, non-200 replies as a
     * RuntimeException holding the server message.
     */
    public void updateGoals(final User user, final UserSaveRepository.SaveCallback callback) {
        final String origin = user.getGoals();
        api.updateUser(UserUpdateRequest.create(user)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new ErrorEvent(new NetworkConnectionException(e)));
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.getStatus() != 200) {
                            if (callback != null) {
                                callback.onError(new ErrorEvent(new RuntimeException(response.getMessage())));
                            }
                        } else {
                            // The callback runs before the database writes, so at the moment
                            // onSuccess fires the local user row has not yet been updated.
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            user.setGoals(origin);
                            DBManager.getInstance().updateUser(user);
                            DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUserId()
                                    , 2, user.getId());
                        }
                    }
                });
    }

    /**
     * Lists the sub users of the group. A non-200 status and a transport error both end in
     * onComplete, which is then the only signal the caller gets; success goes to onSuccess with
     * the full response. callback must be non-null.
     */
    public void fetchSubUsers(final SubUserRepository.FetchCallback callback) {
        api.listSubUsersByGroup(SubUserRequest.create()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onComplete();
                    }

                    @Override
                    public void onNext(SubUserResponse subUserResponse) {
                        handleResponse(subUserResponse);
                    }

                    public void handleResponse(SubUserResponse response) {
                        if (response.getStatus() != 200) {
                            callback.onComplete();
                        } else {
                            callback.onSuccess(response);
                        }
                    }

                });
    }


    /**
     * Creates a sub user together with its clubs in one request. On failure the callback gets a
     * message: the server's message for a non-200 status, or the fixed text failure for a
     * transport error. callback must be non-null.
     */
    public void addSubUser(User user, List<Club> clubs, final SubUserCallbacks.AddCallback callback) {
        api.addSubUser(SubUserAddRequest.create(user, clubs)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubUserAddResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError("failure");
                    }

                    @Override
                    public void onNext(SubUserAddResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(SubUserAddResponse response) {
                        if (response.status != 200) {
                            callback.onError(response.message);
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Saves the user locally first and then pushes it to the server with no callback, so the local
     * copy changes even when the request fails. On status 200 the connected flag from the response
     * is set on the user object and the main user's type-4 action feed row for this user is
     * deleted; the new connected value is not saved again through DBManager here.
     */
    public void updateSubUser(final User user) {
        DBManager.getInstance().updateUser(user);
        // The try covers only building the request and subscribing; failures during the request
        // itself arrive in onError, which only prints them.
        try {
            api.updateSubUser(SubUserUpdateRequest.create(user)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SubUserUpdateResponse>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(SubUserUpdateResponse response) {
                            handleResponse(response);
                        }

                        public void handleResponse(SubUserUpdateResponse response) {
                            // A null response or any non-200 status is ignored silently, leaving
                            // the object's connected flag and the action feed row as they were.
                            if (response != null && response.status == 200) {
                                user.setConnected(response.connected);
                                DBManager.getInstance()
                                        .deleteActionFeed(UserManager.getInstance().getMainUserId(), 4, user.getId());
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets email on the passed object before sending, so the object holds the new address even if
     * the request fails; nothing is written to DBManager here. A transport error reports an empty
     * message, a non-200 status the server's message. callback must be non-null.
     */
    public void updateSubUserEmail(User user, String email, final SubUserCallbacks.UpdateCallback callback) {
        user.setEmail(email);
        api.updateSubUser(SubUserUpdateRequest.create(user)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubUserUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError("");
                    }

                    @Override
                    public void onNext(SubUserUpdateResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(SubUserUpdateResponse response) {
                        if (response.status != 200) {
                            callback.onError(response.message);
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Uploads the file at path as a multipart avatar for user. On status 200 the returned avatar
     * URL is set on user, the user is saved through DBManager and the type-3 action feed row for
     * this user is deleted; a non-200 status or a transport error inserts a type-3 row under the
     * main user id instead, so the row exists only while the upload has not succeeded.
     */
    public void uploadUserIcon(String path, final User user) {

        // The token comes from UserManager's current sub user, not from the user argument; a null
        // token is sent below as an empty text part.
        final String token = UserManager.getInstance().getSubUser().getAuthentication_token();
        File file = new File(path);
        String dId = DeviceIdUtils.getDeviceId(ZeppApplication.getAppContext(), "Golf");

        // The token is logged only as *** or null, so the log shows whether one exists without its
        // value.
        Logger2.debug(tag, "token=%s, deviceId=%s, file=%s", token == null ? null : "***", dId, file.getAbsolutePath());
        RequestBody auth = RequestBody.create(MediaType.parse(textMediaType), token == null ? "" : token);
        RequestBody deviceId = RequestBody.create(MediaType.parse(textMediaType), dId);
        RequestBody fileBody = RequestBody.create(MediaType.parse(imageMediaType), file);

        // avatar is the form field name, and the file's own name becomes the part's filename.
        MultipartBody.Part mpart = MultipartBody.Part.createFormData("avatar", file.getName(), fileBody);

        api.uploadAvatar(auth, deviceId, mpart).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserIconResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(),
                                3, user.getId());
                    }

                    @Override
                    public void onNext(UserIconResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(UserIconResponse response) {
                        if (response.getStatus() != 200) {
                            DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 3, user.getId());
                        } else {
                            Logger2.info(tag, "uploadUseIcon success url = %s", response.getAvatar_url());
                            user.setAvatar_url(response.getAvatar_url());
                            DBManager.getInstance().updateUser(user);
                            DBManager.getInstance().deleteActionFeed(UserManager.getInstance().getMainUser().getId()
                                    , 3, user.getId());
                        }
                    }
                });
    }

    /**
     * Loads the profile through getUserProfile, which takes no id. Status 200 goes to onSuccess
     * with the full response; any other status and a transport error both call the no-argument
     * onError. callback must be non-null.
     */
    public void fetchUserProfile(final UserProfileRepository.ProfileCallback callback) {
        api.getUserProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfileResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError();
                    }

                    @Override
                    public void onNext(UserProfileResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(UserProfileResponse response) {
                        if (response.status != 200) {
                            callback.onError();
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Same flow as fetchUserProfile but for the sub user userId; both use the same ProfileCallback
     * type, so one callback implementation can serve either call.
     */
    public void fetchSubUserProfile(long userId, final UserProfileRepository.ProfileCallback callback) {
        api.getSubUserProfile(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserProfileResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError();
                    }

                    @Override
                    public void onNext(UserProfileResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(UserProfileResponse response) {
                        if (response.status != 200) {
                            callback.onError();
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Sends a connect invitation for the user userId. A transport error reports an empty message,
     * a non-200 status the server's message; status 200 passes the whole response to onSuccess.
     */
    public void sendInvitation(long userId, final SubUserInvitationRepository.InvitationCallback callback) {
        SubUserSendInvitationRequest request;
        request = SubUserSendInvitationRequest.create(userId);
        api.sendConnectInvitation(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubUserSendInvitationResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError("");
                    }

                    @Override
                    public void onNext(SubUserSendInvitationResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(SubUserSendInvitationResponse response) {
                        if (response.status != 200) {
                            callback.onError(response.message);
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });

    }

    /**
     * Removes sub user subId on the server only; this method makes no DBManager change, whatever
     * the outcome. A transport error reports an empty message, a non-200 status the server's
     * message.
     */
    public void deleteSubUser(final long subId, final SubUserRepository.DeleteCallback callback) {
        api.removeSubUser(SubUserDeleteRequest.create(subId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubUserDeleteResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onError("");
                    }

                    @Override
                    public void onNext(SubUserDeleteResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(SubUserDeleteResponse response) {
                        if (response.status == 200) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response.message);
                        }
                    }
                });
    }

    /**
     * Deletes the swings whose ids are listed in data for userId, authenticated with the main
     * user's token whatever userId is. listener may be null; it gets onSuccess only for status 200
     * and onFail for any other status or a transport error.
     */
    public void deleteSwings(List<Long> data, long userId, final DayReportAdapter.DeleteListener listener) {
        String token = UserManager.getInstance().getMainUser().getAuthentication_token();
        DeleteSwingRequest request = new DeleteSwingRequest(token, userId, data);
        api.deleteSwing(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeleteSwingResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onNext(DeleteSwingResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(DeleteSwingResponse response) {
                        if (response.getStatus() == 200) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * Passes data unchanged to fetchSingleBat and leaves status handling to
     * SingleBatResponse.handleBatResponse, which gets the callback too; only a transport error
     * reaches onFailed from here, and only when callback is non-null.
     */
    public void fetchSingleBats(Map<String, Integer> data, final ClubFetchCallback callback) {
        api.fetchSingleBat(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SingleBatResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onNext(SingleBatResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(SingleBatResponse response) {
                        response.handleBatResponse(response, callback);
                    }
                });
    }

    /**
     * Uploads a swing and, on status 200, stores the returned id as s_id, saves the swing and
     * posts a SwingVideoEvent with user id, l_id and the new s_id. A null swing returns at once. A
     * non-200 status or a transport error inserts a type-8 action feed row keyed by the swing's
     * user id and local _id.
     */
    public void uploadSwing(final Swing swing) {
        if (swing == null) {
            return;
        }

        Logger2.info(tag, "save video uploadSwing swing l id = %d", swing.getL_id());
        DBManager.getInstance().findUserById(swing.getUser_id());
        api.uploadSwing(UploadSwingRequest.create(swing)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadSwingResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DBManager.getInstance().insertActionFeed(swing.getUser_id(), 8, swing.get_id());
                    }

                    @Override
                    public void onNext(UploadSwingResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(UploadSwingResponse response) {
                        if (response.getStatus() != 200) {
                            DBManager.getInstance().insertActionFeed(swing.getUser_id(), 8, swing.get_id());
                        } else {
                            // s_id is set before updateSwing and before the event, so both the
                            // saved row and the event carry the server id.
                            swing.setS_id(response.getId());
                            DBManager.getInstance().updateSwing(swing);
                            EventDispatcher.getInstance().post(new SwingVideoEvent(swing.getUser_id(), swing.getL_id(), swing.getS_id()));
                        }
                    }
                });
    }

    /**
     * Returns the upload Observable with no scheduling and no side effects: no s_id is stored, no
     * event posted and no action feed row written, and there is no null check on swing.
     */
    public Observable<UploadSwingResponse> uploadSwingObservable(Swing swing) {
        return api.uploadSwing(UploadSwingRequest.create(swing));
    }

    /**
     * Builds the same request as uploadSwingObservable and returns the same kind of unscheduled
     * Observable.
     */
    public Observable<UploadSwingResponse> uploadSwingRequest(Swing swing) {
        return api.uploadSwing(UploadSwingRequest.create(swing));
    }

    /**
     * Inserts the type-13 action feed row before the request and deletes it once any response
     * arrives, so the row stays if the call fails or never completes. The response status is not
     * read; every reply counts as success. A null swing returns before anything is written.
     */
    public void updateSwingExtra(final Swing swing) {
        if (swing == null) {
            return;
        }
        DBManager.getInstance().insertActionFeed(swing.getUser_id(), 13, swing.get_id());
        api.updateSwingExtra(UpdateSwingExtraRequest.createRequest(swing)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only logs, leaving the type-13 row in place.
                        e.printStackTrace();
                        Logger2.info(tag, "updateSwingExtra user id = %d, swing id = %d, l id = %d update fail"
                                , swing.getUser_id(), swing.get_id(), swing.getL_id());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse response) {
                        Logger2.info(tag, "updateSwingExtra user id = %d, swing id = %d, l id = %d update success"
                                , swing.getUser_id(), swing.get_id(), swing.getL_id());
                        DBManager.getInstance().deleteActionFeed(swing.getUser_id(), 13, swing.get_id());
                    }
                });
    }

    /**
     * Builds the video metadata request from data and filekey and returns the upload Observable
     * unsubscribed. A null data or an empty filekey gives Observable.just of an empty
     * UploadSwingVideoResponse, so no request goes out and the caller still gets a non-null
     * Observable.
     */
    public Observable<UploadSwingVideoResponse>
    uploadSwingVideoMetas(SwingVideo data, long subUserId, String filekey) {
        if (data == null || TextUtils.isEmpty(filekey)) {
            return Observable.just(new UploadSwingVideoResponse());
        }
        // Device id and sub user token are read at call time, so the request carries whichever sub
        // user UserManager holds at that moment.
        String deviceId = AppForegroundUtils.deviceIdentifier;

        String token = UserManager.getInstance().getSubUser().getAuthentication_token();

        int height = data.getHeight();
        int width = data.getWidth();
        int frameRate = data.getFrame_rate();
        int duration = data.getDuration();

        UploadVideoMetasRequest request;
        request = new UploadVideoMetasRequest();
        request.setAuth_token(token);
        request.setDevice_identifier(deviceId);
        request.setSwing_id(data.getSwing_id());
        request.setClient_created(data.getClient_created());
        request.setCamera_position(data.getCamera_position());
        request.setDuration(duration);
        request.setWidth(width);
        request.setHeight(height);
        request.setFrame_rate(frameRate);
        request.setFile_key(filekey);
        request.setShooting_device(AppForegroundUtils.getShootingDevice());

        // subUserId is sent only when positive; 0 or a negative value leaves the field unset in
        // the request.
        if (subUserId > 0) {
            request.setSubuser_generated_id(subUserId);
        }

        String params = data.getEffect_params();

        // Effect params are wrapped in a VideoMeta only when non-empty, so a null or empty string
        // leaves video_meta unset.
        if (!TextUtils.isEmpty(params)) {
            UploadVideoMetasRequest.VideoMeta meta = new UploadVideoMetasRequest.VideoMeta();
            meta.setEffect_params(params);
            request.setVideo_meta(meta);
        }

        return api.uploadVideoAsMedia(request);
    }


    /**
     * Builds the same request as uploadSwingVideoMetas but subscribes itself with an Observer that
     * only logs, so neither the reply status nor an error changes any state. A null data or an
     * empty filekey returns without a request.
     */
    public void uploadSwingVideo(SwingVideo data, long subUserId, String filekey) {

        if (data == null || TextUtils.isEmpty(filekey)) {
            return;
        }

        String deviceId = AppForegroundUtils.deviceIdentifier;

        String token = UserManager.getInstance().getSubUser().getAuthentication_token();

        int height = data.getHeight();
        int width = data.getWidth();
        int frameRate = data.getFrame_rate();
        int duration = data.getDuration();

        UploadVideoMetasRequest request;
        request = new UploadVideoMetasRequest();
        request.setAuth_token(token);
        request.setDevice_identifier(deviceId);
        request.setSwing_id(data.getSwing_id());
        request.setClient_created(data.getClient_created());
        request.setCamera_position(data.getCamera_position());
        request.setDuration(duration);
        request.setWidth(width);
        request.setHeight(height);
        request.setFrame_rate(frameRate);
        request.setFile_key(filekey);
        request.setShooting_device(AppForegroundUtils.getShootingDevice());

        if (subUserId > 0) {
            request.setSubuser_generated_id(subUserId);
        }

        String params = data.getEffect_params();

        if (!TextUtils.isEmpty(params)) {
            UploadVideoMetasRequest.VideoMeta meta = new UploadVideoMetasRequest.VideoMeta();
            meta.setEffect_params(params);
            request.setVideo_meta(meta);
        }

        api.uploadVideoAsMedia(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSwingVideoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.verbose(tag, "uploadSwingVideo onError " + e.getMessage());
                    }

                    @Override
                    public void onNext(UploadSwingVideoResponse response) {
                        Logger2.verbose(tag, "uploadSwingVideo onNext " + response.status);
                    }
                });
    }


    /**
     * Requests daily summaries for userId, with date formatted by DateFormatUtil.formatYmd and
     * days narrowed to int by a cast. Both the error and the success path hand their work to
     * BackgroundExecutor, so the callback and the response handling run on its thread, not on the
     * main thread the subscription observes on.
     */
    public void fetchDaySummaries(final long userId, final long date, final long days, final HistorySwingInteractor.HistoryCallback callback) {

        String formatDate = DateFormatUtil.formatYmd(date);
        DaySummariesRequest request = new DaySummariesRequest(userId, formatDate, (int) days);
        api.fetchDailySummaries(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DaySummarySubResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a transport error the callback still gets onLoaded with the requested
                        // date, when callback is non-null.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onLoaded(date);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNext(final DaySummarySubResponse response) {
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The response processes itself, receiving the user id, the date,
                                // itself and the callback.
                                response.handleDaySummaryResponse(userId, date, response, callback);
                            }
                        });
                    }
                });
    }

    /**
     * Returns null, not an empty Observable, when swingVideo is null or its swing_id is 0 or less,
     * so a caller must check before subscribing; otherwise the marks are sent keyed by swing_id.
     */
    public Observable<UploadVideoMarksResponse> uploadVideoMarks(SwingVideo swingVideo) {
        Observable<UploadVideoMarksResponse> result = null;
        if (swingVideo != null && swingVideo.getSwing_id() > 0) {
            result = api.updateVideoMarks(UploadVideoMarksRequest.create(swingVideo.getSwing_id(),
                    swingVideo.getMarks()));
        }
        return result;
    }

    /**
     * start and end must be decimal strings; Long.valueOf throws NumberFormatException before any
     * request is sent. On error a SwingCountsByDayEvent with false is posted; the response handles its
     * own status.
     */
    public void fetchSwingCountsByDay(final String start, final String end, final long userId) {

        SwingCountByDayRequest byDayRequest = new SwingCountByDayRequest(Long.valueOf(start), Long.valueOf(end), userId);
        api.fetchSwingCountsByDay(byDayRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FetchSwingCountsByDayResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        EventDispatcher.getInstance().post(new SwingCountsByDayEvent(false, start, end, userId));
                    }

                    @Override
                    public void onNext(FetchSwingCountsByDayResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FetchSwingCountsByDayResponse response) {
                        // The response gets no callback here; it receives the user id and the
                        // original start and end strings and handles its own status.
                        response.handleSwingCountByDayResponse(userId, start, end);
                    }
                });
    }

    /**
     * Fetches the download URL for a swing that already has a server id and hands it to the shared
     * VideoDownloader. A null swing or an s_id of 0 or less returns with no request, event or
     * listener call. A non-200 status or a transport error posts BoolHolder(true); on status 200
     * listener replaces VideoDownloader's current listener just before the download starts, and
     * the paths come from the swing's user id and l_id.
     */
    public void downloadSwingVideo(final Swing swing, final VideoDownloader.DownloadListener listener) {

        if (swing == null || swing.getS_id() <= 0) {
            return;
        }

        api.getSwingVideoUrl(DownLoadVideoRequest.create(swing.getS_id())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownLoadVideoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        EventDispatcher.getInstance().post(new BoolHolder(true));
                    }

                    @Override
                    public void onNext(DownLoadVideoResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(DownLoadVideoResponse response) {
                        if (response.status != 200) {
                            EventDispatcher.getInstance().post(new BoolHolder(true));
                        } else {
                            VideoDownloader.getInstance().setListener(listener);
                            VideoDownloader.getInstance().
                                    download(response.url, PathBuilder.getDownloadPath(swing.getUser_id(), swing.getL_id())
                                            , PathBuilder.getSavePath(swing.getUser_id(), swing.getL_id()));
                        }
                    }
                });
    }

    /**
     * Sends the insight id and only logs the response; an error is only printed. Nothing is stored
     * and no caller is notified either way.
     */
    public void visitedInsight(long id) {
        VisitedInsightRequest request = new VisitedInsightRequest(id);
        api.fetchRecentInsights(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FetchInsightResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(FetchInsightResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(FetchInsightResponse response) {
                        Logger2.debug(tag, "visitedInsight response= " + response);
                    }
                });
    }

    /**
     * Uploads an evaluation report and tracks the attempt with a type-7 action feed row keyed by
     * the eval's user id and local _id. The row is looked up once, before the request, and that
     * snapshot picks the later branch: success deletes the row only if it existed then, and
     * failure inserts one only if none existed, so a repeated failure does not add a second row.
     */
    public void uploadEvalReport(final Eval eval) {
        final ActionFeeds feedback = DBManager.getInstance().findActionFeed(eval.getUser_id(), 7, eval.get_id());
        // The stored eval_reports_data JSON is parsed into an EvalReportBean before the request;
        // the eval's generated_id is sent alongside it.
        EvalReportBean bean = JsonUtils.fromJsonIdentity(eval.getEval_reports_data(), EvalReportBean.class);
        EvalReportUploadRequest request = new EvalReportUploadRequest(eval.getGenerated_id(), bean);
        api.uploadEvalReport(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvalReportUploadResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (feedback == null) {
                            DBManager.getInstance().insertActionFeed(eval.getUser_id(), 7, eval.get_id());
                        }
                    }

                    @Override
                    public void onNext(EvalReportUploadResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(EvalReportUploadResponse response) {
                        if (response.getStatus() == 200) {
                            // The returned id is stored as eval_id and saved through updateEval
                            // before the action feed row is removed.
                            eval.setEval_id(response.getId());
                            DBManager.getInstance().updateEval(eval);
                            if (feedback != null) {
                                DBManager.getInstance().deleteActionFeed(eval.getUser_id()
                                        , 7, eval.get_id());
                            }
                        } else {
                            if (feedback == null) {
                                DBManager.getInstance().insertActionFeed(eval.getUser_id(), 7, eval.get_id());
                            }
                        }
                    }
                });

    }

    /**
     * Builds the same request as uploadEvalReport but returns it unscheduled, with no eval_id
     * storage and no action feed handling.
     */
    public Observable<EvalReportUploadResponse> uploadEvalReportObservable(Eval eval) {
        EvalReportBean bean = JsonUtils.fromJsonIdentity(eval.getEval_reports_data(), EvalReportBean.class);
        EvalReportUploadRequest request = new EvalReportUploadRequest(eval.getGenerated_id(), bean);
        return api.uploadEvalReport(request);
    }

    /**
     * Asks for swings with max_client_created set to the current time and swing_count 30, adding
     * subuser_generated_id only when user is not the main user. The response processes itself with
     * the user id, a fresh timestamp, the callback and HistorySortType.BY_DAY; a transport error
     * calls onLoaded with the current time when callback is non-null.
     */
    public void fetchSwings(final User user, final HistorySwingInteractor.HistoryCallback callback) {

        JsonObject object = new JsonObject();
        // The current time is read here and again in handleResponse and onError, so the request's
        // bound and the time passed to the callback differ by the length of the request.
        object.addProperty("max_client_created", System.currentTimeMillis());
        object.addProperty("swing_count", 30);
        User mainUser = UserManager.getInstance().getMainUser();
        // sub users are addressed by their generated id
        if (!user.getId().equals(mainUser.getId())) {
            object.addProperty("subuser_generated_id", user.getGenerated_id());
        }

        api.fetchSwingsByTime(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FetchSwingsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoaded(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onNext(FetchSwingsResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(FetchSwingsResponse response) {
                        response.handleSwingResponse(user.getId(),System.currentTimeMillis(),response,callback,HistorySortType.BY_DAY);
                    }
                });

    }

    /**
     * Picks the request by generated_id: 0 gives a plain MasterUserBatSummaryRequest, any other
     * value a SubuserBatsSummaryRequest carrying that id, which the assignment shows is a subtype
     * of the former. The response processes itself with the user id and callback; a transport
     * error calls onLoaded with the current time when callback is non-null.
     */
    public void fetchBatsSummary(final User user, final HistorySwingInteractor.HistoryCallback callback) {
        MasterUserBatSummaryRequest request = null;
        if (user.getGenerated_id() == 0) {
            request = new MasterUserBatSummaryRequest();
        } else {
            request = new SubuserBatsSummaryRequest(user.getGenerated_id());
        }
        api.fetchUsedClubSummary(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BatsSummaryResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoaded(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onNext(BatsSummaryResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(final BatsSummaryResponse response) {
                        response.handleBatResponse(user.getId(), response, callback);
                    }
                });

    }


    /**
     * This and the following round report methods return api Observables directly; the caller
     * subscribes and chooses the threads.
     */
    public Observable<BaseResponse> uploadRoundReport(RoundReport roundReport) {
        return api.uploadRoundReport(roundReport);
    }

    /**
     * Deletes the round report identified by uuid.
     */
    public Observable<BaseResponse> removeRoundReport(String uuid) {
        return api.deleteRoundReport(uuid);
    }

    /**
     * Takes no arguments and maps to getBestRoundReport.
     */
    public Observable<RoundReportResponse> fetchRoundReports() {
        return api.getBestRoundReport();
    }

    /**
     * index and count go unchanged into HistoryRoundReportRequest.create before the request is
     * sent.
     */
    public Observable<HistoryRoundReportResponse> fetchHistoryRoundReports(int index, int count) {
        HistoryRoundReportRequest request = HistoryRoundReportRequest.create(index, count);
        return api.fetchHistoryRoundReports(request);
    }

    /**
     * The four arguments go unchanged into RoundImageRequest.getInstance, and that request is sent
     * through uploadRoundImage.
     */
    public Observable<RoundImageResponse> fetchRoundImage(String audSiteId,
                                                          String audId, int holeNumber, long id) {
        return api.uploadRoundImage(RoundImageRequest.getInstance(audSiteId, audId, holeNumber, id));
    }

    public Observable<BaseResponse> addPlayer(AddPlayerRequest req) {
        return api.removeGamePlayer(req);
    }

    /**
     * Passes the caller's request to uploadMedia unchanged.
     */
    public Observable<UploadMediaResponse> uploadMedia(UploadMediaRequest req) {
        return api.uploadMedia(req);
    }

    public Observable<BaseResponse> fetchMedia(Long id) {
        MediaRequest req = new MediaRequest(id);
        return api.removeMedia(req);
    }

    /**
     * Wraps userId, holeNum and swingSid into a Tags object and sends it for the media mediaSid;
     * all are boxed types, so any may be null here.
     */
    public Observable<UploadMediaResponse> updateTag(Long mediaSid, Long userId, Integer holeNum, Long swingSid) {
        Tags tags = new Tags();
        tags.setUser_id(userId);
        tags.setHole(holeNum);
        tags.setSwing_id(swingSid);
        UpdateTagRequest req = new UpdateTagRequest(mediaSid, tags);
        return api.updateMediaTags(req);
    }

    /**
     * Sends imageId as the cover image for game sid. Once any response arrives, without its status
     * being read, the local game found by findGameBySid is marked as having a cover and saved; a
     * missing local game is skipped and a transport error is only printed.
     */
    public void uploadCoverImage(final Long sid, String imageId) {
        UploadCoverImageRequest request =
                new UploadCoverImageRequest(sid, imageId);
        api.updateCoverImage(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        Logger2.debug(tag, "upload coverimage success " + response);
                        Game game = DBManager.getInstance().findGameBySid(sid);
                        if (game != null) {
                            game.setHas_cover_mage(true);
                            DBManager.getInstance().updateGame(game);
                        }
                    }
                });
    }

    /**
     * Passes the feed request to postFeed unchanged.
     */
    public Observable<BaseResponse> fetchFeed(FeedRequest req) {
        return api.postFeed(req);
    }

    /**
     * Sends x then y as a two-element center list along with radius; the list keeps that order, so
     * center [x, y] reaches the request exactly as given.
     */
    public Observable<VenuesResponse> fetchVenues(double x, double y, int radius) {
        VenueListRequest req = new VenueListRequest();
        List<Double> points = new ArrayList<>();
        points.add(x);
        points.add(y);
        req.setCenter(points);
        req.setRadius(radius);
        return api.listVenues(req);
    }

    /**
     * Passes the check-in request through unchanged; fetchMapImage below does the same for map
     * images.
     */
    public Observable<CheckInVenueResponse> checkInVenue(CheckInVenueRequest req) {
        return api.checkInVenue(req);
    }

    public Observable<MapImageResponse> fetchMapImage(MapImageRequest req) {
        return api.getMapImage(req);
    }
}
