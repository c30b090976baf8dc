/*
 * Declares the HTTP endpoints the app calls for accounts, golf clubs, games and rounds, venues,
 * swings, coaching plans, sharing, media and in-app purchases, as Retrofit annotations from which
 * Retrofit builds the implementation. Each method is one request: a @Body object is converted by
 * whatever converter the Retrofit instance registers, @Query and @QueryMap values go into the URL,
 * and the one @Multipart method builds a form body. Every method returns an RxJava 1 Observable,
 * so no request is sent until something subscribes. The interface keeps no state, and several
 * request types are shared by more than one endpoint, so changing such a type changes every
 * payload that uses it.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.net.request.AddAccountRequest;
import com.ixbetia.eagle.net.request.AddClubRequest;
import com.ixbetia.eagle.net.request.AddPlayerRequest;
import com.ixbetia.eagle.net.request.AlbumSectionRequest;
import com.ixbetia.eagle.net.request.ChangePasswordRequest;
import com.ixbetia.eagle.net.request.CheckInVenueRequest;
import com.ixbetia.eagle.net.request.DaySummariesRequest;
import com.ixbetia.eagle.net.request.DeleteClubRequest;
import com.ixbetia.eagle.net.request.DeleteEvalReportRequest;
import com.ixbetia.eagle.net.request.DeleteSwingRequest;
import com.ixbetia.eagle.net.request.DetailRequest;
import com.ixbetia.eagle.net.request.DownLoadVideoRequest;
import com.ixbetia.eagle.net.request.EvalReportUploadRequest;
import com.ixbetia.eagle.net.request.FeedBackRequest;
import com.ixbetia.eagle.net.request.FeedRequest;
import com.ixbetia.eagle.net.request.FetchInsightRequest;
import com.ixbetia.eagle.net.request.FetchOriginRequest;
import com.ixbetia.eagle.net.request.GCMPushRequest;
import com.ixbetia.eagle.net.request.GameUserReportRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.request.GetIdRequest;
import com.ixbetia.eagle.net.request.GetProAnalysisVideoUrlRequest;
import com.ixbetia.eagle.net.request.GetProSwingVideoUrlRequest;
import com.ixbetia.eagle.net.request.HistoryEvalReportRequest;
import com.ixbetia.eagle.net.request.HistoryRoundReportRequest;
import com.ixbetia.eagle.net.request.LikeSharingRequest;
import com.ixbetia.eagle.net.request.LoginFacebookRequest;
import com.ixbetia.eagle.net.request.MapImageRequest;
import com.ixbetia.eagle.net.request.MasterUserBatSummaryRequest;
import com.ixbetia.eagle.net.request.MediaRequest;
import com.ixbetia.eagle.net.request.NewProRequest;
import com.ixbetia.eagle.net.request.PlanHistoriesRequest;
import com.ixbetia.eagle.net.request.PostSharingRequest;
import com.ixbetia.eagle.net.request.RegisterRequest;
import com.ixbetia.eagle.net.request.ResetPwdRequest;
import com.ixbetia.eagle.net.request.RoundImageRequest;
import com.ixbetia.eagle.net.request.ScoreCardRequest;
import com.ixbetia.eagle.net.request.SignInRequest;
import com.ixbetia.eagle.net.request.SignUpRequest;
import com.ixbetia.eagle.net.request.SportTypeRequest;
import com.ixbetia.eagle.net.request.StartRoundRequeset;
import com.ixbetia.eagle.net.request.SubUserAddRequest;
import com.ixbetia.eagle.net.request.SubUserDeleteRequest;
import com.ixbetia.eagle.net.request.SubUserRequest;
import com.ixbetia.eagle.net.request.SubUserSendInvitationRequest;
import com.ixbetia.eagle.net.request.SubUserUpdateRequest;
import com.ixbetia.eagle.net.request.SwingCountByDayRequest;
import com.ixbetia.eagle.net.request.TestReportRequest;
import com.ixbetia.eagle.net.request.UpdateClubRequest;
import com.ixbetia.eagle.net.request.UpdatePlanHistoryRequest;
import com.ixbetia.eagle.net.request.UpdateSwingCntRequest;
import com.ixbetia.eagle.net.request.UpdateSwingExtraRequest;
import com.ixbetia.eagle.net.request.UpdateTagRequest;
import com.ixbetia.eagle.net.request.UpdateVenueRequest;
import com.ixbetia.eagle.net.request.UploadCoverImageRequest;
import com.ixbetia.eagle.net.request.UploadMediaRequest;
import com.ixbetia.eagle.net.request.UploadNonSensorTestReportRequest;
import com.ixbetia.eagle.net.request.UploadPlanHistoryRequest;
import com.ixbetia.eagle.net.request.UploadSwingRequest;
import com.ixbetia.eagle.net.request.UploadTestReportRequest;
import com.ixbetia.eagle.net.request.UploadVideoMarksRequest;
import com.ixbetia.eagle.net.request.UploadVideoMetasRequest;
import com.ixbetia.eagle.net.request.UserUpdateRequest;
import com.ixbetia.eagle.net.request.VenueListRequest;
import com.ixbetia.eagle.net.request.VerifyGooglePlayPurchasedStateRequest;
import com.ixbetia.eagle.net.request.VisitedInsightRequest;
import com.ixbetia.eagle.net.request.WechatRequest;
import com.ixbetia.eagle.net.response.AddAccountResponse;
import com.ixbetia.eagle.net.response.AddClubResponse;
import com.ixbetia.eagle.net.response.AddPlayerResponse;
import com.ixbetia.eagle.net.response.AlbumResponse;
import com.ixbetia.eagle.net.response.AlbumSectionResponse;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.BatsSummaryResponse;
import com.ixbetia.eagle.net.response.ChangePasswordResponse;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.CheckSharingMessageResponse;
import com.ixbetia.eagle.net.response.DaySummarySubResponse;
import com.ixbetia.eagle.net.response.DeleteClubResponse;
import com.ixbetia.eagle.net.response.DeleteEvalResponse;
import com.ixbetia.eagle.net.response.DeleteSwingResponse;
import com.ixbetia.eagle.net.response.DownLoadVideoResponse;
import com.ixbetia.eagle.net.response.EvalReportUploadResponse;
import com.ixbetia.eagle.net.response.FeedBackResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.FetchInsightResponse;
import com.ixbetia.eagle.net.response.FetchMakeListResponse;
import com.ixbetia.eagle.net.response.FetchModelIronSetResponse;
import com.ixbetia.eagle.net.response.FetchModelListResponse;
import com.ixbetia.eagle.net.response.FetchOriginResponse;
import com.ixbetia.eagle.net.response.FetchSetClubsResponse;
import com.ixbetia.eagle.net.response.FetchSwingCountsByDayResponse;
import com.ixbetia.eagle.net.response.FetchSwingsResponse;
import com.ixbetia.eagle.net.response.GameHistoryResponse;
import com.ixbetia.eagle.net.response.GetIdResponse;
import com.ixbetia.eagle.net.response.GetProAnalysisVideoUrlResponse;
import com.ixbetia.eagle.net.response.GetProSwingVideoUrlResponse;
import com.ixbetia.eagle.net.response.HistoryEvalReportResponse;
import com.ixbetia.eagle.net.response.HistoryRoundReportResponse;
import com.ixbetia.eagle.net.response.MapImageResponse;
import com.ixbetia.eagle.net.response.NonSensorTestReportsResponse;
import com.ixbetia.eagle.net.response.PlanHistoriesResponse;
import com.ixbetia.eagle.net.response.PostSharingResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.net.response.RequiredGamesResponse;
import com.ixbetia.eagle.net.response.ResetPwdResponse;
import com.ixbetia.eagle.net.response.RoundImageResponse;
import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.net.response.SharingMessageResponse;
import com.ixbetia.eagle.net.response.SharingResponse;
import com.ixbetia.eagle.net.response.SignUpResponse;
import com.ixbetia.eagle.net.response.SingleBatResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;
import com.ixbetia.eagle.net.response.SubUserAddResponse;
import com.ixbetia.eagle.net.response.SubUserDeleteResponse;
import com.ixbetia.eagle.net.response.SubUserResponse;
import com.ixbetia.eagle.net.response.SubUserSendInvitationResponse;
import com.ixbetia.eagle.net.response.SubUserUpdateResponse;
import com.ixbetia.eagle.net.response.TestReportsResponse;
import com.ixbetia.eagle.net.response.TestSummariesResponse;
import com.ixbetia.eagle.net.response.UpdateClubResponse;
import com.ixbetia.eagle.net.response.UploadMediaResponse;
import com.ixbetia.eagle.net.response.UploadNonSensorTestReportResponse;
import com.ixbetia.eagle.net.response.UploadSwingResponse;
import com.ixbetia.eagle.net.response.UploadSwingVideoResponse;
import com.ixbetia.eagle.net.response.UploadVideoMarksResponse;
import com.ixbetia.eagle.net.response.UserIconResponse;
import com.ixbetia.eagle.net.response.UserInfoResponse;
import com.ixbetia.eagle.net.response.UserProfileResponse;
import com.ixbetia.eagle.net.response.VenuesResponse;
import com.ixbetia.eagle.net.response.VerifyGooglePlayPurchasedStateResponse;
import com.ixbetia.z3a.common.net.response.CommonResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 高尔夫相关API接口
 */
