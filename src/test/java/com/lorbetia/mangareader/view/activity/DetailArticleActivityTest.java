/*
 * Robolectric tests of DetailArticleActivity, the screen that shows one title and its chapters.
 * The activity is started from an intent that carries "url_article" and "article_title". One test
 * points the activity at a local site process. It checks the parsed details and the chapter list,
 * and checks that each chapter button starts ViewPictureActivity with the chapter url and the
 * title. The other tests use an address with no listener and check only the favourite and resume
 * buttons, which read and write stored state. Singletons are reset before each test so that state
 * left by one test never reaches the next.
 */
package com.lorbetia.mangareader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DetailArticleActivityTest {
    /** Nothing listens there: the page fails to load, which these tests of the buttons don't need. */
    private static final String NOWHERE = "http://127.0.0.1:9/manga/t01";

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and loading
     * has begun when this returns. Every intent the tests check carries back the title "Lantern"
     * given here.
     */
    private static DetailArticleActivity open(String url) {
        Intent intent = new Intent().putExtra("url_article", url).putExtra("article_title", "Lantern");
        return Robolectric.buildActivity(DetailArticleActivity.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start.
     * Checking twice after a single click would therefore fail on a null intent.
     */
    private static void assertReads(DetailArticleActivity a, String chapterUrl) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPictureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(chapterUrl, intent.getStringExtra(AppConstants.chapterUrlKey));
        assertEquals("Lantern", intent.getStringExtra("KEY_SEND_NAME"));
    }

    /** A phone's height: Robolectric's text lines are tall, and the default 470dp leaves the chapter list no room. */
    @Test
    @Config(qualifiers = "h640dp")
    public void showsTheSitesTitlePageAndOpensItsChapters() throws Exception {
        // This is a one-element array so that startStandIn can fill in the port it bound; the url
        // built below reads that port.
        int[] port = new int[1];
        Process site = TestSupport.startStandIn("site", port);
        try {
            String base = "http://127.0.0.1:" + port[0];
            DetailArticleActivity a = open(base + "/manga/t01");
            assertEquals("Lantern", a.tvTitleToolbar.getText().toString());
            // Loading is asynchronous, so the test polls until both the spinner has gone and the
            // thumbnail has a drawable. Only then are the text fields read.
            TestSupport.waitFor(() -> a.mPrgLoading.getVisibility() == View.GONE && a.imgThumbnail.getDrawable() != null);
            // The seven fields are joined with "|", so one assertion reports every wrong field at
            // once instead of stopping at the first.
            assertEquals("Paper Lantern Road|Aya Torren|Ongoing|2023-01-19|48,210|Adventure, Action, Fantasy|3 / 5",
                    String.join("|", a.tvTitle.getText(), a.tvAuthor.getText(), a.tvStatus.getText(), a.tvLastUpdate.getText(),
                            a.tvView.getText(), a.tvGenres.getText(), a.tvRating.getText()));
            assertTrue(a.tvSummary.getText().toString().startsWith("A courier carries letters"));

            // Rows are listed newest first. Row 0 is "Chapter 2" and opens /chapter/t01/2, while
            // toggleFirst opens the oldest chapter, /chapter/t01/1.
            View newest = a.rcvChapter.getChildAt(0);
            assertEquals(2, a.rcvChapter.getChildCount());
            assertEquals("Chapter 2", ((TextView) newest.findViewById(R.id.tv_chapter)).getText().toString());
            assertEquals("2023-01-19", ((TextView) newest.findViewById(R.id.tv_date)).getText().toString());
            newest.performClick();
            assertReads(a, base + "/chapter/t01/2");
            a.toggleFirst.performClick();
            assertReads(a, base + "/chapter/t01/1");

            // The summary and the chapter list replace each other. Showing the summary hides the
            // list and unchecks the chapter toggle.
            a.toggleSummary.performClick();
            assertEquals(View.VISIBLE, a.tvSummary.getVisibility());
            assertEquals(View.GONE, a.rcvChapter.getVisibility());
            assertFalse(a.toggleChapter.isChecked());
            a.rlLeft.performClick();
            assertTrue(a.isFinishing());
        } finally {
            // The site process is destroyed in finally so that a failed assertion never leaves it
            // running for later tests.
            site.destroy();
        }
    }

    @Test
    public void favoriteTurnsOnAndOffAndStartsAsStored() {
        DetailArticleActivity a = open(NOWHERE);
        assertFalse(a.imgFavorite.isFavorite());
        // The favourite is stored, not just shown. Each fresh open(NOWHERE) reads it back, so the
        // test proves that linearFavorite turns it on and the icon itself turns it off.
        a.linearFavorite.performClick();
        assertTrue(open(NOWHERE).imgFavorite.isFavorite());
        a.imgFavorite.performClick();
        assertFalse(open(NOWHERE).imgFavorite.isFavorite());
    }

    @Test
    public void resumeOpensTheStoredChapterOrSaysThereIsNone() {
        DetailArticleActivity a = open(NOWHERE);
        // With nothing stored under the title, resume only shows a toast and starts no activity.
        a.toggleResume.performClick();
        assertEquals("No chapter read yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.getSharedPreferences(AppConstants.prefsName, 0).edit().putString("Lantern", "http://s/c/3").commit();
        a.toggleResume.performClick();
        assertReads(a, "http://s/c/3");
    }
}
