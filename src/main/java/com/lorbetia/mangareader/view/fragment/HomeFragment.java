package com.lorbetia.mangareader.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.lorbetia.mangareader.R;

import unnamed.HomePagerAdapter;
import unnamed.TabPages;

/**
 * Hosts four tabs in a view pager, with a SmartTabLayout strip showing their titles.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Unbinder unbinder;

    TabPages.Builder tabs;
    HomePagerAdapter pagerAdapter;
    View rootView;

    @Override
    public void a(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }


    @Override
    public void g() {
        super.g();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached and returned on later calls, so binding and tab setup happen
        // once per fragment instance.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tabs = TabPages.with(j());
        // The order of add() calls is the order of the pages and tabs.
        tabs.add("Top", TopFragment.class);
        tabs.add("Newest", NewestFragment.class);
        tabs.add("Latest", LatestFragment.class);
        tabs.add("Genres", GenresFragment.class);

        // create an adapter with the tab pages and set it to view pager
        pagerAdapter = new HomePagerAdapter(k().e(), tabs.pages);
        viewpager.setAdapter(pagerAdapter);

        // set view pager to the smart tab layout that
        // displays tab titles at top of the view
        viewpagertab.setViewPager(viewpager);

        viewpagertab.setOnPageChangeListener(this);

        return rootView;
    }


}
