/*
 * Connects the detail screen's view fields to views in an inflated layout and later releases them.
 * The constructor looks up each view by resource id under source and writes it, cast to the
 * field's type, straight into the activity's fields. unbind nulls those same fields. The two calls
 * must come in that order, once each: construct with the inflated root, then unbind when the views
 * are no longer needed.
 */
package com.lorbetia.mangareader.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.lorbetia.mangareader.R;

public class DetailArticleActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as released, and
   * unbind checks for that.
   */
  private DetailArticleActivity target;

  /**
   * source must be a root that contains every id listed below. findRequiredViewAsType throws an
   * exception naming the quoted field when a view is missing or has a different type, so a layout
   * edit that drops or retypes one of these views fails here during setup.
   */
  public DetailArticleActivity_ViewBinding(DetailArticleActivity target, View source) {
    this.target = target;

    target.mPrgLoading = Utils.findRequiredViewAsType(source, R.id.prg_loading, "field 'mPrgLoading'", ProgressBar.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.imvLeft = Utils.findRequiredViewAsType(source, R.id.imv_left, "field 'imvLeft'", ImageView.class);
    target.ablToolbar = Utils.findRequiredViewAsType(source, R.id.abl_toolbar, "field 'ablToolbar'", AppBarLayout.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdate, "field 'tvLastUpdate'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvGenres = Utils.findRequiredViewAsType(source, R.id.tvGenres, "field 'tvGenres'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.toggleChapter = Utils.findRequiredViewAsType(source, R.id.toggleChapter, "field 'toggleChapter'", ToggleButton.class);
    target.toggleSummary = Utils.findRequiredViewAsType(source, R.id.toggleSummary, "field 'toggleSummary'", ToggleButton.class);
    target.toggleResume = Utils.findRequiredViewAsType(source, R.id.toggleResume, "field 'toggleResume'", ToggleButton.class);
    target.toggleFirst = Utils.findRequiredViewAsType(source, R.id.toggleFirst, "field 'toggleFirst'", ToggleButton.class);
    target.rcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'rcvChapter'", RecyclerView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    // The layout must use the MaterialFavoriteButton widget under this id for the cast to succeed.
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgFavorite, "field 'imgFavorite'", MaterialFavoriteButton.class);
    target.linearFavorite = Utils.findRequiredViewAsType(source, R.id.linear_favorite, "field 'linearFavorite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field lets the nulling below proceed, while any
    // repeat call sees null and throws.
    DetailArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, so none of the fields may be
    // used until they are bound again.
    target.mPrgLoading = null;
    target.tvTitleToolbar = null;
    target.rlLeft = null;
    target.imvLeft = null;
    target.ablToolbar = null;
    target.imgThumbnail = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvStatus = null;
    target.tvLastUpdate = null;
    target.tvView = null;
    target.tvGenres = null;
    target.tvRating = null;
    target.toggleChapter = null;
    target.toggleSummary = null;
    target.toggleResume = null;
    target.toggleFirst = null;
    target.rcvChapter = null;
    target.tvSummary = null;
    target.imgFavorite = null;
    target.linearFavorite = null;
  }
}
