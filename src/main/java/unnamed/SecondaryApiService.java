package unnamed;

/**
 * The second Retrofit service the application registers at start, on the same server as
 * {@link GolfApiService}: the sensor reports (device info, triggers, error logs). Its calls are
 * those the sensor code makes through {@link AppServiceManager}.
 */
public interface SecondaryApiService {
}
