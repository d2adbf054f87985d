/*
 * String keys into the Settings flag map; it holds only the refresh interval key.
 */
package unnamed;

/** Keys of the settings flags. */
public final class PrefKeys {
    public static final String REFRESH_INTERVAL_MS = "refresh_interval_ms";
}
