/*
 * Connects the views of a ViewPictureActivity to its fields and wires the back button's click to
 * setbtnBack. The constructor looks each view up by id in source and stores it on the target.
 * unbind undoes all of this once, clearing the fields and the click listener.
 */
package com.lorbetia.mangareader.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.readhorizoltal.GestureViewPager;

public class ViewPictureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a second unbind call is detected.
   */
  private ViewPictureActivity target;

  /**
   * Kept separately because unbind clears the activity's btnBack field but still has to remove the
   * listener from this same view.
   */
  private View btnBackView;

  public ViewPictureActivity_ViewBinding(final ViewPictureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from source or the
    // view is of another class, so a layout change shows up here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setbtnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first, so a rapid double tap calls setbtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setbtnBack();
      }
    });
    target.viewPagerPicture = Utils.findRequiredViewAsType(source, R.id.viewPagerPicture, "field 'viewPagerPicture'", GestureViewPager.class);
    target.gradient = Utils.findRequiredView(source, R.id.gradient, "field 'gradient'");
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.tvNumberPage = Utils.findRequiredViewAsType(source, R.id.tv_number_page, "field 'tvNumberPage'", TextView.class);
    target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", RelativeLayout.class);
    target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layoutProgressBar'", RelativeLayout.class);
    target.btnNextComic = Utils.findRequiredViewAsType(source, R.id.btn_next_comic, "field 'btnNextComic'", LinearLayout.class);
    target.layoutBlack = Utils.findRequiredViewAsType(source, R.id.layout_black, "field 'layoutBlack'", LinearLayout.class);
    target.imgdemo = Utils.findRequiredViewAsType(source, R.id.imgdemo, "field 'imgdemo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.viewPagerPicture = null;
    target.gradient = null;
    target.layoutTitle = null;
    target.tvNumberPage = null;
    target.layoutPage = null;
    target.layoutProgressBar = null;
    target.btnNextComic = null;
    target.layoutBlack = null;
    target.imgdemo = null;

    // Removing the listener drops the anonymous class's hold on the activity through target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
