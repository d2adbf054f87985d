/*
 * Wraps ViewPager so that every touch also passes through a GestureDetector. A single tap calls
 * the registered listener, if one is set, while the pager's own swipe paging runs unchanged.
 */
package com.lorbetia.mangareader.readhorizoltal;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager that still pages on swipes and reports a single tap to its listener.
 */
public class GestureViewPager extends ViewPager {
    private OnChapterSingleTapListener onChapterSingleTapListener;
    private final GestureDetector gestureDetector;

    public interface OnChapterSingleTapListener {
        void onChapterSingleTap();
    }

    public GestureViewPager(Context context) {
        this(context, null);
    }

    public GestureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (GestureViewPager.this.onChapterSingleTapListener != null) {
                    GestureViewPager.this.onChapterSingleTapListener.onChapterSingleTap();
                }
                // The detector's result is discarded in dispatchTouchEvent, so returning false
                // here changes nothing about how the touch is handled.
                return false;
            }
        });
    }

    public void setOnChapterSingleTapListener(OnChapterSingleTapListener listener) {
        this.onChapterSingleTapListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only watches. Every event still reaches super, so swipes still page and the
        // pager's children still get their touches.
        this.gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
