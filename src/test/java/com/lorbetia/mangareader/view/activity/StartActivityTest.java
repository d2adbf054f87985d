/*
 * Robolectric tests of StartActivity, which reads settings from a Firebase database into the
 * public static fields of AppConstants. It then opens MainActivity, offers an update link, or
 * stays where it is. Each test writes a variant of stubs/firebase-server/data.json to
 * target/firebase-test.json, made by one text replacement. A local firebase-server process serves
 * that file, and AppConstants.firebaseUrl is pointed at it. The activity rewrites static fields,
 * so every non-final public field is saved before each test and written back after it, and the
 * server is stopped.
 */
package com.lorbetia.mangareader.view.activity;

import static com.lorbetia.mangareader.TestSupport.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lorbetia.mangareader.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Only non-final fields are saved, because Field.set on a static final field throws. get(null)
     * and set(null, ...) work because the fields are static.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private Process server;

    @Before
    public void saveSettings() throws Exception {
        for (Field f : AppConstants.class.getFields()) {
            if (!Modifier.isFinal(f.getModifiers())) saved.put(f, f.get(null));
        }
    }

    @After
    public void restore() throws Exception {
        // server stays null if a test failed before start() ran, so it is checked before being
        // destroyed.
        if (server != null) server.destroy();
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /** Serves stubs/firebase-server/data.json with `from` replaced by `to`, then starts StartActivity. */
    private StartActivity start(String from, String to, Intent intent) throws Exception {
        // The paths are relative to the working directory the tests run in.
        String data = new String(Files.readAllBytes(Paths.get("stubs/firebase-server/data.json")), UTF_8);
        Path file = Files.write(Paths.get("target/firebase-test.json"), data.replace(from, to).getBytes(UTF_8));
        int[] port = new int[1];
        // The third argument hands the written file to the local firebase-server in place of its
        // usual data.
        server = TestSupport.startStandIn("firebase-server", port, file.toString());
        AppConstants.firebaseUrl = "http://localhost:" + port[0];
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    @Test
    public void storesTheSettingsAndOpensMainWithThePackage() throws Exception {
        // Every setting is cleared first, so each value asserted below must have been written by
        // the activity from the served data.
        AppConstants.MODE = AppConstants.adUnitId = AppConstants.numberClick = "";
        AppConstants.itemValue = AppConstants.itemSearchValue = AppConstants.baseUrl = "";
        StartActivity activity = start("", "", new Intent().putExtra("package", "com.example.pkg"));
        // The activity finishes right after it starts MainActivity, so waiting for isFinishing
        // waits for the whole settings read.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.pkg", next.getStringExtra("sPackage"));
        assertEquals(Arrays.asList("0", "abc", "3", "list-truyen-item-wrap", "story_item", "http://localhost:8080"),
                Arrays.asList(AppConstants.MODE, AppConstants.adUnitId, AppConstants.numberClick,
                        AppConstants.itemValue, AppConstants.itemSearchValue, AppConstants.baseUrl));
    }

    @Test
    public void overrideZeroKeepsTheSiteUrl() throws Exception {
        AppConstants.baseUrl = "http://localhost:9";
        // With override set to "0", the served site url is not copied into baseUrl, which keeps
        // the value set above.
        StartActivity activity = start("\"override\": \"1\"", "\"override\": \"0\"", new Intent());
        waitFor(activity::isFinishing);
        assertEquals("http://localhost:9", AppConstants.baseUrl);
    }

    @Test
    public void updateLinkAsksFirstCancelStaysOkOpensItAndFinishes() throws Exception {
        // Putting a link in place of the update value makes the activity show a dialog before
        // doing anything else.
        StartActivity activity = start("\"update\": \"0\"", "\"update\": \"http://localhost/new\"", new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Welcome", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Cancel only closes the dialog: nothing is started and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // OK opens the link with an ACTION_VIEW intent and then finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/new", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingKeyLeavesStartWhereItIs() throws Exception {
        AppConstants.adUnitId = "";
        // The numberclick entry is removed together with its comma, so the JSON stays well formed.
        StartActivity activity = start("\"numberclick\": \"3\",", "", new Intent());
        // adUnitId becoming "abc" shows the settings were read. It is the signal to wait on,
        // because this run never finishes and never starts MainActivity.
        waitFor(() -> AppConstants.adUnitId.equals("abc"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