public interface GolfApiService {

    /**
     * Sends a multipart form in which the two RequestBody parts are named auth_token and
     * device_identifier by their annotations. The file part takes its name and filename from how
     * the caller built the MultipartBody.Part. The caller must therefore wrap the token and
     * identifier as RequestBody values itself.
     */
    @Multipart
    @POST("/api/2/users/update_avatar.json")
    Observable<UserIconResponse> uploadAvatar(
            @Part("auth_token") RequestBody auth_token,
            @Part("device_identifier") RequestBody device_identifier,
            @Part MultipartBody.Part file
    );

    /**
     * GamesRequest is the body type of six endpoints here: this one, fetchAlbum, joinGame,
     * quitGame, endGame and rejectGame. Adding or renaming one of its fields changes all six
     * payloads.
     */
    @POST("/api/2/user/golf_games")
    Observable<GameHistoryResponse> fetchGameHistory(@Body GamesRequest gamesRequest);

    @POST("/api/2/user/golf_album")
    Observable<AlbumResponse> fetchAlbum(@Body GamesRequest gamesRequest);

    /**
     * Shares MasterUserBatSummaryRequest with fetchUsedClubSummary and parses into the same
     * FetchClubsResponse as getUserClubs, which reaches its list by GET with an optional query
     * instead of a body.
     */
    @POST("/api/2/user/golf_clubs")
    Observable<FetchClubsResponse> fetchUserClubs(@Body MasterUserBatSummaryRequest masterUserBatSummaryRequest);

