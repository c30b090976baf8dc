/*
 * Mutable holder of delay values and a flag, read by the policy objects that ReportHelper builds.
 * Its constructor defaults match ReportHelper's fallbacks except longDelay, which is 60000 here
 * against 300000 there.
 */
package unnamed;

public class TimingConfig {
    public long minDelay ;
    public long midDelay ;
    public long maxAge ;
    public long shortDelay ;
    public long longDelay ;
    public long retryDelay ;
    public long timeoutDelay ;
    public boolean enabled ;

    public TimingConfig() {
        minDelay = 100L;
        midDelay = 100000L;
        maxAge = 864000000L;
        shortDelay = 60000L;
        longDelay = 60000L;
        retryDelay = 1000L;
        timeoutDelay = 5000L;
        enabled = false;
    }


}
