/*
 * Each sensor event builds a matrix in private work arrays and copies it under lock into
 * cachedMatrix. Other threads read that matrix through copyRotationMatrix, and the listener is
 * told after each update. stop acts only once handler has been set: it unregisters from the sensor
 * and posts a LooperQuitter to that handler's thread.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Keeps the latest rotation matrix built from the rotation vector sensor,
 * remapped to the display rotation and transposed.
 */
@KeepMarker
final class RotationSensorListener implements SensorEventListener {
    final SensorManager sensorManager;
    private final Display display;
    private final float[] rawMatrix;
    private final float[] remappedMatrix;
    /**
     * Null until the first non-zero event, so copyRotationMatrix returns false before any reading
     * arrives.
     */
    private float[] cachedMatrix;
    private final Object lock;
    Handler handler;
    RotationListener listener;

    RotationSensorListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        rawMatrix = new float[9];
        remappedMatrix = new float[9];
        lock = new Object();
    }

    @Override public void onSensorChanged(SensorEvent sensorEvent) {
        float[] rotationVector = sensorEvent.values;
        // An all-zero vector is skipped, and the cached matrix keeps its previous value.
        if (rotationVector[0] == 0 && rotationVector[1] == 0 && rotationVector[2] == 0) {
            return;
        }
        synchronized (lock) {
            if (cachedMatrix == null) {
                cachedMatrix = new float[9];
            }
        }
        // rawMatrix and remappedMatrix are used outside the lock; only cachedMatrix is shared with
        // readers.
        SensorManager.getRotationMatrixFromVector(rawMatrix, rotationVector);

        // The axes are remapped for each display rotation so the matrix follows the screen
        // orientation; ROTATION_0 copies it unchanged.
        switch((int) display.getRotation()) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rawMatrix,
                        SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rawMatrix,
                        SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rawMatrix,
                        SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                break;
            default:
                System.arraycopy(rawMatrix, 0, remappedMatrix, 0, 9);
                break;
        }
        // Transpose the 3x3 matrix.
        swapElements(1, 3);
        swapElements(2, 6);
        swapElements(5, 7);

        synchronized (lock) {
            System.arraycopy(remappedMatrix, 0, cachedMatrix, 0, 9);
        }
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        RotationListener listener = this.listener;
        if(listener != null) {
            listener.onRotationUpdated();
        }
    }

    /**
     * Swaps two entries of remappedMatrix. With row-major index r*3+c, the pairs 1/3, 2/6 and 5/7
     * are exactly the off-diagonal entries.
     */
    private void swapElements(int i, int j) {
        float temp = remappedMatrix[i];
        remappedMatrix[i] = remappedMatrix[j];
        remappedMatrix[j] = temp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Unregisters from the sensor and quits the looper of the handler's thread.
     */
    void stop() {
        // Without a handler nothing happens, so calls after the first are no-ops.
        if (handler == null) {
            return;
        }
        sensorManager.unregisterListener(this);
        handler.post(new LooperQuitter());
        handler = null;
    }

    /**
     * Returns true if the cached rotation matrix was copied successfully.
     */
    boolean copyRotationMatrix(float[] matrix) {
        synchronized (lock) {
            if (cachedMatrix == null) {
                return false;
            }
            // Copies cachedMatrix.length entries, which is 9, so the target array needs at least 9
            // slots.
            System.arraycopy(cachedMatrix, 0, matrix, 0, cachedMatrix.length);
            return true;
        }
    }
}
