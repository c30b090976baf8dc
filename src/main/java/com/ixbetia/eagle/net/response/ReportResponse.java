/*
 * Pairs a game with its media files from the server. Both fields stay null until set.
 */
package com.ixbetia.eagle.net.response;

import java.util.List;

public class ReportResponse extends BaseResponse {

    private GameResponse game;
    private List<MediaFileResponse> media_files;

    public GameResponse getGame() {
        return game;
    }

    public List<MediaFileResponse> getMedia_files() {
        return media_files;
    }
}
