/*
 * Describes one selectable video effect option: an icon resource, a title-cased display name, a
 * selection flag and one of the VideoEffectType values.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.z3a.common.ZPApplication;

import unnamed.StringUtils;

public class VideoEffectEntity {
    /**
     * Integer codes starting at 1, so a zero videoEffectType matches none of them.
     */
    public interface VideoEffectType {
        int NONE = 1;
        int FULL_SPEED = 2;
        int SLOW_MOTION = 3;
        int INSTANT_REPLAY = 4;
    }
    public int videoEffectResId;
    public String videoEffectName;
    public boolean isSelected;
    /**
     * Not set by the constructor, so it stays 0 unless assigned afterwards.
     */
    public int itemType;
    public int videoEffectType;

    /**
     * nameId must be a string resource id; it is resolved through ZPApplication at construction,
     * so the name does not follow later locale changes.
     */
    public VideoEffectEntity(int resId, int nameId, int type, boolean checked){
        this.isSelected = checked;
        this.videoEffectResId = resId;
        this.videoEffectName = StringUtils.toTitleCase(ZPApplication.getInstance().getString(nameId));
        this.videoEffectType = type;
    }

    // no effect has an icon yet, so every type maps to 0
    public static int getEffectIconByType(int itemType) {
        int videoEffectResId = 0;
        return videoEffectResId;
    }
}
