/*
 * Runs golf swing sensor samples through a native swing algorithm and turns each accepted result
 * into a stored Swing row plus an Origins row that holds the serialized motion frames. onSportData
 * is the main path. It builds an algorithm context from the current sub-user and club and creates
 * or updates the shared processor. It then parses the payload and branches on the no-swing reason,
 * the meta timestamp and the subscribed screen names to decide whether to save, post events, play
 * a sound, upload and ask for another sync. The subscribers set and the swingIds map are shared
 * state between these calls, and swingIds links sample indices to stored swing ids or to a
 * Long.MIN_VALUE marker that buildSwing reads back. saveData stamps lastTime, which onSportData
 * uses only for its timing logs and analytics durations.
 */
package unnamed;

import android.util.Log;

import com.ixbetia.BthManager;
import com.ixbetia.FlashContent;
import com.ixbetia.ble.R;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.coach.TaskDetailActivity;
import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;
import com.ixbetia.eagle.ui.activity.training.DashboardChildActivity;
import com.ixbetia.eagle.ui.activity.training.GamePlayActivity;
import com.ixbetia.eagle.ui.activity.training.SwingEvalCountActivity;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.platform.GolfAnimInfo;
import com.ixbetia.platform.GolfMetaInfo;
import com.ixbetia.platform.GolfMotion;
import com.ixbetia.platform.GolfSwingAlgoContext;
import com.ixbetia.platform.GolfSwingDataProcessorManager;
import com.ixbetia.platform.GolfSwingMode;
import com.ixbetia.platform.GolfSwingResult;
import com.ixbetia.platform.HandSide;
import com.ixbetia.platform.NoSwingReason;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide DataSink reached through getInstance; all of its state lives in instance fields of
 * that one object.
 */
public class SwingProcessor implements DataSink {
    /**
     * Created lazily by getInstance and never reset, so subscribers and swingIds persist for the
     * life of the process.
     */
    private static SwingProcessor mInstance;
    private static String TAG = SwingProcessor.class.getSimpleName();
    /**
     * Stays null until the first ensureProcessor call, then the same manager is reused by both
     * onSportData and removeData.
     */
    private GolfSwingDataProcessorManager processor = null;
    /**
     * Wall-clock time of the last saveData call. It stays 0 until saveData runs, so the first
     * "duration" logged by onSportData is then the full epoch time in millis.
     */
    private long lastTime = 0;

    /**
     * Keys are sample indices (msg.index widened to long). Values are either the database _id of a
     * swing saved from an online sample, or Long.MIN_VALUE written by deleteUntil. flushData
     * empties it.
     */
    private ConcurrentHashMap<Long, Long> swingIds = new ConcurrentHashMap<>();

    /**
     * This is a plain HashSet. It is only consistent if addSubscriber, removeSubscriber and onSportData
     * all run on the same thread.
     */
    private  HashSet<String> subscribers = new HashSet<>();

    /**
     * Must run before processor.parseData because processor starts null. The first call creates
     * the manager from the context, and later calls push the freshly built context into the
     * existing manager, so club or user changes made between samples reach the algorithm.
     */
    private void ensureProcessor(GolfSwingAlgoContext context){
        if(processor == null){
            processor = GolfSwingDataProcessorManager.createSwingDataProcessorManager(context);
        }
        else{
            processor.updateSwingAlgoContext(context);
        }
    }

    /**
     * The class-level lock makes the null check and the construction one step, so concurrent first
     * callers still get the same instance.
     */
    public  synchronized static SwingProcessor getInstance(){
        if(mInstance == null){
            mInstance = new SwingProcessor();
        }

        return mInstance;
    }

    @Override
    public void saveData(SportDataItem dataItem) {
        // Only the arrival time is recorded; the data item itself is not read or stored here.
        lastTime = System.currentTimeMillis();
        Logger2.d(TAG, "process Data Infomation " + lastTime);
    }

    /**
     * Both flash setters ignore their argument and change no state.
     */
    @Override
    public void setFlashMode(FlashContent mode) {

    }

    @Override
    public void setFlashContent(FlashContent mode){

    }

