/*
 * Pairs one club entry from a fetched model list with a selected flag. Both fields are public and
 * can be changed.
 */
package unnamed;

import com.ixbetia.eagle.net.response.FetchModelListResponse;

public class ClubSelection {
    public boolean selected;
    public FetchModelListResponse.Clubs club;

    public ClubSelection(boolean selected, FetchModelListResponse.Clubs club) {
        this.selected = selected;
        this.club = club;
    }
}
