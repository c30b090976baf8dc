package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Stand-in for the sensor's GATT identity. BthUtils names the sensor's service and characteristic
 * UUIDs with empty strings, which UUID.fromString rejects, so the class could not load. Robolectric,
 * the app's host here, runs this static initializer in place of the class's own: it sets the other
 * constants as the class does and gives the six UUID slots the service and characteristics of the
 * sensor stand-in (its own UUIDs, in the same order: service, write, second, then the fallback
 * service, write and second characteristics).
 */
@Implements(className = "unnamed.BthUtils")
public class ShadowBthUtils {
    public static final UUID[] STAND_IN_UUIDS = {
            UUID.fromString("5e000001-0000-4000-8000-00000000a001"),
            UUID.fromString("5e000002-0000-4000-8000-00000000a001"),
            UUID.fromString("5e000003-0000-4000-8000-00000000a001"),
            UUID.fromString("5e000001-0000-4000-8000-00000000b001"),
            UUID.fromString("5e000002-0000-4000-8000-00000000b001"),
            UUID.fromString("5e000003-0000-4000-8000-00000000b001"),
    };

    @Implementation
    protected static void __staticInitializer__() {
        set("TAG", "BthUtils");
        set("HEX_DIGITS", "0123456789ABCDEF".toCharArray());
        String[] slots = {"A", "B", "C", "D", "E", "F"};
        for (int i = 0; i < slots.length; i++) {
            set("SERVICE_UUID_" + slots[i], STAND_IN_UUIDS[i]);
        }
    }

    private static void set(String name, Object value) {
        try {
            Field field = Class.forName("unnamed.BthUtils").getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
