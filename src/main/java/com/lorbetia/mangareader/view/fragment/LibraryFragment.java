/*
 * Shows a tabbed screen whose pages come from a MainPagerAdapter. initViews fills the ViewPager
 * from the layout and links it to the TabLayout in both directions, so swiping changes the
 * selected tab and tapping a tab moves the pager.
 */
package com.lorbetia.mangareader.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorbetia.mangareader.R;

import unnamed.MainPagerAdapter;
import unnamed.BaseFragment;

public class LibraryFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagertab)
    TabLayout viewpagertab;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public final void initViews() {
        // The adapter is built on the child fragment manager, so the page fragments are nested
        // inside this fragment rather than the activity.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(super.getChildFragmentManager());
        this.viewpager.setAdapter(pagerAdapter);
        this.viewpagertab.setupWithViewPager(this.viewpager);
        this.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.viewpagertab));
        // The tabs are filled from the same adapter that feeds the pager, so both show the same
        // pages in the same order.
        this.viewpagertab.setTabsFromPagerAdapter(pagerAdapter);
        this.viewpagertab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewpager));
    }
}
