/*
 * Lists the newest manga entries, scraped from the site's list pages with Jsoup, and loads further
 * pages as the list is scrolled. initViews starts LoadFirstPageTask on page 1 and hands the shared
 * items list to an ArticleAdapter. The adapter's load-more callback starts LoadMoreTask for
 * pageNumber for as long as nextPage is non-empty. Both tasks parse each entry into an Article in
 * doInBackground, read the pager block to update nextPage (and, in LoadMoreTask, pageNumber), and
 * append their results to items in onPostExecute on the main thread. An empty nextPage means no
 * further page.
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

import unnamed.ArticleAdapter;
import unnamed.Article;
import unnamed.AppConstants;
import unnamed.BaseFragment;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

public class NewestFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.prgLoading)
    ProgressBar mPrgLoading;

    /**
     * The page number is appended to this URL, so page 2 requests "...&page=2".
     */
    public String baseUrl = AppConstants.baseUrl + "/manga_list?type=newest&category=all&state=all&page=";
    /**
     * Holds the text read from the pager, or "" once no page follows. It starts at "1" so the
     * first fetch requests page 1 and load-more is allowed until a pager says otherwise.
     */
    String nextPage = "1";
    /**
     * Holds the page the next LoadMoreTask requests. After a page whose selected pager entry reads
     * N, it becomes N + 1.
     */
    int pageNumber = 2;
    private ArticleAdapter adapter;
    /**
     * Shared with the adapter. The tasks change it only in onPreExecute and onPostExecute, which
     * run on the main thread.
     */
    private ArrayList<Article> items;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    public final void initViews() {
        mPrgLoading.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        // Posting to the handler defers the first fetch until the current main-thread work,
        // including the adapter setup below, has run.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new LoadFirstPageTask().execute(baseUrl + nextPage);
            }
        });
        recycler.setHasFixedSize(true);

        /*To linear*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), items);
        recycler.setAdapter(adapter);

        // load more data
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty nextPage marks the last page, so scrolling to the end no longer starts
                // a request.
                if (!nextPage.isEmpty()) {
                    new LoadMoreTask().execute(baseUrl + pageNumber);
                }
            }
        };
    }

    /**
     * Fetches the first page in the background and collects its entries into its own articleList,
     * which onPostExecute appends to items.
     */
    final class LoadFirstPageTask extends AsyncTask<String, Void, Void> {
        private final ArrayList<Article> articleList = new ArrayList<>();

        private LoadFirstPageTask() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            Document document = null;
            try {
                // When MODE is "1", the first page comes from ALTERNATE_PATH instead of
                // the URL passed in.
                document = (AppConstants.MODE.equals("1")
                        ? Jsoup.connect(AppConstants.baseUrl + AppConstants.ALTERNATE_PATH)
                        : Jsoup.connect(strings[0])).get();

                if (document != null) {
                    Article article;
                    // Each element with the itemValue class is one entry. A missing h3, img, a, p,
                    // chapter or view element leaves that Article field unset rather than failing.
                    Elements elements = document.getElementsByClass(AppConstants.itemValue);

                    for (Element content : elements) {
                        article = new Article();
                        Element title = content.getElementsByTag("h3").first();
                        Element thumnail = content.getElementsByTag("img").first();
                        Element link = content.getElementsByTag("a").first();
                        Element desc = content.getElementsByTag("p").first();
                        Element chapter = content.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element date = content.getElementsByClass("aye_icon").first();

                        if (title != null) {
                            article.title = title.text();
                        }

                        if (thumnail != null) {
                            article.thumbnail = thumnail.attr("src");
                        }

                        if (link != null) {
                            String url = link.attr("href");
                            String text = link.text();
                            article.chapterTitle = text;
                            article.url = url;
                        }

                        if (desc != null) {
                            article.description = desc.text();
                        }

                        // A chapter link overrides the chapterTitle taken from the plain link above.
                        if (chapter != null) {
                            String chapLink = chapter.attr("href");
                            String chapTxt = chapter.text();
                            article.chapterLink = chapLink;
                            article.chapterTitle = chapTxt;
                        }

                        if (date != null) {
                            article.views = date.text();
                        }

                        articleList.add(article);
                    }

                    // nextPage is taken from the third anchor (index 2) of each div.group_page, or
                    // "" if a pager has fewer than three anchors. If several pagers exist the last
                    // one wins; if there are none, nextPage keeps its old value.
                    elements = Selector.select("div.group_page", document);
                    for (final Element content : elements) {
                        Element lastPage = content.getElementsByTag("a").eq(2).first();
                        if (lastPage != null) {
                            nextPage = lastPage.text();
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
            // Runs on the main thread, so changing items and notifying the adapter here is in step
            // with the RecyclerView.
            mPrgLoading.setVisibility(View.GONE);
            items.addAll(articleList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one further page when the adapter asks for more, showing a placeholder row while the
     * request runs.
     */
    final class LoadMoreTask extends AsyncTask<String, Void, Void> {
        private final ArrayList<Article> articleList = new ArrayList<>();

        private LoadMoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A null entry is appended as a placeholder. onPostExecute removes the last element,
            // so this null must still be last when the task ends.
            items.add(null);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The insert notification is posted, so it reports the index of the last item
                    // at the time the runnable runs.
                    adapter.notifyItemInserted(items.size() - 1);
                }
            });
        }

        @Override
        protected Void doInBackground(String... strings) {
            Document document;
            try {
                // The URL passed in already carries pageNumber, taken when the task was started.
                document = Jsoup.connect(strings[0]).get();
                if (document != null) {
                    Elements elements = document.getElementsByClass(AppConstants.itemValue);
                    Article article;
                    for (Element content : elements) {
                        article = new Article();

                        Element title = content.getElementsByTag("h3").first();
                        Element thumnail = content.getElementsByTag("img").first();
                        Element link = content.getElementsByTag("a").first();
                        Element desc = content.getElementsByTag("p").first();
                        Element chapter = content.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element date = content.getElementsByClass("aye_icon").first();

                        if (title != null) {
                            article.title = title.text();
                        }

                        if (thumnail != null) {
                            article.thumbnail = thumnail.attr("src");
                        }

                        if (link != null) {
                            String url = link.attr("href");
                            String text = link.text();
                            article.chapterTitle = text;
                            article.url = url;
                        }

                        if (desc != null) {
                            article.description = desc.text();
                        }

                        if (chapter != null) {
                            String chapLink = chapter.attr("href");
                            String chapTxt = chapter.text();
                            article.chapterLink = chapLink;
                            article.chapterTitle = chapTxt;
                        }

                        if (date != null) {
                            article.views = date.text();
                        }

                        articleList.add(article);
                    }

                    // Pager parsing happens only when the page yielded entries. An empty page
                    // instead sets the adapter's hasMore to false.
                    if (articleList.size() > 0) {
                        elements = Selector.select("div.group_page", document);
                        // Validate.notEmpty throws IllegalArgumentException when the pager's
                        // combined text is empty.
                        Validate.notEmpty(elements.text(), "");
                        for (final Element content : elements) {
                            // The selected page comes from the page_select element, and the final
                            // page from the last anchor. For example, "Last(42)" becomes "42"
                            // after stripping "Last(" and ")".
                            Element lastPage = content.getElementsByClass("page_select").first();
                            Element theFinalPage = content.getElementsByTag("a").last();
                            String finalEb = theFinalPage.text().replace("Last(", "");
                            String finalAfter = finalEb.replace(")", "");
                            if (lastPage != null) {
                                nextPage = lastPage.text();
                                // With page_select reading "5" and the final page "42", pageNumber
                                // becomes 6. If page_select reads "42", nextPage becomes "" and
                                // loading stops.
                                if (nextPage.equals(finalAfter)) {
                                    nextPage = "";
                                } else {
                                    Log.d("DownloadTask", "doInBackground: " + nextPage);
                                    pageNumber = Integer.parseInt(nextPage);
                                    pageNumber++;
                                }
                            } else {
                                nextPage = "";
                            }
                        }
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
            mPrgLoading.setVisibility(View.GONE);
            // Removes the null placeholder added in onPreExecute, then appends the page's entries.
            items.remove(items.size() - 1);
            items.addAll(articleList);
            adapter.finishLoading();
        }
    }
}
