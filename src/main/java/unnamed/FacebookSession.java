/*
 * Lazily created single instance that carries a Facebook CallbackManager and app id from the code
 * that sets them to the code that reads them.
 */
package unnamed;

import com.facebook.CallbackManager;

public class FacebookSession {
	private static FacebookSession instance;
	private CallbackManager callbackManager;
	/**
	 * There is no setter, so getRequestCode always returns 1.
	 */
	private int requestCode = 1;
	private String appId;

	public static FacebookSession getInstance(){
		if (instance == null){
			instance = new FacebookSession();
		}
		return instance;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setCallbackManager(CallbackManager callbackManager) {
		this.callbackManager = callbackManager;
	}

	public CallbackManager getCallbackManager() {
		return callbackManager;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
