/*
 * Builds an immutable share payload from up to three optional strings and turns it into the key
 * map the share helpers read. Callers set fields on Builder, call build, then call getShareData,
 * which leaves out empty fields.
 */
package com.ixbetia.snslib;

import java.util.HashMap;
import java.util.Map;

/**
 * What is shared to a social app: a picture, a text and an address. The address is a web page
 * (http/https) or a local video file.
 */
public class SnsEntity {
    private final String image;
    private final String text;
    private final String url;

    /**
     * Copies the builder's values at build time, so later builder calls do not change an entity
     * already built.
     */
    private SnsEntity(Builder builder) {
        this.image = builder.image;
        this.text = builder.text;
        this.url = builder.url;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /** The share data in the keys the share helpers read: imageurl, description, webpage or videourl. */
    public Map<String, String> getShareData() {
        // Builds a new map on every call. A null or empty field gets no key, so an entity with
        // nothing set yields an empty map.
        Map<String, String> data = new HashMap<>();
        if (image != null && !image.isEmpty()) {
            data.put("imageurl", image);
        }
        if (text != null && !text.isEmpty()) {
            data.put("description", text);
        }
        if (url != null && !url.isEmpty()) {
            data.put(url.startsWith("http://") || url.startsWith("https://") ? "webpage" : "videourl", url);
        }
        return data;
    }

    public static class Builder {
        private String image;
        private String text;
        private String url;

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public SnsEntity build() {
            return new SnsEntity(this);
        }
    }
}
