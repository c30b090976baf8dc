/*
 * Request body naming one game by id, which is set in the constructor and can be replaced later.
 */
package com.ixbetia.eagle.net.request;

public class DetailRequest {

    private Long game_id;

    public DetailRequest(Long id) {
        this.game_id = id;
    }

    public void setGame_id(Long game_id) {
        this.game_id = game_id;
    }
}
