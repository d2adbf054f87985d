/*
 * Tests AppDatabaseHelper's recents, kept in the instance from getInstance, and its favorites,
 * which the static methods store as JSON text read back through ActivityHelper. Each test resets
 * the singletons first, so it starts with no rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    @Test
    public void recentsAreCountedRemovedAndListedNewestFirst() throws Exception {
        com.lorbetia.mangareader.TestSupport.resetSingletons();
        AppDatabaseHelper db = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        db.addRecent("One", "http://s/1");
        db.addRecent("Two", "http://s/2");
        db.addRecent("One again", "http://s/1");
        // Recents keep duplicates: the same URL added twice counts 2.
        assertEquals(2, db.countRecent("http://s/1"));

        db.removeRecent("http://s/1");
        // removeRecent drops every entry with that URL.
        assertEquals(0, db.countRecent("http://s/1"));
        db.addRecent("Three", "http://s/3");

        List<RecentArticle> recents = db.getRecents();
        // Two and Three remain, the newest first.
        assertEquals(2, recents.size());
        assertEquals("Three", recents.get(0).title);
        assertEquals("http://s/2", recents.get(1).url);
    }

    @Test
    public void favoritesAreAddedOncePerUrlAndRemovedByUrl() throws Exception {
        com.lorbetia.mangareader.TestSupport.resetSingletons();
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        AppDatabaseHelper.addFavorite(act, "One", "http://s/1");
        AppDatabaseHelper.addFavorite(act, "Two", "http://s/2");
        AppDatabaseHelper.addFavorite(act, "One again", "http://s/1");
        assertEquals(2, new JSONArray(new ActivityHelper(act).getFavorites()).length());

        AppDatabaseHelper.removeFavorite(act, "http://s/1");
        JSONArray left = new JSONArray(new ActivityHelper(act).getFavorites());
        assertEquals(1, left.length());
        assertEquals("Two", new com.google.gson.Gson().fromJson(left.get(0).toString(), FavoriteArticle.class).a);
    }

    @Test
    public void anEntryThatDoesNotConvertStaysWhileOthersAreAddedAndRemoved() throws Exception {
        com.lorbetia.mangareader.TestSupport.resetSingletons();
        Activity act = Robolectric.buildActivity(Activity.class).create().get();
        new ActivityHelper(act).setFavorites("[5,{\"a\":\"One\",\"b\":\"http://s/1\"}]");
        AppDatabaseHelper.addFavorite(act, "Two", "http://s/2");
        AppDatabaseHelper.removeFavorite(act, "http://s/1");
        JSONArray left = new JSONArray(new ActivityHelper(act).getFavorites());
        assertEquals(2, left.length());
        // The 5 stays at index 0, One is removed by its URL, and Two is appended.
        assertEquals(List.of("5", "Two"), List.of(left.get(0).toString(),
                new com.google.gson.Gson().fromJson(left.get(1).toString(), FavoriteArticle.class).a));
    }
}
