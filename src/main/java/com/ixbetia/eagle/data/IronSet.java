/*
 * Models an iron set as a sorted list of ClubInfo entries, each pairing a Club with a selected
 * flag, plus maker, model, shaft and flex values taken from one club. initWithClubList rebuilds
 * the list from Club records, skipping repeated type1/type2 pairs, then sorts it and copies the
 * header fields from the first sorted entry. selectedSize, getShortNameString and
 * findClubInfoInSet(int) walk the list in stored order and count only selected entries, so they
 * agree on positions. updateClub swaps a Club into an existing entry without re-sorting or
 * touching the header fields.
 */
package com.ixbetia.eagle.data;

import com.ixbetia.eagle.data.dao.Club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger2;

public class IronSet implements Serializable {
    private static final String TAG = IronSet.class.getSimpleName();

    /**
     * getClubInfoList hands out this same list object, so callers that add, remove or reselect
     * entries change the set itself; setClubInfoList installs a list as given, unsorted and
     * possibly with duplicates.
     */
    private List<ClubInfo> clubInfoList;
    private int shaft;
    private int flex;
    private int makeId;
    private int modelId;
    private String imageUrl;
    private String makerName;
    private String modelName;

    public IronSet() {
        clubInfoList = new ArrayList<>();

        // -1 and empty names mean no club has supplied maker or model yet; only a non-empty
        // initWithClubList overwrites them.
        makeId = -1;
        modelId = -1;
        makerName = "";
        modelName = "";

        shaft = 0;
        flex = 0;

        imageUrl = "";
    }

    public List<ClubInfo> getClubInfoList() {
        return clubInfoList;
    }

    public void setClubInfoList(List<ClubInfo> clubInfoList) {
        this.clubInfoList = clubInfoList;
    }

    public int getShaft() {
        return shaft;
    }

    public void setShaft(int shaft) {
        this.shaft = shaft;
    }

    public int getFlex() {
        return flex;
    }

    public void setFlex(int flex) {
        this.flex = flex;
    }

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void initWithClubList(List<Club> clubList) {
        // Clearing first means the duplicate check below sees only clubs from this call, not
        // entries left from an earlier one.
        clubInfoList.clear();
        for (Club club : clubList) {
            // Deduplicates on the (type1, type2) pair before sorting, so the first such club in
            // input order wins; two clubs both typed (1, 5) yield one entry.
            if (findClubInfoInSet(club.getType1(), club.getType2()) == null) {
                ClubInfo clubInfo = new ClubInfo();
                clubInfo.club = club;
                // Every entry starts selected, so right after this call selectedSize equals the
                // list size.
                clubInfo.selected = true;
                clubInfoList.add(clubInfo);
            }
        }

        // Sorts ascending by type1, then type2, using ClubInfo.compareTo.
        Collections.sort(clubInfoList);

        // An empty clubList keeps maker and model as they were and resets shaft and flex to 0.
        if (clubInfoList.size() > 0) {
            // After sorting, index 0 holds the lowest (type1, type2) club; its shaft1 and shaft2
            // become this set's shaft and flex.
            makeId = clubInfoList.get(0).club.getMaker_id();
            modelId = clubInfoList.get(0).club.getModel_id();
            makerName = clubInfoList.get(0).club.getMaker_name();
            modelName = clubInfoList.get(0).club.getModel_name();
            shaft = clubInfoList.get(0).club.getShaft1();
            flex = clubInfoList.get(0).club.getShaft2();
        } else {
            shaft = 0;
            flex = 0;
        }
    }

    /**
     * Linear scan that returns the first entry matching both types, or null when none does.
     */
    private ClubInfo findClubInfoInSet(int type1, int type2) {
        for (ClubInfo clubInfo : clubInfoList) {
            if (clubInfo.club.getType1() == type1 && clubInfo.club.getType2() == type2) {
                return clubInfo;
            }
        }
        return null;
    }

    /**
     * Joins the short names of selected entries in list order; a dash is added only while count is
     * below the selected total, so three selected entries A, B, C give "A-B-C" with no trailing
     * dash, and no selected entries give "".
     */
    public String getShortNameString() {
        String ret = "";
        int count = 0;
        int select_size = selectedSize();

        for (int i = 0; i < clubInfoList.size(); i++) {
            ClubInfo clubInfo = clubInfoList.get(i);

            if (clubInfo.selected) {
                ret += clubInfo.club.getType2ShortName();
                count++;
                if (count < select_size) {
                    ret += "-";
                }
            }
        }

        return ret;
    }

    /**
     * Returns the entry at zero-based position index among selected entries only: for [selected,
     * unselected, selected], index 1 returns the third entry. A negative or too-large index falls
     * back to the list's first entry even if unselected, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public ClubInfo findClubInfoInSet(int index) {
        int i = 0;
        for (ClubInfo clubInfo : getClubInfoList()) {
            if (clubInfo.selected) {
                if (index == i) {
                    return clubInfo;
                } else {
                    i++;
                }
            }
        }

        return getClubInfoList().get(0);
    }

    public int selectedSize() {
        int ret = 0;
        for (ClubInfo clubInfo : getClubInfoList()) {
            if (clubInfo.selected) {
                ret++;
            }
        }

        return ret;
    }

    /**
     * Serializable so it can travel inside a serialized IronSet; its fields are public and changed
     * directly by the outer class.
     */
    public static class ClubInfo implements Serializable, Comparable<ClubInfo> {
        public boolean selected;
        public Club club;

        @Override
        public int compareTo(ClubInfo another) {
            if (club.getType1().intValue() > another.club.getType1().intValue()) {
                return 1;
            } else if (club.getType1().intValue() == another.club.getType1().intValue()) {
                if (club.getType2().intValue() > another.club.getType2().intValue()) {
                    return 1;
                } else if (club.getType2().intValue() < another.club.getType2().intValue()) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Matches on type2 alone and replaces the club in the first matching entry; with no match
     * nothing changes. The selected flag is kept, and the list order and header fields are not
     * updated.
     */
    public void updateClub(Club club) {
        for (ClubInfo clubInfo : clubInfoList) {
            if (clubInfo.club.getType2().intValue() == club.getType2().intValue()) {
                clubInfo.club = club;
                break;
            }
        }
    }

    /**
     * Logs maker and model, then one line per entry in list order with its short name and
     * selection flag.
     */
    public void dumpLog() {
        Logger2.log(TAG, "IronSet info: make %s, model %s", makerName, modelName);
        for (ClubInfo clubInfo : clubInfoList) {
            Logger2.log(TAG, "type: %s, select: %b", clubInfo.club.getType2ShortName(), clubInfo.selected);
        }
    }
}
