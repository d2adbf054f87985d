/*
 * Holds the refresh interval, read in milliseconds and stored in nanoseconds, alongside a
 * last-update time and an active flag.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.concurrent.TimeUnit;

@KeepMarker
@TargetApi(14)
public final class RefreshTimer {
    public long lastUpdateNanos;
    public final long intervalNanos;
    public boolean active = true;

    public RefreshTimer() {
        long intervalMs = Settings.getFlags().get(PrefKeys.REFRESH_INTERVAL_MS);
        // For example, 500 ms becomes 500,000,000 ns.
        intervalNanos = TimeUnit.MILLISECONDS.toNanos(intervalMs);
    }
}
