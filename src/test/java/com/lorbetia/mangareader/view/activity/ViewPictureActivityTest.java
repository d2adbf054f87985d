/*
 * Robolectric tests of ViewPictureActivity, the chapter reader, run against a local HttpServer.
 * The server's page map is filled after it starts, so the pages can embed its own base url. A
 * chapter page holds five image links inside "vung-doc" and previous/next links inside
 * "btn-navigation-chap"; the images are small bitmaps. The tests cover the reading options stored
 * under KEY_READING_OPTION: left to right when none is stored, right to left for "2", and a
 * vertical list for "1". They also cover the chapter saved under the title, the next-chapter
 * button, taps on the title bar, and an ad that holds back the next chapter. After each test the
 * server stops and adUnitId is set back to "abc".
 */
package com.lorbetia.mangareader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.google.android.gms.ads.AdView;
import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class ViewPictureActivityTest {
    private HttpServer server;
    private String base;
    private SharedPreferences prefs;
    private ActivityController<ViewPictureActivity> controller;

    @Before
    public void serve() throws Exception {
        // The map stays shared with the server, so entries put after serve() are still answered.
        // That is how the pages can contain base.
        Map<String, String> pages = new HashMap<>();
        server = TestSupport.serve(pages);
        base = TestSupport.url(server);
        // /c1 links on to /c2, /last has no next link, and /none has no reader images.
        pages.put("/c1", page(base + "/c2"));
        pages.put("/last", page(null));
        pages.put("/none", "<html><body>No pages</body></html>");
        // A 1x16 BMP, its bytes all below 0x80 so that the served text keeps them: a page taller than the screen.
        char[] bmp = new char[118];
        bmp[0] = 'B'; bmp[1] = 'M'; bmp[2] = 118; bmp[10] = 54; bmp[14] = 40; bmp[18] = 1; bmp[22] = 16; bmp[26] = 1; bmp[28] = 24;
        // All five pages, p1 to p5, are the same image.
        for (int i = 1; i <= 5; i++) pages.put("/p" + i + ".bmp", new String(bmp));
        // These are the same preferences the activity writes, so tests can seed the reading option
        // and the open count and read back the saved chapter.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.prefsName, 0);
    }

    @After
    public void stop() {
        server.stop(0);
        AppConstants.adUnitId = "abc";
    }

    private String page(String next) {
        // The title has extra spaces. The activity shows it as "Title Chapter 1", trimmed and with
        // the inner run of spaces collapsed.
        StringBuilder html = new StringBuilder("<html><head><title> Title  Chapter 1 </title></head><body><div class=\"vung-doc\">");
        for (int i = 1; i <= 5; i++) html.append("<img src=\"").append(base).append("/p").append(i).append(".bmp\">");
        // Every page has a previous link to /c0, which is never served.
        html.append("</div><div class=\"btn-navigation-chap\"><a href=\"").append(base).append("/c0\">PREV CHAPTER</a>");
        if (next != null) html.append("<a href=\"").append(next).append("\">NEXT CHAPTER</a>");
        return html.append("</div></body></html>").toString();
    }

    /**
     * open() waits for the loading overlay to go, then runs 100 ms of main-looper time so posted
     * UI updates land before any assertion.
     */
    private ViewPictureActivity open(String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPictureActivity.class)
                .putExtra(AppConstants.chapterUrlKey, base + path).putExtra("KEY_SEND_NAME", "Title");
        controller = Robolectric.buildActivity(ViewPictureActivity.class, intent).setup();
        ViewPictureActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.layoutProgressBar.getVisibility() == View.GONE);
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The pager's page now shown. */
    private static Fragment shown(ViewPictureActivity activity) {
        return (Fragment) activity.pictureAdapter.instantiateItem(activity.viewPagerPicture, activity.viewPagerPicture.getCurrentItem());
    }

    private static String nextChapter(ViewPictureActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The chapter url and name are joined with a space so that one string assertion covers
        // both extras. The result is null when nothing was started.
        return next == null ? null : next.getStringExtra(AppConstants.chapterUrlKey) + " " + next.getStringExtra("KEY_SEND_NAME");
    }

    @Test
    public void readsAChapterLeftToRightThenOpensTheNextAndLeavesNoPageInTheMemoryCache() throws Exception {
        ViewPictureActivity activity = open("/c1");
        assertEquals("Title Chapter 1", activity.tvTitle.getText().toString());
        // Opening a chapter saves its url under the manga's name, the same key
        // DetailArticleActivity's resume button reads.
        assertEquals(base + "/c1", prefs.getString("Title", ""));
        assertEquals("Page 1/5", activity.tvNumberPage.getText().toString());
        assertEquals(base + "/p1.bmp", shown(activity).getArguments().getString("KEY_IMAGE_URL"));
        TestSupport.waitFor(() -> ((ImageView) shown(activity).getView()).getDrawable() != null);

        // Item 3 is page 4, counting from zero.
        activity.viewPagerPicture.setCurrentItem(3);
        assertEquals("Page 4/5", activity.tvNumberPage.getText().toString());
        TestSupport.waitFor(() -> activity.currentPage == 5);

        activity.btnNextComic.performClick();
        assertEquals(base + "/c2 Title", nextChapter(activity));
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        Field cache = Glide.class.getDeclaredField("memoryCache");
        cache.setAccessible(true);
        // Glide's memoryCache field is private, so it is read by reflection. Zero bytes means the
        // destroyed reader left no decoded page behind.
        assertEquals(0, ((MemoryCache) cache.get(Glide.get(activity))).getCurrentSize());
    }

    @Test
    public void readsRightToLeftFromTheFirstPageAndATapTogglesTheTitleBar() throws Exception {
        prefs.edit().putString("KEY_READING_OPTION", "2").commit();
        ViewPictureActivity activity = open("/c1");
        // Right to left reverses the pages, so item i shows page 5 − i. Item 4 shows page 1 and
        // item 1 shows page 4.
        assertEquals(4, activity.viewPagerPicture.getCurrentItem());
        assertEquals("Page 1/5", activity.tvNumberPage.getText().toString());
        assertEquals(base + "/p1.bmp", shown(activity).getArguments().getString("KEY_IMAGE_URL"));
        activity.viewPagerPicture.setCurrentItem(1);
        assertEquals("Page 4/5", activity.tvNumberPage.getText().toString());
        assertEquals(base + "/p4.bmp", shown(activity).getArguments().getString("KEY_IMAGE_URL"));

        // The first tap hides the bar, which is only seen after a second of looper time. The
        // second tap shows it again at once.
        tap(activity.viewPagerPicture);
        idle(1000);
        assertEquals(View.GONE, activity.layoutTitle.getVisibility());
        tap(activity.viewPagerPicture);
        assertEquals(View.VISIBLE, activity.layoutTitle.getVisibility());
    }

    private static void tap(View pages) {
        // A down and an up at the same point, 50 ms apart, reach the view as a single tap.
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void readsTheWebtoonListItsPageFollowsTheScrollAndATapTogglesTheTitleBar() throws Exception {
        prefs.edit().putString("KEY_READING_OPTION", "1").commit();
        ViewPictureActivity activity = open("/c1");
        assertEquals(View.VISIBLE, activity.verticalReader.getVisibility());
        assertEquals(View.GONE, activity.viewPagerPicture.getVisibility());
        assertEquals("Page 1/5", activity.tvNumberPage.getText().toString());
        RecyclerView list = activity.verticalReader;
        TestSupport.waitFor(() -> { // scrolls down while the rows shown have their images, until the 4th row or a later one is at the top
            // A row of height 0 has no image yet. Scrolling before the images load could skip past
            // rows, so the loop waits for them instead.
            for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).getHeight() == 0) return false;
            if (list.getChildAdapterPosition(list.getChildAt(0)) >= 3) return true;
            list.scrollBy(0, 1000);
            return false;
        });
        // The page label follows the top row: its adapter position plus one.
        assertEquals("Page " + (list.getChildAdapterPosition(list.getChildAt(0)) + 1) + "/5", activity.tvNumberPage.getText().toString());

        // Left alone for 4.5 s, the bar hides by itself. In this mode a tap shows it, and the next
        // tap hides it again after a second.
        idle(4500);
        assertEquals(View.GONE, activity.layoutTitle.getVisibility());
        tap(list);
        assertEquals(View.VISIBLE, activity.layoutTitle.getVisibility());
        tap(list);
        idle(1000);
        assertEquals(View.GONE, activity.layoutTitle.getVisibility());
    }

    @Test
    public void theLastChapterHidesNextAndBackCloses() throws Exception {
        ViewPictureActivity activity = open("/last");
        // Without a next link the button is hidden, and a click on it starts nothing.
        assertEquals(View.GONE, activity.btnNextComic.getVisibility());
        activity.btnNextComic.performClick();
        assertNull(nextChapter(activity));
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChapterPageWithoutItsImagesEndsTheLoadingWithNoPages() throws Exception {
        ViewPictureActivity activity = open("/none");
        // A page with no reader images ends loading with zero page urls; open() already waited for
        // the overlay to go.
        assertEquals(0, activity.pageUrls.size());
        assertEquals(View.GONE, activity.btnNextComic.getVisibility());
    }

    @Test
    public void everyNumberClickthOpeningPastThirtyGoesOnOnlyAfterTheAdCloses() throws Exception {
        // A non-empty unit id turns ads on. With 30 stored, this opening raises the count to 31
        // and the next chapter starts at once.
        AppConstants.adUnitId = "unit";
        prefs.edit().putInt(AppConstants.openCountKey, 30).commit();
        ViewPictureActivity activity = open("/c1");
        assertTrue(activity.layoutBlack.isClickable());
        assertEquals(31, prefs.getInt(AppConstants.openCountKey, 0));
        activity.btnNextComic.performClick();
        assertEquals(base + "/c2 Title", nextChapter(activity));

        // With 33 stored, the next chapter is held back: clicking starts nothing until the ad is
        // closed.
        prefs.edit().putInt(AppConstants.openCountKey, 33).commit();
        activity = open("/c1");
        assertFalse(activity.layoutBlack.isClickable());
        activity.btnNextComic.performClick();
        assertNull(nextChapter(activity));
        // The AdView is the first child of the adView container. Calling its listener's onAdClosed
        // directly closes the ad, and the held-back chapter starts within two seconds of looper
        // time.
        AdView ad = (AdView) ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0);
        ad.getAdListener().onAdClosed();
        idle(2000);
        assertEquals(base + "/c2 Title", nextChapter(activity));
    }
}
