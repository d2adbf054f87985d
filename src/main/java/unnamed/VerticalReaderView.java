package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.lorbetia.mangareader.readwebtoon.recyclerpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The webtoon reader: the chapter's images one a row in a vertical list.
 */
public class VerticalReaderView extends RecyclerViewPager {
    private Activity activity;
    private List<String> pages = new ArrayList<>();

    public VerticalReaderView(Context context) {
        super(context);
    }

    public VerticalReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
    }

    public void setPages(List<String> pages) {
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
