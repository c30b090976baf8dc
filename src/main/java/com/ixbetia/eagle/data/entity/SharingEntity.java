/*
 * Models a shared post as read from the server, with its author in a nested UserEntity, and copies
 * it into a Sharing record through toSharing.
 */
package com.ixbetia.eagle.data.entity;

import com.ixbetia.eagle.data.dao.Sharing;

public class SharingEntity {
    public int id;
    public String content;
    public int sns;
    public boolean is_public;
    public String image_url;
    public int likes_count;
    public boolean liked_by_me;
    public UserEntity user;
    public long client_created;
    public long created_at;

    /**
     * A non-static inner class, so each instance is tied to an enclosing SharingEntity.
     */
    public class UserEntity {
        public int id;
        public String full_name;
        public String avatar_url;

    }

    /**
     * Mutates the passed Sharing and returns that same object, which lets callers update an
     * existing record in place.
     */
    public Sharing toSharing(Sharing sharing) {
        sharing.setId(id);
        sharing.setContent(content);
        sharing.setSns(sns);
        sharing.setIs_public(is_public);
        sharing.setImage_url(image_url);
        sharing.setLikes_count(likes_count);
        sharing.setLiked_by_me(liked_by_me);
        sharing.setClient_created(client_created);
        sharing.setCreated_at(created_at);
        // With no user, the Sharing keeps whatever user id, avatar and name it already had.
        if (user != null) {
            sharing.setS_user_id(user.id);
            sharing.setAvatar_url(user.avatar_url);
            sharing.setFull_name(user.full_name);
        }

        return sharing;
    }
}
