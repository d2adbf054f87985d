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

import unnamed.ArticleAdapter;
import unnamed.Article;
import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.HtmlFetcher;
import unnamed.PageUtils;
import unnamed.cqd;
import unnamed.CssSelector;

/**
 * Lists the newest entries page by page. The first page loads on start, and later pages load when
 * the adapter asks for more.
 */
public class NewestFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.prgLoading)
    ProgressBar mPrgLoading;

    /**
     * A page number is appended to this URL, e.g. baseUrl + "3" requests page 3.
     */
    public String baseUrl = AppConstants.baseUrl + "/manga_list?type=newest&category=all&state=all&page=";
    /**
     * Holds the page label read from the page links. An empty string means there are no more pages
     * and stops further loads.
     */
    String nextPage = "1";
    /**
     * Next page to request when loading more. It starts at 2 because page 1 comes from the first
     * load.
     */
    int pageNumber = 2;
    private ArticleAdapter adapter;
    private ArrayList<Article> items;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    public final void initViews() {
        mPrgLoading.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        // Posting runs the fetch after initViews has returned, so the adapter below is already set
        // by then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new LoadFirstPageTask().execute(baseUrl + nextPage);
            }
        });
        recycler.setHasFixedSize(true);

        /*To linear*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(k());
        recycler.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(k(), items);
        recycler.setAdapter(adapter);

        // load more data
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips loading once nextPage has been emptied, which marks the last page.
                if (!nextPage.isEmpty()) {
                    new LoadMoreTask().execute(baseUrl + pageNumber);
                }
            }
        };
    }

    /**
     * Fetches the first page off the main thread and appends its entries to items.
     */
    final class LoadFirstPageTask extends AsyncTask<String, Void, Void> {
        private LoadFirstPageTask() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            ArrayList<Article> articleList = new ArrayList<>();
            Document document = null;
            try {
                // When firstPageFlag is "1", the first page comes from firstPagePath instead of
                // the URL passed in.
                document = (AppConstants.firstPageFlag.equals("1")
                        ? HtmlFetcher.connect(AppConstants.baseUrl + AppConstants.firstPagePath)
                        : HtmlFetcher.connect(strings[0])).a();

                if (document != null) {
                    Article article;
                    cqd elements = document.b(AppConstants.itemSelector);

                    // Each field is set only if its element is present. Missing parts keep the
                    // Article defaults.
                    for (Element content : elements) {
                        article = new Article();
                        Element title = content.a("h3").c();
                        Element thumnail = content.a("img").c();
                        Element link = content.a("a").c();
                        Element desc = content.a("p").c();
                        Element chapter = content.b("list-story-item-wrap-chapter").c();
                        Element date = content.b("aye_icon").c();

                        if (title != null) {
                            article.title = title.i();
                        }

                        if (thumnail != null) {
                            article.thumbnail = thumnail.c("src");
                        }

                        if (link != null) {
                            String url = link.c("href");
                            String text = link.i();
                            article.linkText = text;
                            article.link = url;
                        }

                        if (desc != null) {
                            article.description = desc.i();
                        }

                        // A chapter link overrides the linkText taken from the plain link above.
                        if (chapter != null) {
                            String chapLink = chapter.c("href");
                            String chapTxt = chapter.i();
                            article.chapterLink = chapLink;
                            article.linkText = chapTxt;
                        }

                        if (date != null) {
                            article.date = date.i();
                        }

                        articleList.add(article);
                    }

                    items.addAll(articleList);

                    // In each page group, the text of the third link becomes nextPage. With
                    // several groups, the last one wins.
                    elements = CssSelector.select("div.group_page", document);
                    for (final Element content : elements) {
                        Element lastPage = content.a("a").get(2);
                        if (lastPage != null) {
                            lastPage.c("href");
                            nextPage = lastPage.i();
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread and hides the progress bar whether or not the fetch
            // succeeded.
            mPrgLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the page at pageNumber and shows a loading row at the end of the list while it runs.
     */
    final class LoadMoreTask extends AsyncTask<String, Void, Void> {
        private LoadMoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The null entry stands for the loading row at the end of the list.
                    items.add(null);
                    adapter.showLoading(items.size() - 1);
                }
            });
        }

        @Override
        protected Void doInBackground(String... strings) {
            ArrayList<Article> articleList = new ArrayList<>();
            Document document;
            try {
                document = HtmlFetcher.connect(strings[0]).a();
                if (document != null) {
                    cqd elements = document.b(AppConstants.itemSelector);
                    Article article;
                    // Removes the null placeholder added in onPreExecute, which is expected to
                    // still be the last item.
                    items.remove(items.size() - 1);
                    for (Element content : elements) {
                        article = new Article();

                        Element title = content.a("h3").c();
                        Element thumnail = content.a("img").c();
                        Element link = content.a("a").c();
                        Element desc = content.a("p").c();
                        Element chapter = content.b("list-story-item-wrap-chapter").c();
                        Element date = content.b("aye_icon").c();

                        if (title != null) {
                            article.title = title.i();
                        }

                        if (thumnail != null) {
                            article.thumbnail = thumnail.c("src");
                        }

                        if (link != null) {
                            String url = link.c("href");
                            String text = link.i();
                            article.linkText = text;
                            article.link = url;
                        }

                        if (desc != null) {
                            article.description = desc.i();
                        }

                        if (chapter != null) {
                            String chapLink = chapter.c("href");
                            String chapTxt = chapter.i();
                            article.chapterLink = chapLink;
                            article.linkText = chapTxt;
                        }

                        if (date != null) {
                            article.date = date.i();
                        }

                        articleList.add(article);
                    }

                    // An empty page marks the end of the list: hasMore is turned off and nothing
                    // is added.
                    if (articleList.size() > 0) {
                        elements = CssSelector.select("div.group_page", document);
                        PageUtils.validate(elements.b(), "");
                        for (final Element content : elements) {
                            Element lastPage = content.b("page_select").c();
                            Element theFinalPage = content.a("a").d();
                            // The last link reads "Last(N)", so stripping "Last(" and ")" leaves
                            // N, e.g. "Last(42)" gives "42".
                            String finalEb = theFinalPage.i().replace("Last(", "");
                            String finalAfter = finalEb.replace(")", "");
                            // If the selected page equals the last page, nextPage is emptied to
                            // stop loading. Otherwise the next request goes to the following page,
                            // e.g. "5" sets pageNumber to 6.
                            if (lastPage != null) {
                                nextPage = lastPage.i();
                                if (nextPage.equals(finalAfter)) {
                                    nextPage = "";
                                } else {
                                    Log.d("DownloadTask", "doInBackground: " + nextPage);
                                    // Only IOException is caught below, so a non-numeric label
                                    // ends the task with a NumberFormatException.
                                    pageNumber = Integer.parseInt(nextPage);
                                    pageNumber++;
                                }
                            } else {
                                nextPage = "";
                            }
                        }
                        // New entries are appended only after the page links have been read.
                        items.addAll(articleList);
                    } else {
                        // no more data
                        adapter.hasMore = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs whether the fetch succeeded or not, so the progress bar and the loading state
            // are always reset.
            mPrgLoading.setVisibility(View.GONE);
            adapter.finishLoading();
        }
    }
}
