package com.ixbetia.eagle.net.request;

/**
 * Body setting a game's cover from an uploaded object key.
 */
public class UploadCoverImageRequest {

    public final Long game_id; //	Long	是	The game identifier（golf game id）
    /**
     * Key of the already uploaded object, not a file path.
     */
    public final String cover_key; //	String	是	The s3 object key.


    public UploadCoverImageRequest(Long gameId, String coverKey) {
        game_id = gameId;
        cover_key = coverKey;
    }
}