    // Club related

    @GET("/api/2/golf/clubs/makers")
    Observable<FetchMakeListResponse> getClubMakers(@Query("type_1") int type1, @Query("type_2")Integer type2);

    @GET("/api/2/golf/clubs/clubs")
    Observable<FetchModelListResponse> listClubModels(@Query("type_1") int type1, @Query("type_2")Integer type2, @Query("maker_id") int maker);

    /**
     * Adds model_id to the listClubModels query. Every parameter except the nullable type2 is a
     * primitive and always present, so (1, 2, 7, 30) gives
     * ?type_1=1&type_2=2&maker_id=7&model_id=30, and (1, null, 7, 30) drops type_2.
     */
    @GET("/api/2/golf/clubs/clubs")
    Observable<FetchModelListResponse> listClubModelsByModel(@Query("type_1") int type1, @Query("type_2")Integer type2, @Query("maker_id") int maker,@Query("model_id") int model);

    /**
     * Builds the query from the map, one key=value pair per entry in the map's iteration order,
     * and parses the reply as one club. Retrofit throws when the request is built if the map holds
     * a null key or a null value, so callers must leave absent entries out rather than put null.
     */
    @GET("/api/2/golf/clubs/clubs")
    Observable<SingleBatResponse> fetchSingleBat(@QueryMap Map<String, Integer> param);


