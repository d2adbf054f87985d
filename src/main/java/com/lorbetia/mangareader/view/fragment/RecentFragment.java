/*
 * Shows the rows returned by AppDatabaseHelper.getRecents in a list, with an empty-state label and
 * pull-to-refresh. loadRecentItems appends those rows to items, shows or hides tvEmpty, and
 * installs a new RecentAdapter over items. A pull waits two seconds, clears the adapter's articles
 * and redraws, then calls loadRecentItems again and stops the spinner.
 */
package com.lorbetia.mangareader.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbetia.mangareader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentAdapter;
import unnamed.AppDatabaseHelper;
import unnamed.RecentArticle;
import unnamed.BaseFragment;

public class RecentFragment extends BaseFragment {
    RecentAdapter adapter;
    /**
     * Passed to each RecentAdapter that loadRecentItems creates.
     */
    private List<RecentArticle> items = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    public final void initViews() {
        loadRecentItems();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.articles.clear();
                        adapter.notifyDataSetChanged();
                        loadRecentItems();
                        swipeLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // Configure the refreshing colors
        swipeLayout.setColorSchemeColors(this.getResources().getColor(android.R.color.holo_blue_bright),
                this.getResources().getColor(android.R.color.holo_green_light));
    }

    /**
     * Rows are added to items rather than replacing it, and each call builds a new layout manager
     * and adapter.
     */
    protected final void loadRecentItems() {
        items.addAll(AppDatabaseHelper.getInstance(getActivity()).getRecents());
        // tvEmpty shows while there are no rows.
        if (items.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecentAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }
}
