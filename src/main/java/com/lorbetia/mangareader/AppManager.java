/*
 * Sets the Firebase client's Android context once at application start, after the base onCreate,
 * so later Firebase calls have a context.
 */
package com.lorbetia.mangareader;

import android.app.Application;

import com.firebase.client.Firebase;

/** The app's Application: readies the Firebase client before any screen makes a reference. */
public class AppManager extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