    /**
     * Posts the same request type as fetchUserClubs to a different endpoint and gets a summary
     * type back, so the two calls are not interchangeable by path alone.
     */
    @POST("/api/2/golf/clubs/used_clubs")
    Observable<BatsSummaryResponse> fetchUsedClubSummary(@Body MasterUserBatSummaryRequest masterUserBatSummaryRequest);

    /**
     * subUserId is a boxed Long. With null, subuser_generated_id is left out and the URL has no
     * query at all; with 42, the URL ends in ?subuser_generated_id=42.
     */
    @GET("/api/2/golf/clubs/user_clubs")
    Observable<FetchClubsResponse> getUserClubs(@Query("subuser_generated_id") Long subUserId);

    @POST("/api/2/golf/clubs/add_user_clubs")
    Observable<AddClubResponse> addUserClub(@Body AddClubRequest addClubRequest);

    /**
     * Removal is a POST with a body, not an HTTP DELETE. The interface uses only GET and POST, and
     * remove_player, remove_sub_user and remove_media follow the same pattern.
     */
    @POST("/api/2/golf/clubs/remove_user_clubs")
    Observable<DeleteClubResponse> removeUserClub(@Body DeleteClubRequest deleteClubRequest);

    @POST("/api/2/golf/clubs/update_user_clubs")
    Observable<UpdateClubResponse> updateUserClub(@Body UpdateClubRequest updateClubRequest);

    @GET("/api/2/golf/clubs/sets")
    Observable<FetchModelIronSetResponse> getIronSets(@Query("maker_id") int maker);

    /**
     * Both ids are primitive ints, so both query parameters are always sent. getIronSets above
     * sends only maker_id.
     */
    @GET("/api/2/golf/clubs/set_clubs")
    Observable<FetchSetClubsResponse > getSetClubs(@Query("maker_id") int maker,@Query("model_id") int model);

    /**
     * Returns the same ReportResponse type as getGameDetail, whereas quitGame, endGame and
     * rejectGame parse only into BaseResponse. Of the game-lifecycle calls, only this one hands
     * back report data.
     */
    @POST("/api/2/golf/game/join_game")
    Observable<ReportResponse> joinGame(@Body GamesRequest gamesRequest);

    @POST("/api/2/golf/game/quit_game")
    Observable<BaseResponse> quitGame(@Body GamesRequest gamesRequest);

    @POST("/api/2/golf/game/action_required_games")
    Observable<RequiredGamesResponse> fetchRequiredGames();

    /**
     * DetailRequest is the body of confirmGameReport, rejectGameReport and getGameDetail. Confirm
     * and reject differ only in path, and both return BaseResponse.
     */
    @POST("/api/2/golf/game/confirm_report")
    Observable<BaseResponse> confirmGameReport(@Body DetailRequest detailRequest);

    @POST("/api/2/golf/game/end_game")
    Observable<BaseResponse> endGame(@Body GamesRequest gamesRequest);

    /**
     * startRound and recordRound both parse into StartRoundResponse. recordRound posts the
     * ScoreCardRequest that updateScores also takes, so that one type serves both endpoints.
     */
    @POST("/api/2/golf/game/start_game")
    Observable<StartRoundResponse> startRound(@Body StartRoundRequeset startRoundRequeset);

    @POST("/api/2/golf/game/update_scores")
    Observable<BaseResponse> updateScores(@Body ScoreCardRequest scoreCardRequest);

    /**
     * The same AddPlayerRequest body adds and removes a player. Only adding returns an
     * AddPlayerResponse; removal returns a plain BaseResponse.
     */
    @POST("/api/2/golf/game/add_player")
    Observable<AddPlayerResponse> addGamePlayer(@Body AddPlayerRequest addPlayerRequest);

    @POST("/api/2/golf/game/remove_player")
    Observable<BaseResponse> removeGamePlayer(@Body AddPlayerRequest addPlayerRequest);

    @POST("/api/2/golf/game/reject_game")
    Observable<BaseResponse> rejectGame(@Body GamesRequest gamesRequest);

    @POST("/api/2/golf/game/reject_report")
    Observable<BaseResponse> rejectGameReport(@Body DetailRequest detailRequest);

