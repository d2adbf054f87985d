/*
 * Base for the app's activities. onCreate sets the subclass's layout, binds its annotated views,
 * fetches the shared AppManager, runs the subclass's initViews and then builds a blocking progress
 * dialog.
 */
package com.lorbetia.mangareader.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorbetia.mangareader.AppManager;

public abstract class BaseActivity extends AppCompatActivity {

    public AppManager appManager;
    public ProgressDialog progressDialog;
    Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initViews(); // Init resource

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Initialize Global Data
        appManager = (AppManager) getApplication();
        // Runs before activity and progressDialog are assigned, so a subclass's initViews sees
        // both as null.
        initViews();
        activity = this;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap dismisses the dialog; the code that shows it has
        // to hide it.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showProgressDialog() {
        if (!progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.show();
    }
}
