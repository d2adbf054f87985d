/*
 * Hosts four tab pages, Top, Newest, Latest and Genres, in a view pager with a SmartTabLayout
 * strip above it. The view is inflated and bound once and then cached, and later onCreateView
 * calls return that same view. The page-change callbacks are empty.
 */
package com.lorbetia.mangareader.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorbetia.mangareader.R;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Unbinder unbinder;

    FragmentPagerItems.Creator tabs;
    FragmentPagerItemAdapter pagerAdapter;
    /**
     * Cached inflated layout; once set, onCreateView returns it without inflating or binding
     * again.
     */
    View rootView;

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view also keeps the tabs, the adapter and the bindings made on the
        // first call.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tabs = FragmentPagerItems.with(getContext());
        // The order added is the page order: position 0 is Top and position 3 is Genres.
        tabs.add("Top", TopFragment.class);
        tabs.add("Newest", NewestFragment.class);
        tabs.add("Latest", LatestFragment.class);
        tabs.add("Genres", GenresFragment.class);

        // create an adapter with the tab pages and set it to view pager
        pagerAdapter = new FragmentPagerItemAdapter(getActivity().getSupportFragmentManager(), tabs.create());
        // The pages are managed by the activity's support fragment manager, not this fragment's
        // child manager.
        viewpager.setAdapter(pagerAdapter);

        // set view pager to the smart tab layout that
        // displays tab titles at top of the view
        viewpagertab.setViewPager(viewpager);

        // Registering this fragment sends page-change events to the empty callbacks above.
        viewpagertab.setOnPageChangeListener(this);

        return rootView;
    }


}
