/*
 * Public-field holder for profile display values: two best values, four lifetime statistic
 * strings, a club, a player count and a map from integer keys to integer lists.
 */
package com.ixbetia.eagle.ui.view_model.profile;

import java.util.HashMap;
import java.util.List;

public class UserProfileEntity {
	public String	bests_left_value;
	public String	bests_right_value;
	public String	golas_pro_name;
	public String	life_time_statis_value_01;
	public String	life_time_statis_value_02;
	public String	life_time_statis_value_03;
	public String	life_time_statis_value_04;
	public String	most_user_club;
	public int	total_players;
	public HashMap<Integer, List<Integer>> swing_numbers;

}
