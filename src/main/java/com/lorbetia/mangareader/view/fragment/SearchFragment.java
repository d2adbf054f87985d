/*
 * Runs a manga search against the site and shows the results in a RecyclerView, loading further
 * pages as the list asks for them. A press of the search button or the keyboard's search action
 * trims the keyword, resets the shared paging state (stories, pageNumber, currentPage) and starts
 * SearchTask for page 1. SearchTask parses the result items and the pager block off the main
 * thread, then appends the items to stories and installs a fresh adapter. When that adapter asks
 * for more, LoadMoreTask fetches page pageNumber, but only while currentPage is non-empty. The
 * parsers empty currentPage once the selected page matches the last page.
 */
package com.lorbetia.mangareader.view.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import unnamed.KeyboardUtils;
import org.jsoup.helper.Validate;

public class SearchFragment extends BaseFragment {
    /**
     * Base of every query URL: the keyword with spaces turned into underscores and then "?page=N"
     * are appended to it.
     */
    public static final String searchUrl = AppConstants.baseUrl + "/search/";
    @BindView(R.id.imv_action_left)
    ImageView imvActionLeft;
    @BindView(R.id.rl_action_left)
    RelativeLayout rlActionLeft;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.abl_toolbar)
    AppBarLayout ablToolbar;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ln_edt_search)
    LinearLayout lnEdtSearch;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.progbar)
    ProgressBar progbar;
    @BindView(R.id.btn_search)
    Button btnSearch;


    /**
     * The list the adapter displays. During a LoadMoreTask it ends with a null entry that serves
     * as the loading row, so readers of the list must allow null.
     */
    ArrayList<Article> stories;
    private ArticleAdapter adapter;
    /**
     * The last submitted trimmed query, reused to build every load-more URL until the next search.
     */
    String keyword = "";
    /**
     * The pager's selected-page text after a parse. Empty means no further page is requested. It
     * starts as "1", and each new search empties it before its task runs.
     */
    String currentPage = "1";
    /**
     * The next page to request. It is 2 after a fresh search, then the selected page plus one: a
     * selected "3" gives 4.
     */
    int pageNumber = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Builds the empty list and its adapter, hides the left toolbar action, and wires the
     * load-more, clear, field and search listeners. stories must exist before the adapter is
     * created around it.
     */
    @Override
    public void initViews() {
        stories = new ArrayList<>();
        tvTitleToolbar.setText("Search");
        rlActionLeft.setVisibility(View.GONE);
        rcvSearch.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcvSearch.setLayoutManager(manager);
        adapter = new ArticleAdapter(getActivity(), stories);
        rcvSearch.setAdapter(adapter);

        // This listener only lasts until the first SearchTask finishes, because that task swaps in
        // a new adapter and attaches an identical listener.
        adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty currentPage means the last page was reached, or a search is still
                // pending, so nothing is fetched.
                if (!currentPage.isEmpty()) {
                    new LoadMoreTask().execute(searchUrl + keyword.replace(" ", "_") + "?page=" + pageNumber);
                }
            }
        };

        // Empties the field and brings the keyboard back so a new query can be typed at once.
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.setText("");
                edtSearch.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), edtSearch);
            }
        });

        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.showKeyboard(getActivity(), edtSearch);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The clear icon reflects whether the field held text at the moment of the
                    // press.
                    if(edtSearch.getText().toString().length() > 0){
                        imgClear.setVisibility(View.VISIBLE);
                    }else {
                        imgClear.setVisibility(View.GONE);
                    }
                    if (edtSearch.getText().length() > 0) {
                        Context context = getActivity();
                        View searchView = edtSearch;
                        // hide the soft keyboard before starting the search
                        try {
                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception ignored) {
                        }
                        keyword = edtSearch.getText().toString().trim();
                        // Only the button path checks connectivity; the keyboard search action
                        // below starts the task without this check.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                                .getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                            // The old results are cleared and the adapter told before the task
                            // starts. SearchTask appends rather than replaces, so skipping this
                            // would mix queries.
                            stories.clear();
                            adapter.notifyDataSetChanged();
                            // Emptying currentPage blocks load-more requests for the old query
                            // until the new SearchTask parses the pager.
                            pageNumber = 2;
                            currentPage = "";
                            // The URL is built from the trimmed keyword. For example, "night raid"
                            // gives ".../search/night_raid?page=1".
                            new SearchTask().execute(searchUrl + keyword.replace(" ", "_") + "?page=1");
                        } else {
                            // With no usable network the list and paging state are left untouched.
                            Toast.makeText(getContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It returns true, consuming the event even for
                // an empty keyword. Other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtSearch.getText().toString().trim();
                    if (!keyword.isEmpty()) {
                        pageNumber = 2;
                        currentPage = "";
                        stories.clear();
                        adapter.notifyDataSetChanged();
                        new SearchTask().execute(searchUrl + keyword.replace(" ", "_") + "?page=1");
                    }
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Runs a fresh search. The background step parses the results and updates the paging state.
     * onPostExecute then appends the results to stories and rebuilds the adapter around the list.
     */
    final class SearchTask extends AsyncTask {
        /**
         * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground completes. Each task instance owns its own list.
         */
        private final ArrayList<Article> articles = new ArrayList<>();

        private SearchTask() {
        }

        /**
         * Shows the spinner on the main thread before the fetch; onPostExecute hides it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progbar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread and writes currentPage and pageNumber directly. On
         * IOException the stack trace is printed and the list keeps what it had.
         */
        private Void fetchStories(String... params) {
            Article article;
            String titleUrl;
            String titleCaption;
            String chapterItemLink;
            String chapterItemCaption;
            String viewsCaption;
            String description;
            try {
                Document doc = Jsoup.connect(params[0]).get();
                if (doc != null) {
                    // Result items are found by the class name in AppConstants.itemSearchValue,
                    // while LoadMoreTask selects div.story_item instead.
                    Elements elements = doc.getElementsByClass(AppConstants.itemSearchValue);
                    for (Element el : elements) {
                        article = new Article();
                        Element title = el.getElementsByTag("h3").first();
                        Element thumbnail = el.getElementsByTag("img").first();
                        Element link = el.getElementsByTag("a").first();
                        Element chapter = el.getElementsByTag("p").first();
                        Element chapterItem = el.getElementsByClass("story_chapter").first();
                        // eq(2) picks the third span, counting from zero. With fewer than three
                        // spans first() yields null and views stays unset.
                        Element views = el.getElementsByTag("span").eq(2).first();

                        if (title != null) {
                            article.title = title.text();
                        }

                        if (thumbnail != null) {
                            article.thumbnail = thumbnail.attr("src");
                        }
                        // chapterTitle first takes the link text. The story_chapter block below
                        // overwrites it when that block exists.
                        if (link != null) {
                            titleUrl = link.attr("href");
                            titleCaption = link.text();
                            article.chapterTitle = titleCaption;
                            article.url = titleUrl;
                        }

                        if (chapter != null) {
                            description = chapter.text();
                            article.description = description;
                        }
                        if (chapterItem != null) {
                            // attr on the Elements gives the href of the first matching anchor
                            // that has one, or an empty string.
                            chapterItemLink = chapterItem.getElementsByTag("a").attr("href");
                            chapterItemCaption = chapterItem.text();
                            article.chapterLink = chapterItemLink;
                            article.chapterTitle = chapterItemCaption;
                        }

                        if (views != null) {
                            viewsCaption = views.text();
                            article.views = viewsCaption;
                        }

                        articles.add(article);
                    }

                    // For each pager block, lastPage is its final link's text with "Last(" and ")"
                    // stripped, so "Last(12)" gives "12". A selected "1" then sets pageNumber to
                    // 2; a selected "12" empties currentPage. With no pager block currentPage
                    // stays empty from the search reset, so a one-page result never triggers a
                    // load-more.
                    Elements groupPages = Selector.select("div.group_page", doc);
                    for (Element element : groupPages) {
                        Element pageSelect = element.getElementsByClass("page_select").first();
                        String lastPage = element.getElementsByTag("a").last().text().replace("Last(", "").replace(")", "");
                        if (pageSelect != null) {
                            currentPage = pageSelect.text();
                            if (!currentPage.equals(lastPage)) {
                                Log.d("DownloadTask", "doInBackground: " + currentPage);
                                pageNumber = Integer.parseInt(currentPage);
                                pageNumber++;
                            }else {
                                currentPage = "";
                            }
                        }else {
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
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask hands its arguments over as Object, so the URL is cast back to
            // String here.
            return fetchStories((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            // Appending relies on the caller having cleared stories before execute().
            stories.addAll(articles);
            if (stories.size() > 0) {
                rcvSearch.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.GONE);
            } else {
                rcvSearch.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.VISIBLE);
            }
            // A new adapter is built around the same list, so the load-more listener from the
            // previous adapter no longer applies and is attached again just below.
            adapter = new ArticleAdapter(getActivity(), stories);
            rcvSearch.setAdapter(adapter);

            adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!currentPage.isEmpty()) {
                        new LoadMoreTask().execute(searchUrl + keyword.replace(" ", "_") + "?page=" + pageNumber);
                    }
                }
            };
            // The spinner is hidden only after the list and adapter are in place, whether or not
            // anything was found.
            adapter.notifyDataSetChanged();
            progbar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the page named in its URL, appends its items after removing the loading row, and
     * advances pageNumber/currentPage from the pager like SearchTask.
     */
    final class LoadMoreTask extends AsyncTask<String, Void, Void> {

        private final ArrayList<Article> articles = new ArrayList<>();

        private LoadMoreTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The null row is appended here and removed in onPostExecute; only the adapter's
            // notice is posted, as it may come from inside a layout pass.
            stories.add(null);
            // onPreExecute runs on the main thread, so this Handler posts to the main looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // null entry acts as the loading row
                    adapter.notifyItemInserted(stories.size() - 1);
                }
            });
        }

        private Void fetchMoreStories(String... params) {
            Article article;
            String titleUrl;
            String titleCaption;
            String chapterItemLink;
            String chapterItemCaption;
            String viewsCaption;
            String description;
            try {
                Document doc = Jsoup.connect(params[0]).get();
                if (doc != null) {
                    // Items here are matched by the div.story_item selector instead of the class
                    // used in SearchTask.
                    Elements elements = Selector.select("div.story_item", doc);
                    for (Element el : elements) {
                        article = new Article();
                        Element title = el.getElementsByTag("h3").first();
                        Element thumbnail = el.getElementsByTag("img").first();
                        Element link = el.getElementsByTag("a").first();
                        Element chapter = el.getElementsByTag("p").first();
                        Element chapterItem = el.getElementsByClass("story_chapter").first();
                        Element views = el.getElementsByTag("span").eq(2).first();

                        if (title != null) {
                            article.title = title.text();
                        }

                        if (thumbnail != null) {
                            article.thumbnail = thumbnail.attr("src");
                        }
                        if (link != null) {
                            titleUrl = link.attr("href");
                            titleCaption = link.text();
                            article.chapterTitle = titleCaption;
                            article.url = titleUrl;
                        }

                        if (chapter != null) {
                            description = chapter.text();
                            article.description = description;
                        }
                        if (chapterItem != null) {
                            chapterItemLink = chapterItem.getElementsByTag("a").attr("href");
                            chapterItemCaption = chapterItem.text();
                            article.chapterLink = chapterItemLink;
                            article.chapterTitle = chapterItemCaption;
                        }

                        if (views != null) {
                            viewsCaption = views.text();
                            article.views = viewsCaption;
                        }

                        articles.add(article);
                    }
                    // The pager is parsed only when the page yielded items. An empty page instead
                    // sets the adapter's hasMore to false, and currentPage keeps its value.
                    if (articles.size() > 0) {
                        Elements groupPages = Selector.select("div.group_page", doc);
                        // Validate.notEmpty throws IllegalArgumentException when the pager blocks
                        // have no text. Only IOException is caught below.
                        Validate.notEmpty(groupPages.text(), "");
                        for (Element element : groupPages) {
                            Element pageSelect = element.getElementsByClass("page_select").first();
                            String lastPage = element.getElementsByTag("a").last().text().replace("Last(","").replace(")","");
                            if (pageSelect != null) {
                                currentPage = pageSelect.text();
                                // Reaching the last page empties currentPage, so the listener
                                // stops requesting. Otherwise pageNumber becomes the selected page
                                // plus one.
                                if (currentPage.equals(lastPage)){
                                    currentPage = "";
                                }else {
                                    Log.d("DownloadTask", "doInBackground: " + currentPage);
                                    pageNumber = Integer.parseInt(currentPage);
                                    pageNumber++;
                                }
                            } else {
                                currentPage = "";
                            }
                        }
                    }else {
                        adapter.hasMore = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Void doInBackground(String... strings) {
            return fetchMoreStories(strings);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is unchanged here, so this attaches a listener with the same behaviour
            // as the one it replaces.
            adapter.loadMoreListener = new ArticleAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!currentPage.isEmpty()) {
                        new LoadMoreTask().execute(searchUrl + keyword.replace(" ", "_") + "?page=" + pageNumber);
                    }
                }
            };
            // remove the loading row added in onPreExecute, then add the page's articles
            stories.remove(stories.size() - 1);
            // The removal above assumes the null row from onPreExecute is still the last element,
            // meaning nothing else appended to stories meanwhile.
            stories.addAll(articles);
            // finishLoading is called only once the list holds the new page's items.
            adapter.finishLoading();
            progbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bound by the binding class to img_clear and tv_no_result, and both cases do nothing. A View
     * keeps one click listener, so whichever of this binding and the initViews listener is set
     * last handles img_clear taps.
     */
    @OnClick({R.id.img_clear, R.id.tv_no_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                break;
            case R.id.tv_no_result:
                break;
        }
    }
}
