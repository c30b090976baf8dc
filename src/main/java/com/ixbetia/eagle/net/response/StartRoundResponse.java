/*
 * Holds the game returned when a round is started.
 */
package com.ixbetia.eagle.net.response;

public class StartRoundResponse extends BaseResponse {

    private GameResponse game;

    public GameResponse getGame() {
        return game;
    }
}
