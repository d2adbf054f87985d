/*
 * Tests taps on a row in the genre list. A one-row list page is served at /g, with an empty page
 * 2, and ListArticleActivity is launched on it with url_category. After a recent is seeded, taps
 * on the title and the thumbnail must each open DetailArticleActivity and put the title on top of
 * the recents. A tap on the chapter link must open ViewPictureActivity. The server is stopped in
 * finally even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.lorbetia.mangareader.view.activity.DetailArticleActivity;
import com.lorbetia.mangareader.view.activity.ListArticleActivity;
import com.lorbetia.mangareader.view.activity.ViewPictureActivity;
import com.lorbetia.mangareader.view.fragment.ListPages;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article row's taps, in the genre list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAdapterTest {
    @Test
    public void titleAndThumbnailOpenTheTitleOnTopOfTheRecentsAndTheChapterOpensTheReader() throws Exception {
        TestSupport.resetSingletons();
        // Page 2 has no items and no pager, so paging ends there.
        HttpServer server = ListPages.serve(Map.of("/g?page=1", ListPages.list(1, 1, "A"), "/g?page=2", ListPages.list(0, 0)));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListArticleActivity.class)
                    .putExtra("url_category", TestSupport.url(server) + "/g?page=1");
            ListArticleActivity activity = Robolectric.buildActivity(ListArticleActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler);
            TestSupport.waitFor(() -> list.getChildCount() > 0);
            AppDatabaseHelper recents = AppDatabaseHelper.getInstance(activity);
            // Seeded so the test can check that A lands above an existing entry.
            recents.addRecent("B", "/manga/B");
            View row = list.getChildAt(0);

            for (int view : new int[] {R.id.tv_title, R.id.img_thumbnail}) {
                row.findViewById(view).performClick();
                Intent detail = shadowOf(activity).getNextStartedActivity();
                assertEquals(DetailArticleActivity.class.getName(), detail.getComponent().getClassName());
                // The href is passed as served, relative, together with the title.
                assertEquals(List.of("/manga/A", "A"), List.of(detail.getStringExtra("url_article"), detail.getStringExtra("article_title")));
            }
            List<RecentArticle> top = recents.getRecents();
            assertEquals(List.of("/manga/A", "/manga/B"), List.of(top.get(0).url, top.get(1).url));
            // Two taps on A still leave only two recents, although addRecent alone keeps
            // duplicates, so a tap must not leave a second A entry.
            assertEquals(2, top.size());

            row.findViewById(R.id.tv_chapter).performClick();
            Intent reader = shadowOf(activity).getNextStartedActivity();
            assertEquals(ViewPictureActivity.class.getName(), reader.getComponent().getClassName());
            // The chapter URL goes under AppConstants.chapterUrlKey and the title under
            // KEY_SEND_NAME.
            assertEquals(List.of("/chapter/A/2", "A"), List.of(reader.getStringExtra(AppConstants.chapterUrlKey), reader.getStringExtra("KEY_SEND_NAME")));
        } finally {
            server.stop(0);
        }
    }
}
