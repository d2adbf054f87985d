/*
 * Single-method interface for anything that reports a checked state.
 */
package unnamed;

public interface Toggleable {
    boolean isChecked();
}
