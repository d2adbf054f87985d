// Stand-in for com.roughike.bottombar.BottomBar (the bottom-bar library is not served): a
// LinearLayout whose child views are the tabs. A click selects one; the listener is told at once
// of the selected tab (the first at start), then of each selection.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int selectedTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tabs are the inflated child views here; the library builds its tabs from a tab XML
        // resource instead.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(tab -> select(tab.getId()));
        }
        if (getChildCount() > 0) selectedTabId = getChildAt(0).getId();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        listener.onTabSelected(selectedTabId);
    }

    private void select(int tabId) {
        selectedTabId = tabId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == tabId);
        }
        if (listener != null) listener.onTabSelected(tabId);
    }
}
