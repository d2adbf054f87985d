/*
 * Tests the Genres and Search fragments against one local HTTP server that serves a genre index
 * and three search pages. The first @Before starts the server and points AppConstants.baseUrl at
 * it, and every later test reuses that server. Each test opens its fragment in a fresh
 * FragmentActivity through open(), waits for rows to arrive from the server, and then checks the
 * rows, the intents the fragment starts and its toasts. The server is stopped once, after the last
 * test of the class.
 */
package com.lorbetia.mangareader.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.lorbetia.mangareader.view.activity.ListArticleActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

/**
 * Genres and Search. Their URLs (GENRES_URL, searchUrl) are static finals built from
 * AppConstants.baseUrl when the class loads, so this class runs in a sandbox of its own (another
 * instrumentation config), loads them only after pointing baseUrl at its server, and keeps that one server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorbetia.mangareader.view.fragment")
public class GenresSearchTest {
    /**
     * Static so that it outlives each test instance; the fragments' URLs are fixed when their
     * classes load, so a second server on another port would never be reached.
     */
    private static HttpServer server;
    private FragmentActivity activity;

    @Before
    public void serve() throws Exception {
        // Only the first test builds the pages and sets baseUrl; later tests find the server
        // already running and change nothing.
        if (server == null) {
            String genre = "<li><a href=\"/g?c=%s&page=1\">%s</a></li>";
            StringBuilder genres = new StringBuilder("<ul class=\"tag-name\"><li>Genres:</li>");
            for (String name : new String[] {"Action", "Adult", "Ecchi", "Smut", "Yaoi", "Shoujo Yuri", "Comedy"}) {
                // Each href carries the genre name's length as c, which keeps every link distinct:
                // Comedy, six letters, gives "/g?c=6&page=1", the value the tap test expects.
                genres.append(String.format(genre, name.length(), name));
            }
            // The keyword "night raid" is expected at path night_raid: page 1 of 2 holds A and B,
            // and page 2 of 2 holds C. zzz gets a page with no items and no pager, because select
            // is 0.
            server = ListPages.serve(Map.of("/manga_list?type=latest&category=2&state=all&page=1", genres + "</ul>",
                    "/search/night_raid?page=1", ListPages.search(1, 2, "A", "B"), "/search/night_raid?page=2", ListPages.search(2, 2, "C"),
                    "/search/zzz?page=1", ListPages.search(0, 0)));
            AppConstants.baseUrl = TestSupport.url(server);
        }
    }

    @AfterClass
    public static void stop() {
        // The null check covers a run in which @Before never started the server.
        if (server != null) server.stop(0);
    }

    @Test
    public void genresSkipTheAdultOnesAndATapOpensItsList() throws Exception {
        View root = open(new GenresFragment());
        RecyclerView grid = root.findViewById(R.id.recycler);
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        // Seven genre links are served, but the test expects only Action and Comedy as rows, so
        // Adult, Ecchi, Smut, Yaoi, Shoujo Yuri and the unlinked "Genres:" item give none.
        assertEquals(2, grid.getChildCount());
        assertEquals("Action", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_categoryName)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListArticleActivity.class.getName(), list.getComponent().getClassName());
        // The second row is Comedy, and its intent carries the href just as served, with no base
        // URL added, along with the title.
        assertEquals(List.of("/g?c=6&page=1", "Comedy"), List.of(list.getStringExtra("url_category"), list.getStringExtra("category_title")));
    }

    @Test
    public void searchListsThePagesOfTheKeywordAndTheKeyboardSearchesToo() throws Exception {
        View root = open(new SearchFragment());
        EditText field = root.findViewById(R.id.edt_search);
        RecyclerView list = root.findViewById(R.id.rcv_search);
        field.setText("night raid");
        root.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Total 3: page 1's two rows, then the loading row that C replaces.
        ListPages.waitForNextPage(list, 3);
        assertEquals(List.of("A", "B", "C"), ListPages.titles(list));

        field.setText("zzz");
        // The keyboard's search action must start the same search that the button starts.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> root.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        // A search with no results shows the no-result text and hides the list.
        assertEquals(View.GONE, list.getVisibility());
        root.findViewById(R.id.img_clear).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void withoutANetworkSearchToastsAndKeepsTheList() throws Exception {
        View root = open(new SearchFragment());
        EditText field = root.findViewById(R.id.edt_search);
        RecyclerView list = root.findViewById(R.id.rcv_search);
        field.setText("night raid");
        root.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> list.getChildCount() > 0);

        // With a null active network the app treats the device as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        field.setText("zzz");
        root.findViewById(R.id.btn_search).performClick();
        // The list must still hold the earlier keyword's three items: the offline zzz search must
        // neither clear it nor show the no-result text.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(list.getVisibility(), root.findViewById(R.id.tv_no_result).getVisibility()));
    }

    private View open(Fragment fragment) {
        // A new activity is built for each fragment and kept in the field, so that the tests can
        // read the intents it started through shadowOf.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when it is returned.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
