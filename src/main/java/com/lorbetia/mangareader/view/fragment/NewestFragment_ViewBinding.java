/*
 * Looks up NewestFragment's RecyclerView and ProgressBar by id in the root view and stores them in
 * the fragment's fields. unbind nulls those fields and its own reference to the fragment.
 */
package com.lorbetia.mangareader.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetia.mangareader.R;

public class NewestFragment_ViewBinding implements Unbinder {
    private NewestFragment target;

    public NewestFragment_ViewBinding(NewestFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails here.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.mPrgLoading = Utils.findRequiredViewAsType(source, R.id.prgLoading, "field 'mPrgLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewestFragment target = this.target;
        // Calling unbind twice throws, since the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycler = null;
        target.mPrgLoading = null;
    }
}
