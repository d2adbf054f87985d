/*
 * Splash screen that waits for remote configuration before entering the app. onCreate reads an
 * optional "package" extra, then attaches childListener to the configPath node under firebaseUrl.
 * Each child delivered there fires onChildAdded, which copies that child's fields into static
 * AppConstants values. If the update link field differs from emptyMarker, the user gets a dialog
 * offering to open it and nothing else happens. Otherwise the fallback URLs may be pointed at
 * replacementUrl, the listener is detached and MainActivity starts with the package name. Any
 * exception while reading is caught and ignored, which leaves the splash screen showing.
 */
package com.lorbetia.mangareader.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.lorbetia.mangareader.R;

import android.support.v7.app.AlertDialog;
import unnamed.AppConstants;

public class StartActivity extends AppCompatActivity {
    /**
     * Set in onCreate and kept so that onChildAdded can detach its own listener.
     */
    private Firebase firebaseRef;
    /**
     * Stays empty unless the launching intent carries a non-empty "package" extra, and is
     * forwarded to MainActivity as "sPackage".
     */
    public String packageName = "";

    /**
     * Only onChildAdded acts; the other callbacks are empty, so later changes or removals of a
     * config child have no effect.
     */
    private ChildEventListener childListener = new ChildEventListener() {
        @Override
        public final void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            try {
                // Every field read here must exist. A missing child gives a null value, so the
                // toString call throws and the catch ends the handler before any navigation.
                AppConstants.MODE = snapshot.child(AppConstants.remoteConfigKey).getValue().toString();
                AppConstants.adUnitId = snapshot.child(AppConstants.adUnitIdKey).getValue().toString();
                AppConstants.numberClick = snapshot.child(AppConstants.numberClickKey).getValue().toString();
                // replacementUrl has to be read before the override block below, which copies it
                // into every fallback URL.
                AppConstants.replacementUrl = snapshot.child(AppConstants.replacementUrlKey).getValue().toString();
                AppConstants.secondaryValue = snapshot.child(AppConstants.secondaryKey).getValue().toString();
                AppConstants.extraValue = snapshot.child(AppConstants.extraKey).getValue().toString();
                AppConstants.optionValue = snapshot.child(AppConstants.optionKey).getValue().toString();
                AppConstants.itemValue = snapshot.child("item").getValue().toString();
                AppConstants.itemSearchValue = snapshot.child("itemsearch").getValue().toString();
                // A remote link is set: ask the user to open it instead of continuing.
                if (!snapshot.child(AppConstants.updateUrlKey).getValue().toString().equals(AppConstants.emptyMarker)) {
                    // Held in a final local so that the button listeners can start the intent and
                    // finish this same activity.
                    final StartActivity startActivity = StartActivity.this;
                    String msg = snapshot.child("message").getValue().toString();
                    final String link = snapshot.child(AppConstants.updateUrlKey).getValue().toString();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(startActivity);
                    alertDialogBuilder.setMessage(msg);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // The link opens with ACTION_VIEW, so whichever app handles that URI
                            // takes over, and the splash finishes so back does not return to it.
                            startActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            startActivity.finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // With cancelable off, the back key and outside taps cannot dismiss the
                    // dialog, so the user must press one of the two buttons.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.create();
                    // Builder.show() creates and shows its own dialog, so the earlier create()
                    // result is not what appears.
                    alertDialogBuilder.show();
                    // Returning here skips both the listener removal and the start of MainActivity
                    // while the link is on offer.
                    return;
                }
                // Point every fallback URL at the replacement URL.
                if (!snapshot.child(AppConstants.overrideKey).getValue().toString().equals(AppConstants.emptyMarker)) {
                    AppConstants.fallbackUrl7 = AppConstants.replacementUrl;
                    AppConstants.fallbackUrl4 = AppConstants.replacementUrl;
                    AppConstants.fallbackUrl3 = AppConstants.replacementUrl;
                    AppConstants.fallbackUrl2 = AppConstants.replacementUrl;
                    AppConstants.fallbackUrl5 = AppConstants.replacementUrl;
                    AppConstants.fallbackUrl6 = AppConstants.replacementUrl;
                    AppConstants.baseUrl = AppConstants.replacementUrl;
                    AppConstants.overrideValue = snapshot.child(AppConstants.overrideKey).getValue().toString();
                }
                // Detaching first ensures that later children arriving on this node cannot start
                // MainActivity a second time.
                firebaseRef.removeEventListener(this);
                startActivity(new Intent(StartActivity.this, MainActivity.class).putExtra("sPackage", StartActivity.this.packageName));
                StartActivity.this.finish();
            } catch (Exception e) {
            }
        }

        @Override
        public final void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public final void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public final void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public final void onCancelled(FirebaseError firebaseError) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the layout is inflated, so the splash never shows the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        if (getIntent().getExtras() != null) {
            try {
                // Bundle.getString returns null when the key is absent; isEmpty then throws, the
                // catch absorbs it, and packageName stays empty.
                String str = getIntent().getExtras().getString("package");
                if (!str.isEmpty()) {
                    packageName = str;
                }
            } catch (Exception e) {
            }
        }
        // The listener is attached last, once packageName is settled, because onChildAdded
        // forwards that value.
        firebaseRef = new Firebase(AppConstants.firebaseUrl).child(AppConstants.configPath);
        firebaseRef.addChildEventListener(childListener);
    }

}
