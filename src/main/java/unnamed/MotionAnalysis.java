/*
 * Turns a stored swing into the points, speeds and coloured fragments used to animate it.
 * fromSwing loads the swing's Origins record and its user, takes the third '|'-separated part of
 * the origin text, and reads each ';'-separated row as comma-separated numbers. From the rows it
 * collects club and body positions with z negated, speed magnitudes scaled by the unit setting,
 * phase flags, and, after impact, the row where club and body x are closest. It then copies
 * height, club length, hand and club type from the swing and adds two animation fragments. Any
 * failure clears the position lists.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.virtualengine.djinni.VeAnimFragment;
import com.ixbetia.virtualengine.djinni.VeBatType;
import com.ixbetia.virtualengine.djinni.VeHandType;

import java.util.ArrayList;

public class MotionAnalysis {
    private static final String logTag = MotionAnalysis.class.getSimpleName();

    /**
     * Static and shared: each call that finds a three-part origin overwrites it, and a call with
     * no user, no origin or a malformed origin leaves the previous call's value.
     */
    public static int impactIndex = 0;

    //default to RIGHT and GOLF_WOOD, these should be specified in function fromSwing(s,...)
    public VeHandType handType = VeHandType.RIGHT;
    public VeBatType batType = VeBatType.GOLF_WOOD;

    //club positions, range[0~3*n], means [x,y,z]*n
    public ArrayList<Float> clubPositions = new ArrayList<Float>();

    //body positin, range[0~3*n],means [x,y,z]*n
    public ArrayList<Float> swingPositions = new ArrayList<Float>();

    //club speeds, 和球杆点的位置一一对应
    public ArrayList<Float> clubSpeeds = new ArrayList<Float>();

    //body speed, 和人体点的位置一一对应
    public ArrayList<Float> swingSpeeds = new ArrayList<Float>();

    public ArrayList<Float> extraValues = new ArrayList<Float>();

    //用于指定前/后摆着色的区域
    public ArrayList<VeAnimFragment> animFragments = new ArrayList<VeAnimFragment>();

    /**
     * These defaults stay only when parsing stops before the copy step; otherwise height and club
     * length are set to the stored value divided by 100, so 175 gives 1.75.
     */
    public float userHeight = 180.0f;
    public float clubLength = 100.0f;
    public float clubPosition = 10;
    public float sceneScale = 7.0f;

    /**
     * Private, so instances come only from fromSwing.
     */
    private MotionAnalysis() {
    }

    /**
     * isLeftColor and pageIndex only pick the fragment colours; the swing supplies the origin
     * lookup, the user id and the fields copied at the end.
     */
    public static MotionAnalysis fromSwing(Swing swing, boolean isLeftColor, int pageIndex) {
        MotionAnalysis result = new MotionAnalysis();

        Origins o = DBManager.getInstance().findOriginsBySwing(swing);
        User user = DBManager.getInstance().findUserById(swing.getUser_id());
        // Set on any failure; the end of the method checks it and clears the position lists.
        boolean figArr = false;
        if (user != null && o != null) {
            //---read origin data from db----
            String[] figures = o.getOrigin().split("\\|");
            //摆-撞-摆
            if (figures.length == 3) {
                // Only the third part is parsed; impactIndex starts at the last row index, so 120
                // rows give 119, until a flag-2 row moves it.
                String[] elements = figures[2].split(";");
                impactIndex = elements.length - 1;
                //unit
                int unitIndex = 0;
                // unitIndex is 0 for the imperial setting and 1 otherwise; it chooses the speed
                // factor below.
                if (UserManager.getInstance().getSettings().unit == UserManager.UNIT.IMPERIAL) {
                    unitIndex = 0;
                } else {
                    unitIndex = 1;
                }
                // min_idx 0 means no post-impact row was chosen; minval 100 is the largest x
                // distance a row can win with.
                int min_idx = 0;
                //计算撞击点
                double minval = 100.0;

                int startBackSwingIdx = 0;
                int endBackSwingIdx = 0;

                for (int i = 0; i < elements.length; i++) {
                    String values[] = elements[i].split(",");

                    //read data
                    if (values.length == 44 || values.length >= 46) {

                        double dis_fuck = 0.0;
                        double clubX = 0.0;
                        double clubY = 0.0;
                        double bodyX = 0.0;
                        double bodyY = 0.0;

                        int int_flag;
                        try {
                            // Field 28 is the phase flag: 1 sets startBackSwingIdx to this row and
                            // 2 sets impactIndex to the row before; an unparsable flag counts as
                            // 0.
                            int_flag = (int) Double.parseDouble(values[28]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            int_flag = 0;
                        }
                        if (int_flag == 1) {
                            //上点
                            startBackSwingIdx = i;
                        } else if (int_flag == 2) {
                            //撞击点
                            impactIndex = i - 1;
                            endBackSwingIdx = elements.length - 6;
                        }
                        // Before any flag-2 row impactIndex equals the last index, so this test
                        // fails; from the flag-2 row on (i = impactIndex + 1) every row is
                        // checked, and a flag on row 1 makes impactIndex 0, which turns the search
                        // off.
                        if (i > impactIndex && impactIndex > 0) {
                            //寻找背面出手的点
                            try {
                                // Fields 9 and 10 are body x and y, and 21 and 22 are club x and
                                // y; a parse failure leaves the unread values at 0.0 and the row
                                // is still compared.
                                bodyX = Double.parseDouble(values[9]);
                                clubX = Double.parseDouble(values[21]);
                                bodyY = Double.parseDouble(values[10]);
                                clubY = Double.parseDouble(values[22]);

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            //背面出手
                            if (bodyY < clubY) {
                                dis_fuck = (clubX - bodyX);
                                if (Math.abs(dis_fuck) < minval) {
                                    Logger2.info(logTag, "i=" + i + " impact index=" + impactIndex + " posX=" + bodyX + " clubPosX=" + clubX + " minval=" + minval);
                                    minval = Math.abs(dis_fuck);
                                    Logger2.info(logTag, "minval=" + minval + " min_idx=" + i);
                                    min_idx = i;
                                }

                            }

                        }

                        //club_pos_x, y, z
                        float clubSpeedX, clubSpeedY, clubSpeedZ, bodySpeedX, bodySpeedY, bodySpeedZ;
                        try {
                            // Club positions come from fields 21-23 and body positions from 9-11;
                            // a parse error ends the loop, and any values added before it stay in
                            // the lists.
                            result.clubPositions.add(Float.parseFloat(values[21]));
                            result.clubPositions.add(Float.parseFloat(values[22]));
                            //注意这里是-z轴
                            result.clubPositions.add(-Float.parseFloat(values[23]));
                            result.swingPositions.add(Float.parseFloat(values[9]));
                            result.swingPositions.add(Float.parseFloat(values[10]));
                            //注意这里是-z轴
                            result.swingPositions.add(-Float.parseFloat(values[11]));

                            //处理向量的转换 club_speed_x/y/z
                            clubSpeedX = Float.parseFloat(values[24]);
                            clubSpeedY = Float.parseFloat(values[25]);
                            clubSpeedZ = Float.parseFloat(values[26]);
                            bodySpeedX = Float.parseFloat(values[0]);
                            bodySpeedY = Float.parseFloat(values[1]);
                            bodySpeedZ = Float.parseFloat(values[2]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            figArr = true;
                            break;
                        }

                        // Club speed is the length of fields 24-26, so (3, 4, 0) gives 5, which a
                        // factor of 3.6 turns into 18.
                        double speedMagnitude = Math.sqrt(Math.pow(clubSpeedX, 2) + Math.pow(clubSpeedY, 2) + Math.pow(clubSpeedZ, 2));
                        double k = 1.00;
                        // The factor is 2.236 for the imperial setting; otherwise it is 1 if
                        // SpeedUnits.isMetric() and 3.6 if not.
                        if (unitIndex == 0) {
                            //mile
                            k = 2.236;
                        } else {
                            if (SpeedUnits.isMetric()) {
                                k = 1.00;
                            } else {
                                //km
                                k = 3.6;
                            }
                        }

                        speedMagnitude *= k;
                        result.clubSpeeds.add((float) speedMagnitude);

                        // Body speed uses fields 0-2 with the same factor, so each parsed row adds
                        // one entry to each speed list alongside its position triplets.
                        speedMagnitude = Math.sqrt(Math.pow(bodySpeedX, 2) + Math.pow(bodySpeedY, 2) + Math.pow(bodySpeedZ, 2));
                        if (unitIndex == 0) {
                            //mile
                            k = 2.236;
                        } else {
                            if (SpeedUnits.isMetric()) {
                                k = 1.00;
                            } else {
                                //km
                                k = 3.6;
                            }
                        }
                        speedMagnitude *= k;

                        result.swingSpeeds.add((float) speedMagnitude);
                    } else {
                        Logger2.debug("MotionData", "error values.len = %d", values.length);
                        figArr = true;
                        break;
                    }
                }
                int total = 0;
                // With no chosen row, total is length - 1, so 120 rows give endIdx 118; with
                // min_idx 70, total is 71 and endIdx is 70.
                if (min_idx == 0) {
                    //兜底逻辑，如果min_idx没有被赋值，就使用整个摆幅，会被读取到的index赋值覆盖
                    total = elements.length - 1;
                } else {
                    total = min_idx + 1;
                }
                Logger2.info(logTag, "valid count=" + total + ",len=" + elements.length);

                int endIdx = total - 1;

                // Frame bounds come from the swing: the first fragment ends at the first half's
                // end frame, and the second starts at the second half's start frame.
                int start_animation = swing.getSecond_half_animation_start_frame();
                int end_animation = swing.getFirst_half_animation_end_frame();

                result.userHeight = user.getHeight() / 100f;
                result.clubLength = (float) swing.getClub_length() / 100f;
                result.clubPosition = (float) swing.getClub_position();
                //1 leftHand, 0 rightHand
                result.handType = (swing.getHand() == 0) ? VeHandType.RIGHT : VeHandType.LEFT;
                int clubType1 = swing.getClub_type_1();
                boolean isIron = (clubType1 == 4 || clubType1 == 5);
                result.batType = isIron ? VeBatType.GOLF_IRON : VeBatType.GOLF_WOOD;
                int backSwingPartColor = 0x7f000000;
                int endSwingPartColor = 0x7f000000;
                // With isLeftColor, page 0 gives both parts one shared non-default colour and
                // other pages keep the default; without isLeftColor, the two parts get different
                // colours.
                if (isLeftColor) {
                    if (pageIndex == 0) {
                        backSwingPartColor = 0x7f00beff;
                        endSwingPartColor = 0x7f00beff;

                    }
                    else{
                        backSwingPartColor = 0x7f000000;
                        endSwingPartColor = 0x7f000000;
                    }
                } else {
                    endSwingPartColor = 0x7f21bdf8;
                    backSwingPartColor = 0xad000c84;
                }
                // The two fragments meet at startBackSwingIdx: rows 0 up to it, then from it to
                // endIdx, each with its own frame range and colour.
                result.animFragments.add(new VeAnimFragment(0, startBackSwingIdx, 0, end_animation, backSwingPartColor, backSwingPartColor));
                result.animFragments.add(new VeAnimFragment(startBackSwingIdx, endIdx, start_animation, 136, endSwingPartColor, endSwingPartColor));

                Logger2.info(logTag, "back: 0, %d, 0, %d", startBackSwingIdx, end_animation);
                Logger2.info(logTag, "down: %d, %d, %d, %d", startBackSwingIdx, endIdx, start_animation, 136);
            } else {
                Logger2.debug("MotionData", "error length is not 3");
                figArr = true;
            }
        } else {
            Logger2.debug("MotionData", "error user=null? %b, origin=null? %b", user == null, o == null);
            figArr = true;
        }
        Logger2.debug("MotionData", "impact index = %d, clubdata size = %d, height = %f, club length = %f,  error = %b",
                impactIndex, result.clubPositions.size(), result.userHeight, result.clubLength, figArr);
        // Only the position lists are cleared; speeds and fragments already added remain.
        if (figArr) {
            result.clubPositions.clear();
            result.swingPositions.clear();
        }
        return result;
    }
}
