/*
 * Holds a list of rounds, each parsed as a GameResponse.
 */
package com.ixbetia.eagle.net.response;

import java.util.List;

public class RequiredGamesResponse extends BaseResponse {
    private List<GameResponse> games;

    public List<GameResponse> getGames() {
        return games;
    }
}
