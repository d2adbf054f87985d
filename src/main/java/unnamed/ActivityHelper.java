/*
 * Wraps one static SharedPreferences handle shared by every instance. The first constructor call
 * opens it through the application context, and later instances reuse it. Favorites are read and
 * written whole, as one string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the favorites, a JSON array string, in the app's SharedPreferences. */
public final class ActivityHelper {
    private static final String FAVORITES_KEY = "favorites";
    private static SharedPreferences store;

    public ActivityHelper(Activity activity) {
        if (store == null) initialize(activity);
    }

    public static void initialize(Activity activity) {
        store = activity.getApplicationContext().getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
    }

    public String getFavorites() {
        return store.getString(FAVORITES_KEY, "");
    }

    public void setFavorites(String favorites) {
        // commit writes synchronously before returning.
        store.edit().putString(FAVORITES_KEY, favorites).commit();
    }
}