    @POST("/api/2/golf/game/record_round")
    Observable<StartRoundResponse> recordRound(@Body ScoreCardRequest scoreCardRequest);

    @POST("/api/2/golf/game/update_swings_count")
    Observable<BaseResponse> updateSwingCount(@Body UpdateSwingCntRequest updateSwingCntRequest);

    @POST("/api/2/golf/game/upload_report")
    Observable<BaseResponse> uploadGameUserReport(@Body GameUserReportRequest gameUserReportRequest);

    /**
     * Posts the RoundReport data entity itself as the body rather than a request type, so any
     * change to the entity's fields changes this payload directly. It lives under golf/rounds,
     * while uploadGameUserReport above posts under golf/game.
     */
    @POST("/api/2/golf/rounds/upload_report")
    Observable<BaseResponse> uploadRoundReport(@Body RoundReport roundReport);

    /**
     * This path, and the venue checkin and request_map_image paths, have no leading slash, so
     * Retrofit resolves them against the base URL's path. A path that starts with a slash replaces
     * that path. The two forms reach the same URL only when the base URL's path is the root.
     */
    @POST("api/2/golf/game/update_venue")
    Observable<BaseResponse> updateVenue(@Body UpdateVenueRequest updateVenueRequest);

    @POST("/api/2/golf/game/update_cover_image")
    Observable<BaseResponse> updateCoverImage(@Body UploadCoverImageRequest coverImageRequest);

    /**
     * The venue list is fetched by POST with a VenueListRequest body, and unlike the two venue
     * calls after it, its path starts with a slash.
     */
    @POST("/api/2/venues/list")
    Observable<VenuesResponse> listVenues(@Body VenueListRequest venueListRequest);

    @POST("api/2/venues/checkin")
    Observable<CheckInVenueResponse> checkInVenue(@Body CheckInVenueRequest checkinVenueRequest);

    @POST("api/2/venues/request_map_image")
    Observable<MapImageResponse> getMapImage(@Body MapImageRequest mapImageRequest);

    @POST("/api/2/golf/game/detail")
    Observable<ReportResponse> getGameDetail(@Body DetailRequest record);

    /**
     * completeProfile and registerUser both parse into AddAccountResponse, although they post
     * different request types.
     */
    @POST("/api/2/users/complete_profile")
    Observable<AddAccountResponse> completeProfile(@Body AddAccountRequest addAccountRequest);

    /**
     * getUserProfile and getSubUserProfile share the player_profile endpoint. This one sends no
     * query. The next one always sends subuser_generated_id because its parameter is a primitive
     * long, so no null can drop it. getUserClubs uses a nullable Long for the same parameter name
     * instead.
     */
    @GET("/api/2/golf/player_profile")
    Observable<UserProfileResponse> getUserProfile();

    @GET("/api/2/golf/player_profile")
    Observable<UserProfileResponse> getSubUserProfile(@Query("subuser_generated_id") long generateId);

    /**
     * Daily summaries and swing counts by day are separate POST endpoints under golf/stats, each
     * with its own request and response type.
     */
    @POST("/api/2/golf/stats/daily_summaries")
    Observable<DaySummarySubResponse> fetchDailySummaries(@Body DaySummariesRequest daySummariesRequest);

    @POST("/api/2/golf/rounds/upload_image")
    Observable<RoundImageResponse> uploadRoundImage(@Body RoundImageRequest roundImageRequest);

    @POST("/api/2/golf/stats/get_swing_count_by_day")
    Observable<FetchSwingCountsByDayResponse> fetchSwingCountsByDay(@Body SwingCountByDayRequest swingCountByDayRequest);

    /**
     * Another parameterless POST that sends an empty body, and it parses into RoundReportResponse.
     */
    @POST("/api/2/golf/rounds/best_report")
    Observable<RoundReportResponse> getBestRoundReport();

    /**
     * A POST whose only data is round_id in the URL query, with an empty body. A null roundId
     * drops the parameter from the URL instead of failing when the request is built.
     */
    @POST("/api/2/golf/rounds/delete_report")
    Observable<BaseResponse> deleteRoundReport(@Query("round_id") String roundId);

