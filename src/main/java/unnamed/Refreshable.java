/*
 * Implementers put their reload work in refresh, which takes and returns nothing.
 */
package unnamed;

/** Something that RefreshRunnable refreshes. */
public interface Refreshable {
    void refresh();
}
