/*
 * Serializable query for games, filtered by before-date, game type, game, user and swings, with an
 * optional nested Paging object.
 */
package com.ixbetia.eagle.net.request;

import java.io.Serializable;

public class GamesRequest implements Serializable {
    private Integer before_date;

    public void setBefore_date(Integer before_date) {
        this.before_date = before_date;
    }

    private Integer game_type;

    /**
     * Takes a primitive int that is boxed into game_type, so this setter can never put null back
     * into the field.
     */
    public void setGame_type(int gameType) {
        this.game_type = gameType;
    }
    
    private Long game_id;

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }
    
    private Long user_id;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }
    
    private Paging paging;
    
    private Integer swings;

    public void setSwings(Integer swings)
    {
        this.swings = swings;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
    
    /**
     * Paging cursor, which must also be Serializable for a GamesRequest holding one to be
     * serialized.
     */
    public static class Paging implements Serializable {
        private Long before;

        public void setBefore(Long before) {
            this.before = before;
        }

        private Integer page;

        public void setPage(Integer page) {
            this.page = page;
        }
    }
}