    /**
     * Callers pass a screen or presenter simple name here. Adding it subscribes that screen.
     */
    @Override
    public void addSubscriber(String name) {
        // Being a set, adding the same name twice has no extra effect, and a single
        // removeSubscriber call then unsubscribes it completely.
        subscribers.add(name);
    }

    @Override
    public void removeSubscriber(String name) {
        subscribers.remove(name);
    }

    /**
     * Public form of the same membership test that the private screen checks below use.
     */
    public boolean isSubscribed(String name){
        return subscribers.contains(name);
    }

    @Override
    public void flushData() {
        // Clears only the index-to-swing map; subscribers and the native processor are kept.
        swingIds.clear();
    }

    @Override
    public Long findTimestamp(long swingTs) {
        // Returns the value stored for this sample index: null when the index is unknown,
        // Long.MIN_VALUE when it was marked by deleteUntil, otherwise the _id of the swing saved
        // for it.
        return swingIds.get(swingTs);
    }

    @Override
    public void deleteUntil(long timestamp) {
        // Nothing is removed here. An index with no entry gets the Long.MIN_VALUE marker, and an
        // index already mapped to a saved swing id keeps that id, so repeated calls are harmless.
        if(swingIds.containsKey(timestamp) == false){
            swingIds.put(timestamp, Long.MIN_VALUE);
        }
    }

    /**
     * True while the swing-record presenter's simple name is subscribed; onSportData then skips
     * the whole sound block.
     */
    private boolean isSwingRecordScreenOpen(){
        return subscribers.contains(SwingRecordPresenter.class.getSimpleName());
    }

    /**
     * Also read by buildSwing, where it forces fixed club values onto the new swing.
     */
    private boolean isGamePlayScreenOpen(){
        return subscribers.contains(GamePlayActivity.class.getSimpleName());
    }

