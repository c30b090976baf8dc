/*
 * Builds an unsaved Swing record for the current sub user at a given capture time. It copies the
 * user's hand and height, and either the club's settings or fixed defaults when no club is given.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import java.util.Calendar;

public class SwingFactory {
    public Swing createSwing(long swingTime, Club club) {
        Swing swing = new Swing();

        // s_id starts at 0, while l_id, client_created and client_id below all take swingTime.
        swing.setS_id((long) 0);

        User user = UserManager.getInstance().getSubUser();
        swing.setUser_id(user.getId());
        swing.setS_user_id(user.getS_id());
        swing.setHand(user.getHanded());
        swing.setUser_height(user.getHeight());

        if (club != null) {
            swing.setClub_type_1(club.getType1());
            swing.setClub_type_2(club.getType2());
            swing.setMaker_id(club.getMaker_id());
            swing.setModel_id(club.getModel_id());
            swing.setClub_shaft_1(club.getShaft1());
            swing.setClub_shaft_2(club.getShaft2());
            swing.setClub_length(club.getLength());
            // intValue drops the fraction before the value goes back to double, so an angle of 2.7
            // is stored as 2.0.
            swing.setFace_angle((double) club.getFace_angle().intValue());
        } else {
            swing.setClub_type_1(0);
            swing.setClub_type_2(0);
            swing.setMaker_id(0);
            swing.setModel_id(0);
            swing.setClub_shaft_1(1);
            swing.setClub_shaft_2(0);
            swing.setClub_length(114.3);
            swing.setFace_angle((double) 0);
        }

        swing.setGeo_lon((double) 400);
        swing.setGeo_lat((double) 400);
        swing.setIs_hip_open(0);
        int year, month, day;
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(swingTime);
        year = today.get(Calendar.YEAR);
        day = today.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 gives a month from 1 to 12.
        month = today.get(Calendar.MONTH) + 1;
        swing.setL_id(swingTime);
        swing.setDay(day);
        swing.setMonth(month);
        swing.setYear(year);
        swing.setHas_video(true);
        swing.setSwing_type(2);
        swing.setClient_created(swingTime);
        swing.setClient_id(swingTime);

        swing.setNotes("");
        // Packs the date into fixed decimal places: month 7, day 4 and hour 15 add 70000 + 400 +
        // 15 to the year times 1000000. The hour comes from the current clock, while year, month
        // and day come from swingTime.
        swing.setClient_hour((long) swing.getYear() * 1000000 + swing.getMonth() * 10000 + swing.getDay() * 100 + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        return swing;
    }
}
