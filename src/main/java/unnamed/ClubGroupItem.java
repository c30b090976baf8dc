/*
 * Extends ClubItem with an expanded flag and a list of clubs for a group row. The constructor
 * leaves clubs null and expanded false until the setters are called.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;

import java.util.List;

public class ClubGroupItem extends ClubItem {
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<Club> getClubs() {
        return clubs;
    }

    public void setClubs(List<Club> clubs) {
        this.clubs = clubs;
    }

    private List<Club> clubs;

    public ClubGroupItem(boolean checked, String name, Club club) {
        super(checked, name, club);
    }

}
