/*
 * Holds the list of games from a game history response.
 */
package com.ixbetia.eagle.net.response;

import java.util.List;

public class GameHistoryResponse extends BaseResponse {

    private List<GameResponse> games;

    public List<GameResponse> getGames() {
        return games;
    }
}