    @Override
    public void onSportData(SportDataItem msg) {
        // Becomes true only for an accepted swing whose sample has needsSync set; buildSwing
        // stores it as is_favorite.
        boolean syncData = false;
        // Start time of this sample; duration1 further down is measured from here.
        long time3 = System.currentTimeMillis();
        Logger2.d(TAG, "process Data Swing Sport Sample " + time3 + " duration " + (time3 - lastTime));

        try {
            // The SwingTimer marks bracket each stage (algorithm, swing insert, origins insert) so
            // logTimings can report them.
            SwingTimer.markPlatformAlgoStart();
            GolfSwingAlgoContext context = buildAlgoContext();
            ensureProcessor(context);

            // Offline samples hand empty lists to the algorithm, so only the payload bytes are
            // parsed. Online samples add the collector's current accelerometer and gyroscope
            // buffers.
            ArrayList accData = msg.online ? SensorDataCollector.getInstance().getAccData() : new ArrayList<>();
            ArrayList gyroData  = msg.online ? SensorDataCollector.getInstance().getGyroData() : new ArrayList<>();

            // Every branch below is guarded by result != null, so a null result ends the method
            // with no save, no event and no sync request.
            GolfSwingResult result = processor.parseData(SensorTypeResolver.resolveSensorType(), msg.payload, accData, gyroData, msg.happenedAt);

            SwingTimer.markPlatformAlgoEnd();
            Logger2.d(TAG, SensorTypeResolver.resolveSensorType() + " === " + msg.happenedAt + " SwingResult  === " + result);
            FileUtils3.isPathSupported("[ALGO] createSwingDataProcessor");

            if(result != null){
                // Any reason other than NONE ends processing here. The nine listed reasons map to
                // codes 1 to 9 for AnalyticsTracker.ignore (for example NO_IMPACT sends 4). A
                // reason that is not listed sends no code but still returns.
                if(result.getMeta() != null && result.getMeta().getNoSwingReason() != NoSwingReason.NONE) {
                    Logger2.v(TAG, "NoSwingReason msgObj.online = " + msg.online);
                    if(result.getMeta().getNoSwingReason() == NoSwingReason.MOTION_TOO_SHORT){
                        AnalyticsTracker.ignore(1);

                        Logger2.v(TAG, "reason_type= MOTION_TOO_SHORT");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.NO_BACKSWING) {
                        AnalyticsTracker.ignore(2);

                        Logger2.v(TAG, "reason_type= NO_BACKSWING");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.BACKSWING_TOO_LOW) {
                        AnalyticsTracker.ignore(3);

                        Logger2.v(TAG, "reason_type= BACKSWING_TOO_LOW");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.NO_IMPACT) {
                        AnalyticsTracker.ignore(4);
                        Logger2.v(TAG, "reason_type= NO_IMPACT");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.LATE_IMPACT_MOMENT) {
                        AnalyticsTracker.ignore(5);
                        Logger2.v(TAG, "reason_type= LATE_IMPACT_MOMENT");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.INSUFFICIENT_FEATURE) {
                        AnalyticsTracker.ignore(6);

                        Logger2.v(TAG, "reason_type= INSUFFICIENT_FEATURE");
                    }else if (result.getMeta().getNoSwingReason() == NoSwingReason.FALSE_TIMING) {
                        AnalyticsTracker.ignore(7);

                        Logger2.v(TAG, "reason_type= FALSE_TIMING");
                    }else  if (result.getMeta().getNoSwingReason() == NoSwingReason.SMALL_TEMPO) {
                        AnalyticsTracker.ignore(8);

                        Logger2.v(TAG, "reason_type= SMALL_TEMPO");
                    }else  if (result.getMeta().getNoSwingReason() == NoSwingReason.LOW_CLUB_SPEED) {
                        AnalyticsTracker.ignore(9);

                        Logger2.v(TAG, "reason_type= LOW_CLUB_SPEED");
                    }

                    // For offline samples, almost every finished branch asks BthManager to sync
                    // again. The exceptions are a null result, a result without meta, and an
                    // exception thrown during processing.
                    if(msg.online == false) {
                        BthManager.getInstance().sync();
                    }
                    return;
                }
                else if(result.getMeta() != null && result.getMeta().getTimeStamp() == 0){
                    Logger2.i(TAG, "invalid swing!!! %s", JsonUtils.toJson(result.getMeta()));
                    SwingTimer.logTimings();
                    FileUtils3.isPathSupported(String.format("[ALGO] invalid swing motion size= %d", result.getMotions().size()));
                    if(msg.online == false){
                        BthManager.getInstance().sync();
                    }
                }
                else {
                    // needsSync only matters from here on, because no earlier branch calls
                    // buildSwing.
                    if(msg.needsSync){
                        syncData = true;
                    }

                    Logger2.v(TAG, "subscribers=%s", subscribers.toString());

                    // A TaskDetailPresenterImpl subscription overrides every other screen. The
                    // swing is never stored, and a zero-id NewSwingEvent is posted only when the
                    // sub-user's connected value is not 2 and the mode type is 1. Offline samples
                    // also post a TimeRange(true) without start or end times.
                    if(subscribers.contains(TaskDetailPresenterImpl.class.getSimpleName()) ) {
                        Logger2.v(TAG, "when subscribed by TaskDetailPresenterImpl, don't save the swing, only send event");
                        if(UserManager.getInstance().getSubUser().getConnected() != 2 && AppPreferences.getInstance().getModeType() == 1) {
                            NewSwingEvent counterEvent = new NewSwingEvent(0l,
                                    0l,
                                    0l);
                            EventBus.getDefault().post(counterEvent);
                        }

                        if(msg.online == false){
                            BthManager.getInstance().sync();
                            TimeRange alarm = new TimeRange(true);
                            EventBus.getDefault().post(alarm);
                        }

                        return;
                    }
                    else if(result.getMeta() != null)
                    {
                        Logger2.v(TAG, "new swing");
                        // With a connected value of 2, only a counter event with zero ids is
                        // posted and the swing is not stored. Offline samples still request the
                        // next sync.
                        if(UserManager.getInstance().getSubUser().getConnected() == 2) {
                            NewSwingEvent counterEvent = new NewSwingEvent(0l,
                                    0l,
                                    0l);
                            EventBus.getDefault().post(counterEvent);

                            if(msg.online == false){
                                BthManager.getInstance().sync();
                            }
                            return;
                        }

                        SwingTimer.markInsertSwingStart();
                        // The swing must be inserted first, because its database _id is needed
                        // both for the swingIds entry and as the swing_id of the Origins row.
                        Swing tmpSwing = buildSwing(result, syncData, msg.index);
                        SwingTimer.markInsertSwingEnd();

                        if(msg.online){
                            // Only online samples record their index, so a later findTimestamp for
                            // that index returns the new swing's _id.
                            swingIds.put((long)msg.index, tmpSwing.get_id());
                        }

                        SwingTimer.markInsertOriginsStart();
                        // Stores the serialized motion frames in their own row linked to tmpSwing.
                        Origins tmpOrigins = buildOrigins(result, tmpSwing);
                        SwingTimer.markInsertOriginsEnd();

                        SwingTimer.logTimings();

                        // play voice alert
                        if(isSwingRecordScreenOpen() == false) {
                            // Reached only when the swing-record screen is not subscribed.
                            // isValidSwing starts true. Game play replaces it with the quality
                            // check and, when that passes, links the swing as a round swing. A
                            // round-video or driving-range subscription forces it false. The
                            // success sound then plays only for valid online swings, so offline
                            // samples stay silent.
                            boolean isValidSwing = true;
                            if (isGamePlayScreenOpen()) {
                                isValidSwing = SwingQualityChecker.getInstance().isGoodSwing(result);
                                if (isValidSwing) {
                                    // save round swing
                                    long id = DBManager.getInstance().insertRoundSwing(tmpSwing.get_id());

                                    // Posted only after insertRoundSwing, carrying the swing's
                                    // _id, l_id and creation timestamp.
                                    RoundSwingEvent roundSwingEvent = new RoundSwingEvent(tmpSwing.get_id(), tmpSwing.getL_id(), tmpSwing.getClient_created());
                                    EventBus.getDefault().post(roundSwingEvent);

                                    Logger2.d(TAG, "insert roundSwing _id = " + id);
                                }
                            }
                            else if(((subscribers != null) && subscribers.contains(RoundVideoPresenter.class.getSimpleName())) ||
                                    subscribers.contains(DrivingRangePresenter.class.getSimpleName()) ){
                                isValidSwing = false;
                            }
                            if (isValidSwing && msg.online) {
                                SoundPlayer.getInstance(ZeppApplication.getAppContext()).play(R.raw.swingsuccess);
                            }
                        }

                        // Logs the new row ids, the meta as JSON and the motion count in one
                        // entry.
                        Logger2.i(TAG, String.format("[processDataSwingSportSample] new swing _id = %d, l_id = %d, client_created= %d, origin _id = %d \n result meta = %s \n motion length %d",
                                tmpSwing.get_id(), tmpSwing.getL_id(), tmpSwing.getClient_created(), tmpOrigins.getId(), JsonUtils.toJson(result.getMeta()), result.getMotions().size()));

                        FileUtils3.isPathSupported(String.format(Locale.US,"[ALGO] New swing inserted, hip before= %f, after= %f", tmpSwing.getHip_rotation_over_before_transition(), tmpSwing.getHip_rotation_too_late_after_transition()));
                        FileUtils3.isPathSupported("[USER] sport type = Golf, email=" + UserManager.getInstance().getSubUser().getEmail());
                        if(msg.online == false){
                            BthManager.getInstance().sync();
                        }

                        // Built for every saved swing, but it is posted only in the online branch
                        // below and only when a swing screen is subscribed.
                        NewSwingEvent counterEvent = new NewSwingEvent(tmpSwing.get_id(),
                                tmpSwing.getL_id(),
                                tmpSwing.getClient_created());

                        // Offline swings are flagged dirty on the event.
                        boolean dirty = (msg.online == false);
                        counterEvent.setDirty(dirty);
                        if(msg.online == false){

                            // For offline samples the TimeRange carries the swing's database _id
                            // as its start and its client_created timestamp as its end, and it is
                            // posted right away.
                            TimeRange timeRange = new TimeRange(true);
                            timeRange.setStartTime(tmpSwing.get_id());
                            timeRange.setEndTime(tmpSwing.getClient_created());
                            Log.d(TAG, "send offliine swing " + tmpSwing.get_id());
                            EventBus.getDefault().post(timeRange);
                        }

                        // duration1 covers this sample's processing; duration2 runs from the last
                        // saveData call. Example: saveData at 1000, onSportData at 1040, now 1100
                        // gives duration1 = 60 and duration2 = 100.
                        long time4 = System.currentTimeMillis();
                        long duration1 = (time4 - time3);
                        long duration2 = (time4 - lastTime);

                        // Online swings post the counter event only while one of the swing screens
                        // is subscribed; otherwise a ToggleHolder(true) is posted instead.
                        if(msg.online)  {
                            if(isSwingScreenOpen()){
                                Logger2.d(TAG, "process Data send swingEvent " + time4 + " duration1 " + duration1 + " duration2 "+  duration2 );
                                EventBus.getDefault().post(counterEvent);
                            }
                            else{
                                ToggleHolder holder = new ToggleHolder(true);
                                EventBus.getDefault().post(holder);
                            }
                        }

                        // Sent for every saved swing, online or offline, with both durations.
                        AnalyticsTracker.trackNewSwing(UserManager.getInstance().getMainUser(),
                                UserManager.getInstance().getSubUser(),
                                duration1,
                                duration2);


                        ServerRequestManager manager = ServerRequestManager.getInstance();
                        // The upload request comes last, after the swing, origins and events are
                        // already in place.
                        manager.uploadSwing(tmpSwing);
                    }
                    else
                    {
                        Logger2.v("TakeVideoPresenterImpl", "no swing, no event");
                    }

                }
            }
        }
        catch(Exception ex)
        {
            // Any exception is logged and swallowed so the caller carries on. Work already done,
            // such as an inserted swing, stays, and no offline sync is requested on this path.
            Logger2.d(TAG, "swing runtime exception!!!! " + ex.getMessage());
            ex.printStackTrace();
        }

        return;
    }

