/*
 * Quits the looper of whichever thread runs it.
 */
package unnamed;

import android.os.Looper;

final class LooperQuitter implements Runnable {
    @Override public void run() {
        Looper.myLooper().quit();
    }
}
