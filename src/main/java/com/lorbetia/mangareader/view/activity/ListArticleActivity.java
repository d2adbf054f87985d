/*
 * Shows a category's articles in a scrolling list, filled page by page from HTML fetched with
 * Jsoup. initViews reads the category url and title from the intent and turns the url into a
 * prefix that takes a page number. It then starts FirstPageTask and wires the adapter's load-more
 * callback to NextPageTask. Both tasks parse every item element into an Article off the main
 * thread, then append the results to the shared articles list on the main thread and refresh the
 * adapter. nextPage and pageNumber carry the pager state from one fetch to the next, and an empty
 * nextPage stops further loads.
 */
package com.lorbetia.mangareader.view.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.view.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.Article;
import unnamed.ArticleAdapter;
import org.jsoup.select.Selector;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

public class ListArticleActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.prg_loading)
    ProgressBar mPrgLoading;

    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;

    private ArticleAdapter adapter;

    /**
     * Url prefix ending in "page=", set by initViews; every fetch appends a page number to it.
     */
    public String baseUrl = "";
    /**
     * Text of the current page taken from the pager. It starts at "1" for the first fetch, and an
     * empty string means there is no further page, which the load-more callback checks.
     */
    String nextPage = "1";
    /**
     * Page that NextPageTask requests next. It starts at 2 because FirstPageTask loads page 1, and
     * after each later page it is set to the active page plus one.
     */
    int pageNumber = 2;

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;

    @BindView(R.id.imv_left)
    ImageView imvLeft;

    /**
     * Same list instance the adapter displays; the tasks change it only in onPreExecute and
     * onPostExecute, on the main thread.
     */
    private ArrayList<Article> articles;
    private String categoryTitle = "";

    @Override
    public int getLayoutId() {
        // The activity_search layout must contain every id bound above.
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {

        // Without extras, baseUrl stays empty and the title blank, so the first fetch url is just
        // "1".
        if (getIntent().getExtras() != null) {
            // Example: a url ending in "page=1" becomes one ending in "page=", so appending "1" or
            // 2 requests page 1 or page 2. A url without "page=1" is left unchanged and gets the
            // number appended as is.
            baseUrl = getIntent().getStringExtra("url_category").replace("page=1", "page=");
            categoryTitle = getIntent().getStringExtra("category_title");
        }
        tvTitleToolbar.setText(categoryTitle);
        rlLeft.setVisibility(View.VISIBLE);
        imvLeft.setImageResource(R.drawable.imv_back);
        rlLeft.setOnClickListener(view -> finish());
        mPrgLoading.setVisibility(View.VISIBLE);
        articles = new ArrayList<>();

        // Posted to the main looper so the first fetch starts after initViews returns, by which
        // point the adapter below exists for onPostExecute to notify.
        new Handler().post(() -> new FirstPageTask().execute(baseUrl + nextPage));

        recycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler.setLayoutManager(llm);
        adapter = new ArticleAdapter(this, articles);
        recycler.setAdapter(adapter);
        // Invoked by the adapter when it wants more rows. It does nothing once nextPage is empty,
        // that is after the last page or after a pager without an active marker.
        adapter.loadMoreListener = () -> {
            if (!nextPage.isEmpty()) {
                new NextPageTask().execute(baseUrl + pageNumber);
            }
        };

    }


    /**
     * Fetches one later page, shows a temporary null loading row while it runs, then swaps that
     * row for the new articles and advances pageNumber from the pager's active page.
     */
    final class NextPageTask extends AsyncTask<String, Void, Void> {
        /**
         * Filled on the background thread and read only in onPostExecute, after doInBackground has
         * finished.
         */
        private final ArrayList<Article> loadedArtApp = new ArrayList<>();

        private Void loadNextPage(String... input) {
            try {
                Document doc = Jsoup.connect(input[0]).get();
                if (doc != null) {
                    // Each element with the AppConstants.itemValue class becomes one Article; a
                    // field whose tag or class is absent stays unset.
                    Elements elements = doc.getElementsByClass(AppConstants.itemValue);
                    for (Element elem : elements) {
                        Article art = new Article();

                        // Only the first matching child of each kind is used.
                        Element title = elem.getElementsByTag("h3").first();
                        Element img = elem.getElementsByTag("img").first();
                        Element link = elem.getElementsByTag("a").first();
                        Element description = elem.getElementsByTag("p").first();
                        Element views = elem.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element icon = elem.getElementsByClass("aye_icon").first();

                        if (title != null) {
                            art.title = title.text();
                        }
                        if (img != null) {
                            art.thumbnail = img.attr("src");
                        }
                        if (link != null) {
                            String content = link.attr("href");
                            String title_firstChapter = link.text();
                            art.chapterTitle = title_firstChapter;
                            art.url = content;
                        }
                        if (description != null) {
                            art.description = description.text();
                        }
                        if (views != null) {
                            String firstChapter = views.attr("href");
                            String view = views.text();
                            art.chapterLink = firstChapter;
                            // When both a link and a chapter element exist, chapterTitle ends up
                            // with the chapter text, because this branch runs after the link
                            // branch.
                            art.chapterTitle = view;
                        }
                        if (icon != null) {
                            art.views = icon.text();
                        }

                        loadedArtApp.add(art);
                    }

                    // The pager is read only when the page produced items. An empty page instead
                    // tells the adapter there is nothing more to load.
                    if (loadedArtApp.size() > 0) {
                        Elements pages = Selector.select("div.group_page", doc);
                        // A page with items is expected to carry pager text; Validate.notEmpty
                        // throws IllegalArgumentException when it is empty.
                        Validate.notEmpty(pages.text(), "");
                        for (Element page : pages) {
                            Element activeSelect = page.getElementsByClass("page_select").first();
                            // lastPage is the last pager link's text with "Last(" and ")" removed;
                            // for example, "Last(12)" gives "12".
                            String lastPage = page.getElementsByTag("a").last().text().replace("Last(", "").replace(")", "");
                            if (activeSelect != null) {
                                nextPage = activeSelect.text();
                                // Example: an active page of "3" with lastPage "12" sets
                                // pageNumber to 4. An active page of "12" clears nextPage, so no
                                // further load starts.
                                if (!nextPage.equals(lastPage)) {
                                    Log.d("DownloadTask", "doInBackground: " + nextPage);
                                    pageNumber = Integer.parseInt(nextPage);
                                    pageNumber += 1;
                                } else {
                                    nextPage = "";
                                }
                            } else {
                                nextPage = "";
                            }
                        }

                    } else {
                        //No items to loaded
                        adapter.hasMore = false;
                    }

                }
            } catch (IOException e) {
                // On a network failure nothing is added, so onPostExecute only removes the loading
                // row.
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected Void doInBackground(String... input) {
            return loadNextPage(input);
        }

        @Override
        protected void onPostExecute(Void articles) {
            super.onPostExecute(articles);
            mPrgLoading.setVisibility(View.GONE);
            // drop the loading placeholder added in onPreExecute, then append the page's articles
            ListArticleActivity.this.articles.remove(ListArticleActivity.this.articles.size() - 1);
            ListArticleActivity.this.articles.addAll(loadedArtApp);
            adapter.finishLoading();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // a null entry serves as the loading item while the next page is fetched
            articles.add(null);
            // The insertion notice is deferred to a later main-loop turn, after the current
            // callback returns.
            new Handler().post(() -> {
                adapter.notifyItemInserted(articles.size() - 1);
            });


        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Loads page 1 and reads the pager to set nextPage. Unlike NextPageTask, it adds no loading
     * row and leaves pageNumber at its initial 2.
     */
    final class FirstPageTask extends AsyncTask<String, Void, Void> {
        private final ArrayList<Article> loadedArtApp = new ArrayList<>();

        private Void loadFirstPage(String... input) {
            try {
                // When MODE is "1", the fixed baseUrl + ALTERNATE_PATH is fetched in place of the
                // requested url.
                Document doc = (AppConstants.MODE.equals("1") ? Jsoup.connect(AppConstants.baseUrl + AppConstants.ALTERNATE_PATH) :
                        Jsoup.connect(input[0])).get();
                if (doc != null) {
                    Elements elements = doc.getElementsByClass(AppConstants.itemValue);

                    for (Element elem : elements) {
                        Article art = new Article();

                        Element title = elem.getElementsByTag("h3").first();
                        Element img = elem.getElementsByTag("img").first();
                        Element link = elem.getElementsByTag("a").first();
                        Element description = elem.getElementsByTag("p").first();
                        Element views = elem.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element icon = elem.getElementsByClass("aye_icon").first();

                        if (title != null) {
                            art.title = title.text();
                        }
                        if (img != null) {
                            art.thumbnail = img.attr("src");
                        }
                        if (link != null) {
                            String content = link.attr("href");
                            String title_firstChapter = link.text();
                            art.chapterTitle = title_firstChapter;
                            art.url = content;
                        }
                        if (description != null) {
                            art.description = description.text();
                        }
                        if (views != null) {
                            String firstChapter = views.attr("href");
                            String view = views.text();
                            art.chapterLink = firstChapter;
                            art.chapterTitle = view;
                        }
                        if (icon != null) {
                            art.views = icon.text();
                        }


                        loadedArtApp.add(art);
                    }

                    // If the page has no pager block, nextPage keeps "1", so load-more will still
                    // request pageNumber 2.
                    Elements pages = Selector.select("div.group_page", doc);

                    for (Element page : pages) {
                        // The third pager link (index 2) supplies nextPage. With fewer than three
                        // links, nextPage becomes empty and paging stops. When there are several
                        // pager blocks, the last one decides.
                        Element activeSelect = page.getElementsByTag("a").eq(2).first();
                        if (activeSelect != null) {
                            nextPage = activeSelect.text();
                            Log.d("DownloadTask", "doInBackground: " + nextPage);
                        } else {
                            nextPage = "";
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected Void doInBackground(String... input) {
            return loadFirstPage(input);
        }

        @Override
        protected void onPostExecute(Void articles) {
            // Hides the spinner and shows the page's articles, on the main thread.
            super.onPostExecute(articles);
            mPrgLoading.setVisibility(View.GONE);
            ListArticleActivity.this.articles.addAll(loadedArtApp);
            adapter.notifyDataSetChanged();
        }
    }

}