    /**
     * True if any one of ten screen or presenter names is subscribed. TaskDetailActivity is
     * checked here, which is a different name from the TaskDetailPresenterImpl checked in
     * onSportData.
     */
    private boolean isSwingScreenOpen(){
        return  subscribers.contains(BaseSwingActivity.class.getSimpleName()) ||
                subscribers.contains(SwingEvalCountActivity.class.getSimpleName()) ||
                subscribers.contains(SwingRecordPresenter.class.getSimpleName()) ||
                subscribers.contains(OfflineDataActivity.class.getSimpleName()) ||
                subscribers.contains(DashboardChildActivity.class.getSimpleName()) ||
                subscribers.contains(TaskDetailActivity.class.getSimpleName()) ||
                subscribers.contains(GamePlayActivity.class.getSimpleName()) ||
                subscribers.contains(RoundVideoPresenter.class.getSimpleName()) ||
                subscribers.contains(DrivingRangePresenter.class.getSimpleName()) ||
                subscribers.contains(ScoreCardPresenter.class.getSimpleName());
    }

    /**
     * Parses the payload with empty sensor lists and only logs the result. Nothing is stored or
     * posted, but the shared processor still receives a fresh context.
     */
    @Override
    public void removeData(SportDataItem msg) {
        Logger2.d(TAG, "process Data DetectResult");
        try {
            GolfSwingAlgoContext context = buildAlgoContext();
            ensureProcessor(context);

            GolfSwingResult result = processor.parseData(SensorTypeResolver.resolveSensorType(), msg.payload,  new ArrayList<>(),  new ArrayList<>(), msg.happenedAt);

            Logger2.d(TAG, "SwingResult  === " + result);
        }
        catch(Exception ex)
        {
            Logger2.d(TAG, "data detect runtime exception!!!! " + ex.getMessage());
            ex.printStackTrace();
        }

        return;
    }

