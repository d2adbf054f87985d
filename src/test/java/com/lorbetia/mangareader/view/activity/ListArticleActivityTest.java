/*
 * Robolectric tests of ListArticleActivity, which lists one genre's titles from the url in
 * "url_category". More pages are loaded as the list reaches its end. A local HttpServer answers
 * from a map of path-and-query to HTML that ListPages builds. Each test opens the activity on page
 * 1 and waits for the first rows before it asserts anything. The tests fix how the next page is
 * chosen from the pager, when the list ends, and how the loading row is removed. Every test sets
 * the server field, and stop() shuts it down afterwards.
 */
package com.lorbetia.mangareader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.lorbetia.mangareader.view.fragment.ListPages;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArticleAdapter;

/** One genre's list, paged from its url; and the paging rules the lists share. */
@RunWith(RobolectricTestRunner.class)
public class ListArticleActivityTest {
    private HttpServer server;
    private ListArticleActivity activity;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void showsTheGenresPagesUnderItsTitleAndGoesBack() throws Exception {
        // Page 1 reports page 1 of 2, so page 2 is fetched. Page 2 reports 2 of 2, so the list
        // ends after "C".
        RecyclerView list = open(Map.of("/g?c=4&page=1", ListPages.list(1, 2, "A", "B"), "/g?c=4&page=2", ListPages.list(2, 2, "C")));
        assertEquals("Drama", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        ListPages.waitForNextPage(list, 3);
        assertEquals(List.of("A", "B", "C"), ListPages.titles(list));
        activity.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNextPageFollowsPageSelectUntilItEqualsLast() throws Exception {
        // The next page is the selected page plus one, until the selected page equals the last.
        // For example: page 1 reports 1 of 9, so page 2 is fetched. Page 2 reports 4 of 5, so page
        // 5 is fetched. Page 5 reports 5 of 5, which stops paging.
        RecyclerView list = open(Map.of("/g?c=4&page=1", ListPages.list(1, 9, "A"), "/g?c=4&page=2", ListPages.list(4, 5, "B"),
                "/g?c=4&page=5", ListPages.list(5, 5, "C")));
        ListPages.waitForNextPage(list, 3);
        assertEquals(List.of("A", "B", "C"), ListPages.titles(list));
    }

    /**
     * Page 1's third link ("Last(1)" here) only needs a text, so page 2 is asked for. It is empty and comes
     * before the main thread runs its queue again: the loading row must already be there to be removed.
     */
    @Test
    public void anEmptyPageEndsTheListEvenWhenItComesFirst() throws Exception {
        server = TestSupport.serve(Map.of("/g?c=4&page=1", ListPages.list(1, 1, "A B C D E F G H I J".split(" ")),
                "/g?c=4&page=2", ListPages.list(0, 0)));
        RecyclerView list = open();
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        // Scrolling far past the end asks for page 2. The loop then polls hasMore for at most
        // about five seconds (500 × 10 ms). It never runs the main looper, so the empty reply is
        // handled before any queued UI work.
        list.scrollBy(0, 10000);
        for (int i = 0; i < 500 && adapter.hasMore; i++) {
            Thread.sleep(10);
        }
        // Only now does the main queue run, so any posted adapter updates land before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at the ten titles, and the last row, index 9, has view type 0, so no
        // loading row is left at the end.
        assertEquals(List.of(10, 0), List.of(adapter.getItemCount(), adapter.getItemViewType(9)));
    }

    /** A single page whose pager has fewer than three links: its rows show and no further page is asked for. */
    @Test
    public void aPagerOfTwoLinksShowsThePageAndEndsTheList() throws Exception {
        // Dropping the "First(1)" link leaves the pager with two links.
        RecyclerView list = open(Map.of("/g?c=4&page=1", ListPages.list(1, 1, "A", "B").replace("<a href=\"p1\">First(1)</a>", "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A", "B"), ListPages.titles(list));
        // After a single page, nextPage is the empty string, so no further page is requested.
        assertEquals("", activity.nextPage);
    }

    private RecyclerView open(Map<String, String> pages) throws Exception {
        server = ListPages.serve(pages);
        return open();
    }

    /**
     * The intent gives page 1's url and the toolbar title "Drama". Waiting for a first row means
     * every test starts with page 1 on screen.
     */
    private RecyclerView open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListArticleActivity.class)
                .putExtra("url_category", TestSupport.url(server) + "/g?c=4&page=1").putExtra("category_title", "Drama");
        activity = Robolectric.buildActivity(ListArticleActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }
}
