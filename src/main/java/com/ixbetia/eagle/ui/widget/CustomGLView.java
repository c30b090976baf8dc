/*
 * Hosts 3D swing playback: an Xplayer golf player renders into a GLView placed inside this frame,
 * and player callbacks drive playback, progress events and screenshots. Each static create method
 * stores the newest instance for one role in a static field, which the matching getter returns.
 * load records the swings and compare flag, attaches the listener and adds the GLView. When the
 * player reports ready, the listener plays either one swing or a main swing against a compare
 * swing. fetchOrigin and fetchCompareOrigins store downloaded motion origin data in the local
 * database and then start playback on the main thread.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.request.FetchOriginRequest;
import com.ixbetia.eagle.net.response.FetchOriginResponse;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.virtualengine.GLView;
import com.ixbetia.virtualengine.djinni.VeBatType;
import com.ixbetia.virtualengine.djinni.VeHandType;
import com.ixbetia.virtualengine.djinni.VeSceneMode;
import com.ixbetia.virtualengine.djinni.VeSportType;
import com.ixbetia.virtualengine.djinni.VeSwingType;
import com.ixbetia.virtualengine.djinni.Xplayer;
import com.ixbetia.virtualengine.djinni.XplayerListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BitmapHolder;
import unnamed.EventBus;
import unnamed.Logger2;
import unnamed.MotionAnalysis;
import unnamed.ScaleState;
import unnamed.ServerRequestManager;

public class CustomGLView extends FrameLayout {

    /**
     * Read by playerReady to choose between playCompare and playSwing; only load sets it.
     */
    private boolean compareMode;
    private GLView glView;
    private Context context;
    private Xplayer player;
    /**
     * Each create method overwrites its field, so a getter returns the latest instance of that
     * role, or null before one has been created.
     */
    private static CustomGLView dashboardGLView;
    private static CustomGLView compareGLView;
    private static CustomGLView view3D;


    /**
     * True after play or resume and false after pause or seekTo. didPlay posts progress events
     * only while it is true.
     */
    private boolean playing;

    private final String tag="CustomGLView";
    private Swing mainSwing;
    private Swing compareSwing;
    /**
     * Applied to the player by setPlaySwingMotionData and by playCompare when both swings are
     * present.
     */
    private VeSwingType swingType =VeSwingType.CLUB_LINE;
    /**
     * Set by takeScreenshot and cleared in didPlay once playback reaches the end and the
     * screenshot has been requested.
     */
    private boolean screenshotPending = false;

    public CustomGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The player is created here so that load can attach the listener and build the GLView
        // around an existing player.
        createPlayer();
    }
    public static CustomGLView get3DGLView(){
        return view3D;
    }
    public static CustomGLView getDashboardGLView(){
        return dashboardGLView;
    }

   public  static CustomGLView create3DGLView(Context context){
        view3D =new CustomGLView(context,null);
        return view3D;
    }

    public static CustomGLView createCompareGLView(Context context){
        compareGLView =new CustomGLView(context,null);
        return compareGLView;
    }

    public static CustomGLView createDashboardGLView(Context context){
        dashboardGLView =new CustomGLView(context,null);
        return dashboardGLView;
    }

    public void load(String bundlePath, boolean compareMode, Swing swing, Swing oldSwing) {
        this.compareMode = compareMode;
        this.mainSwing = swing;
        this.compareSwing = oldSwing;
        setPlayerListener(playerListener);

        // A null or empty bundle path falls back to the app's files directory.
        String bundlePathForModelGl = TextUtils.isEmpty(bundlePath) ? ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() : bundlePath;
        glView = new GLView(context,player, bundlePathForModelGl);

        // Clearing first means a repeated load leaves only the new GLView, at index 0.
        removeAllViews();
        addView(glView, 0);
    }

    public void resume() {
        if(player!=null){
            player.resume();
            playing=true;
        }

    }

    public void pause() {
        if(player!=null) {
            player.pause();
            playing=false;
        }
    }



    public void play() {
        if(player!=null) {
            player.play();
            playing=true;
        }
    }

    public void seekTo(int seekForward) {
        if(player!=null) {
            // The argument is a percentage turned into a 0 to 1 ratio, so 50 seeks to 0.5. Seeking
            // also marks playback as stopped.
            player.seekTo(seekForward/100f);
            playing=false;
        }
    }
    public boolean isPlaying() {
        return playing;
    }

    public void setCurrentSwingType(VeSwingType swingType) {
        this.swingType = swingType;
    }

    public void takeScreenshot(Swing currentSwing) {
        Logger2.info(tag,"screenShot");
        // No shot is taken here; didPlay requests it when the playback ratio reaches exactly 1.
        screenshotPending = true;
    }

        //比较视频
        class SwingOrigin {
        /**
         * Pairs a swing with the origin response fetched for it, so the observer can store the
         * data under that swing's local id.
         */
        Swing swing;
        FetchOriginResponse response;

        public SwingOrigin(Swing swing, FetchOriginResponse response) {
            this.swing = swing;
            this.response = response;
        }
    }
    public void fetchCompareOrigins(final Swing swing, final Swing compareSwing){
        // Both swings are required; otherwise nothing is fetched and playCompare is not called
        // from here.
        if (swing == null|| compareSwing==null) {
            return;
        }
         // concatMap handles the main swing and then the compare swing, in that order, each after
         // the previous one finishes. subscribeOn puts the database lookups and requests on the io
         // scheduler, and results arrive on the main thread.
         Observable.just(swing, compareSwing).concatMap(new Func1<Object, Observable<SwingOrigin>>() {
            @Override
            public Observable<SwingOrigin> call(Object o) {

                return toOriginObservable((Swing) o);
            }

            public Observable<SwingOrigin> toOriginObservable(final Swing swing) {
                if (swing.getS_id() <= 0) {
                    return null;
                }
                User currentUser = DBManager.getInstance().findUserById(swing.getUser_id());
                FetchOriginRequest request;
                // The user's generated id is sent only when it is positive; otherwise the request
                // carries null.
                if (currentUser.getGenerated_id() <= 0) {
                    request = new FetchOriginRequest(swing.getS_id(), null);
                } else {
                    request = new FetchOriginRequest(swing.getS_id(), currentUser.getGenerated_id());
                }
                Origins originEntity = DBManager.getInstance().findOriginsBySwing(swing);
                // A swing that already has a local Origins row is not fetched again. A null pair
                // is emitted instead, and handleOrigin ignores it.
                if (originEntity == null) {
                    return ServerRequestManager.getInstance().getApi().fetchOriginData(request).flatMap(new Func1<FetchOriginResponse, Observable<SwingOrigin>>() {
                        @Override
                        public Observable<SwingOrigin> call(FetchOriginResponse fetchSwingListResponse) {
                            return toSwingOrigin(fetchSwingListResponse);
                        }

                        public Observable<SwingOrigin> toSwingOrigin(FetchOriginResponse response) {

                            return Observable.just(new SwingOrigin(swing,response));
                        }
                    });
                }  else {

                    return Observable.just((SwingOrigin) null);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onNext(Object  o) {
                handleOrigin((SwingOrigin) o);
            }

            @Override
            public void onCompleted() {
                Logger2.info(tag,"fetchCompareOrigin:onCompleted");
                // The comparison starts playing only after both swings have been processed.
                // onError only logs, so a failed chain plays nothing.
                playCompare();
            }

            @Override
            public void onError(Throwable e) {
                Logger2.info(tag,"fetchCompareOrigin:onError" + "  error = %s", e.getMessage());
            }

            public void handleOrigin(SwingOrigin swingOriginData) {
                if (swingOriginData == null) {
                    Logger2.info(tag,"fetchCompareOrigin:onNext swingOriginData == null");
                    return;
                }
                // An empty origin string from the server is not stored.
                if (TextUtils.isEmpty(swingOriginData.response.getOrigin_data())) {
                    Logger2.info(tag,"fetchCompareOrigin:onNext origin string == null");
                    return;
                }
                Origins originEntity = new Origins();
                originEntity.setOrigin(swingOriginData.response.getOrigin_data());
                // The row is keyed by the local swing id (get_id), not by the server id used in
                // the request.
                originEntity.setSwing_id(swingOriginData.swing.get_id());
                long id = DBManager.getInstance().insertOrigins(originEntity);
                Logger2.info(tag,"fetchCompareOrigin:onNext swing s id=%d, origin id = %d",( swingOriginData).swing.getS_id(), id);
            }
        });
    }
    //获取动作数据后播放
    public void fetchOrigin(final Swing swing) {
        // Without a swing or a positive server id, nothing is fetched and nothing plays. Otherwise
        // the swing plays when the request either completes or fails, so a network error still
        // starts playback.
        if (swing == null || swing.getS_id() <= 0) {
            return;
        }
        User currentUser = DBManager.getInstance().findUserById(swing.getUser_id());
        FetchOriginRequest request;
        if (currentUser.getGenerated_id() <= 0) {
            request = new FetchOriginRequest(swing.getS_id(), null);
        } else {
            request = new FetchOriginRequest(swing.getS_id(), currentUser.getGenerated_id());
        }
        ServerRequestManager.getInstance().getApi().fetchOriginData(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FetchOriginResponse>() {

            @Override
            public void onCompleted() {
                Logger2.info(tag,"fetchOrigin:onCompleted swing id = %d", swing.getL_id());
                playSwing(swing);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.info(tag,"fetchOrigin:onError swing id = %d, error = %s", swing.getL_id(), e.getMessage());
                playSwing(swing);
            }

            @Override
            public void onNext(FetchOriginResponse response) {
                handleResponse(response);
            }

            public void handleResponse(FetchOriginResponse response) {
                Origins originEntity = DBManager.getInstance().findOriginsBySwing(swing);
                // Existing local origin data is kept and the response is dropped. An empty
                // response is not stored either.
                if (originEntity != null) {
                    return;
                }
                if (TextUtils.isEmpty(response.getOrigin_data())) {
                    return;
                }
                originEntity = new Origins();
                originEntity.setOrigin(response.getOrigin_data());
                originEntity.setSwing_id(swing.get_id());
                long id = DBManager.getInstance().insertOrigins(originEntity);
                Logger2.info(tag,"fetchOrigin:onNext swing id = %d, origin id = %d", swing.getL_id(), id);
            }
        });

    }

    public void createPlayer(){
        // Replaces the current player with a new golf player.
        player = Xplayer.createXplayer(VeSportType.GOLF);
    }

    public void setPlayerListener(XplayerListener listener){
        player.setListener(listener);
    }

    /**
     * Converts the player's screenshot bytes into a bitmap. The buffer must hold at least width ×
     * height × 4 bytes, read as big-endian ints in row order.
     */
    private Bitmap toBitmap(int width, int height, byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int[] bitmapBuffer = new int[width * height];
        int k = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int value = buffer.getInt();
                // rgba to argb
                bitmapBuffer[k++] = value << 24 | value >> 8;
            }
        }
        // 上下翻转
        for (int i = 0; i < height / 2; i++) {
            // Row i swaps with row height − 1 − i, which flips the image vertically. For height 5,
            // rows 0 and 4 swap, rows 1 and 3 swap, and row 2 stays.
            for (int j = 0; j < width; j++) {
                int topInd = i * width + j;
                int bottomInd = (height - i - 1) * width + j;

                int temp = bitmapBuffer[topInd];
                bitmapBuffer[topInd] = bitmapBuffer[bottomInd];
                bitmapBuffer[bottomInd] = temp;
            }
        }
        return Bitmap.createBitmap(bitmapBuffer, width, height, Bitmap.Config.ARGB_8888);
    }


    public void playSwing(Swing swing) {
        setPlaySwingMotionData(swing);
        play();
    }

    public void setPlaySwingMotionData(Swing swing) {
        // A null swing loads fixed default data into slot 0 with the sub-user's handedness, where
        // 0 means right-handed. Otherwise the swing's MotionAnalysis supplies every argument. Both
        // branches then call translateSmooth: with true for the default data and false for a real
        // swing.
        player.setMode(VeSceneMode.NORMAL);
        if (swing == null) {
            Logger2.info(tag,"playSwing swing== null");
            VeHandType handType;
            if (UserManager.getInstance().getSubUser().getHanded() == 0) {
                Logger2.info(tag,"current_user_hand is right ");
                handType = VeHandType.RIGHT;
            } else {
                Logger2.info(tag,"current_user_hand is left ");
                handType = VeHandType.LEFT;
            }
            player.setDataSource(0, handType, VeBatType.BASEBALL_WOOD, 1.8f, 0,
                    1, -3, 0, new ArrayList<Float>(), new ArrayList<Float>(),
                    new ArrayList<Float>(), new ArrayList<>(), 1);
            player.translateSmooth(1.0f, true);
        } else {
            MotionAnalysis motionAnalysis = MotionAnalysis.fromSwing(swing, false, 0);
            player.setDataSource(0, motionAnalysis.handType, motionAnalysis.batType, motionAnalysis.userHeight,
                    MotionAnalysis.impactIndex, motionAnalysis.clubLength, motionAnalysis.clubPosition,
                    motionAnalysis.sceneScale, motionAnalysis.clubPositions, motionAnalysis.swingPositions,
                    motionAnalysis.extraValues, motionAnalysis.animFragments, 5);
            player.translateSmooth(1.0f, false);
        }
        player.setSwingType(swingType);
    }

    public void playCompare() {
        // If either swing is missing, default data goes into slot 0 and neither setSwingType nor
        // play is called, so nothing starts. With both swings present, slot 0 holds the main swing
        // and slot 1 the compare swing, each analysed with its slot index, and playback then
        // starts.
        player.setMode(VeSceneMode.COMPARE);
        if (mainSwing == null || compareSwing==null) {
            Logger2.info(tag,"playSwing swing== null");
            VeHandType handType;
            if (UserManager.getInstance().getSubUser().getHanded() == 0) {
                handType = VeHandType.RIGHT;
            } else {
                handType = VeHandType.LEFT;
            }
            player.setDataSource(0, handType, VeBatType.BASEBALL_WOOD, 1.8f, 0,
                    1, -3, 0, new ArrayList<Float>(), new ArrayList<Float>(),
                    new ArrayList<Float>(), new ArrayList<>(), 1);
        }else {
            MotionAnalysis motionAnalysis = MotionAnalysis.fromSwing(mainSwing, true, 0);
            player.setDataSource(0, motionAnalysis.handType, motionAnalysis.batType, motionAnalysis.userHeight,
                    MotionAnalysis.impactIndex, motionAnalysis.clubLength, motionAnalysis.clubPosition,
                    motionAnalysis.sceneScale, motionAnalysis.clubPositions, motionAnalysis.swingPositions,
                    motionAnalysis.extraValues, motionAnalysis.animFragments, 5);
            MotionAnalysis motionAnalysis2 = MotionAnalysis.fromSwing(compareSwing, true, 1);
            player.setDataSource(1, motionAnalysis2.handType, motionAnalysis2.batType, motionAnalysis2.userHeight,
                    MotionAnalysis.impactIndex, motionAnalysis2.clubLength, motionAnalysis2.clubPosition,
                    motionAnalysis2.sceneScale, motionAnalysis2.clubPositions, motionAnalysis2.swingPositions,
                    motionAnalysis2.extraValues, motionAnalysis2.animFragments, 5);
            player.setSwingType(swingType);
            play();
        }
    }


    /**
     * Attached to the player in load. Its callbacks read compareMode, mainSwing, playing and
     * screenshotPending as they stand at the time of each event.
     */
    XplayerListener playerListener = new XplayerListener(){

        @Override
        public void playerReady() {
            Logger2.debug(tag,"Xplayer playerReady");
            // Compare mode plays both stored swings. Single mode first sets the camera movement
            // range and then plays mainSwing, which gets the default data when it is null.
            if (compareMode) {
                Logger2.info(tag,"playerReady queryAndPlayCompareSwing");
                playCompare();
            } else {
                player.setCameraMovementRange(15f, 28f);
                playSwing(mainSwing);
            }
        }

        @Override
        public void didPlay(float durationRatio) {

            // Progress between the two ends is logged only while the player is not finished.
            if (durationRatio != 1f&&durationRatio != 0f&&!player.finished()) {
                Logger2.debug(tag,"Xplayer didPlay %f", durationRatio);
            }
            Logger2.debug(tag,"Xplayer m_player.finished()= " + player.finished());
            // Progress events go out only while playing is true, so they stop after pause or
            // seekTo.
            if (playing) {
                EventBus.getInstance().post(new ScaleState(durationRatio, false));
            }
            // A pending screenshot is taken only at a ratio of exactly 1. The ScaleState marked
            // true is posted first, then the shot is requested and the flag is cleared, so one
            // request gives one shot.
            if (screenshotPending&&durationRatio==1f) {
                EventBus.getInstance().post(new ScaleState(durationRatio, true));
                player.screenshot();
                screenshotPending = false;

            }

        }

        @Override
        public void screenshot(int width, int height, byte[] bytes) {
            Logger2.info(tag, "screenshot callback");
            // A null or empty buffer still posts a BitmapHolder, holding null, so subscribers get
            // a reply for every screenshot callback.
            if (bytes == null || bytes.length == 0) {
                if(bytes == null) {
                    Logger2.info(tag, "screenshot bytes null");
                } else if(bytes.length == 0) {
                    Logger2.info(tag, "screenshot bytes_length= 0");
                } else {
                    Logger2.info(tag, "screenshot origins null");
                }
                EventBus.getInstance().post(new BitmapHolder(null));
                return;
            }
            Logger2.info(tag, "screenshot bytes_length= " + bytes.length + " =i= " + width + " =i1= " + height);
            // Otherwise the bytes are converted with toBitmap and posted inside a BitmapHolder.
            BitmapHolder bitmapHolder = new BitmapHolder(toBitmap(width, height, bytes));
            EventBus.getInstance().post(bitmapHolder);

        }
    };
}
