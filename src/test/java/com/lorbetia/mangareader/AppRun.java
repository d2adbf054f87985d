/*
 * Drives the app in Robolectric starting from StartActivity. run builds each activity in turn from
 * the Intent the previous one started. For every screen and newly shown dialog it idles the main
 * looper, prints the visible texts and writes a PNG. It stops once the first tab's list in the
 * Home pager has laid-out rows. dialogsShown keeps any dialog from being printed twice, and shots
 * numbers the PNG files in order.
 */
package com.lorbetia.mangareader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbetia.mangareader.view.activity.StartActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.AppConstants;

/**
 * Starts the app as Android would, against the stand-ins that stubs/run-app.sh starts: its launcher
 * StartActivity, then each activity it starts, printing what each screen and dialog shows and
 * writing a PNG of each to target/screens/, until the main screen's Home list (Top tab) has rows.
 * Not a test (surefire's default includes skip it): run with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File dir = new File("target/screens");
    private int shots;
    private int dialogsShown;

    @Test
    public void run() throws Exception {
        // Set before StartActivity is built, so every later read of the static sees this value.
        AppConstants.firebaseUrl = System.getProperty("firebaseUrl", "http://localhost:5000");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(activity);
        while (homeRows(activity) == 0) {
            Activity current = activity;
            // A one-slot array lets the lambda keep the intent it found, since a lambda may
            // capture only effectively final locals.
            Intent[] next = {null};
            try {
                // Waits for a newly started activity, for Home rows, or for more dialogs than have
                // been printed. getNextStartedActivity removes the intent it returns, so it is
                // read once and kept here.
                TestSupport.waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null
                        || homeRows(current) > 0 || ShadowDialog.getShownDialogs().size() > dialogsShown);
            } catch (AssertionError stuck) {
                // Turns waitFor's timeout into a message naming the stuck screen and, on the main
                // screen, how many items the adapter holds even though no rows are shown.
                RecyclerView list = homeList(current);
                throw new AssertionError("stopped on " + name(current) + ": in 15 s it started no activity, showed no new"
                        + " dialog" + (list == null ? "" : " and its Home list shows no rows, its adapter holding "
                        + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " items"));
            }
            showDialogs(current);
            // Only dialogs appeared, or Home rows did, which the loop condition checks next.
            if (next[0] == null) continue;
            // An intent with no component, such as one opening a link, is logged but not followed.
            if (next[0].getComponent() == null) {
                System.out.println("-- " + name(current) + " asks the system to open " + next[0].getData());
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("-- " + name(current) + " starts " + cls.getSimpleName());
            // The new activity is built with the very Intent that was started, so it receives its
            // extras.
            activity = Robolectric.buildActivity(cls, next[0]).setup().get();
            show(activity);
        }
        System.out.println("-- the Home list has " + homeRows(activity) + " rows");
        show(activity);
    }

    /** The Top tab's list in the main screen's Home pager; null elsewhere. */
    private static RecyclerView homeList(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        if (pager == null || !(pager.getAdapter() instanceof FragmentPagerItemAdapter)) return null;
        android.support.v4.app.Fragment top = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0);
        // Page 0 is null until the pager creates it, and its view is null until it is inflated.
        return top == null || top.getView() == null ? null : top.getView().findViewById(R.id.recycler);
    }

    /** The rows the Home list shows (laid out, not only held by its adapter). */
    private static int homeRows(Activity activity) {
        RecyclerView list = homeList(activity);
        // Counts laid-out rows, so an adapter that holds items before any layout pass still gives
        // 0.
        return list == null ? 0 : list.getChildCount();
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // also gives a dialog's window its size
        print("screen " + name(activity), activity.getWindow().getDecorView());
        showDialogs(activity);
    }

    private void showDialogs(Activity activity) throws Exception {
        // Runs from the first unprinted dialog to the end of the shown list, advancing
        // dialogsShown as each one is printed.
        for (List<Dialog> dialogs = ShadowDialog.getShownDialogs(); dialogsShown < dialogs.size(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            print("dialog on " + name(activity), dialogs.get(dialogsShown++).getWindow().getDecorView());
        }
    }

    /** Prints the texts of the visible text views and buttons under root, and writes its PNG. */
    private void print(String what, View root) throws Exception {
        // The third shot of "screen StartActivity" becomes 03-screen-StartActivity.png; each run
        // of non-word characters turns into one dash.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, what.replaceAll("\\W+", "-")));
        System.out.println("== " + what + "  [" + png + "]");
        printTexts(root);
        // At least 1x1, since createBitmap rejects a zero width or height, which a view that was
        // never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            // An empty EditText prints its hint instead, marked as a hint.
            boolean hint = ((TextView) view).length() == 0 && view instanceof EditText;
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && shown.length() > 0) System.out.println("   " + name(view) + (hint ? " hint: " : ": ") + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String name(Object o) {
        return o.getClass().getSimpleName();
    }
}
