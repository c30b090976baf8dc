/*
 * Fixed body for one sharing post; the constructor sets every field and the primitive ones are
 * always sent.
 */
package com.ixbetia.eagle.net.request;

/**
 * Posts a shared swing or photo: its upload time, caption, uploaded file, visibility, content
 * type and sport.
 */
public class PostSharingRequest {
    /**
     * A primitive long, so an unset time is sent as 0 rather than left out.
     */
    public long client_created;
    public String caption;
    public String file_key;
    public boolean is_public;
    /**
     * Sent exactly as given; this class does no range check on either code.
     */
    public int content_type;
    public int sport_type;

    public PostSharingRequest(long client_created, String caption, String file_key, boolean is_public, int content_type, int sport_type) {
        this.client_created = client_created;
        this.caption = caption;
        this.file_key = file_key;
        this.is_public = is_public;
        this.content_type = content_type;
        this.sport_type = sport_type;
    }
}