    @POST("/api/2/golf/evals/upload")
    Observable<EvalReportUploadResponse> uploadEvalReport(@Body EvalReportUploadRequest evalReportUploadRequest);

    /**
     * Deleting an eval report returns DeleteEvalResponse, while deleteRoundReport above returns
     * only BaseResponse.
     */
    @POST("/api/2/golf/evals/destroy")
    Observable<DeleteEvalResponse> deleteEvalReport(@Body DeleteEvalReportRequest deleteEvalReportRequest);

    /**
     * Eval history and round history, fetched by the next method, use separate endpoints and
     * separate request and response types.
     */
    @POST("/api/2/golf/evals/request_reports_by_time")
    Observable<HistoryEvalReportResponse> fetchHistoryEvalReports(@Body HistoryEvalReportRequest historyEvalReportRequest);

    @POST("/api/2/golf/rounds/reports")
    Observable<HistoryRoundReportResponse> fetchHistoryRoundReports(@Body HistoryRoundReportRequest historyRoundReportRequest);

    @POST("/api/2/users/get_id.json")
    Observable<GetIdResponse> getUserId(@Body GetIdRequest getIdRequest);

    /**
     * Registration and unregistration post the same GCMPushRequest type to paired endpoints under
     * /api/2/log. Both return BaseResponse.
     */
    @POST("/api/2/log/register_android_registration_id")
    Observable<BaseResponse> registerPushId(@Body GCMPushRequest gcmPushRequest);

    @POST("/api/2/log/unregister_android_registration_id")
    Observable<BaseResponse> unregisterPushId(@Body GCMPushRequest gcmPushRequest);

    /**
     * Swing data, swing video and video marks go to three distinct endpoints, each with its own
     * request and response types.
     */
    @POST("/api/2/swings/upload.json")
    Observable<UploadSwingResponse> uploadSwing(@Body UploadSwingRequest uploadSwingRequest);

    @POST("/api/2/swings/upload_video_as_media")
    Observable<UploadSwingVideoResponse> uploadVideoAsMedia(@Body UploadVideoMetasRequest uploadVideoMetasRequest);

    @POST("/api/2/swings/update_video_marks")
    Observable<UploadVideoMarksResponse> updateVideoMarks(@Body UploadVideoMarksRequest uploadVideoMarksRequest);

    /**
     * signIn, signInWithFacebook and signInWithWechat all parse into UserInfoResponse. Code that
     * consumes the result can therefore handle the three sign-in routes with the same type.
     */
    @POST("/api/2/account/sign_in")
    Observable<UserInfoResponse> signIn(@Body SignInRequest signInRequest);

    /**
     * Takes no argument and sends an empty POST body.
     */
    @POST("/api/2/account/sign_out")
    Observable<BaseResponse> signOut();

    @POST("/api/2/users/register.json")
    Observable<AddAccountResponse> registerUser(@Body RegisterRequest registerRequest);

    @POST("/api/2/users/update.json")
    Observable<BaseResponse> updateUser(@Body UserUpdateRequest userUpdateRequest);

    /**
     * changePassword and resetPassword each have their own request and response pair.
     * resetPassword posts to forgot_password.json.
     */
    @POST("/api/2/users/change_password.json")
    Observable<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("/api/2/users/forgot_password.json")
    Observable<ResetPwdResponse> resetPassword(@Body ResetPwdRequest resetPwdRequest);

    @POST("/api/2/teams/add_sub_user")
    Observable<SubUserAddResponse> addSubUser(@Body SubUserAddRequest subUserAddRequest);

    /**
     * Listing sub-users is a POST with a SubUserRequest body, not a GET with a query. Each of the
     * five /api/2/teams calls has its own request and response types.
     */
    @POST("/api/2/teams/list_sub_users_by_group")
    Observable<SubUserResponse> listSubUsersByGroup(@Body SubUserRequest subUserRequest);

    @POST("/api/2/teams/remove_sub_user")
    Observable<SubUserDeleteResponse> removeSubUser(@Body SubUserDeleteRequest subUserDeleteRequest);

    @POST("/api/2/teams/send_connect_invitation")
    Observable<SubUserSendInvitationResponse> sendConnectInvitation(@Body SubUserSendInvitationRequest subUserSendInvitationRequest);

