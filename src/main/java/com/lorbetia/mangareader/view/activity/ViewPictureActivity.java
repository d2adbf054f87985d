/*
 * Chapter reader screen. onCreate binds the views, stores the chapter URL under sendName in
 * preferences, adds a banner ad and starts ChapterLoadTask. That task downloads the chapter page
 * with Jsoup off the main thread and collects the title and every img src under the first
 * "vung-doc" element into pageUrls. onPostExecute then shows the pages in one of three modes
 * chosen by the KEY_READING_OPTION preference: a forward ViewPager, a VerticalReaderView, or a
 * reversed ViewPager. The parsed document also supplies nextChapterUrl. Either the next-chapter
 * button or, on some openings, the closing of the ad uses it to relaunch this activity for the
 * following chapter.
 */
package com.lorbetia.mangareader.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.readhorizoltal.GestureViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.AppConstants;
import unnamed.PictureAdapter;
import unnamed.VerticalReaderView;

import com.lorbetia.mangareader.readwebtoon.recyclerpager.RecyclerViewPager;

public class ViewPictureActivity extends AppCompatActivity {
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.btn_next_comic)
    LinearLayout btnNextComic;
    @BindView(R.id.gradient)
    View gradient;
    @BindView(R.id.imgdemo)
    ImageView imgdemo;
    /**
     * Stays null until parsePages fetches a page; while it is null, onPostExecute skips all reader
     * setup.
     */
    Document htmlDocument;
    @BindView(R.id.layout_black)
    LinearLayout layoutBlack;
    @BindView(R.id.layout_page)
    RelativeLayout layoutPage;
    @BindView(R.id.layout_progress_bar)
    RelativeLayout layoutProgressBar;
    @BindView(R.id.layout_title)
    View layoutTitle;
    PictureAdapter pictureAdapter;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    @BindView(R.id.tv_number_page)
    TextView tvNumberPage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Looked up with findViewById rather than bound, and only filled in reading option "1".
     */
    VerticalReaderView verticalReader;
    @BindView(R.id.viewPagerPicture)
    GestureViewPager viewPagerPicture;
    /**
     * Comes from the intent extra chapterUrlKey, and is only fetched if it contains "http".
     */
    String chapterUrl = "";
    String chapterTitle = "";
    /**
     * An empty value means no next chapter; every navigation path checks isEmpty before
     * relaunching.
     */
    String nextChapterUrl = "";
    /**
     * parsePages replaces this with a new list before filling it, and reading option "2" reverses
     * it in place.
     */
    List<String> pageUrls = new ArrayList<>();
    public String sendName = "";
    /**
     * Index into pageUrls of the next image for the loadNextPage chain; it is never reset, so
     * later calls continue from where the chain stopped.
     */
    int currentPage = 0;

    /**
     * Loads the chapter images one after another into imgdemo. Each successful load increments
     * currentPage and calls this method again. For example, with 10 pages and currentPage 0, it
     * walks indexes 0 to 9 and stops once currentPage reaches 10. A failed load returns from
     * onException without advancing, so the chain halts at that page.
     */
    public final void loadNextPage() {
        if (this.currentPage < this.pageUrls.size()) {
            try {
                Glide.with(this).load(this.pageUrls.get(this.currentPage)).listener(new RequestListener<String, GlideDrawable>() {
                    private boolean handleReady() {
                        ViewPictureActivity.this.currentPage++;
                        Log.d("reader", "onResourceReady: " + ViewPictureActivity.this.currentPage);
                        ViewPictureActivity.this.loadNextPage();
                        // Returning false leaves Glide free to deliver the drawable to imgdemo as
                        // usual.
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return handleReady();
                    }

                    @Override
                    public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(this.imgdemo);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the links inside the first "btn-navigation-chap" element. Because the loop never
     * breaks, the last link whose text contains "NEXT" (case-sensitive) wins. If the element is
     * missing, first() yields null, the exception is caught, and nextChapterUrl keeps its previous
     * value. It runs only from onPostExecute, after htmlDocument is set.
     */
    final void loadNextChapterUrl() {
        try {
            Elements elements = this.htmlDocument.getElementsByClass("btn-navigation-chap").first().getElementsByTag("a");
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                if (element.text().contains("NEXT")) {
                    this.nextChapterUrl = element.attr("href");
                }
            }
        } catch (Exception e) {
        }
        // With no next chapter found, the button is hidden rather than left to do nothing.
        if (this.nextChapterUrl.isEmpty()) {
            findViewById(R.id.btn_next_comic).setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the title bar and gradient together, deciding only from layoutTitle's
     * visibility.
     */
    public final void toggleOverlay() {
        if (this.layoutTitle.getVisibility() == View.GONE) {
            // Alpha drops to 0 before the view becomes visible, so the fade-in starts from
            // transparent instead of flashing at full opacity.
            this.layoutTitle.setAlpha(0.0f);
            this.layoutTitle.setVisibility(View.VISIBLE);
            // A null listener clears the hide listener set below. ViewPropertyAnimator keeps its
            // listener across animations, so otherwise the fade-in would end by setting GONE.
            this.layoutTitle.animate().alpha(1.0f).setDuration(500).setListener(null);
            this.gradient.setAlpha(0.0f);
            this.gradient.setVisibility(View.VISIBLE);
            this.gradient.animate().alpha(1.0f).setDuration(500).setListener(null);
            return;
        }
        this.layoutTitle.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // GONE is applied only when the fade ends, so the fade-out stays visible before
                // the view leaves the layout.
                ViewPictureActivity.this.layoutTitle.setVisibility(View.GONE);
            }
        });
        this.gradient.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                ViewPictureActivity.this.gradient.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a 1-based label: with 12 pages, current item 0 shows "Page 1/12".
     */
    final void updatePageNumberForward() {
        try {
            this.tvNumberPage.setText("Page " + (this.viewPagerPicture.getCurrentItem() + 1) + "/" + this.pageUrls.size());
        } catch (Exception e) {
        }
    }

    /**
     * Shows a label for the reversed list: with 12 pages, item 11 shows "Page 1/12" and item 0
     * shows "Page 12/12".
     */
    final void updatePageNumberReverse() {
        try {
            this.tvNumberPage.setText("Page " + (this.pageUrls.size() - this.viewPagerPicture.getCurrentItem()) + "/" + this.pageUrls.size());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_picture);
        // Binding must follow setContentView, because ButterKnife looks up the ids in the inflated
        // layout.
        ButterKnife.bind(this);
        this.prefs = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.verticalReader = (VerticalReaderView) findViewById(R.id.vertical_reader);
        View adContainer = findViewById(R.id.adView);
        // The banner is built in code so its unit id can come from the remotely set
        // AppConstants.adUnitId.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.adUnitId);
        ((RelativeLayout) adContainer).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent. A null chapterUrl then makes
            // parsePages throw inside its try, so htmlDocument stays null and no reader is set up.
            this.chapterUrl = getIntent().getStringExtra(AppConstants.chapterUrlKey);
            this.sendName = getIntent().getStringExtra("KEY_SEND_NAME");
        }
        // Remembers the last opened chapter URL under sendName; commit writes synchronously before
        // the task starts.
        this.prefsEditor.putString(this.sendName, this.chapterUrl).commit();
        // The load starts regardless of which ad branch below runs; each branch only wires up
        // navigation to the next chapter.
        new ChapterLoadTask().execute(new Void[0]);
        // When adUnitId equals "abc", opening counting is skipped and only the final plain button
        // listener is installed.
        if (!AppConstants.adUnitId.equals("abc")) {
            // i is the count before this opening (1 on first use), and the stored count goes up by
            // one each time this branch runs.
            int i = this.prefs.getInt(AppConstants.openCountKey, 1);
            this.prefsEditor.putInt(AppConstants.openCountKey, i + 1).commit();
            // A non-numeric numberClick throws NumberFormatException here, and a value of 0 makes
            // the modulo below throw ArithmeticException; neither sits inside a try.
            int intValue = Integer.valueOf(AppConstants.numberClick);
            Log.d("reader", "numberClick: " + String.valueOf(intValue));
            // Every intValue-th opening (after the first 30) moves on to the next chapter only once the ad is closed.
            if (i % intValue == 0 && i > 30) {
                // In this branch layoutBlack stops taking clicks and the next-chapter button gets
                // no listener. With numberClick 5, openings with i = 35, 40, 45 take it, and i =
                // 30 does not because the test is strict.
                this.layoutBlack.setClickable(false);
                adView.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public final void onAdFailedToLoad() {
                        super.onAdFailedToLoad();
                    }

                    @Override
                    public final void onAdClosed() {
                        // Navigation waits 2 seconds after the ad closes, and only goes ahead if
                        // loadNextChapterUrl has found a link by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!ViewPictureActivity.this.nextChapterUrl.isEmpty()) {
                                    try {
                                        // Finishing first keeps the old chapter off the back
                                        // stack. Passing sendName means the next chapter is stored
                                        // under the same preference key.
                                        ViewPictureActivity.this.finish();
                                        Intent intent = new Intent(ViewPictureActivity.this, ViewPictureActivity.class);
                                        intent.putExtra(AppConstants.chapterUrlKey, ViewPictureActivity.this.nextChapterUrl);
                                        intent.putExtra("KEY_SEND_NAME", ViewPictureActivity.this.sendName);
                                        ViewPictureActivity.this.startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, 2000L);
                        super.onAdClosed();
                    }
                });
                return;
            }
            // On ordinary openings layoutBlack stays clickable and the button moves to the next
            // chapter at once.
            this.layoutBlack.setClickable(true);
            this.btnNextComic.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!ViewPictureActivity.this.nextChapterUrl.isEmpty()) {
                        try {
                            ViewPictureActivity.this.finish();
                            Intent intent = new Intent(ViewPictureActivity.this, ViewPictureActivity.class);
                            intent.putExtra(AppConstants.chapterUrlKey, ViewPictureActivity.this.nextChapterUrl);
                            intent.putExtra("KEY_SEND_NAME", ViewPictureActivity.this.sendName);
                            ViewPictureActivity.this.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            return;
        }
        // Same immediate next-chapter navigation when opening counting is skipped.
        this.btnNextComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!ViewPictureActivity.this.nextChapterUrl.isEmpty()) {
                    try {
                        ViewPictureActivity.this.finish();
                        Intent intent = new Intent(ViewPictureActivity.this, ViewPictureActivity.class);
                        intent.putExtra(AppConstants.chapterUrlKey, ViewPictureActivity.this.nextChapterUrl);
                        intent.putExtra("KEY_SEND_NAME", ViewPictureActivity.this.sendName);
                        ViewPictureActivity.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnBack})
    void setbtnBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The memory cache is cleared here on the main thread. Glide's clearDiskCache must run off
        // the main thread, so it gets its own worker thread.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                Glide.get(ViewPictureActivity.this).clearDiskCache();
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Raw AsyncTask: parsePages runs in the background, and onPreExecute and onPostExecute show
     * and hide the progress overlay on the main thread.
     */
    final class ChapterLoadTask extends AsyncTask {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            ViewPictureActivity.this.layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            return parsePages();
        }

        @Override
        protected final void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // Only a null htmlDocument, meaning the fetch failed or was skipped, stops setup here.
            // An empty pageUrls still builds a reader with zero pages.
            if (ViewPictureActivity.this.htmlDocument != null && ViewPictureActivity.this.pageUrls != null) {
                final ViewPictureActivity activity = ViewPictureActivity.this;
                activity.tvTitle.setText(activity.chapterTitle);
                // "0" selects the forward pager, "1" the vertical reader and "2" the reversed
                // pager. Any other value sets up no reader, but still schedules the overlay fade
                // and the next-chapter lookup.
                String string = activity.prefs.getString("KEY_READING_OPTION", "0");
                if (string.equals("0")) {
                    activity.viewPagerPicture.setVisibility(View.VISIBLE);
                    activity.viewPagerPicture.setOnChapterSingleTapListener(new GestureViewPager.OnChapterSingleTapListener() {
                        @Override
                        public final void onChapterSingleTap() {
                            activity.toggleOverlay();
                        }
                    });
                    activity.tvNumberPage.setVisibility(View.VISIBLE);
                    activity.pictureAdapter = new PictureAdapter(activity.getSupportFragmentManager());
                    activity.pictureAdapter.setImages(activity.pageUrls);
                    activity.viewPagerPicture.setAdapter(activity.pictureAdapter);
                    // ViewPager keeps up to four pages on each side of the current one alive.
                    activity.viewPagerPicture.setOffscreenPageLimit(4);
                    activity.viewPagerPicture.setPageMargin(16);
                    activity.updatePageNumberForward();
                    activity.viewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageScrollStateChanged(int i) {
                        }

                        @Override
                        public final void onPageScrolled(int i, float f, int i2) {
                        }

                        @Override
                        public final void onPageSelected(int i) {
                            // The load chain starts when the user reaches the fourth page (index
                            // 3). Each later return to index 3 calls it again, and it continues
                            // from currentPage.
                            if (i == 3) {
                                activity.loadNextPage();
                            }
                            activity.updatePageNumberForward();
                        }
                    });
                    activity.findViewById(R.id.vertical_reader).setVisibility(View.GONE);
                    activity.findViewById(R.id.viewPagerPicture).setVisibility(View.VISIBLE);
                }
                if (string.equals("1")) {
                    try {
                        // The vertical reader starts at the top, so the label is set straight to
                        // page 1 of the total.
                        activity.tvNumberPage.setText("Page 1/" + activity.pageUrls.size());
                    } catch (Exception e) {
                    }
                    activity.verticalReader.attach(activity);
                    activity.verticalReader.init();
                    activity.verticalReader.setPages(activity.pageUrls);
                    activity.verticalReader.load();
                    activity.verticalReader.setOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                        @Override
                        public final void onPageChanged(int i) {
                            try {
                                // The same 1-based label as the forward pager, driven by the
                                // vertical reader's page index.
                                activity.tvNumberPage.setText("Page " + (i + 1) + "/" + activity.pageUrls.size());
                            } catch (Exception e) {
                            }
                        }
                    });
                    activity.findViewById(R.id.vertical_reader).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.viewPagerPicture).setVisibility(View.GONE);
                }
                if (string.equals("2")) {
                    activity.viewPagerPicture.setVisibility(View.VISIBLE);
                    activity.viewPagerPicture.setOnChapterSingleTapListener(new GestureViewPager.OnChapterSingleTapListener() {
                        @Override
                        public final void onChapterSingleTap() {
                            activity.toggleOverlay();
                        }
                    });
                    activity.tvNumberPage.setVisibility(View.VISIBLE);
                    activity.pictureAdapter = new PictureAdapter(activity.getSupportFragmentManager());
                    activity.pictureAdapter.setImages(activity.pageUrls);
                    // Reversing puts the last page at index 0, so reading right to left moves
                    // forward through the chapter. In this mode item 3 of 12 pages is labelled
                    // "Page 9/12".
                    Collections.reverse(activity.pageUrls);
                    activity.viewPagerPicture.setAdapter(activity.pictureAdapter);
                    // ViewPager clamps an item past the end to the last index, so the pager opens
                    // on the chapter's first page.
                    activity.viewPagerPicture.setCurrentItem(activity.pageUrls.size());
                    activity.viewPagerPicture.setOffscreenPageLimit(4);
                    activity.viewPagerPicture.setPageMargin(16);
                    activity.updatePageNumberReverse();
                    activity.viewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageScrollStateChanged(int i) {
                        }

                        @Override
                        public final void onPageScrolled(int i, float f, int i2) {
                        }

                        @Override
                        public final void onPageSelected(int i) {
                            if (i == 3) {
                                activity.loadNextPage();
                            }
                            activity.updatePageNumberReverse();
                        }
                    });
                    activity.findViewById(R.id.vertical_reader).setVisibility(View.GONE);
                    activity.findViewById(R.id.viewPagerPicture).setVisibility(View.VISIBLE);
                }
                // After 3.5 seconds the title and gradient fade out, like the hide half of
                // toggleOverlay but without checking visibility first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        activity.layoutTitle.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                activity.layoutTitle.setVisibility(View.GONE);
                            }
                        });
                        activity.gradient.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                activity.gradient.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 3500L);
                // Runs after the reader is set up, and needs the htmlDocument parsed in the
                // background.
                ViewPictureActivity.this.loadNextChapterUrl();
            }
            // Runs even when setup was skipped, so the progress overlay never stays up.
            ViewPictureActivity.this.layoutProgressBar.setVisibility(View.GONE);
        }

        /**
         * Runs on the background thread. It fetches only when chapterUrl contains "http";
         * otherwise htmlDocument keeps its earlier value, which is null on first use. A null
         * document or a missing "vung-doc" element throws into the outer catch and leaves pageUrls
         * empty. The title gets normalised whitespace and becomes "" when there is no title tag.
         * Image URLs are taken from the src attribute of each img, in document order.
         */
        private Void parsePages() {
            try {
                ViewPictureActivity.this.pageUrls = new ArrayList<>();
                if (ViewPictureActivity.this.chapterUrl.contains("http")) {
                    ViewPictureActivity.this.htmlDocument = Jsoup.connect(ViewPictureActivity.this.chapterUrl).get();
                }
                try {
                    Element titleElement = ViewPictureActivity.this.htmlDocument.getElementsByTag("title").first();
                    ViewPictureActivity.this.chapterTitle = titleElement != null ? StringUtil.normaliseWhitespace(titleElement.text()).trim() : "";
                } catch (Exception e) {
                }
                Elements images = ViewPictureActivity.this.htmlDocument.getElementsByClass("vung-doc").first().getElementsByTag("img");
                for (int i = 0; i < images.size(); i++) {
                    ViewPictureActivity.this.pageUrls.add(images.get(i).attr("src"));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }
    }
}
