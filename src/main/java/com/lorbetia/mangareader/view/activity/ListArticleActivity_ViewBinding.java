/*
 * Binds the list screen's five view fields from an inflated layout and clears them on unbind.
 * Construct it once with the root that holds these ids, then call unbind once. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.lorbetia.mangareader.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetia.mangareader.R;

public class ListArticleActivity_ViewBinding implements Unbinder {
  private ListArticleActivity target;

  /**
   * Each lookup throws an exception naming the quoted field if its id is missing from source or
   * the view has another type.
   */
  public ListArticleActivity_ViewBinding(ListArticleActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mPrgLoading = Utils.findRequiredViewAsType(source, R.id.prg_loading, "field 'mPrgLoading'", ProgressBar.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.imvLeft = Utils.findRequiredViewAsType(source, R.id.imv_left, "field 'imvLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fields reachable for nulling after target is cleared.
    ListArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mPrgLoading = null;
    target.tvTitleToolbar = null;
    target.rlLeft = null;
    target.imvLeft = null;
  }
}
