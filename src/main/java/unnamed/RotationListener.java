/*
 * A no-argument notification that carries no matrix data itself.
 */
package unnamed;

/** Told by RotationSensorListener when a new rotation matrix is cached. */
interface RotationListener {
    void onRotationUpdated();
}
