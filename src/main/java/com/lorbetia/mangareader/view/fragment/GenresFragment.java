/*
 * Shows the site's genre list in a two-column grid. initViews shows the spinner and starts
 * GenresTask. The task downloads GENRES_URL with Jsoup in the background and turns the link in
 * each "ul.tag-name > li" into a Category. onPostExecute hands the list to a new CategoryAdapter
 * and hides the spinner.
 */
package com.lorbetia.mangareader.view.fragment;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorbetia.mangareader.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.Category;
import unnamed.CategoryAdapter;
import org.jsoup.select.Selector;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;

public class GenresFragment extends BaseFragment {
    /**
     * Passed to the task as its first parameter, which is the only URL the task reads.
     */
    public static final String GENRES_URL = AppConstants.baseUrl + "/manga_list?type=latest&category=2&state=all&page=1";


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.mPrgLoading)
    ProgressBar mPrgLoading;

    private CategoryAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_genres;
    }

    @Override
    public final void initViews() {

        mPrgLoading.setVisibility(View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(layoutManager);
        new GenresTask().execute(GENRES_URL);
    }

    final class GenresTask extends  AsyncTask<String, Void ,ArrayList<Category>> {

        private ArrayList<Category> parseGenres(String... params) {
            ArrayList<Category> list = new ArrayList<>();
            try {
                // Only params[0] is read; any further URLs are ignored.
                Document doc = Jsoup.connect(params[0]).get();

                if (doc != null) {
                    Element ul = doc;
                    // Each li directly under a ul with class tag-name is one genre entry.
                    Elements elements = Selector.select("ul.tag-name > li", ul);

                    for (Element element : elements) {
                        Category category = new Category();
                        // Only the first link inside the li is read.
                        Element a = element.getElementsByTag("a").first();

                        // The category's title and url stay unset when the li has no link.
                        // Such an li is skipped below.
                        String title = "";
                        String url = "";
                        if (a != null) {
                            title = a.text();
                            url = a.attr("href");

                            category.title = title;
                            category.url = url;
                        }

                        // Skip Adult Category
                        if (a != null && !a.text().contains("Adult") && !a.text().contains("Ecchi") &&
                                !a.text().contains("Smut") && !a.text().contains("Yaoi") &&
                                !a.text().contains("Yuri")) {
                            // A genre is kept only when it has a link and its text contains none
                            // of the five listed words. The test is a case-sensitive substring
                            // match, so any title containing one of those words is dropped as
                            // well.
                            list.add(category);
                        }

                    }
                }
            } catch (IOException e) {
                // An IOException comes from the download itself, before any parsing, so an empty
                // list is returned and the grid shows nothing.
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected ArrayList<Category> doInBackground(String... params) {
            return parseGenres(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Category> categories) {
            super.onPostExecute(categories);
            // Runs on the main thread, so the adapter, the recycler and the spinner can be touched
            // here.
            adapter = new CategoryAdapter(getActivity(), categories);
            recycler.setAdapter(adapter);

            mPrgLoading.setVisibility(View.GONE);
        }
    }

}
