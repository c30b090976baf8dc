/*
 * Builds local database records for a recorded swing and its video, both keyed by the same
 * millisecond timestamp id, and reads back swing scores. saveSwingVideo takes duration, size and
 * paths from the video file utilities, encoding values from CameraController, and capture times
 * and effect parameters from CameraManager. saveSwing builds a Swing from the current sub-user and
 * the chosen club. Capture state is read from those singletons at call time, so saveSwingVideo
 * should run while they still describe the swing just recorded. getSwingScore looks a swing up and
 * falls back to 0.0.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.util.VideoEffectParams;

import java.util.Calendar;

public class SwingRepository implements RecordedSwingRepository {
    private String tag = getClass().getSimpleName();
    private GolfApiService apiService;
    public SwingRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The id serves as creation time, update time, swing id and file base name, so it must be the
     * same value the video file was saved under for the duration and size lookups to find it.
     */
    @Override
    public void saveSwingVideo(long id) {
        Logger2.debug(tag + "TAG-test", "insertOrUpdateSwingVideo swingId " + id);
        SwingVideo swingVideo = new SwingVideo();

        swingVideo.setClient_created(id);
        swingVideo.setCreated_at(id);
        swingVideo.setDuration(VideoFileUtil.getVideoDuration(id));
        swingVideo.setBit_rate(CameraController.getInstance().getVideoBitRate());

        // A reported frame rate of 0 is replaced with 30, so the record never stores zero.
        swingVideo.setFrame_rate(CameraController.getInstance().getVideoFrameRate() == 0 ? 30 : CameraController.getInstance().getVideoFrameRate());
        int width = CameraController.videoWidth;
        int height = CameraController.videoHeight;

        // Width takes the smaller dimension and height the larger, so a 1920x1080 capture is
        // stored as 1080 wide and 1920 high, whichever order the camera reports.
        swingVideo.setWidth(width < height ? width : height);
        swingVideo.setHeight(width > height ? width : height);
        swingVideo.setMarks("");
        swingVideo.setSwing_id(id);
        swingVideo.setSport_type(1);
        swingVideo.setUpdated_at(id);
        swingVideo.setVideo_content_type("");
        swingVideo.setStart_at(CameraManager.getInstance().getStartTime());
        swingVideo.setEnd_at(CameraManager.getInstance().getEndTime());
        Logger2.info(tag + "TAG-test", "effect_params= " + CameraManager.getInstance().getEffectParams());
        // Non-empty effect parameters from CameraManager take priority; otherwise a positive
        // impact value is wrapped into VideoEffectParams JSON; with neither, effect_params is left
        // unset.
        if (!TextUtils.isEmpty(CameraManager.getInstance().getEffectParams())) {
            swingVideo.setEffect_params(CameraManager.getInstance().getEffectParams());
        } else if (CameraManager.getInstance().getImpactValue() > 0) {
            VideoEffectParams params = new VideoEffectParams();
            params.impact = CameraManager.getInstance().getImpactValue();
            swingVideo.setEffect_params(JsonUtils.toJson(params));
        }
        swingVideo.setVideo_file_name(String.valueOf(id) + ".mp4");
        swingVideo.setVideo_file_size(VideoFileUtil.getVideoFileSize(id));
        // The full path and the screenshot URL are both resolved from the sub-user's id and the
        // swing id through the same getVideoFile call.
        swingVideo.setVideo_full_path(VideoFileUtil.getVideoFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(id)).toString());
        swingVideo.setScreenshot_url(VideoFileUtil.getVideoFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(id)).toString());
        swingVideo.setVideo_type(0);
        // video_url reuses the local path set just above.
        swingVideo.setVideo_url(swingVideo.getVideo_full_path());
        swingVideo.setOrientation(1);
        swingVideo.setCamera_position(AppPreferences.getInstance().getStakeVideoCameraOrientation());
        // The returned row id is only logged.
        long rowId = DBManager.getInstance().saveSwingVideo(swingVideo);
        Logger2.info(tag + "TAG-test", "insert swing video id " + rowId);
    }

    @Override
    public void saveSwing(long id, Club club) {
        Swing swing = buildSwing(id, club);
        DBManager.getInstance().insertSwing(swing);
    }

    /**
     * Copies identity, handedness and height from the current sub-user, and club details when a
     * club is given; with a null club, the fixed defaults below are stored instead.
     */
    private Swing buildSwing(long id, Club mClub) {
        Swing swing = new Swing();
        swing.setS_id(0L);
        User user = UserManager.getInstance().getSubUser();
        swing.setUser_id(user.getId());
        swing.setS_user_id(user.getS_id());
        swing.setHand(user.getHanded());
        swing.setUser_height(user.getHeight());
        if (mClub != null) {
            swing.setClub_type_1(mClub.getType1());
            swing.setClub_type_2(mClub.getType2());
            swing.setMaker_id(mClub.getMaker_id());
            swing.setModel_id(mClub.getModel_id());
            swing.setClub_shaft_1(mClub.getShaft1());
            swing.setClub_shaft_2(mClub.getShaft2());
            swing.setClub_length(mClub.getLength());
            // The face angle is truncated to a whole number before storing, so 2.7 becomes 2.0.
            swing.setFace_angle(Double.valueOf(mClub.getFace_angle().intValue()));
        } else {
            swing.setClub_type_1(0);
            swing.setClub_type_2(0);
            swing.setMaker_id(0);
            swing.setModel_id(0);
            swing.setClub_shaft_1(1);
            swing.setClub_shaft_2(0);
            swing.setClub_length(114.3d);
            swing.setFace_angle(0.0);
        }
        swing.setGeo_lon(400d);
        swing.setGeo_lat(400d);
        swing.setIs_hip_open(0);
        Calendar calendar = Calendar.getInstance();
        // Day, month and year come from id read as epoch milliseconds in the default time zone;
        // Calendar months are zero-based, hence the +1. The hour in client_hour comes from the
        // current clock, not from id, so the value is year*1000000 + month*10000 + day*100 + hour.
        calendar.setTimeInMillis(id);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        swing.setL_id(id);
        swing.setDay(day);
        swing.setMonth(month);
        swing.setYear(year);
        swing.setHas_video(true);
        swing.setSwing_type(2);
        swing.setClient_created(id);
        swing.setClient_id(id);
        swing.setNotes("");
        // encoded as yyyyMMddHH
        swing.setClient_hour(swing.getYear() * 1_000_000L + swing.getMonth() * 10000L + swing.getDay() * 100L + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        return swing;
    }

    /**
     * Passes both ids unchanged to findSwingByUserAndLid; a missing swing returns 0.0, the same
     * value as a stored zero score.
     */
    @Override
    public double getSwingScore(long id, long clubId) {
        Swing swing = DBManager.getInstance().findSwingByUserAndLid(id, clubId);
        if (swing != null) {
            return swing.getScore();
        }
        return 0.0;
    }

    @Override
    public int getScoreColor(double distance) {
        // Narrows the value to float and colors it with the goal coloring for the "score" metric.
        return GoalColorUtil.metricColor((float)distance,"score");
    }

    @Override
    public String getName() {
        return "";
    }
}