    @POST("/api/2/teams/update_sub_user")
    Observable<SubUserUpdateResponse> updateSubUser(@Body SubUserUpdateRequest subUserUpdateRequest);

    @POST("/api/2/users/sign_in_with_facebook")
    Observable<UserInfoResponse> signInWithFacebook(@Body LoginFacebookRequest loginFacebookRequest);

    @POST("/api/2/users/sign_in_with_wechat")
    Observable<UserInfoResponse> signInWithWechat(@Body WechatRequest wechatRequest);

    /**
     * Posts a SignUpRequest and parses into SignUpResponse. Actual registration goes through
     * registerUser with a RegisterRequest.
     */
    @POST("/api/2/users/check_user_by_email")
    Observable<SignUpResponse> checkUserByEmail(@Body SignUpRequest signUpRequest);

    @POST("/api/2/swings/destroy.json")
    Observable<DeleteSwingResponse> deleteSwing(@Body DeleteSwingRequest deleteSwingRequest);

    @POST("/api/2/swings/update.json")
    Observable<BaseResponse> updateSwingExtra(@Body UpdateSwingExtraRequest updateSwingExtraRequest);

    /**
     * Unlike the typed bodies elsewhere, the two swing queries take a raw Gson JsonObject. Their
     * field names and value types are whatever the caller puts into the tree, with no compile-time
     * check. The by-time and by-date endpoints both parse into FetchSwingsResponse.
     */
    @POST("/api/2/swings/request_swings_by_time")
    Observable<FetchSwingsResponse> fetchSwingsByTime(@Body JsonObject requestData);

    @POST("/api/2/swings/request_swings_by_date")
    Observable<FetchSwingsResponse> fetchSwingsByDate(@Body JsonObject requestData);

    @POST("/api/2/swings/request_origin_data")
    Observable<FetchOriginResponse> fetchOriginData(@Body FetchOriginRequest fetchOriginRequest);

    /**
     * fetchInsights and fetchRecentInsights post different request types but parse into the same
     * FetchInsightResponse.
     */
    @POST("/api/2/insights/fetch_insights")
    Observable<FetchInsightResponse> fetchInsights(@Body FetchInsightRequest requestData);

    @POST("/api/2/insights/recent")
    Observable<FetchInsightResponse> fetchRecentInsights(@Body VisitedInsightRequest visitedInsightRequest);

    @POST("/api/2/sharing/post")
    Observable<PostSharingResponse> postSharing(@Body PostSharingRequest postSharingRequest);

    /**
     * The coach plan endpoints below mix typed request bodies with one query-only call, and the
     * three upload and update calls return CommonResponse.
     */
    @POST("/api/2/coach/plans/test_summaries")
    Observable<TestSummariesResponse> fetchTestSummaries(@Body SportTypeRequest sportTypeRequest);

    @POST("/api/2/coach/plans/request_test_reports_by_time")
    Observable<TestReportsResponse> fetchTestReports(@Body TestReportRequest testReportRequest);

    @POST("/api/2/coach/plans/request_plan_histories_by_time")
    Observable<PlanHistoriesResponse> fetchPlanHistories(@Body PlanHistoriesRequest planHistoriesRequest);

    /**
     * Like deleteRoundReport, this is a POST whose only data is a query parameter. primary_sport
     * is a primitive int and is always sent, so 1 gives ?primary_sport=1 with an empty body.
     */
    @POST("/api/2/coach/plans/non_sensor_test_reports")
    Observable<NonSensorTestReportsResponse> getNonSensorTestReports(@Query("primary_sport") int primarySport);

    @POST("/api/2/coach/plans/upload_non_sensor_test_report")
    Observable<UploadNonSensorTestReportResponse> uploadNonSensorTestReport(@Body UploadNonSensorTestReportRequest uploadNonSensorTestReportRequest);

    /**
     * This method, uploadPlanHistory and uploadTestReport parse into CommonResponse, a type from a
     * different package than the other responses. Callers must read their results through that
     * type.
     */
    @POST("/api/2/coach/plans/update_plan_history")
    Observable<CommonResponse> updatePlanHistory(@Body UpdatePlanHistoryRequest updatePlanHistoryRequest);

