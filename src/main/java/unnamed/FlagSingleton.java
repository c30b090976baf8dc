/*
 * Keeps one process-wide boolean flag, false at first, in an instance that getInstance creates on
 * its first call and returns on every later call.
 */
package unnamed;

public class FlagSingleton {
	// flag 中间变量 flag cache
    private static FlagSingleton instance;
    private boolean enabled;

    private FlagSingleton() {
        
    }

    public static FlagSingleton getInstance() {
        if (instance == null) {
            instance = new FlagSingleton();
        }
        return instance;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
