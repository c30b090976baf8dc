/*
 * Keeps one lazily created instance holding the server address, request headers and user id for
 * code anywhere in the process to read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder for the server address, API headers and user id; getInstance is not synchronized.
 */
public class UserSession {
	private static UserSession instance;
	private String serverAddress;
	/**
	 * Starts empty, so getHeaders returns a map rather than null until setHeaders replaces it. The
	 * getter hands out this same map, so changes made through it alter the session's headers.
	 */
	private Map<String, String> headers = new HashMap<>();
	private String userId;

	public static UserSession getInstance(){
		if (instance == null){
			instance = new UserSession();
		}
		return instance;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
