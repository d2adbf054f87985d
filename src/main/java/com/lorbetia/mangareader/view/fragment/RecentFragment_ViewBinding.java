/*
 * Looks up RecentFragment's RecyclerView, empty-state TextView and SwipeRefreshLayout by id in the
 * root view and assigns them to the fragment's fields. unbind sets those fields and its own target
 * to null.
 */
package com.lorbetia.mangareader.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetia.mangareader.R;

public class RecentFragment_ViewBinding implements Unbinder {
    private RecentFragment target;

    public RecentFragment_ViewBinding(RecentFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // that lacks one of these views fails on binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecentFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.swipeLayout = null;
    }
}
