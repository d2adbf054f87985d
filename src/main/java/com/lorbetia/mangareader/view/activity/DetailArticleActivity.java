/*
 * Builds a title's detail screen. initViews reads the url and title extras, wires the chapter and
 * summary toggles and the resume, first-chapter and favorite controls, then starts DetailTask.
 * DetailTask fetches and parses the title's HTML page with Jsoup off the main thread. Its
 * onPostExecute fills the text views and appends the parsed chapters to the list the
 * ChapterAdapter already holds, so one notifyDataSetChanged shows them. Favorites are written
 * through AppDatabaseHelper when toggled but read back from ActivityHelper's JSON string.
 */
package com.lorbetia.mangareader.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.gson.Gson;
import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.view.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.ActivityHelper;
import unnamed.AppConstants;
import unnamed.AppDatabaseHelper;
import unnamed.ChapterAdapter;
import unnamed.FavoriteArticle;
import unnamed.Metadata;

/**
 * A title's page: its picture, details, summary and chapters (newest first), read from the url in
 * the url_article extra. Favorite on/off, resume the chapter last read, read the first chapter.
 */
public class DetailArticleActivity extends BaseActivity {

    @BindView(R.id.prg_loading) ProgressBar mPrgLoading;
    @BindView(R.id.tv_title_toolbar) TextView tvTitleToolbar;
    @BindView(R.id.rl_left) RelativeLayout rlLeft;
    @BindView(R.id.imv_left) ImageView imvLeft;
    @BindView(R.id.abl_toolbar) AppBarLayout ablToolbar;
    @BindView(R.id.imgThumbnail) ImageView imgThumbnail;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvAuthor) TextView tvAuthor;
    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.tvLastUpdate) TextView tvLastUpdate;
    @BindView(R.id.tvView) TextView tvView;
    @BindView(R.id.tvGenres) TextView tvGenres;
    @BindView(R.id.tvRating) TextView tvRating;
    @BindView(R.id.toggleChapter) ToggleButton toggleChapter;
    @BindView(R.id.toggleSummary) ToggleButton toggleSummary;
    @BindView(R.id.toggleResume) ToggleButton toggleResume;
    @BindView(R.id.toggleFirst) ToggleButton toggleFirst;
    @BindView(R.id.rcv_chapter) RecyclerView rcvChapter;
    @BindView(R.id.tvSummary) TextView tvSummary;
    @BindView(R.id.imgFavorite) MaterialFavoriteButton imgFavorite;
    @BindView(R.id.linear_favorite) LinearLayout linearFavorite;

    /**
     * Hold their initial values when the intent carries no extras at all; otherwise they hold
     * whatever getStringExtra returns for each key.
     */
    private String articleUrl = "";
    private String articleTitle = "";
    /**
     * This same list object is handed to ChapterAdapter, so onPostExecute fills it in place rather
     * than replacing it. Its order follows the page, newest chapter first.
     */
    private ArrayList<Metadata> chapters = new ArrayList<>();
    private ChapterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_article;
    }

    @Override
    public void initViews() {
        if (getIntent().getExtras() != null) {
            articleUrl = getIntent().getStringExtra("url_article");
            articleTitle = getIntent().getStringExtra("article_title");
        }
        tvTitleToolbar.setText(articleTitle);
        rlLeft.setVisibility(View.VISIBLE);
        imvLeft.setImageResource(R.drawable.imv_back);
        rlLeft.setOnClickListener(view -> finish());
        mPrgLoading.setVisibility(View.VISIBLE);

        rcvChapter.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes articleTitle here, so the extras must be read before this line. The
        // adapter later sends the title to the reader as KEY_SEND_NAME.
        adapter = new ChapterAdapter(this, chapters, articleTitle);
        rcvChapter.setAdapter(adapter);

        // Starts on the chapter list, with the chapter toggle checked and the summary hidden.
        showChapters(true);
        toggleChapter.setOnClickListener(view -> showChapters(true));
        toggleSummary.setOnClickListener(view -> showChapters(false));
        toggleFirst.setOnClickListener(view -> {
            // Unchecked at once, so the toggle acts as a plain button and never stays pressed; the
            // resume toggle below does the same.
            toggleFirst.setChecked(false);
            // The list is newest first, so the first chapter is the last row.
            if (!chapters.isEmpty()) {
                // Until DetailTask has filled the list, the isEmpty check makes a tap do nothing.
                openChapter(chapters.get(chapters.size() - 1).url);
            }
        });
        toggleResume.setOnClickListener(view -> {
            toggleResume.setChecked(false);
            // ViewPictureActivity stores the chapter it shows under its KEY_SEND_NAME, the title.
            String lastChapter = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE).getString(articleTitle, "");
            // The default "" comes back when the reader has stored nothing under this title.
            if (lastChapter.isEmpty()) {
                Toast.makeText(this, "No chapter read yet", Toast.LENGTH_SHORT).show();
            } else {
                openChapter(lastChapter);
            }
        });

        // Set before the listener, so the starting state stores nothing.
        imgFavorite.setFavorite(isFavorite());
        // Fires only on changes after the initial state set above. Turning on stores the title and
        // url; turning off removes by url alone.
        imgFavorite.setOnFavoriteChangeListener((button, favorite) -> {
            if (favorite) {
                AppDatabaseHelper.addFavorite(this, articleTitle, articleUrl);
            } else {
                AppDatabaseHelper.removeFavorite(this, articleUrl);
            }
        });
        // Tapping anywhere in the row flips the button, which in turn fires the listener above.
        linearFavorite.setOnClickListener(view -> imgFavorite.toggleFavorite());

        // Started last, after every view is wired, so onPostExecute has all of them to fill. The
        // url arrives in doInBackground as input[0].
        new DetailTask().execute(articleUrl);
    }

    /**
     * Keeps the two toggles mutually exclusive and shows exactly one of list or summary. true
     * checks Chapter and shows the list; false checks Summary and shows the summary text.
     */
    private void showChapters(boolean show) {
        toggleChapter.setChecked(show);
        toggleSummary.setChecked(!show);
        rcvChapter.setVisibility(show ? View.VISIBLE : View.GONE);
        tvSummary.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the same two extras that ChapterAdapter sends on a row tap: the chapter url under
     * chapterUrlKey and the title as KEY_SEND_NAME.
     */
    private void openChapter(String chapterUrl) {
        Intent intent = new Intent(this, ViewPictureActivity.class);
        intent.putExtra(AppConstants.chapterUrlKey, chapterUrl);
        intent.putExtra("KEY_SEND_NAME", articleTitle);
        startActivity(intent);
    }

    /**
     * Whether this url is among the stored favorites (a JSON array, read as FavoriteFragment does).
     */
    private boolean isFavorite() {
        try {
            Gson converter = new Gson();
            // getFavorites returns "" when nothing is stored. new JSONArray throws on that, and
            // the catch below turns it into false.
            JSONArray array = new JSONArray(new ActivityHelper(this).getFavorites());
            for (int i = 0; i < array.length(); i++) {
                // Each element is serialized back to JSON and parsed as a FavoriteArticle. Its
                // field b is compared with this page's url, and the first match ends the scan.
                if (articleUrl.equals(converter.fromJson(array.get(i).toString(), FavoriteArticle.class).b)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // an empty or unreadable store holds no favorites
        }
        return false;
    }

    /**
     * "Author(s) : Someone" gives "Someone".
     */
    private static String valueOf(String text) {
        // Splits at the first " : " only, so the rest of the value is kept whole: "Rating : 4.5 :
        // votes" gives "4.5 : votes". Text with no separator comes back unchanged.
        int i = text.indexOf(" : ");
        return i < 0 ? text : text.substring(i + 3);
    }

    /**
     * Reads the title's page on the background thread; onPostExecute shows what it read.
     */
    final class DetailTask extends AsyncTask<String, Void, Void> {
        /**
         * Each stays null when the page has no matching line, and onPostExecute passes that null
         * to setText.
         */
        private String thumbnail, title, author, status, lastUpdate, view, genres, rating, summary;
        /**
         * Filled on the background thread but merged into chapters only in onPostExecute, so the
         * adapter's list is changed only on the main thread.
         */
        private ArrayList<Metadata> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(String... input) {
            try {
                // Blocking fetch and parse. An IOException is printed, and whatever fields were
                // read before it stay set, so onPostExecute shows a partial or empty page.
                Document doc = Jsoup.connect(input[0]).get();
                Element img = doc.select("div.manga-info-pic img[src]").first();
                if (img != null) {
                    thumbnail = img.attr("src");
                }
                for (Element li : doc.select("ul.manga-info-text li")) {
                    String text = li.text();
                    // The line holding an h1 gives the title, and the other lines are matched by
                    // their label prefix. Lines with none of these labels are ignored, and a label
                    // seen twice keeps its last value.
                    if (!li.getElementsByTag("h1").isEmpty()) title = li.getElementsByTag("h1").first().text();
                    else if (text.startsWith("Author(s) : ")) author = valueOf(text);
                    else if (text.startsWith("Status : ")) status = valueOf(text);
                    else if (text.startsWith("Last updated : ")) lastUpdate = valueOf(text);
                    else if (text.startsWith("View : ")) view = valueOf(text);
                    else if (text.startsWith("Genres : ")) genres = valueOf(text);
                    else if (text.startsWith("Rating : ")) rating = valueOf(text);
                }
                // Jsoup's text() of an empty selection is an empty string, so summary is never
                // null.
                summary = doc.select("div#noidungm").text();
                for (Element row : doc.select("div.chapter-list div.row")) {
                    // Rows with no linked span add no chapter.
                    Element link = row.select("span a[href]").first();
                    if (link != null) {
                        Metadata chapter = new Metadata();
                        chapter.title = link.text();
                        chapter.url = link.attr("href");
                        // The row's last span gives the text the adapter shows in the date view.
                        chapter.description = row.getElementsByTag("span").last().text();
                        loaded.add(chapter);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Glide refuses a destroyed activity (back or a rotation meanwhile); isDestroyed is API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
            // Hidden whether or not the fetch succeeded.
            mPrgLoading.setVisibility(View.GONE);
            if (thumbnail != null) {
                Glide.with(DetailArticleActivity.this).load(thumbnail).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgThumbnail);
            }
            tvTitle.setText(title);
            tvAuthor.setText(author);
            tvStatus.setText(status);
            tvLastUpdate.setText(lastUpdate);
            tvView.setText(view);
            tvGenres.setText(genres);
            tvRating.setText(rating);
            tvSummary.setText(summary);
            // Appends to the list the adapter already holds, then one full refresh redraws it.
            chapters.addAll(loaded);
            adapter.notifyDataSetChanged();
        }
    }
}