    @POST("/api/2/coach/plans/upload_plan_history")
    Observable<CommonResponse> uploadPlanHistory(@Body UploadPlanHistoryRequest uploadPlanHistoryRequest);

    @POST("/api/2/coach/plans/upload_test_report")
    Observable<CommonResponse> uploadTestReport(@Body UploadTestReportRequest uploadTestReportRequest);

    @POST("/api/2/feedback/create")
    Observable<FeedBackResponse> createFeedback(@Body FeedBackRequest feedBackRequest);

    @POST("/api/2/feed/post")
    Observable<BaseResponse> postFeed(@Body FeedRequest feedRequest);

    /**
     * Like and unlike post the same LikeSharingRequest type and both return BaseResponse.
     */
    @POST("/api/2/sharing/like")
    Observable<BaseResponse> likeSharing(@Body LikeSharingRequest likeSharingRequest);

    @POST("/api/2/sharing/unlike")
    Observable<BaseResponse> unlikeSharing(@Body LikeSharingRequest likeSharingRequest);

    /**
     * The three sharing GETs build their query from a Map of String to Integer, one key=value per
     * entry, so a map {a=1, b=20} gives ?a=1&b=20. As with fetchSingleBat, a null key or value
     * makes Retrofit throw when the request is built.
     */
    @GET("/api/2/sharing/featured_sharings")
    Observable<SharingResponse> fetchFeaturedSharings(@QueryMap Map<String, Integer> param);

    @GET("/api/2/sharing/messages")
    Observable<SharingMessageResponse> fetchSharingMessages(@QueryMap Map<String, Integer> param);

    @GET("/api/2/sharing/check_message")
    Observable<CheckSharingMessageResponse> checkSharingMessage(@QueryMap Map<String, Integer> param);

    /**
     * updateMediaTags and uploadMedia both parse into UploadMediaResponse. removeMedia below
     * returns only BaseResponse.
     */
    @POST("/api/2/media/update_tags")
    Observable<UploadMediaResponse> updateMediaTags(@Body UpdateTagRequest updateTagRequest);

    @POST("/api/2/media/upload_media")
    Observable<UploadMediaResponse> uploadMedia(@Body UploadMediaRequest uploadMediaRequest);

    @POST("/api/2/media/remove_media")
    Observable<BaseResponse> removeMedia(@Body MediaRequest mediaRequest);

    /**
     * Swing video URLs come from /api/2/swings, while the pro_shop calls below have separate
     * endpoints for pro swing video and analysis video URLs.
     */
    @POST("/api/2/swings/video_url")
    Observable<DownLoadVideoResponse> getSwingVideoUrl(@Body DownLoadVideoRequest downLoadVideoRequest);

    @POST("/api/2/pro_shop/verify_google_play_purchase_response")
    Observable<VerifyGooglePlayPurchasedStateResponse> verifyGooglePlayPurchase(@Body VerifyGooglePlayPurchasedStateRequest req);

    /**
     * Parses into FeedBackResponse, the same type createFeedback returns, although it posts a
     * NewProRequest to a pro_shop path.
     */
    @POST("/api/2/pro_shop/request_pro_content")
    Observable<FeedBackResponse> requestProContent(@Body NewProRequest videoURLRequest);

    @POST("/api/2/pro_shop/video_url")
    Observable<GetProSwingVideoUrlResponse> getProSwingVideoUrl(@Body GetProSwingVideoUrlRequest getProSwingVideoUrlRequest);

    @POST("/api/2/pro_shop/analysis_video_url")
    Observable<GetProAnalysisVideoUrlResponse> getProAnalysisVideoUrl(@Body GetProAnalysisVideoUrlRequest getProAnalysisVideoUrlRequest);

    /**
     * Sits beside fetchAlbum under /api/2/user. Sections take an AlbumSectionRequest and parse
     * into AlbumSectionResponse, while the album takes the shared GamesRequest.
     */
    @POST("/api/2/user/golf_album_section")
    Observable<AlbumSectionResponse> fetchAlbumSection(@Body AlbumSectionRequest albumSectionRequest);
}
