/*
 * Holds one club record (ids, the type1/type2 category codes, shaft, length, face angle, grip,
 * set, maker and model) as a serializable bean. getType2ShortName and getClubType derive a short
 * label and a two-way ClubType category from type1 and type2. updateDefaultValue overwrites the
 * record with preset values for a category and index, then fills maker_name from an app string
 * resource and model_name from DBManager. type1 must be set before either derive method runs,
 * because both unbox it.
 */
package com.ixbetia.eagle.data.dao;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.util.ClubType;

import java.io.Serializable;

/**
 * Each field is a boxed type, so any field can be null until set; the derive methods unbox type1
 * and (for most categories) type2.
 */
public class Club implements Serializable {

	private Long id;
	private Long s_id;
	private Long user_id;
	/**
	 * Category code, one of the TYPE_1_* constants 1 to 5 in every preset written by
	 * updateDefaultValue.
	 */
	private Integer type1;
	/**
	 * 1-based index within the type1 category; getType2ShortName turns it into a label such as
	 * "3", "4H" or "PW".
	 */
	private Integer type2;
	private Integer shaft1;
	private Integer shaft2;
	private Double length;
	private Double create_time;
	private Double update_time;
	private Integer face_angle;
	private Integer grip_position;
	private Integer grip_posture;
	private Integer maker_id;
	private Integer model_id;
	private Integer set_id;
	private String type1_name;
	private String maker_name;
	private String model_name;
	private String thumbnail_url;

	/**
	 * Leaves every field null, so getClubType and getType2ShortName would throw
	 * NullPointerException until type1 is set.
	 */
	public Club() {
	}

	public Club(Long id) {
		this.id = id;
	}

