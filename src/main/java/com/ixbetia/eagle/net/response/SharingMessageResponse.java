/*
 * Server payload of sharing messages. Each MessagesEntity can copy its values into a
 * SharingMessage.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.SharingMessage;
import com.ixbetia.eagle.data.entity.SharingEntity;

import java.util.List;

public class SharingMessageResponse {

    public int status;
    public List<MessagesEntity> messages;

    public static class MessagesEntity {

        public int id;
        public int message_type;
        public String content;
        public long created_at;
        public SharingEntity sharing;
        public UserEntity user;

        /**
         * Writes onto the passed message and returns that same object. Sender fields are copied
         * only when user is present, so a null user leaves any sender values already on the
         * message in place.
         */
        public SharingMessage toSharingMessage(SharingMessage message){
            message.setId(id);
            message.setMessage_type(message_type);
            message.setContent(content);
            message.setCreated_at(created_at);
            if (user!=null) {
                message.setS_user_id(user.id);
                message.setFull_name(user.full_name);
                message.setAvatar_url(user.avatar_url);
            }
            return  message;
        }

        public static class UserEntity {

            /**
             * Stored on the message as s_user_id.
             */
            public int id;
            public String avatar_url;
            public String full_name;
        }
    }
}
