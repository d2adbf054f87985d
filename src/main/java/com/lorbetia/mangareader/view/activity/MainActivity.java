/*
 * Hosts the main screen. A bottom bar switches between search, home and library fragments that are
 * created on first use, and an options tab stores a reading mode in shared preferences. initViews
 * also opens a store page for a package passed in the intent. It listens on a Firebase child list
 * and shows an install prompt for each entry whose package is not "0". Finally it shows either a
 * privacy policy page or an entry-code dialog, depending on AppConstants.MODE. onDestroy detaches
 * the Firebase listener that initViews attached, so initViews must have run first.
 */
package com.lorbetia.mangareader.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.roughike.bottombar.BottomBar;
import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.view.base.BaseActivity;
import com.lorbetia.mangareader.view.fragment.HomeFragment;
import com.lorbetia.mangareader.view.fragment.LibraryFragment;
import com.lorbetia.mangareader.view.fragment.SearchFragment;

import android.support.v4.app.Fragment;

import unnamed.ActivityHelper;
import unnamed.AppConstants;
import unnamed.FragmentSwitcher;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;

    /**
     * The tab handler and the code dialog both write through prefsEditor and commit synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Each is created the first time its tab is selected and reused afterwards, so each tab keeps
     * one fragment instance for the life of the activity.
     */
    SearchFragment searchFragment;
    HomeFragment homeFragment;
    LibraryFragment libraryFragment;

    /**
     * Kept so onDestroy can remove the same listener from the same reference.
     */
    Firebase appList;
    ChildEventListener appListListener;

    /**
     * Builds a dialog and shows it. clickListener goes on the button labelled btnPositive, which
     * sits in the negative slot, while the btnNegative button only closes the dialog.
     */
    public static Dialog showAlertDialog(Context context, String message, String btnPositive, String btnNegative,
                                         DialogInterface.OnClickListener clickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(btnPositive, clickListener);
        builder.setPositiveButton(btnNegative, null);
        builder.show();

        return builder.create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_bar_main;
    }

    @Override
    public void initViews() {

        // Must be set before any tab or dialog callback runs, since they all write through
        // prefsEditor.
        prefs = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        bottomBar.setOnTabSelectListener(tabId -> {

            Fragment fragment = null;

            // Only the three content tabs reach FragmentSwitcher. The options tab and unknown ids
            // return early, so the current fragment stays in place.
            switch (tabId) {
                case R.id.search:

                    if (searchFragment == null) searchFragment = new SearchFragment();
                    fragment = searchFragment;
                    break;

                case R.id.home:

                    if (homeFragment == null) homeFragment = new HomeFragment();
                    fragment = homeFragment;
                    break;

                case R.id.library:

                    if (libraryFragment == null) libraryFragment = new LibraryFragment();
                    fragment = libraryFragment;
                    break;

                case R.id.options:

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Reading Options");
                    builder.setItems(new CharSequence[] {"Left To Right", "Webtoon", "Right To Left"},
                            (dialog, which) -> {
                                // which is the chosen index, 0 to 2 in the order of the items
                                // above, stored as text under KEY_READING_OPTION.
                                prefsEditor.putString("KEY_READING_OPTION", String.valueOf(which)).commit();
                            });
                    builder.create().show();
                    return;

                default:
                    return;
            }
            FragmentSwitcher.replace(MainActivity.this, fragment);
        });

        new ActivityHelper(this);
        ActivityHelper.initialize(this);

        // An empty sPackage opens nothing. Any exception, including one from a missing extra, is
        // swallowed so startup continues.
        if (getIntent().getExtras() != null) {
            try {
                String sPackage = getIntent().getExtras().getString("sPackage");

                if (!sPackage.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + sPackage));
                    startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }

        Firebase ref = new Firebase(AppConstants.firebaseUrl);
        appList = ref.child(AppConstants.FIREBASE_CHILD);
        // Firebase calls onChildAdded once for each existing child when the listener is attached
        // and again for each child added later, so one prompt can appear per entry.
        appListListener = appList.addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildKey) {

                // Entries whose package value is "0" show no prompt.
                if (!snapshot.child("package").getValue().toString().equals("0")) {

                    // The Install button opens the store details page for this entry's package.
                    showAlertDialog(MainActivity.this, snapshot.child("message").getValue().toString(), "Install", "No",
                            (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + snapshot.child("package").getValue().toString()))));
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

        // In MODE "1" a privacy policy page is shown in a web view on every launch. Otherwise an
        // entry-code dialog appears until the accepted code has been saved in preferences.
        if (AppConstants.MODE.equals("1")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Privacy Policies");
            WebView webView = new WebView(this);
            webView.loadUrl("https://www.privacypolicies.com/privacy/view/0d43e846832c66292987df8016d41410");
            // Links followed inside the page load in this same web view rather than being handed
            // to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            builder.setView(webView)
                    // Add action buttons
                    .setNegativeButton("Agree", (dialog, id) -> dialog.dismiss());

            builder.show();
        } else if (!prefs.getString("captcha", "0").equals("69804")) {

            // Reached only when the saved value differs from the accepted code; the default "0"
            // means a first launch always shows the dialog.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_captcha, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.create();
            alertDialog.setView(view);

            EditText editText = view.findViewById(R.id.input_captcha);

            // A wrong entry leaves the dialog open. A matching entry closes it and stores the
            // code, so later launches skip the dialog.
            view.findViewById(R.id.btn_submit).setOnClickListener(v -> {

                if (editText.getText().toString().equals("69804")) {

                    alertDialog.dismiss();
                    prefsEditor.putString("captcha", "69804").commit();
                }
            });

            alertDialog.show();
            // The dialog cannot be cancelled with back or an outside tap, so only a matching code
            // closes it.
            alertDialog.setCancelable(false);
        }
    }

    @Override
    public void onDestroy() {
        // The app list is listened to only while this screen exists.
        appList.removeEventListener(appListListener);
        super.onDestroy();
    }

}
