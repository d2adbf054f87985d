/*
 * On each scroll, reads the adapter position of the first laid-out child. It calls the listener
 * only when that position differs from the last one reported, so a scroll that stays within one
 * item raises no repeated calls.
 */
package com.lorbetia.mangareader.readwebtoon.recyclerpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that reports the position now at its top whenever that changes as it scrolls.
 */
public class RecyclerViewPager extends RecyclerView {
    private OnPageChangedListener onPageChangedListener;
    /**
     * -1 means nothing has been reported yet, so the first scroll that finds a child reports it,
     * even when that child is position 0.
     */
    private int currentPosition = -1;

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // With no children laid out there is no top item, so nothing is reported and the stored
        // position stays as it was.
        if (getChildCount() == 0) {
            return;
        }
        int position = getChildAdapterPosition(getChildAt(0));
        // NO_POSITION, for example a child that is not bound, is skipped and leaves the stored
        // position unchanged.
        if (position != this.currentPosition && position != NO_POSITION) {
            this.currentPosition = position;
            if (this.onPageChangedListener != null) {
                this.onPageChangedListener.onPageChanged(position);
            }
        }
    }
}
