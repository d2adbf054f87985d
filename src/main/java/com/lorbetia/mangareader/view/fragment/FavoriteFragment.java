/*
 * Lists the favorites that ActivityHelper stores as a JSON array string, with pull-to-refresh.
 * loadFavorites parses that string into the favorites list. refreshList toggles the empty message
 * and attaches a new adapter over the list. The refresh listener waits two seconds, empties the
 * adapter and runs refreshList again.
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

import com.google.gson.Gson;

import org.json.JSONArray;

import unnamed.ActivityHelper;
import unnamed.BaseFragment;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteArticle;

public class FavoriteFragment extends BaseFragment {

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    FavoriteAdapter adapter;
    /**
     * Reused across loads: loadFavorites clears and refills it rather than replacing it.
     */
    private List<FavoriteArticle> favorites = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.content_favorite;
    }

    @Override
    public final void initViews() {
        refreshList();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                // The reload runs 2000 ms later through a Handler created on the main thread, and
                // the spinner stays on until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.articles.clear();
                        // notify the adapter's observers that the data changed
                        adapter.notifyDataSetChanged();
                        refreshList();
                        swipeLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright), getResources().getColor(android.R.color.holo_green_light));
    }

    protected final void refreshList() {
        loadFavorites();
        // An empty list also rewrites the stored favorites as an empty string, so a stored "[]" or
        // an array whose entries all fail to convert is reset.
        if (favorites.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            ActivityHelper activityHelper = new ActivityHelper(getActivity());
            activityHelper.setFavorites("");
        } else {
            tvEmpty.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every refresh, so the adapter field points at the one being
        // shown.
        adapter = new FavoriteAdapter(getActivity(), favorites);
        recyclerView.setAdapter(adapter);
    }


    private void loadFavorites() {
        try {
            Gson converter = new Gson();
            JSONArray array = new JSONArray();
            String ob = new ActivityHelper(getActivity()).getFavorites();

            // A null or empty stored string leaves array empty, so the loop adds nothing and
            // favorites ends up cleared.
            if (ob != null) {
                if (!ob.isEmpty()) {
                    array = new JSONArray(ob);
                }
            }

            favorites.clear();

            for (int i = 0; i < array.length(); i++) {
                try {
                    FavoriteArticle downloadedObject = converter.fromJson(array.get(i).toString(),
                            FavoriteArticle.class);
                    favorites.add(downloadedObject);
                } catch (Exception e) {
                    // An entry that does not convert is skipped; the others stay listed and stored.
                }
            }

        } catch (Exception e) {
            // Reached when the stored string is not a JSON array. The stored value is reset to "",
            // and favorites keeps what it held before because clear was not reached.
            ActivityHelper activityHelper = new ActivityHelper(getActivity());
            activityHelper.setFavorites("");
        }
    }
}
