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
import unnamed.cpk;
import unnamed.cpt;
import unnamed.cqd;
import unnamed.cqi;

/**
 * Shows the list fetched from listUrlPrefix pages. The first page loads when the view is ready,
 * and later pages load through the adapter's load-more callback.
 */
public class TopFragment extends BaseFragment {
    /**
     * The page number is appended at the end, so prefix + "3" requests page 3.
     */
    public String listUrlPrefix = AppConstants.BASE_URL + "/manga_list?type=topview&category=2&state=all&page=";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.prgLoading)
    ProgressBar mPrgLoading;
    /**
     * This is the label of the page last read. An empty string means there is no further page,
     * which stops onLoadMore from starting a task.
     */
    String currentPage ="1";
    /**
     * This is the page number for the next load-more request. It starts at 2 because the initial
     * load covers page 1.
     */
    int nextPage =2;
    private ArrayList<Article> items;
    private ArticleAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_top;
    }

    @Override
    public final void onViewReady() {
        mPrgLoading.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        // Posting defers the first fetch until onViewReady has returned, so the recycler and
        // adapter are set up before any results arrive.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new InitialLoadTask().execute(listUrlPrefix+currentPage);
            }
        });
        recycler.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(k());
        recycler.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(k(), items);
        recycler.setAdapter(adapter);
        // A new page is requested only while currentPage is non-empty. Both tasks clear it when
        // paging ends or the paging block has no page element.
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!currentPage.isEmpty())
                {
                    new LoadMoreTask().execute(listUrlPrefix+nextPage);

                }
            }
        };
    }
    /**
     * Parses the first listing page on a background thread into items and reads the current page
     * label from the paging block.
     */
    final class InitialLoadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            String hrefDesc;
            String hrefImg = "";
            String hrefTitle;
            String hrefLink;
            String hrefChapter="";
            String hardDetail="";
            ArrayList<Article> tempArticles = new ArrayList<Article>();
            try {
                Log.d("lam","createViewa: "+params[0]);
                // When AppConstants.mCurrentView equals "1", the URL argument is ignored and the
                // home page is fetched instead.
                @SuppressWarnings("ConstantConditions")
                Document doc = AppConstants.mCurrentView.equals("1")?
                        cpk.b(AppConstants.BASE_URL + AppConstants.PAGEHOME).a() : cpk.b(params[0]).a();
                if(doc != null){
                    cqd list_story = doc.b(AppConstants.LIST_STORY);

                    // A missing child element only leaves the matching Article field unset, and
                    // the article is still added.
                    for(Element elem : list_story) {
                        Article article = new Article();
                        Element title = elem.a("h3").c();
                        Element img =  elem.a("img").c();
                        Element href = elem.a("a").c();
                        Element desc = elem.a("p").c();
                        Element firstChapter = elem.b("list-story-item-wrap-chapter").c();
                        Element hot = elem.b("aye_icon").c();

                        if(title!=null)
                        {
                            hrefTitle = title.i();
                            article.title = hrefTitle;
                        }

                        if(img!=null)
                        {
                            hrefImg = img.c("src");
                            article.imageUrl = hrefImg;
                        }

                        if(href!=null)
                        {
                            hrefLink = href.c("href");
                            hrefDesc = href.i();
                            article.url = hrefLink;
                            article.chapterName = hrefDesc;
                        }

                        if(desc!=null)
                        {
                            hardDetail = desc.i();
                            article.description = hardDetail;
                        }

                        // The first-chapter text replaces the chapterName taken from the anchor
                        // above.
                        if(firstChapter!=null)
                        {
                            hrefLink = firstChapter.c("href");
                            hrefChapter = firstChapter.i();
                            article.chapterUrl = hrefLink;
                            article.chapterName = hrefChapter;
                        }
                        if(hot!=null)
                        {
                            hardDetail = hot.i();
                            article.hot = hardDetail;
                        }
                        tempArticles.add(article);
                    }
                    items.addAll(tempArticles);

                    // The third anchor of each group_page block is taken as the current page. If
                    // there are several blocks, the last one wins.
                    cqd groupPage = cqi.a("div.group_page",doc);
                    for(Element elem : groupPage) {
                        Element pageCurrent = elem.a("a").get(2);
                        if(pageCurrent!=null)
                        {
                            hrefLink = pageCurrent.c("href");
                            currentPage = pageCurrent.i();
                            Log.d("DownloadTask", "doInBackground: "+currentPage);
                        }
                        else {
                            currentPage = "";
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
            // This runs on the main thread after doInBackground, whether or not the fetch
            // succeeded.
            mPrgLoading.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the page nextPage points at and appends its articles. It then either advances
     * nextPage or ends paging by clearing currentPage.
     */
    final class LoadMoreTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            String hrefDesc;
            String hrefImg = "";
            String hrefTitle;
            String hrefLink;
            String hardDetail="";
            ArrayList<Article> tempArticles = new ArrayList<Article>();
            try {
                Document doc = cpk.b(params[0]).a();
                if(doc != null){
                    cqd list_story = doc.b(AppConstants.LIST_STORY);
                    // drop the loading placeholder added in onPreExecute
                    items.remove(items.size()-1);

                    for(Element elem : list_story) {
                        Article article = new Article();
                        Element title = elem.a("h3").c();
                        Element img =  elem.a("img").c();
                        Element href = elem.a("a").c();
                        Element desc = elem.a("p").c();
                        Element firstChapter = elem.b("list-story-item-wrap-chapter").c();
                        Element hot = elem.b("aye_icon").c();

                        if(title!=null)
                        {
                            hrefTitle = title.i();
                            article.title = hrefTitle;
                        }

                        if(img!=null)
                        {
                            hrefImg = img.c("src");
                            article.imageUrl = hrefImg;
                        }

                        if(href!=null)
                        {
                            hrefLink = href.c("href");
                            hrefDesc = href.i();
                            article.url = hrefLink;
                            article.chapterName = hrefDesc;
                        }

                        if(desc!=null)
                        {
                            hardDetail = desc.i();
                            article.description = hardDetail;
                        }

                        if(firstChapter!=null)
                        {
                            hrefLink = firstChapter.c("href");
                            hrefDesc = firstChapter.i();
                            article.chapterUrl = hrefLink;
                            article.chapterName = hrefDesc;
                        }

                        if(hot!=null)
                        {
                            hardDetail = hot.i();
                            article.hot = hardDetail;
                        }
                        tempArticles.add(article);
                    }
                    // A page with no articles ends the list by setting hasMore to false.
                    // currentPage and nextPage are left as they were.
                    if(tempArticles.size() > 0) {

                        cqd groupPage = cqi.a("div.group_page",doc);
                        cpt.b(groupPage.b(), "");
                        for(Element elem : groupPage) {

                            Element pageChildren = elem.b("page_select").c();

                            // Takes the text of the last anchor with "Last(" and ")" removed, so
                            // "Last(42)" gives "42", the final page number.
                            String pagesRaw = elem.a("a").d().i().replace("Last(","").replace(")","");
                            if(pageChildren!=null)
                            {
                                currentPage = pageChildren.i();
                                // Reaching the final page clears currentPage so no more loads
                                // start. Otherwise nextPage becomes current + 1, so "5" gives 6.
                                if(!currentPage.equals(pagesRaw))
                                {
                                    Log.d("DownloadTask", "doInBackground: "+currentPage);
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
                        // Articles are appended only after the paging state has been updated.
                        items.addAll(tempArticles);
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
            // A null entry at the end of items stands for the loading row. doInBackground removes
            // the last item once the page document is available.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    items.add(null);
                    adapter.c(items.size()-1);
                }
            });
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the main thread and hides the initial progress bar even if it was
            // already gone.
            super.onPostExecute(aVoid);
            mPrgLoading.setVisibility(View.GONE);
            adapter.b();
        }
    }

}
