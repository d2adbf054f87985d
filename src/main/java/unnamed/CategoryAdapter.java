/*
 * Shows each category's title in a grid card. Tapping the card opens the article list screen,
 * passing the category's url and title as the url_category and category_title extras. The list is
 * held by reference, and every position uses the same layout and view type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbetia.mangareader.view.activity.ListArticleActivity;

import com.lorbetia.mangareader.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    Activity activity;
    private ArrayList<Category> categories;

    public CategoryAdapter(Activity app, ArrayList<Category> categories) {
        this.activity = app;
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) v;
        // Final so that the click listener captures the category bound at this position. Rebinding
        // a recycled holder replaces the listener.
        final Category category = this.categories.get(position);
        viewHolder.nameView.setText(category.title);
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent i = new Intent(CategoryAdapter.this.activity, ListArticleActivity.class);
                i.putExtra("url_category", category.url);
                i.putExtra("category_title", category.title);
                CategoryAdapter.this.activity.startActivity(i);
            }
        });
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The card, not the whole item view, is the click target set in onBindViewHolder.
            this.cardView = (CardView) itemView.findViewById(R.id.cv_item);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_categoryName);
        }
    }
}
