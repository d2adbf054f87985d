/*
 * Keeps two kinds of reading history. Recently opened articles live in a SQLite table behind one
 * shared helper instance. Favorites are a JSON array string read and written through
 * ActivityHelper. The static favorite methods decode each array entry with Gson into
 * FavoriteArticle and match entries by field b, which addFavorite fills with the url. Callers such
 * as ArticleAdapter move an article to the top of recents by calling countRecent, then
 * removeRecent, then addRecent, because getRecents orders rows by descending id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONArray;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused after that, so any Context passed to later
     * calls is ignored.
     */
    private static AppDatabaseHelper instance;

    public static AppDatabaseHelper getInstance(Context app) {
        if (instance == null) {
            instance = new AppDatabaseHelper(app);
        }
        return instance;
    }

    /**
     * Reads the stored array and removes entries whose b equals url, saving the array after each
     * removal. If no entry matches, nothing is written.
     */
    public static void removeFavorite(Activity act, String url) {
        try {
            Gson gson = new Gson();
            JSONArray jaa = new JSONArray();
            String afvorites = new ActivityHelper(act).getFavorites();
            // A null or empty stored string is read as an empty array, so the loop does nothing
            // and the stored value is left as it is.
            if (afvorites != null && !afvorites.isEmpty()) {
                jaa = new JSONArray(afvorites);
            }
            for (int i = 0; i < jaa.length(); i++) {
                try {
                    FavoriteArticle item = gson.fromJson(jaa.get(i).toString(), FavoriteArticle.class);
                    // A stored entry whose b is null throws here and falls into the inner catch,
                    // so that entry stays in the array.
                    if (item.b.equals(url)) {
                        jaa.remove(i);
                        new ActivityHelper(act).setFavorites(jaa.toString());
                    }
                } catch (Exception e) {
                    // An entry that does not convert is kept as it is.
                }
            }
        } catch (Exception e) {
            // A stored list that does not read clears all stored favorites.
            new ActivityHelper(act).setFavorites("");
        }
    }

    /**
     * Appends title and url as one entry unless an entry with the same url is already stored. For
     * example, with stored [{"a":"T","b":"u1"}], url u1 writes nothing, while url u2 writes a
     * two-entry array. Any exception, including a stored string that is not a JSON array, is
     * swallowed and leaves the favorites unchanged.
     */
    public static void addFavorite(Activity act, String title, String url) {
        JSONArray farr;
        try {
            FavoriteArticle favorite = new FavoriteArticle();
            favorite.a = title;
            favorite.b = url;
            Gson gson = new Gson();
            JSONArray jaa = new JSONArray();
            String afvorites = new ActivityHelper(act).getFavorites();
            if (afvorites != null && !afvorites.isEmpty()) {
                farr = new JSONArray(afvorites);
            } else {
                farr = jaa;
            }
            boolean isExist = false;
            for (int i = 0; i < farr.length(); i++) {
                try {
                    FavoriteArticle item = gson.fromJson(farr.get(i).toString(), FavoriteArticle.class);
                    if (item.b.equals(favorite.b)) {
                        isExist = true;
                    }
                } catch (Exception e) {
                    // An entry that does not convert is kept as it is.
                }
            }
            if (!isExist) {
                // The new entry goes at the end of the array, and the whole array is saved as one
                // string.
                farr.put(gson.toJsonTree(favorite));
                new ActivityHelper(act).setFavorites(farr.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Database name and schema version 1. Raising the version number makes the platform call
     * onUpgrade on existing installs.
     */
    private AppDatabaseHelper(Context app) {
        super(app, "apptruyentranh_database", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables have the same columns. The AUTOINCREMENT id records insertion order, which
        // getRecents relies on to list the newest rows first.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS recents(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,url TEXT)");
        Log.w("AAAA", "Created table success");
        Log.w(AppDatabaseHelper.class.getName(), "Created table success");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(AppDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ". Old data will be destroyed");
        // Dropping and recreating both tables on any upgrade loses every recent row. Favorites are
        // stored outside this database and are not affected.
        db.execSQL("DROP TABLE IF EXISTS recents");
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }

    /**
     * Deletes every recents row with this url, so duplicates are cleared together.
     */
    public final void removeRecent(String url) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("recents", "url = ?", new String[]{String.valueOf(url)});
        db.close();
    }

    public final void addRecent(String title, String url) {
        // Passing null for the id lets SQLite assign the next id, so the new row comes first in
        // getRecents. bindString rejects null, so title and url must be non-null.
        SQLiteStatement stmt = getWritableDatabase().compileStatement("INSERT INTO recents VALUES(null, ?, ?)");
        stmt.clearBindings();
        stmt.bindString(1, title);
        stmt.bindString(2, url);
        stmt.executeInsert();
        stmt.close();
    }

    /**
     * Returns title and url pairs newest first. An empty table gives an empty list.
     */
    public final List<RecentArticle> getRecents() {
        List<RecentArticle> recents = new ArrayList<>();
        String selectQuery = "SELECT  * FROM recents ORDER BY id DESC";
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        try {
            if (c.moveToFirst()) {
                do {
                    RecentArticle r = new RecentArticle();
                    r.title = c.getString(c.getColumnIndex("title"));
                    r.url = c.getString(c.getColumnIndex("url"));
                    recents.add(r);
                } while (c.moveToNext());
            }
        } finally {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
        db.close();
        return recents;
    }

    /**
     * Counts the rows that match by running the query and reading the cursor size. ArticleAdapter
     * treats any nonzero result as already present and removes those rows before adding the url
     * again.
     */
    public final int countRecent(String url) {
        String countQuery = "SELECT  * FROM recents WHERE url=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(url)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
