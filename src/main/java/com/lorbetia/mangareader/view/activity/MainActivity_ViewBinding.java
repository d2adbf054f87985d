/*
 * Binds MainActivity's contentContainer and bottomBar fields to views in the given root view, and
 * nulls them again on unbind. The stored activity reference also marks whether the bindings are
 * still live, so a second unbind throws instead of passing silently.
 */
package com.lorbetia.mangareader.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        // findRequiredViewAsType fails if the view is missing or has another type, and its message
        // uses the quoted field description.
        mainActivity.contentContainer = Utils.findRequiredViewAsType(view, 2131230791, "field 'contentContainer'", FrameLayout.class);
        mainActivity.bottomBar = Utils.findRequiredViewAsType(view, 2131230771, "field 'bottomBar'", BottomBar.class);
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.activity;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        mainActivity.contentContainer = null;
        mainActivity.bottomBar = null;
    }
}
