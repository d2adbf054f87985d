/*
 * A static map filled once at class load. getFlags returns the live map, so a change made by one
 * caller is seen by every other.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The app's settings flags, by PrefKeys key. */
public final class Settings {
    private static final Map<String, Long> flags = new HashMap<>();

    static {
        flags.put(PrefKeys.REFRESH_INTERVAL_MS, 250L);
    }

    public static Map<String, Long> getFlags() {
        return flags;
    }
}
