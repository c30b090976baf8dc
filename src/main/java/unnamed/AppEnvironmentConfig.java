package unnamed;

import com.ixbetia.eagle.ZeppApplication;

/**
 * Fixed configuration exposed through the MediaItem interface; each getter returns a constant,
 * whatever its name suggests.
 */
public class AppEnvironmentConfig implements MediaItem {


    @Override
    public String getTitle() {
        return "https://api2.acme.example";
    }


    @Override
    public boolean isLocal() {
        return true;
    }


    @Override
    public String getUrl() {
        return "Golf3.db";
    }

    @Override
    public String getPath() {
        // The user agent is built again on every call from the application context.
        return UserAgent.buildUserAgent(ZeppApplication.getAppContext(), "Golf", "4.4.5");
    }

    @Override
    public int getDuration() {
        return 2;
    }


    @Override
    public boolean isSelected() {
        return true;
    }
}
