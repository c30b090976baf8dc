/*
 * Keeps one OkHttp WebSocket connection to the server's rtc/conn endpoint and reconnects it after
 * failures. start opens the socket with the cookie, user agent and device id from HeaderManager;
 * when the server's connect-reply arrives, the client id is stored and a register message is sent.
 * Later messages are dispatched by type to SocketGameManager and CommonEventEmitter. A failure
 * calls end(false), which closes the socket and starts a timer calling start every 20 seconds, and
 * a successful open cancels that timer through the shared CompositeSubscription.
 */
package com.ixbetia.eagle.websocket;

import android.util.Log;

import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.websocket.request.RegisterRequest;
import com.ixbetia.eagle.websocket.response.WebscoketMessageResponse;
import com.ixbetia.eagle.websocket.util.SocketGameManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import unnamed.CourseGameBridge;
import unnamed.HeaderManager;
import unnamed.JsonUtils;
import unnamed.NoopLogger;

public class WebSocketClient {
    private static final String TAG = WebSocketClient.class.getSimpleName();

    /**
     * Holds the close work and the reconnect timer; onOpen clears it to cancel the timer, and
     * reconnectTimer treats any remaining entry as a timer already running.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set only when onOpen fires, so nothing can be sent before the connection is open; end sets
     * it back to null.
     */
    private WebSocket mWebSocket;
    private static WebSocketClient sInstance;

    private long mLastConnectTime;
    /**
     * Stays -1 until a connect-reply assigns one, and end resets it to -1 whenever it closes the
     * socket.
     */
    private long mClientId;

