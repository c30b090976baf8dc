/*
 * Card item for one collection entry. It carries media paths and URLs, owner and author ids,
 * timestamps, a player and a two-team score line, and passes its view type to BaseCardItem.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

public class CollectionBaseItem extends BaseCardItem {

    public String title;
    public String thumbnailPath;
    public String videoPath;
    public String videoUrl;
    public String audioPath;
    public String mediaId;
    /**
     * Starts at 4 until a caller assigns a status.
     */
    public int status = 4;
    public long clientCreatedTime;
    public String userId;
    public String authorId;
    public long updatedAt;
    public Long metaInfoLid;
    public String playerName;
    public String playerAvatarUrl;
    public String ourTeamName;
    public int ourTeamScore = 0;
    public String ourTeamAvatar;
    /**
     * Unlike ourTeamPreset, which is a String, the other team's preset is an int and starts at 0.
     */
    public int theirTeamPreset = 0;
    public int theirTeamScore = 0;
    public String theirTeamName;
    public String ourTeamPreset;
    public long timeStamp;

    public CollectionBaseItem(int type) {
        super(type);
    }

}
