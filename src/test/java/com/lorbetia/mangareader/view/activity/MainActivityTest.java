/*
 * Robolectric tests of MainActivity. They cover the code-entry dialog shown at start, the bottom
 * tabs that swap HomeFragment, SearchFragment and LibraryFragment in contentContainer, and the
 * reading-option picker. They also cover the "sPackage" extra, which opens a store page, and the
 * install prompts shown for apps listed in a Firebase database. AppConstants.MODE and firebaseUrl
 * are static and changed by the tests. They are captured when the test instance is built and
 * written back after each test. Tests that need the app list start a local firebase-server process
 * and point firebaseUrl at it.
 */
package com.lorbetia.mangareader.view.activity;

import static com.lorbetia.mangareader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.TestSupport;
import com.lorbetia.mangareader.view.fragment.HomeFragment;
import com.lorbetia.mangareader.view.fragment.LibraryFragment;
import com.lorbetia.mangareader.view.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, before setUp runs. These fields therefore hold
     * the values in place before this test changed anything.
     */
    private final String mode = AppConstants.MODE, firebaseUrl = AppConstants.firebaseUrl;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        AppConstants.MODE = "0";
        AppConstants.firebaseUrl = "http://localhost:1"; // no app list unless a test serves one
    }

    @After
    public void restore() {
        AppConstants.MODE = mode;
        AppConstants.firebaseUrl = firebaseUrl;
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Types the code into the code-entry dialog and presses its button; returns the dialog. */
    private static Dialog enterCode(String code) {
        // The latest dialog is the code-entry dialog, which opens when the activity starts in mode
        // "0".
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_captcha)).setText(code);
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    private static Fragment shown(MainActivity activity) {
        // Running the main queue first commits any pending fragment transaction before the
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    @Test
    public void opensThePackageThenSwitchesTabsReusingEachFragment() {
        MainActivity activity = start(new Intent().putExtra("sPackage", "com.example.pkg"));
        assertEquals("market://details?id=com.example.pkg", shadowOf(activity).getNextStartedActivity().getDataString());
        enterCode("69804");

        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment);
        activity.findViewById(R.id.search).performClick();
        Fragment search = shown(activity);
        assertTrue(search instanceof SearchFragment);
        activity.findViewById(R.id.library).performClick();
        assertTrue(shown(activity) instanceof LibraryFragment);
        activity.findViewById(R.id.home).performClick();
        // assertSame shows that returning to a tab reuses the fragment built the first time rather
        // than creating a new one.
        assertSame(home, shown(activity));
        activity.findViewById(R.id.search).performClick();
        assertSame(search, shown(activity));
    }

    @Test
    public void optionsStoresTheReadingOptionAndKeepsTheFragment() {
        MainActivity activity = start(new Intent());
        enterCode("69804");
        Fragment before = shown(activity);

        activity.findViewById(R.id.options).performClick();
        // Choosing item 2 stores the string "2" under KEY_READING_OPTION, which is the value
        // ViewPictureActivity's tests use for right-to-left reading. The fragment on screen is
        // left as it was.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("2", activity.getSharedPreferences(AppConstants.prefsName, 0).getString("KEY_READING_OPTION", null));
        assertSame(before, shown(activity));
    }

    @Test
    public void codeDialogStaysOnAWrongCodeClosesOnTheRightOneAndIsNotAskedAgain() {
        start(new Intent());
        Dialog dialog = enterCode("12345");
        // A wrong code leaves the same dialog showing, so the user can try again.
        assertTrue(dialog.isShowing());
        enterCode("69804");
        assertFalse(dialog.isShowing());

        // A second activity shows no new dialog; the latest is still the first one, so the
        // accepted code is remembered.
        start(new Intent());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void modeOneShowsThePrivacyPolicyInsteadOfTheCode() {
        AppConstants.MODE = "1";
        start(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policies", shadowOf(dialog).getTitle());
        // In mode "1" the dialog is the privacy policy, and it has no code field at all.
        assertNull(dialog.findViewById(R.id.input_captcha));
    }

    @Test
    public void appListAsksToInstallEachPackageExceptZero() throws Exception {
        int[] port = new int[1];
        Process server = TestSupport.startStandIn("firebase-server", port);
        try {
            AppConstants.firebaseUrl = "http://localhost:" + port[0];
            // The controller is kept so that this same activity can later be paused, stopped and
            // destroyed.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            MainActivity activity = controller.get();
            // Two dialogs are expected: the code dialog and one install prompt built from the
            // served app list.
            waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
            AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Try our other reader", shadowOf(install).getMessage());

            // The negative button opens the store page for the listed package.
            install.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.example.reader", shadowOf(activity).getNextStartedActivity().getDataString());
            // The count is still two, so the click opened no further prompt.
            assertEquals(2, ShadowDialog.getShownDialogs().size());

            // Once the screen is destroyed, an app added to the list asks nothing.
            controller.pause().stop().destroy();
            // added is an array so that the anonymous listener can set it.
            boolean[] added = new boolean[1];
            // A separate Firebase client watches the same list. It tells the test when entry "a3"
            // has reached listeners, and only then does the test check that nothing appeared.
            Firebase apps = new Firebase(AppConstants.firebaseUrl).child(AppConstants.FIREBASE_CHILD);
            apps.addChildEventListener(new ChildEventListener() {
                public void onChildAdded(DataSnapshot snapshot, String previous) { added[0] |= snapshot.getKey().equals("a3"); }
                public void onChildChanged(DataSnapshot snapshot, String previous) { }
                public void onChildRemoved(DataSnapshot snapshot) { }
                public void onChildMoved(DataSnapshot snapshot, String previous) { }
                public void onCancelled(FirebaseError error) { }
            });
            apps.child("a3").setValue(Map.of("package", "com.example.more", "message", "More"));
            waitFor(() -> added[0]);
            shadowOf(Looper.getMainLooper()).idle();
            // Still two dialogs, so the destroyed activity showed no prompt for the new app.
            assertEquals(2, ShadowDialog.getShownDialogs().size());
        } finally {
            server.destroy();
        }
    }
}
