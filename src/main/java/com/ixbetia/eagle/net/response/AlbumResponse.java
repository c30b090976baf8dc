/*
 * Response that groups media files into sections. Each section carries a date string, a Venue and
 * its own list of media file responses, and all of these values are exposed only through getters.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.Venue;

import java.io.Serializable;
import java.util.List;

public class AlbumResponse extends BaseResponse{
    public List<Sections> sections;

    public List<Sections> getSections() {
        return sections;
    }

    public static class Sections implements Serializable {
        private String date;
        private Venue venue;
        private List<MediaFileResponse> media_files;

        public String getDate() {
            return date;
        }

        public Venue getVenue() {
            return venue;
        }

        public List<MediaFileResponse> getMedia_files() {
            return media_files;
        }
    }




}
