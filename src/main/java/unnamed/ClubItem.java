/*
 * Abstract holder of a display name, a checked flag and a Club, kept in public mutable fields.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;

public abstract class ClubItem {
    public String name;

    public boolean checked;

    public Club club;

    public ClubItem(boolean checked, String name, Club club){
        this.name=name;
        this.checked=checked;
        this.club=club;
    }
}
