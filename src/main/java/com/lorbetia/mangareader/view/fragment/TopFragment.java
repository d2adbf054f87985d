/*
 * Shows a paged list of articles scraped from HTML list pages. initViews shows the progress bar
 * and sets up the recycler with an ArticleAdapter over the shared items list. It then posts
 * InitialLoadTask for page currentPage, and the adapter's load-more listener starts a LoadMoreTask
 * for nextPage while currentPage is non-empty. Each task parses the page's item elements in the
 * background into its own tempArticles and updates currentPage and nextPage from the pagination
 * block. On the main thread it then appends the new articles to items and refreshes the adapter.
 * LoadMoreTask also puts a null placeholder row at the end of items while it fetches.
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

public class TopFragment extends BaseFragment {
    /**
     * The page number is appended as text, so page 3 yields a URL ending in "&page=3".
     */
    public String listUrlPrefix = AppConstants.baseUrl + "/manga_list?type=topview&category=2&state=all&page=";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.prgLoading)
    ProgressBar mPrgLoading;
    /**
     * Page text taken from the last parsed pagination block; the empty string means no further
     * page is requested.
     */
    String currentPage ="1";
    /**
     * Page fetched by the next load-more; only LoadMoreTask advances it, so the first load-more
     * asks for page 2.
     */
    int nextPage =2;
    /**
     * Backs the adapter and is changed only in the main-thread callbacks onPreExecute and
     * onPostExecute.
     */
    private ArrayList<Article> items;
    private ArticleAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_top;
    }

    @Override
    public final void initViews() {
        // The progress bar stays visible until a task's onPostExecute hides it.
        mPrgLoading.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        // Posting defers the first fetch until initViews has returned, so the recycler and
        // adapter are set up before any results arrive.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new InitialLoadTask().execute(listUrlPrefix+currentPage);
            }
        });
        recycler.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), items);
        recycler.setAdapter(adapter);
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty currentPage marks the last page or a missing pagination block, so no
                // request is started.
                if(!currentPage.isEmpty())
                {
                    new LoadMoreTask().execute(listUrlPrefix+nextPage);

                }
            }
        };
    }
    final class InitialLoadTask extends AsyncTask<String, Void, Void> {
        /**
         * Filled on the background thread and added to items only in onPostExecute, so this task
         * does not modify items off the main thread.
         */
        private final ArrayList<Article> tempArticles = new ArrayList<Article>();
        @Override
        protected Void doInBackground(String... params) {
            String hrefDesc;
            String hrefImg = "";
            String hrefTitle;
            String hrefLink;
            String hrefChapter="";
            String hardDetail="";
            try {
                Log.d("lam","createViewa: "+params[0]);
                // When AppConstants.MODE equals "1", the URL argument is ignored and the
                // home page is fetched instead.
                @SuppressWarnings("ConstantConditions")
                Document doc = AppConstants.MODE.equals("1")?
                        Jsoup.connect(AppConstants.baseUrl + AppConstants.ALTERNATE_PATH).get() : Jsoup.connect(params[0]).get();
                if(doc != null){
                    // Each element with the configured item class becomes one Article; a missing
                    // child element leaves the matching Article field unset.
                    Elements list_story = doc.getElementsByClass(AppConstants.itemValue);

                    for(Element elem : list_story) {
                        Article article = new Article();
                        // Only the first match of each tag or class inside the item is used.
                        Element title = elem.getElementsByTag("h3").first();
                        Element img =  elem.getElementsByTag("img").first();
                        Element href = elem.getElementsByTag("a").first();
                        Element desc = elem.getElementsByTag("p").first();
                        Element firstChapter = elem.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element hot = elem.getElementsByClass("aye_icon").first();

                        if(title!=null)
                        {
                            hrefTitle = title.text();
                            article.title = hrefTitle;
                        }

                        if(img!=null)
                        {
                            hrefImg = img.attr("src");
                            article.thumbnail = hrefImg;
                        }

                        if(href!=null)
                        {
                            hrefLink = href.attr("href");
                            hrefDesc = href.text();
                            article.url = hrefLink;
                            article.chapterTitle = hrefDesc;
                        }

                        if(desc!=null)
                        {
                            hardDetail = desc.text();
                            article.description = hardDetail;
                        }

                        // The first-chapter text replaces the chapterTitle taken from the anchor
                        // above.
                        if(firstChapter!=null)
                        {
                            hrefLink = firstChapter.attr("href");
                            hrefChapter = firstChapter.text();
                            article.chapterLink = hrefLink;
                            article.chapterTitle = hrefChapter;
                        }
                        if(hot!=null)
                        {
                            hardDetail = hot.text();
                            article.views = hardDetail;
                        }
                        tempArticles.add(article);
                    }

                    // With several pagination blocks the last one decides currentPage; with none,
                    // currentPage keeps its previous value.
                    Elements groupPage = Selector.select("div.group_page",doc);
                    for(Element elem : groupPage) {
                        // eq(2) keeps only the third anchor, whose text is taken as the page
                        // number; fewer than three anchors yields null and sets currentPage to "",
                        // which stops load-more.
                        Element pageCurrent = elem.getElementsByTag("a").eq(2).first();
                        if(pageCurrent!=null)
                        {
                            currentPage = pageCurrent.text();
                            Log.d("DownloadTask", "doInBackground: "+currentPage);
                        }
                        else {
                            currentPage = "";
                        }
                    }
                }
            } catch (IOException e) {
                // On a network failure tempArticles stays empty, and onPostExecute still hides the
                // progress bar and adds nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mPrgLoading.setVisibility(View.GONE);
            // Appends rather than replaces, so items already in the list are kept.
            items.addAll(tempArticles);
            adapter.notifyDataSetChanged();
        }

    }


    final class LoadMoreTask extends AsyncTask<String, Void, Void> {
        private final ArrayList<Article> tempArticles = new ArrayList<Article>();
        @Override
        protected Void doInBackground(String... params) {
            String hrefDesc;
            String hrefImg = "";
            String hrefTitle;
            String hrefLink;
            String hardDetail="";
            try {
                // Unlike the initial load, the URL argument is always used here, whatever the
                // value of MODE.
                Document doc = Jsoup.connect(params[0]).get();
                if(doc != null){
                    Elements list_story = doc.getElementsByClass(AppConstants.itemValue);

                    for(Element elem : list_story) {
                        Article article = new Article();
                        Element title = elem.getElementsByTag("h3").first();
                        Element img =  elem.getElementsByTag("img").first();
                        Element href = elem.getElementsByTag("a").first();
                        Element desc = elem.getElementsByTag("p").first();
                        Element firstChapter = elem.getElementsByClass("list-story-item-wrap-chapter").first();
                        Element hot = elem.getElementsByClass("aye_icon").first();

                        if(title!=null)
                        {
                            hrefTitle = title.text();
                            article.title = hrefTitle;
                        }

                        if(img!=null)
                        {
                            hrefImg = img.attr("src");
                            article.thumbnail = hrefImg;
                        }

                        if(href!=null)
                        {
                            hrefLink = href.attr("href");
                            hrefDesc = href.text();
                            article.url = hrefLink;
                            article.chapterTitle = hrefDesc;
                        }

                        if(desc!=null)
                        {
                            hardDetail = desc.text();
                            article.description = hardDetail;
                        }

                        if(firstChapter!=null)
                        {
                            hrefLink = firstChapter.attr("href");
                            hrefDesc = firstChapter.text();
                            article.chapterLink = hrefLink;
                            article.chapterTitle = hrefDesc;
                        }

                        if(hot!=null)
                        {
                            hardDetail = hot.text();
                            article.views = hardDetail;
                        }
                        tempArticles.add(article);
                    }
                    // An empty page sets adapter.hasMore to false and skips the pagination parse,
                    // leaving currentPage and nextPage unchanged.
                    if(tempArticles.size() > 0) {

                        Elements groupPage = Selector.select("div.group_page",doc);
                        Validate.notEmpty(groupPage.text(), "");
                        for(Element elem : groupPage) {

                            // page_select marks the current page. The last anchor names the final
                            // page, so text "Last(10)" becomes pagesRaw "10".
                            Element pageChildren = elem.getElementsByClass("page_select").first();

                            String pagesRaw = elem.getElementsByTag("a").last().text().replace("Last(","").replace(")","");
                            if(pageChildren!=null)
                            {
                                currentPage = pageChildren.text();
                                // For example, current "3" and pagesRaw "10" give nextPage 4,
                                // while current "10" equals "10", so currentPage becomes "" and
                                // load-more stops.
                                if(!currentPage.equals(pagesRaw))
                                {
                                    Log.d("DownloadTask", "doInBackground: "+currentPage);
                                    // parseInt expects the selected page's text to be a plain
                                    // integer.
                                    nextPage = Integer.parseInt(currentPage);
                                    nextPage++;
                                }else {
                                    currentPage = "";
                                }


                            }
                            else {
                                currentPage = "";
                            }
                        }
                    }
                    else {
                        adapter.hasMore = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A null entry at the end of items stands for the loading row. onPostExecute removes
            // it on the main thread.
            items.add(null);
            // The insert notification is posted, so it runs after onPreExecute returns, and the
            // index is computed at that moment.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemInserted(items.size()-1);
                }
            });
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mPrgLoading.setVisibility(View.GONE);
            // drop the loading placeholder added in onPreExecute, then append the page's articles
            items.remove(items.size()-1);
            items.addAll(tempArticles);
            adapter.finishLoading();
        }
    }

}
