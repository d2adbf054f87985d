/*
 * Adapts a Refreshable to Runnable, so each run calls refresh() once.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {
    private Refreshable refreshable;

    public RefreshRunnable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public final void run() {
        this.refreshable.refresh();
    }
}
