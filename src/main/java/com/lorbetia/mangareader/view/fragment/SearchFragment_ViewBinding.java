/*
 * Connects SearchFragment's annotated view fields to views found by id under a source view, and
 * routes clicks on img_clear and tv_no_result to onViewClicked. The constructor looks up each
 * required view, and the lookup fails when one is missing or of the wrong type. unbind nulls every
 * field and detaches both click listeners, and a second call throws IllegalStateException.
 */
package com.lorbetia.mangareader.view.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetia.mangareader.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private SearchFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are nulled.
     */
    private View imgClearView;
    private View tvNoResultView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;
        View view;
        target.imvActionLeft = Utils.findRequiredViewAsType(source, R.id.imv_action_left, "field 'imvActionLeft'", ImageView.class);
        target.rlActionLeft = Utils.findRequiredViewAsType(source, R.id.rl_action_left, "field 'rlActionLeft'", RelativeLayout.class);
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
        target.ablToolbar = Utils.findRequiredViewAsType(source, R.id.abl_toolbar, "field 'ablToolbar'", AppBarLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        // The view is looked up and cast in two steps so the raw View can also receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        imgClearView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lnEdtSearch = Utils.findRequiredViewAsType(source, R.id.ln_edt_search, "field 'lnEdtSearch'", LinearLayout.class);
        target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_result, "field 'tvNoResult' and method 'onViewClicked'");
        target.tvNoResult = Utils.castView(view, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        tvNoResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.progbar = Utils.findRequiredViewAsType(source, R.id.progbar, "field 'progbar'", ProgressBar.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Guards against a second unbind, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvActionLeft = null;
        target.rlActionLeft = null;
        target.tvTitleToolbar = null;
        target.ablToolbar = null;
        target.edtSearch = null;
        target.imgClear = null;
        target.lnEdtSearch = null;
        target.rcvSearch = null;
        target.tvNoResult = null;
        target.progbar = null;
        target.btnSearch = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment through
        // the forwarding closures.
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvNoResultView.setOnClickListener(null);
        tvNoResultView = null;
    }
}
