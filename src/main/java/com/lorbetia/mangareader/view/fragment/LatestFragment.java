/*
 * Shows the list of recently updated manga with endless scrolling. initViews attaches an adapter
 * over items and posts InitialLoadTask for page nextPage ("1"), and the adapter's load-more
 * callback starts LoadMoreTask for page pageNumber. Both tasks scrape entry blocks into Article
 * objects with Jsoup on a background thread, and their onPostExecute appends the results to items
 * on the main thread. The two tasks share the pagination fields nextPage and pageNumber, rewriting
 * them while parsing, and an empty nextPage stops further load-more requests.
 */
package com.lorbetia.mangareader.view.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorbetia.mangareader.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.Article;
import unnamed.ArticleAdapter;
import unnamed.BaseFragment;
import org.jsoup.select.Selector;
import org.jsoup.select.Elements;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

public class LatestFragment extends BaseFragment {

    /**
     * Page URLs are this prefix plus a page number; for example, appending "2" gives the second
     * page.
     */
    public String baseUrl = AppConstants.baseUrl + "/manga_list?type=latest&category=all&state=all&page=";
    /**
     * Holds page text parsed from the pagination block. An empty string means there is no further
     * page, which onLoadMore checks. It starts at "1" for the first request.
     */
    String nextPage = "1";
    /**
     * Page number for the next LoadMoreTask. It starts at 2 because InitialLoadTask fetches page
     * 1, and LoadMoreTask later sets it to the selected page plus one.
     */
    int pageNumber = 2;
    /**
     * Backs the adapter. The tasks change it only in onPreExecute and onPostExecute, which run on
     * the main thread.
     */
    private ArrayList<Article> items;
    private ArticleAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.mPrgLoading)
    ProgressBar mPrgLoading;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_latest;
    }

    @Override
    public final void initViews() {
        mPrgLoading.setVisibility(View.VISIBLE);
        // Created before the adapter, so the adapter and both tasks share this one list.
        items = new ArrayList<>();

        // Posting defers the first load until initViews has returned and items is attached to the
        // adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new InitialLoadTask().execute(baseUrl + nextPage);
            }
        });

        recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), items);
        recycler.setAdapter(adapter);
        // The adapter calls this when more rows are wanted. A request is sent only while nextPage
        // is non-empty, and it asks for pageNumber: 2 on the first load-more, then the selected
        // page plus one.
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!nextPage.isEmpty())
                    new LoadMoreTask().execute(baseUrl + pageNumber);
            }
        };
    }

    final class InitialLoadTask extends AsyncTask<String, Void, Void> {
        /**
         * Filled in the background and copied into items only in onPostExecute.
         */
        private final ArrayList<Article> list = new ArrayList<>();

        private Void loadFirstPage(String... params) {
            try {
                // When MODE is "1", the URL comes from baseUrl plus ALTERNATE_PATH instead of
                // the URL passed in.
                Document doc = (AppConstants.MODE.equals("1")
                        ? Jsoup.connect(AppConstants.baseUrl + AppConstants.ALTERNATE_PATH)
                        : Jsoup.connect(params[0])).get();

                if (doc != null) {

                    // Each element with the class named by AppConstants.itemValue is one manga
                    // entry. Its fields come from the first h3, img, a and p inside it, and from
                    // the chapter-link and view-count classes.
                    Elements elements = doc.getElementsByClass(AppConstants.itemValue);

                    for (Element element : elements) {
                        // Fields whose element is missing keep Article's defaults, and the entry
                        // is still added.
                        Article article = new Article();

                        Element h3 = element.getElementsByTag("h3").first();
                        Element img = element.getElementsByTag("img").first();
                        Element a = element.getElementsByTag("a").first();
                        Element p = element.getElementsByTag("p").first();
                        Element span = element.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element icon = element.getElementsByClass("aye_icon").first();

                        String title = null;
                        String thumb = null;
                        String linkText = null;
                        String link = null;
                        String description = null;
                        String chapterLink = null;
                        String updateIcon = null;

                        if (h3 != null) {
                            title = h3.text();
                            article.title = title;

                        }

                        if (img != null) {
                            thumb = img.attr("src");
                            article.thumbnail = thumb;
                        }

                        if (a != null) {
                            link = a.attr("href");
                            linkText = a.text();
                            article.chapterTitle = linkText;
                            article.url = link;
                        }

                        if (p != null) {
                            description = p.text();
                            article.description = description;

                        }

                        // When the chapter element is present, its text replaces the chapterTitle
                        // taken from the first link; that link's href stays in url.
                        if (span != null) {
                            chapterLink = span.attr("href");
                            linkText = span.text();

                            article.chapterLink = chapterLink;
                            article.chapterTitle = linkText;
                        }

                        if (icon != null) {
                            updateIcon = icon.text();
                            article.views = updateIcon;
                        }

                        // Entries are added in page order, so items keeps the site's ordering.
                        list.add(article);
                    }

                    // Parse pagination
                    Element ul = doc;
                    // For each pagination block, nextPage becomes the text of its third link, or
                    // empty when there are fewer than three; with several blocks the last one
                    // wins. pageNumber is not changed here, so the first load-more still asks for
                    // page 2.
                    Elements elements1 = Selector.select("div.group_page", ul);
                    for (Element element : elements1) {
                        Element btnView = element.getElementsByTag("a").eq(2).first();
                        if (btnView != null) {
                            nextPage = btnView.text();
                            Log.d("DownloadTask", "doInBackground: " + nextPage);
                        } else {
                            nextPage = "";
                        }
                    }
                }
            } catch (IOException e) {
                // The download throws before any parsing, so list stays empty and nextPage keeps
                // its value.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Void doInBackground(String... params) {
            return loadFirstPage(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after loadFirstPage, so the spinner hides and the parsed
            // rows appear even when the load failed and list is empty.
            mPrgLoading.setVisibility(View.GONE);
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    final class LoadMoreTask extends AsyncTask<String, Void, Void> {
        /**
         * Rows of the requested page; they are copied into items on the main thread in
         * onPostExecute.
         */
        private final ArrayList<Article> list = new ArrayList<>();

        private Void loadMore(String... params) {
            try {
                // Unlike loadFirstPage, MODE is not consulted here; params[0] is the page URL.
                Document doc = Jsoup.connect(params[0]).get();

                if (doc != null) {
                    Elements elements = doc.getElementsByClass(AppConstants.itemValue);

                    for (Element element : elements) {
                        Article article = new Article();

                        Element h3 = element.getElementsByTag("h3").first();
                        Element img = element.getElementsByTag("img").first();
                        Element a = element.getElementsByTag("a").first();
                        Element p = element.getElementsByTag("p").first();

                        Element span = element.getElementsByClass("list-story-item-wrap-chapter").first();

                        Element icon = element.getElementsByClass("aye_icon").first();

                        String title = null;
                        String thumb = null;
                        String linkText = null;
                        String link = null;
                        String description = null;
                        String chapterLink = null;
                        String updateIcon = null;

                        if (h3 != null) {
                            title = h3.text();
                            article.title = title;
                        }

                        if (img != null) {
                            thumb = img.attr("src");
                            article.thumbnail = thumb;
                        }

                        if (a != null) {
                            link = a.attr("href");
                            linkText = a.text();

                            article.chapterTitle = linkText;
                            article.url = link;
                        }

                        if (p != null) {
                            description = p.text();
                            article.description = description;
                        }

                        if (span != null) {
                            chapterLink = span.attr("href");
                            linkText = span.text();

                            article.chapterLink = chapterLink;
                            article.chapterTitle = linkText;
                        }

                        if (icon != null) {
                            updateIcon = icon.text();
                            article.views = updateIcon;
                        }

                        list.add(article);
                    }

                    // An empty page means the end of the list: the adapter's hasMore is set to
                    // false and the pagination block is not read.
                    if (list.size() > 0) {

                        // Append Pages
                        Element ul = doc;
                        Elements elements1 = Selector.select("div.group_page", ul);

                        // Validate.notEmpty throws IllegalArgumentException when the pagination
                        // blocks have no text; only IOException is caught below.
                        Validate.notEmpty(elements1.text(), "");
                        for (Element pageElement : elements1) {
                            String maxPage;
                            Element selectPageElement = pageElement.getElementsByClass("page_select").first();
                            // maxPage is the last link's text with "Last(" and ")" removed, so
                            // "Last(25)" gives "25".
                            maxPage = pageElement.getElementsByTag("a").last().text().replace("Last(", "")
                                    .replace(")", "");

                            if (selectPageElement != null) {
                                // nextPage becomes the text of the highlighted page, for example
                                // "3".
                                nextPage = selectPageElement.text();

                                // Last Page
                                if (nextPage.equals(maxPage)) {
                                    // When the current page equals maxPage, nextPage is emptied
                                    // and onLoadMore sends no further requests.
                                    nextPage = "";
                                } else {
                                    Log.d("DownloadTask", "doInBackground: " + nextPage);

                                    // For example, a current page of "3" sets pageNumber to 4, the
                                    // next page to request. parseInt throws NumberFormatException
                                    // if the text is not a number.
                                    pageNumber = Integer.parseInt(nextPage);
                                    pageNumber = pageNumber + 1;
                                }
                            } else
                                nextPage = "";
                        }

                    } else {
                        adapter.hasMore = false;
                    }
                }

            } catch (IOException e) {
                // The download throws before any parsing, so list stays empty and the pagination
                // fields keep their values.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A null row is appended as the loading placeholder; onPostExecute takes it away by
            // removing the last row.
            items.add(null);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The insert notice is posted to run after the current main-thread work and
                    // names the placeholder's index; for example, with 20 rows before, the null
                    // sits at 20.
                    adapter.notifyItemInserted(items.size() - 1);
                }
            });
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            mPrgLoading.setVisibility(View.GONE);
            // Runs on the main thread after loadMore returns, whether it finished normally or
            // caught an IOException. Drops the trailing null placeholder from onPreExecute and
            // appends the page's articles.
            items.remove(items.size() - 1);
            items.addAll(list);
            adapter.finishLoading();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(String... params) {
            return loadMore(params);
        }
    }
}
