/*
 * Holds, in final fields, a game id and the swing count to record for it.
 */
package com.ixbetia.eagle.net.request;

public class UpdateSwingCntRequest {
    private final Long game_id;
    private final int swings;

    public UpdateSwingCntRequest(Long gameId, int count) {
        game_id = gameId;
        swings = count;
    }


}