    private WebSocketClient() {
        mClientId = -1;
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Created on the first call; all callers share the socket, client id and timers.
     */
    public static WebSocketClient getInstance() {
        if (sInstance == null) {
            sInstance = new WebSocketClient();
        }
        return sInstance;
    }

    /**
     * Called from the connect-reply branch, so the socket field is already set; a failed send is
     * only logged and not retried here.
     */
    private void register() {

        RegisterRequest messageRequest = new RegisterRequest();
        String registerMsg = JsonUtils.toJson(messageRequest);
        NoopLogger.log(TAG, "register = " + registerMsg);
        try {
            mWebSocket.send(registerMsg);
        } catch (Exception e) {
            NoopLogger.log(TAG, "register exp = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void end(final boolean isDestory) {

        // With no scheduler, the close and the subscriber callbacks run on the calling thread
        // before subscribe returns.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (mWebSocket != null) {
                    try {
                        // 1000 is the WebSocket normal-closure code; the finally block drops the
                        // socket and client id even when close throws.
                        mWebSocket.close(1000, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        NoopLogger.log(TAG, "close() exception = " + e.getMessage());
                    } finally {
                        mWebSocket = null;
                        mClientId = -1L;
                    }
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                NoopLogger.log(TAG, "close socket complete");
                if (mCompositeSubscription != null) {
                    // unsubscribe() ends the composite for good, so no timer can run afterwards,
                    // while clear() only cancels what it holds and keeps it usable for the
                    // reconnect timer.
                    if (isDestory) {
                        NoopLogger.log(TAG, "close socket & close ");
                        mCompositeSubscription.unsubscribe();
                    } else {
                        NoopLogger.log(TAG, "close socket & restart");
                        mCompositeSubscription.clear();
                        // Clearing first empties the composite so reconnectTimer does not mistake
                        // leftover work for a running timer.
                        reconnectTimer();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!isDestory) {
                    mCompositeSubscription.clear();
                    reconnectTimer();
                }
            }

            @Override
            public void onNext(Object o) {

            }
        });
        mCompositeSubscription.add(subscription);
    }

    public void start() {
        NoopLogger.log(TAG, "start connect webSocket ...");
        // A read timeout of 0 turns off OkHttp's read timeout, so a long quiet spell on the open
        // socket does not end the connection.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        // The address is rtc/conn under the golf.api.url system property, with a built-in default
        // base when it is unset; OkHttp turns the https scheme into a secure WebSocket.
        Request request = new Request.Builder()
                .header("Origin", "https://api-dev.example:443")
                .addHeader(HeaderManager.cookie, HeaderManager.getInstance().getCookie())
                .addHeader(HeaderManager.userAgent, HeaderManager.getInstance().getUserAgent())
                .addHeader(HeaderManager.deviceId, HeaderManager.getInstance().getDeviceId())
                .url(System.getProperty("golf.api.url", "https://api.example/") + "rtc/conn").build();
        WebSocketListener webSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.d(TAG, "onOpen()");
                mWebSocket = webSocket;
                // Cancels any reconnect timer now that a connection exists, and records the open
                // time used by the duration log in onFailure.
                mCompositeSubscription.clear();
                mLastConnectTime = System.currentTimeMillis();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                Log.d(TAG, "onFailure() " + (t != null ? ("message = " + t.getMessage() + ", cause =  " + t.getCause()) : "")
                        + ", response message = " + (response != null ? response.message() : "null"));
                t.printStackTrace();
                // Closes and resets this client, then, because the flag is false, starts the
                // 20-second reconnect timer.
                end(false);

                long nowTime = System.currentTimeMillis();
                // If the socket never opened, mLastConnectTime is still 0 and this gives the time
                // since the epoch.
                long duration = nowTime - mLastConnectTime;

                NoopLogger.log(TAG, "Duration of websoket connection is =  " + duration);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d(TAG, "onMessage() " + text);
                WebscoketMessageResponse webscoketMessageResponse;
                try {
                    // Malformed text is dropped after its exception is printed, and a null result
                    // is ignored as well.
                    webscoketMessageResponse = JsonUtils.fromJsonIdentity(text, WebscoketMessageResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (webscoketMessageResponse == null) {
                    return;
                }

                // Keeps the client id from the server's connect-reply and answers with the
                // register request.
                if (WsType.CONNECT_REPLY.equals(webscoketMessageResponse.getType())) {
                    mClientId = webscoketMessageResponse.getClient_id();
                    register();

                } else if (WsType.NEW_MATCH.equals(webscoketMessageResponse.getType())) {
                    // The new game is wrapped in a one-element list because the bridge converts
                    // lists; the result is passed on as JSON invitations.
                    List<GameResponse> gameResponseList = new ArrayList<>();
                    gameResponseList.add(webscoketMessageResponse.getGame());
                    CommonEventEmitter.getInstance().sendInvitations(JsonUtils.toJson(CourseGameBridge.getInstance().convertToInvitations(gameResponseList)));

                } else if (WsType.MATCH_END.equals(webscoketMessageResponse.getType())) {
                    SocketGameManager.getInstance().updatePlayers(webscoketMessageResponse.getGame());

                } else if (WsType.PLAYER_CHANGED.equals(webscoketMessageResponse.getType())) {
                    SocketGameManager.getInstance().updatePlayers(webscoketMessageResponse.getGame());

                } else if (WsType.SCORE_CHANGED.equals(webscoketMessageResponse.getType())) {
                    // Only the game id and its scores are passed on, whereas the player events
                    // pass the whole game.
                    SocketGameManager.getInstance().updateScores(webscoketMessageResponse.getGame().getId(), webscoketMessageResponse.getGame().getScores());

                } else if (WsType.PLAYER_REMOVED.equals(webscoketMessageResponse.getType())) {
                    // Players are updated as for the other player events, then the emitter is told
                    // to refresh the match list.
                    SocketGameManager.getInstance().updatePlayers(webscoketMessageResponse.getGame());
                    List<GameResponse> gameEntityList = new ArrayList<>();
                    gameEntityList.add(webscoketMessageResponse.getGame());
                    CommonEventEmitter.getInstance().refreshMatches();
                }
            }
        };
        // Connects asynchronously; the outcome arrives through the listener callbacks above.
        client.newWebSocket(request, webSocketListener);
    }

    private void reconnectTimer() {
        // Keeps at most one timer: any entry left in the composite counts as an active timer and
        // nothing new is scheduled.
        if (mCompositeSubscription.hasSubscriptions()) {
            NoopLogger.log(TAG, "The timer has been executed .");
            return;
        }
        // First fires after 20 seconds and then every 20 seconds, calling start each time until
        // onOpen clears it or end(true) unsubscribes.
        Subscription subscription = Observable.interval(20 * 1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long value) {
                                   NoopLogger.log(TAG, "Timer is trying to reconnect ...");
                                   start();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           }
                );
        mCompositeSubscription.add(subscription);
    }


}