    static {
        // Runs once when the class is initialized, before any instance exists. If the native
        // library cannot be loaded, class initialization fails and the class cannot be used.
        System.loadLibrary("zpplatform-native");
    }

    /**
     * The origin text is the fixed prefix followed by one formatMotion record per motion, in list
     * order. An empty motion list stores just the prefix. The row is inserted before its generated
     * id is set on the returned object.
     */
    public Origins buildOrigins(GolfSwingResult result, Swing swing){
        Origins origin = new Origins();

        StringBuilder sb = new StringBuilder();
        sb.append("4|G3|");

        List<GolfMotion> list = result.getMotions();
        for(int i = 0; i < list.size(); ++i){
            GolfMotion item = list.get(i);
            sb.append(formatMotion(item));
        }

        origin.setSwing_id(swing.get_id());
        origin.setOrigin(sb.toString());

        long id =DBManager.getInstance().insertOrigins(origin);
        origin.setId(id);

        Logger2.i(TAG, "insert new origin data id = %d, swing id = %d", id, swing.get_id());
        return origin;
    }

    /**
     * Writes 44 values in a fixed order, each followed by a comma, then a semicolon closes the
     * record. The field order is the record layout. Locale.US keeps '.' as the decimal mark on any
     * device locale, and %.5f rounds to five places, so 1.5 becomes "1.50000".
     */
    private String formatMotion(GolfMotion motion){
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US,"%.5f", motion.getVelX())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getVelY())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getVelZ())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getAccX())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getAccY())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getAccZ())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getYaw())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPitch())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getRoll())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPosX())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPosY())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPosZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f", motion.getMtxAa())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxAb())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxAc())).append(",");

        sb.append(String.format(Locale.US,"%.5f", motion.getMtxBa())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxBb())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxBc())).append(",");

        sb.append(String.format(Locale.US,"%.5f", motion.getMtxCa())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxCb())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getMtxCc())).append(",");

        sb.append(String.format(Locale.US,"%.5f", motion.getClubPosX())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getClubPosY())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getClubPosZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f", motion.getClubVelX())).append(",");
        sb.append(String.format(Locale.US, "%.5f", motion.getClubVelY())).append(",");
        sb.append(String.format(Locale.US, "%.5f", motion.getClubVelZ())).append(",");

        // The motion count and type are written with String.valueOf rather than %.5f.
        sb.append(String.valueOf(motion.getMotionCnt())).append(",");
        sb.append(String.valueOf(motion.getType())).append(",");

        // The remaining fifteen fields are gravity and phone-side vectors in the same X, Y, Z
        // order.
        sb.append(String.format(Locale.US,"%.5f",motion.getGX())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getGY())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getGZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneGX())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneGY())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneGZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneRotX())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneRotY())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneRotZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneAccX())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneAccY())).append(",");
        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneAccZ())).append(",");

        sb.append(String.format(Locale.US,"%.5f",motion.getPhoneVelX())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPhoneVelY())).append(",");
        sb.append(String.format(Locale.US,"%.5f", motion.getPhoneVelZ())).append(",");

        // seperator
        sb.append(";");
        return sb.toString();
    }

    /**
     * Fills a Swing from the algorithm meta, the current sub-user and the current club, then
     * inserts it and returns it with its new database _id set.
     */
    private Swing buildSwing(GolfSwingResult result, boolean syncData, int sampleIndex){
        Swing newSwing = new Swing();
        // is_favorite is 1 when syncData is true. Otherwise the sample index is looked up in
        // swingIds: the deleteUntil marker gives 1, a stored swing id gives 0, and a missing entry
        // leaves it at 0.
        newSwing.setIs_favorite(syncData ? 1 : 0);

        if(syncData == false){
            long ts = sampleIndex;
            Long val = findTimestamp(ts);
            if(val != null){
                newSwing.setIs_favorite((val == Long.MIN_VALUE) ? 1 : 0);
            }
        }

        // With a null meta none of these timing or metric fields are set, and client_created stays
        // at whatever the new Swing starts with.
        GolfMetaInfo meta = result.getMeta();
        if(meta != null) {
            newSwing.setUpswing_club_posture(meta.getUpswingClubPost());
            newSwing.setUp_down_swing_GOF(meta.getUpDownFit());
            newSwing.setTwist_rotation_rate(meta.getTwistRotRate());
            // Club and hand speeds are both passed through SpeedUnits.convert before being stored.
            newSwing.setImpact_speed(SpeedUnits.convert(meta.getImpactClubVel()));
            newSwing.setClub_face_gesture_GOF(meta.getClubFaceGesture());
            newSwing.setEndswing_club_posture(meta.getEndswingClubPost());
            newSwing.setUpswing_A_time(meta.getUpswingTimeA());
            newSwing.setUpswing_B_time(meta.getUpswingTimeB());
            newSwing.setTop_holding_time(meta.getTopHoldingTime());
            newSwing.setTwist_time(meta.getTwistTime());
            newSwing.setDownswing_impact_time(meta.getDownswing2impactTime());
            newSwing.setEndswing_time(meta.getEndswingTime());

            GolfAnimInfo first = meta.getFirstHalfAnim();
            if(first != null) {
                newSwing.setFirst_half_animation_start_frame(first.getStartFrm());
                newSwing.setFirst_half_animation_end_frame(first.getEndFrm());
                newSwing.setFirst_half_animation_sample_point_number(first.getSplPtNum());
            }

            GolfAnimInfo second = meta.getSecondHalfAnim();
            if(second != null) {
                newSwing.setSecond_half_animation_start_frame(second.getStartFrm());
                newSwing.setSecond_half_animation_end_frame(second.getEndFrm());
                newSwing.setSecond_half_animation_sample_point_number(second.getSplPtNum());
            }

            newSwing.setSwing_trace_direction(meta.getSwingTraceDirect());
            newSwing.setBack_swing_radius_narrow(meta.getBackswingRadNarrow());
            newSwing.setBack_swing_tempo_slow(meta.getBackswingTempo());

            newSwing.setTransition_tempo_fast(meta.getTransTempoFast());
            newSwing.setHip_rotation_over_before_transition(meta.getHipRotBeforeTrans());
            newSwing.setHip_rotation_too_late_after_transition(meta.getHipRotAfterTrans());
            newSwing.setHand_speed(SpeedUnits.convert(meta.getImpactHandVel()));
            newSwing.setImpact_detect(meta.getImpactFlg());

            newSwing.setHand_fit(meta.getHandFit());

            newSwing.setClub_plane(meta.getClubPlane());
            newSwing.setHand_plane(meta.getHandPlane());

            newSwing.setClient_created(meta.getTimeStamp());
        }

        // The sensor timestamp doubles as the local id and the client id.
        newSwing.setL_id(newSwing.getClient_created());
        newSwing.setClient_id(newSwing.getL_id());

        Calendar calendar = Calendar.getInstance();
        // l_id was just copied from client_created, so both branches set the calendar from the
        // same value.
        if(newSwing.getClient_created() > 0) {
            calendar.setTimeInMillis(newSwing.getClient_created());
        }
        else{
            calendar.setTimeInMillis(newSwing.getL_id());
        }

        newSwing.setYear(calendar.get(Calendar.YEAR));
        // Zero based on calendar, so need to add 1 here
        // DO NOT use calendar.MONTH + 1, it is not work
        newSwing.setMonth(calendar.get(Calendar.MONTH) + 1);
        // getMonth was already incremented above, so month is stored 1-based while day comes from
        // Calendar.DATE.
        newSwing.setDay(calendar.get(Calendar.DATE));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Packs the date and hour into decimal digits as YYYYMMDDHH: year times 1,000,000, plus
        // month times 10,000, plus day times 100, plus hour. The long multiplier keeps the year
        // term in long arithmetic.
        long client_hour = newSwing.getYear() *1000000L + newSwing.getMonth()*10000L + newSwing.getDay()*100L + hour;
        newSwing.setClient_hour(client_hour);
        newSwing.setS_user_id(UserManager.getInstance().getSubUser().getS_id());
        newSwing.setUser_id(UserManager.getInstance().getSubUser().getId());


        // copy the club model ids from the current club
        Club currentClub = UserManager.getInstance().getCurrentClub();
        // Without a current club, none of these club fields are set here.
        if(currentClub != null) {
            Logger2.v(TAG, "fetchModelSingleClub start type =%d, %d, make = %d, %d",
                    currentClub.getType1(), currentClub.getType2(), currentClub.getMaker_id(), currentClub.getModel_id());

            // While offline syncing, the club type, maker and model ids are zeroed, but length,
            // face angle and shafts are still copied.
            if (SensorFlags.offlineSyncing) {
                newSwing.setClub_type_1(0);
                newSwing.setClub_type_2(0);
                newSwing.setMaker_id(0);
                newSwing.setModel_id(0);
            } else {
                newSwing.setClub_type_1(currentClub.getType1());
                newSwing.setClub_type_2(currentClub.getType2());
                newSwing.setMaker_id(currentClub.getMaker_id());
                newSwing.setModel_id(currentClub.getModel_id());
            }

            newSwing.setClub_length(currentClub.getLength());
            // intValue drops the fraction before the value is widened back, so a face angle of
            // 12.7 is stored as 12.0.
            newSwing.setFace_angle(Double.valueOf(currentClub.getFace_angle().intValue()));
            newSwing.setClub_shaft_1(currentClub.getShaft1());
            newSwing.setClub_shaft_2(currentClub.getShaft2());
        }

        // A subscribed game-play screen overwrites all eight club fields with fixed values,
        // whatever the current club was.
        if(isGamePlayScreenOpen()) {
            newSwing.setClub_length(116.0d);
            newSwing.setClub_type_1(0);
            newSwing.setClub_type_2(0);
            newSwing.setMaker_id(0);
            newSwing.setModel_id(0);
            newSwing.setFace_angle(0.0d);
            newSwing.setClub_shaft_1(0);
            newSwing.setClub_shaft_2(0);
        }

        // The variable holds the sub-user, not the main user.
        User mainUser = UserManager.getInstance().getSubUser();
        if(mainUser != null) {
            newSwing.setClub_position(mainUser.getGrip_position());
            newSwing.setClub_posture(mainUser.getGrip_posture());
            newSwing.setUser_height(mainUser.getHeight());
            // left = 1, right=0
            newSwing.setHand(mainUser.getHanded() == 1 ? 1 : 0);
            // The score is computed once the metric, club and user fields have been filled in
            // above.
            newSwing.setScore(SwingScoreUtil.computeOverallScore(newSwing, mainUser));
        }

        newSwing.setSwing_type(1);
        newSwing.setHas_video(false);
        newSwing.setNotes("notes");

        // GPS data is applied by timestamp before the insert, so it is stored with the row.
        DBManager.getInstance().applyGpsToSwing(newSwing.getClient_created(), newSwing);
        long _id = DBManager.getInstance().insertSwing(newSwing);
        Logger2.v(TAG+"TAG-test", "insert new swing id= %d, client id= %d, sensor created = %d, score = %f, club speed = %f", _id, newSwing.getL_id(), newSwing.getClient_created(), newSwing.getScore(), newSwing.getImpact_speed());

        // The returned object carries the id from insertSwing; onSportData uses it for swingIds,
        // Origins and the events.
        newSwing.set_id(_id);
        return newSwing;
    }

    @Override
    public void clearData(){
        // Only posts a refresh event; neither swingIds nor subscribers are touched.
        SwingRefreshEvent event = new SwingRefreshEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Converts centimetre values to metres: a club length of 116 becomes 1.16, and a height of 175
     * becomes 1.75. With no current club the length is 0. Handed 0 maps to RIGHT and any other
     * value to LEFT. The sub-user is read without a null check, so a missing sub-user throws
     * inside the callers' try blocks.
     */
    private GolfSwingAlgoContext buildAlgoContext(){

        float fBatLength = 0.0f;
        if(UserManager.getInstance().getCurrentClub() != null) {
            fBatLength = UserManager.getInstance().getCurrentClub().getLength().floatValue() / 100.0f;
        }

        HandSide bHandDominate = UserManager.getInstance().getSubUser().getHanded() == 0 ? HandSide.RIGHT : HandSide.LEFT;

        float fPlayerHeight = UserManager.getInstance().getSubUser().getHeight() / 100.0f;
        float fBatGripPosture = UserManager.getInstance().getSubUser().getGrip_position();
        float fBatGripAngle   = UserManager.getInstance().getSubUser().getGrip_posture();

        Logger2.v(TAG, "buildGolfSwingAlgoContext batlen = %f, hand =%d, player height =%f, grip position, posture=%f,%f", fBatLength,
                UserManager.getInstance().getSubUser().getHanded(), fPlayerHeight, fBatGripPosture, fBatGripAngle);

        // The mode is always SWING, and the calibration vectors are read fresh from SensorCalib
        // for every sample.
        GolfSwingAlgoContext context =  new GolfSwingAlgoContext(fBatLength,
                bHandDominate,
                fPlayerHeight,
                GolfSwingMode.SWING,
                fBatGripPosture,
                fBatGripAngle,
                SensorCalib.getInstance().getGravityVector(),
                SensorCalib.getInstance().getLGyroOffsetVector(),
                SensorCalib.getInstance().getHGyroOffsetVector(),
                SensorCalib.getInstance().getLGyroOffsetVector());
        return context;
    }
}
