package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder for the token, user id and extra values; getInstance is not synchronized.
 */
public class UserSession {
	private static UserSession instance;
	private String token;
	private Map<String, String> extras = new HashMap<>();
	private String userId;

	public static UserSession getInstance(){
		if (instance == null){
			instance = new UserSession();
		}
		return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the live map, so callers' changes show up in the session.
	 */
	public Map<String, String> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