	/**
	 * Assigns each argument unchanged; the parameter order matches the field declaration order.
	 */
	public Club(Long id, Long s_id, Long user_id, Integer type1, Integer type2, Integer shaft1, Integer shaft2, Double length, Double create_time, Double update_time, Integer face_angle, Integer grip_position, Integer grip_posture, Integer maker_id, Integer model_id, Integer set_id, String type1_name, String maker_name, String model_name, String thumbnail_url) {
		this.id = id;
		this.s_id = s_id;
		this.user_id = user_id;
		this.type1 = type1;
		this.type2 = type2;
		this.shaft1 = shaft1;
		this.shaft2 = shaft2;
		this.length = length;
		this.create_time = create_time;
		this.update_time = update_time;
		this.face_angle = face_angle;
		this.grip_position = grip_position;
		this.grip_posture = grip_posture;
		this.maker_id = maker_id;
		this.model_id = model_id;
		this.set_id = set_id;
		this.type1_name = type1_name;
		this.maker_name = maker_name;
		this.model_name = model_name;
		this.thumbnail_url = thumbnail_url;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getS_id() {
		return s_id;
	}

	public void setS_id(Long s_id) {
		this.s_id = s_id;
	}

	public Long getUser_id() {
		return user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public Integer getType1() {
		return type1;
	}

	public void setType1(Integer type1) {
		this.type1 = type1;
	}

	public Integer getType2() {
		return type2;
	}

	public void setType2(Integer type2) {
		this.type2 = type2;
	}

	public Integer getShaft1() {
		return shaft1;
	}

	public void setShaft1(Integer shaft1) {
		this.shaft1 = shaft1;
	}

	public Integer getShaft2() {
		return shaft2;
	}

	public void setShaft2(Integer shaft2) {
		this.shaft2 = shaft2;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Double create_time) {
		this.create_time = create_time;
	}

	public Double getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Double update_time) {
		this.update_time = update_time;
	}

	public Integer getFace_angle() {
		return face_angle;
	}

	public void setFace_angle(Integer face_angle) {
		this.face_angle = face_angle;
	}

	public Integer getGrip_position() {
		return grip_position;
	}

	public void setGrip_position(Integer grip_position) {
		this.grip_position = grip_position;
	}

	public Integer getGrip_posture() {
		return grip_posture;
	}

	public void setGrip_posture(Integer grip_posture) {
		this.grip_posture = grip_posture;
	}

	public Integer getMaker_id() {
		return maker_id;
	}

	public void setMaker_id(Integer maker_id) {
		this.maker_id = maker_id;
	}

	public Integer getModel_id() {
		return model_id;
	}

	public void setModel_id(Integer model_id) {
		this.model_id = model_id;
	}

	public Integer getSet_id() {
		return set_id;
	}

	public void setSet_id(Integer set_id) {
		this.set_id = set_id;
	}

	public String getType1_name() {
		return type1_name;
	}

	public void setType1_name(String type1_name) {
		this.type1_name = type1_name;
	}

	public String getMaker_name() {
		return maker_name;
	}

	public void setMaker_name(String maker_name) {
		this.maker_name = maker_name;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}

	/**
	 * Values for type1; the club argument of updateDefaultValue uses the same numbering.
	 */
	public static final int TYPE_1_DRIVER = 1;
	public static final int TYPE_1_WOOD = 2;
	public static final int TYPE_1_HYBRID = 3;
	public static final int TYPE_1_IRON = 4;
	public static final int TYPE_1_WEDGE = 5;

	/**
	 * Builds the short label from type1 and type2; type2 must be non-null for wood, iron and
	 * wedge, since those branches unbox it.
	 */
	public String getType2ShortName() {
		// Switching on the boxed type1 unboxes it, so a null type1 throws NullPointerException
		// here.
		switch (type1) {
		case TYPE_1_DRIVER:
			return "D";
		case TYPE_1_WOOD:
			// Wood indices 1, 2 and 3 map to "3", "4" and "5"; any other index, not only 4, falls
			// through to "7".
			if (type2 == 1)
				return "3";
			else if (type2 == 2)
				return "4";
			else if (type2 == 3)
				return "5";
			else
				return "7";

		case TYPE_1_HYBRID:
			// String concatenation, so type2 4 gives "4H".
			return type2 + "H";
		case TYPE_1_IRON:
			// Iron labels are offset by one: type2 1 gives "2", and type2 8 gives "9", matching
			// the iron presets in updateDefaultValue.
			return (type2 + 1) + "";
		// Wedge indices 1 to 3 give "PW", "GW" and "SW"; any other index gives "LW".
		case TYPE_1_WEDGE:
			if (type2 == 1)
				return "PW";
			else if (type2 == 2)
				return "GW";
			else if (type2 == 3)
				return "SW";
			else
				return "LW";
		// A type1 outside 1 to 5 yields an empty label rather than an error.
		default:
			return "";
		}
	}

	/**
	 * Collapses the five categories into two: driver and wood map to DRIVER; hybrid, iron and
	 * wedge map to IRON.
	 */
	public ClubType getClubType() {
		int type = getType1();
		if (type == Club.TYPE_1_DRIVER || type == Club.TYPE_1_WOOD) {
			return ClubType.DRIVER;
		} else if (type == Club.TYPE_1_HYBRID || type == Club.TYPE_1_IRON || type == Club.TYPE_1_WEDGE) {
			return ClubType.IRON;
		}

		// Any other type1 code also falls back to DRIVER.
		return ClubType.DRIVER;
	}

	/**
	 * club picks the category (same codes as TYPE_1_*) and clubType the 1-based index within it;
	 * each matching branch sets type1 to club and type2 to clubType. A pair with no branch, such
	 * as club 1 with clubType 2, changes none of the type, length or model fields and keeps their
	 * earlier values; only the trailing steps run.
	 */
	public void updateDefaultValue(int club, int clubType) {

		// The driver preset exists only for index 1.
		if (club == 1 && clubType == 1) { // driver
			setType1(1);
			setFace_angle(4);
			setShaft1(0);
			setSet_id(0);
			setModel_id(1);
			setType2(1);
			setMaker_id(0);
			setShaft2(0);
			setLength(114.3);
		} else if (club == 2 && clubType == 1) { // wood 3
			setType1(2);
			setFace_angle(4);
			setShaft1(0);
			setSet_id(0);
			setModel_id(2);
			setType2(1);
			setMaker_id(0);
			setShaft2(0);
			setLength(109.22);
		} else if (club == 2 && clubType == 2) { // wood 4
			setType1(2);
			setFace_angle(0);
			setShaft1(0);
			setSet_id(0);
			setModel_id(3);
			setType2(2);
			setMaker_id(0);
			setShaft2(0);
			setLength(107.95);
		} else if (club == 2 && clubType == 3) { // wood 5
			setType1(2);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(4);
			setType2(3);
			setMaker_id(0);
			setShaft2(0);
			setLength(106.68);
		} else if (club == 2 && clubType == 4) { // wood 7
			setType1(2);
			setFace_angle(0);
			setShaft1(0);
			setSet_id(0);
			setModel_id(5);
			setType2(4);
			setMaker_id(0);
			setShaft2(0);
			setLength(105.41);
		} else if (club == 3 && clubType == 1) { // hy 1
			setType1(3);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(6);
			setType2(1);
			setMaker_id(0);
			setShaft2(0);
			setLength(105.41);
		} else if (club == 3 && clubType == 2) { // hy 2
			setType1(3);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(7);
			setType2(2);
			setMaker_id(0);
			setShaft2(0);
			setLength(104.14);
		} else if (club == 3 && clubType == 3) { // hy 3
			setType1(3);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(8);
			setType2(3);
			setMaker_id(0);
			setShaft2(0);
			setLength(102.87);
		} else if (club == 3 && clubType == 4) { // hy 4
			setType1(3);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(9);
			setType2(4);
			setMaker_id(0);
			setShaft2(0);
			setLength(101.6);
		} else if (club == 3 && clubType == 5) { // hy 5
			setType1(3);
			setFace_angle(4);
			setShaft1(0);
			setSet_id(0);
			setModel_id(10);
			setType2(5);
			setMaker_id(0);
			setShaft2(0);
			setLength(100.33);
		} else if (club == 3 && clubType == 6) { // hy 6
			setType1(3);
			setFace_angle(4);
			setShaft1(0);
			setSet_id(0);
			setModel_id(11);
			setType2(6);
			setMaker_id(0);
			setShaft2(0);
			setLength(99.06);
		} else if (club == 3 && clubType == 7) { // hy 7
			setType1(3);
			setFace_angle(4);
			setShaft1(0);
			setSet_id(0);
			setModel_id(12);
			setType2(7);
			setMaker_id(0);
			setShaft2(0);
			setLength(97.79);
		} else if (club == 4 && clubType == 1) { // iron 2
			setType1(4);
			setFace_angle(1);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(1);
			setMaker_id(0);
			setShaft2(0);
			setLength(100.33);
		} else if (club == 4 && clubType == 2) { // iron 3
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(2);
			setMaker_id(0);
			setShaft2(0);
			setLength(99.06);
		} else if (club == 4 && clubType == 3) { // iron 4
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(3);
			setMaker_id(0);
			setShaft2(0);
			setLength(97.79);
		} else if (club == 4 && clubType == 4) { // iron 5
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(4);
			setMaker_id(0);
			setShaft2(0);
			setLength(96.52);
		} else if (club == 4 && clubType == 5) { // iron 6
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(5);
			setMaker_id(0);
			setShaft2(0);
			setLength(95.25);
		} else if (club == 4 && clubType == 6) { // iron 7
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(6);
			setMaker_id(0);
			setShaft2(0);
			setLength(93.98);
		} else if (club == 4 && clubType == 7) { // iron 8
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(7);
			setMaker_id(0);
			setShaft2(0);
			setLength(92.71);
		} else if (club == 4 && clubType == 8) { // iron 9
			setType1(4);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(8);
			setMaker_id(0);
			setShaft2(0);
			setLength(91.44);
		} else if (club == 5 && clubType == 1) { // wedge pw
			setType1(5);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(1);
			setMaker_id(0);
			setShaft2(0);
			setLength(90.17);
		} else if (club == 5 && clubType == 2) { // wedge gw
			setType1(5);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(15);
			setType2(2);
			setMaker_id(0);
			setShaft2(0);
			setLength(88.9);
		} else if (club == 5 && clubType == 3) { // wedge sw
			setType1(5);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(13);
			setType2(3);
			setMaker_id(0);
			setShaft2(0);
			setLength(88.9);
		} else if (club == 5 && clubType == 4) { // wedge lw
			setType1(5);
			setFace_angle(2);
			setShaft1(0);
			setSet_id(0);
			setModel_id(17);
			setType2(4);
			setMaker_id(0);
			setShaft2(0);
			setLength(88.9);
		}

		// These steps run for every input, including pairs that matched no branch.
		setGrip_position(1);
		setGrip_posture(1);
		// Needs the application context to be available, because the maker name is read from its
		// string resources.
		setMaker_name(ZeppApplication.getAppContext().getString(R.string.s_generic));
		// The model name depends only on the category argument, so every index within a category
		// gets the same name.
		setModel_name(DBManager.getInstance().formatClubType(club));
		// Repeats the per-branch reset so set_id is 0 even when no branch matched.
		setSet_id(0);
	}

}
