/*
 * Checks that RefreshTimer turns the REFRESH_INTERVAL_MS flag from Settings into nanoseconds, and
 * that RefreshRunnable runs the action it was handed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RefreshTest {
    @Test
    public void timerReadsIntervalInMsFromSettingsAndKeepsNanos() {
        long before = Settings.getFlags().get(PrefKeys.REFRESH_INTERVAL_MS);
        Settings.getFlags().put(PrefKeys.REFRESH_INTERVAL_MS, 40L);
        try {
            // 40 ms times 1,000,000 gives 40,000,000 ns, read when the timer is built; the finally
            // block puts the flag back.
            assertEquals(40_000_000L, new RefreshTimer().intervalNanos);
        } finally {
            Settings.getFlags().put(PrefKeys.REFRESH_INTERVAL_MS, before);
        }
    }

    @Test
    public void runnableRefreshesWhatItWasHanded() {
        boolean[] refreshed = {false};
        new RefreshRunnable(() -> refreshed[0] = true).run();
        assertTrue(refreshed[0]);
    }
}
