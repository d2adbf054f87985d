/*
 * Builds small HTML pages in the shapes the app parses: list pages and search pages, each ending
 * in an optional pager block. It serves them with a delay per request and reads back what a
 * RecyclerView shows. The tests pass list() and search() output to serve(). waitForNextPage() then
 * follows a list through its loading row to the last page, and titles() binds each row to collect
 * its title.
 */
package com.lorbetia.mangareader.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorbetia.mangareader.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Small list and search pages in the site's shapes, and reading the rows a list shows. */
public final class ListPages {

    /** A list page: an item of class list-truyen-item-wrap per title, then the paging block if select > 0. */
    public static String list(int select, int last, String... titles) {
        // Each item holds a thumbnail link, a title link, a chapter link, a summary paragraph and
        // a views span.
        StringBuilder html = new StringBuilder("<html><body>");
        for (String t : titles) {
            html.append("<div class=\"list-truyen-item-wrap\"><a href=\"/manga/").append(t).append("\"><img src=\"/thumb/")
                    .append(t).append(".png\"></a><h3><a href=\"/manga/").append(t).append("\">").append(t)
                    .append("</a></h3><a class=\"list-story-item-wrap-chapter\" href=\"/chapter/").append(t)
                    .append("/2\">Chapter 2</a><p>About ").append(t).append("</p><span class=\"aye_icon\">1,234</span></div>");
        }
        // With select 0 there is no pager: list(0, 0) is an empty page with no paging.
        return html.append(group(select, last)).append("</body></html>").toString();
    }

    /** A search page: an item of class story_item per title (views in the third span), then the paging block. */
    public static String search(int select, int last, String... titles) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (String t : titles) {
            html.append("<div class=\"story_item\"><a href=\"/manga/").append(t).append("\"><img src=\"/thumb/").append(t)
                    .append(".png\"></a><h3><a href=\"/manga/").append(t).append("\">").append(t)
                    .append("</a></h3><div class=\"story_chapter\"><a href=\"/chapter/").append(t)
                    .append("/2\">Chapter 2</a></div><span>Author(s) : A</span><span>Updated : U</span><span>View : 99</span><p>About ")
                    .append(t).append("</p></div>");
        }
        return html.append(group(select, last)).append("</body></html>").toString();
    }

    private static String group(int select, int last) {
        // group(1, 2) gives First(1), the selected 1 and Last(2) linking to p2: three links.
        // group(0, n) gives "".
        return select == 0 ? "" : "<div class=\"group_page\"><a href=\"p1\">First(1)</a><a class=\"page_select\">" + select
                + "</a><a href=\"p" + last + "\">Last(" + last + ")</a></div>";
    }

    /** Serves the pages, each answering late as over a network, so that a list's loading row can be seen. */
    public static HttpServer serve(Map<String, String> pages) throws Exception {
        // Every get of a path sleeps 300 ms before returning its page, or null for a path that is
        // not served.
        return TestSupport.serve(new HashMap<String, String>(pages) {
            @Override
            public String get(Object path) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // Wrapped in an unchecked exception because the overridden get cannot throw
                    // InterruptedException.
                    throw new IllegalStateException(e);
                }
                return super.get(path);
            }
        });
    }

    /** Waits for the loading row, then for the rows it brings; checks no further page is asked for. */
    public static void waitForNextPage(RecyclerView list, int total) throws Exception {
        // View type 1 is taken to be the loading row at the end of the list; type 0 is a content
        // row.
        TestSupport.waitFor(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 1);
        // For total 3, the two rows plus the loading row already count 3, so the last item must
        // also turn into a content row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == total && list.getAdapter().getItemViewType(total - 1) == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Rechecks after idling: a further page request would add a loading row and fail this
        // assertion.
        assertEquals(total, list.getAdapter().getItemCount());
    }

    /** The titles of all rows, scrolling to each. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling binds the row; findViewHolderForAdapterPosition returns null for an
            // unbound position.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.lorbetia.mangareader.R.id.tv_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
