/*
 * Tests Home's three list tabs: each test serves its own pages, points baseUrl at them, opens
 * HomeFragment in a bare activity and selects a tab. Both openTab overloads then wait for the
 * tab's page fragment and its first rows. @After stops that test's server and restores baseUrl and
 * MODE, so no test leaks state into the next.
 */
package com.lorbetia.mangareader.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;

/** Home's Top, Newest and Latest tabs, each a list paged from its own list URL. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Captured when the instance is built, before a test changes it, so that stop() can restore
     * it.
     */
    private final String base = AppConstants.baseUrl;
    private HttpServer server;
    private HomeFragment home;

    @After
    public void stop() {
        server.stop(0);
        AppConstants.baseUrl = base;
        // Puts MODE back to "0" after the mode 1 test changes it.
        AppConstants.MODE = "0";
    }

    @Test
    public void topListsTheTopviewPagesOfGenre2() throws Exception {
        RecyclerView list = openTab(0, "type=topview&category=2");
        View row = list.getChildAt(0);
        // The row shows the title, the chapter link's text, the views span and the summary; the
        // test expects " ..." after the served "About A".
        assertEquals(List.of("A", "Chapter 2", "1,234", "About A ..."), List.of(text(row, R.id.tv_title),
                text(row, R.id.tv_chapter), text(row, R.id.tv_source), text(row, R.id.tv_summary)));
        ListPages.waitForNextPage(list, 3);
        assertEquals(List.of("A", "B", "C"), ListPages.titles(list));
    }

    @Test
    public void newestPagesFromItsOwnList() throws Exception {
        ListPages.waitForNextPage(openTab(1, "type=newest&category=all"), 3);
    }

    @Test
    public void latestPagesFromItsOwnList() throws Exception {
        ListPages.waitForNextPage(openTab(2, "type=latest&category=all"), 3);
    }

    @Test
    public void mode1ReadsTheFirstPageFromTheAlternatePath() throws Exception {
        AppConstants.MODE = "1";
        // Only the latest list is served, yet tab 1 still shows row A, so MODE "1" must make the
        // Newest tab read the latest path.
        assertEquals("A", text(openTab(1, "type=latest&category=all").getChildAt(0), R.id.tv_title));
    }

    @Test
    public void topShowsAPageWhosePagerHasFewerThanThreeLinksAndEndsTheList() throws Exception {
        RecyclerView list = openTab(0, Map.of("/manga_list?type=topview&category=2&state=all&page=1",
                ListPages.list(1, 1, "A").replace("<a href=\"p1\">First(1)</a>", "")));
        assertEquals(List.of("A"), ListPages.titles(list));
        // An empty currentPage is taken to mean that no further page is asked for.
        assertEquals("", ((TopFragment) home.pagerAdapter.getPage(0)).currentPage);
    }

    /** Serves two pages of the list (2 rows, then 1: the last), opens Home and shows the tab. */
    private RecyclerView openTab(int tab, String query) throws Exception {
        String path = "/manga_list?" + query + "&state=all&page=";
        // Page 1 of 2 has rows A and B; page 2 of 2, the last, has C.
        return openTab(tab, Map.of(path + 1, ListPages.list(1, 2, "A", "B"), path + 2, ListPages.list(2, 2, "C")));
    }

    private RecyclerView openTab(int tab, Map<String, String> pages) throws Exception {
        server = ListPages.serve(pages);
        AppConstants.baseUrl = TestSupport.url(server);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // ViewPager creates page fragments lazily, so the page and its view are waited for, not
        // read at once.
        home.viewpager.setCurrentItem(tab);
        TestSupport.waitFor(() -> home.pagerAdapter.getPage(tab) != null && home.pagerAdapter.getPage(tab).getView() != null);
        RecyclerView list = home.pagerAdapter.getPage(tab).getView().findViewById(R.id.recycler);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
