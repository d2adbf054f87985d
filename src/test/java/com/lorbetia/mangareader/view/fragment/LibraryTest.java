/*
 * Tests the Library tab, whose pager holds Recent and Favorite pages. Recents come from the
 * AppDatabaseHelper singleton, and favorites are JSON text kept through ActivityHelper. setUp
 * resets those singletons and builds a new activity, so stored rows never carry over between
 * tests. show() swaps the fragment into the content view and drains the main looper. refresh()
 * fires the page's own pull-to-refresh listener and advances the clock past its delay, so each
 * check sees the reloaded adapter.
 */
package com.lorbetia.mangareader.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.lorbetia.mangareader.view.activity.DetailArticleActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;

/** The Library tab (LibraryFragment) with its Recent and Favorite pages, hosted as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private AppCompatActivity activity;
    /**
     * One instance per test, so it can be shown, replaced and shown again to test a revisit.
     */
    private final LibraryFragment library = new LibraryFragment();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ViewPager show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Drains posted work, such as loads and adapter updates, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewpager);
    }

    private static TextView row(View page, int i) {
        // Each row is itself a TextView holding the title.
        return (TextView) ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static int rows(View page) {
        // Counts the adapter's items, not the child views, so rows off screen count as well.
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private void assertOpensDetail(TextView row) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://s/" + row.getText(), intent.getStringExtra("url_article"));
        assertEquals(row.getText(), intent.getStringExtra("article_title"));
    }

    /** Pulls to refresh: the listener reloads after its 2 s delay. */
    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener is private. Calling setRefreshing would not invoke it, so reflection is
        // used. If the field name changes, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Advancing two seconds runs the delayed reload; a shorter idle would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void recentListsNewestFirstOnEachVisitAndRefreshesWithoutDoubling() throws Exception {
        AppDatabaseHelper db = AppDatabaseHelper.getInstance(activity);
        db.addRecent("One", "http://s/One");
        db.addRecent("Two", "http://s/Two");
        show(library);
        // Swapping in a blank fragment and back makes the list load again on the revisit.
        show(new Fragment());
        ViewPager pager = show(library);
        View recent = pager.getChildAt(0);
        // Two was added last, so it is row 0 and One is row 1.
        assertEquals("Two", row(recent, 0).getText());
        assertOpensDetail(row(recent, 1));

        db.addRecent("Three", "http://s/Three");
        refresh(recent.findViewById(R.id.swipeLayout));
        // Three rows rather than five: the refresh must replace the loaded rows, not append to
        // them.
        assertEquals(3, rows(recent));
        assertEquals("Three", row(recent, 0).getText());
    }

    @Test
    public void favoriteListsStoredFavoritesAndTheTabsFollowThePager() throws Exception {
        AppDatabaseHelper.addFavorite(activity, "Fav", "http://s/Fav");
        ViewPager pager = show(library);
        TabLayout tabs = activity.findViewById(R.id.viewpagertab);
        assertEquals("Favorite", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        View favorite = pager.getChildAt(1);
        assertOpensDetail(row(favorite, 0));

        AppDatabaseHelper.addFavorite(activity, "More", "http://s/More");
        refresh(favorite.findViewById(R.id.swipe_layout));
        assertEquals(2, rows(favorite));
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aFavoriteThatDoesNotConvertIsSkippedAndTheOthersStay() throws Exception {
        // The first element, 5, is not an object and cannot become a favorite.
        String stored = "[5,{\"a\":\"Fav\",\"b\":\"http://s/Fav\"}]";
        new ActivityHelper(activity).setFavorites(stored);
        View favorite = show(library).getChildAt(1);
        assertEquals("Fav", row(favorite, 0).getText());
        assertEquals(1, rows(favorite));
        // Skipping the bad entry must leave the stored text unchanged.
        assertEquals(stored, new ActivityHelper(activity).getFavorites());
    }

    @Test
    public void emptyPagesShowTheirTextUntilRowsArriveAndNonJsonFavoritesAreCleared() throws Exception {
        new ActivityHelper(activity).setFavorites("not json");
        ViewPager pager = show(library);
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.tvEmpty).getVisibility());
        View favorite = pager.getChildAt(1);
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals("", new ActivityHelper(activity).getFavorites());

        AppDatabaseHelper.addFavorite(activity, "Fav", "http://s/Fav");
        refresh(favorite.findViewById(R.id.swipe_layout));
        assertEquals(1, rows(favorite));
        // The empty text hides as soon as a row arrives.
        assertEquals(View.GONE, favorite.findViewById(R.id.tvEmpty).getVisibility());
    }
}
