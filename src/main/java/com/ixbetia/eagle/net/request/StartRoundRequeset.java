/*
 * Prepares the body that starts a round. Callers either fill each field through the setters, or
 * call createParams to take venue, name, coordinates and game type from a CourseMapData and add
 * the current sub-user as a player.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class StartRoundRequeset extends BaseRequest{

    private Long venue_id;//	Long	否	The vendor identifier（golf course identifier）
    private String name;//	String	否	Round's name, or course name.
    /**
     * createParams fills this array with latitude first, then longitude.
     */
    private double[] coordinates;//	经纬度
    private int game_type;//	Integer	是	Game mode.
    private List<Player> players = new ArrayList<Player>();



    public void setVenueId(Long venueId) {
        this.venue_id = venueId;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }




    /**
     * data.getVenueId() must be non-null, because longValue is called on it. A venue id of -5 ends
     * up as null. Each call appends one more Player, so calling this twice lists the sub-user
     * twice.
     */
    public void createParams(CourseMapData data,int gameType) {
        venue_id = data.getVenueId().longValue();
        if(venue_id == null || venue_id < 0 ){
            venue_id = null;  //用null，不用-1
        }
        name = data.getVenueName();
        coordinates = new double[]{data.getLatitude(), data.getLonitude()};
        game_type = gameType;
        Player player = new Player();
        player.setUser_id(UserManager.getInstance().getSubUser().getS_id());
        players.add(player);
    }
}
