/*
 * Holds the maker array as parsed; the getter returns the array itself, so edits to it reach this
 * object.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.ui.view_model.profile.MakeListItem;

/**
 * The club makers for a club type.
 */
public class FetchMakeListResponse extends BaseResponse {
    private MakeListItem[] makers;

    public MakeListItem[] getMakers() {
        return makers;
    }
}
