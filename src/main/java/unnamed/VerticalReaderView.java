/*
 * Extends RecyclerViewPager with a tap detector and a set-up order: attach an activity, init to
 * set a vertical LinearLayoutManager, setPages with the image urls, then load. load wraps each url
 * in an ImageItem and installs a ThumbnailAdapter. attach must come first, because init and load
 * both use the activity as their context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorbetia.mangareader.readwebtoon.recyclerpager.RecyclerViewPager;
import com.lorbetia.mangareader.view.activity.ViewPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The webtoon reader: the chapter's images one a row in a vertical list. A single tap on the pages
 * shows or hides the attached reader's title bar; scrolling still scrolls.
 */
public class VerticalReaderView extends RecyclerViewPager {
    private Activity activity;
    private List<String> pages = new ArrayList<>();
    private final GestureDetector gestureDetector;

    public VerticalReaderView(Context context) {
        this(context, null);
    }

    public VerticalReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Also false before attach, so taps do nothing until a ViewPictureActivity is
                // attached.
                if (VerticalReaderView.this.activity instanceof ViewPictureActivity) {
                    ((ViewPictureActivity) VerticalReaderView.this.activity).toggleOverlay();
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watches every event without consuming it, so the list still scrolls and its rows still
        // get their touches.
        this.gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
    }

    public void setPages(List<String> pages) {
        // Kept by reference; load reads it at the time it is called.
        this.pages = pages;
    }

    public void load() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String page : this.pages) {
            ImageItem item = new ImageItem();
            item.imageUrl = page;
            items.add(item);
        }
        setAdapter(new ThumbnailAdapter(this.activity, items));
    }
}
