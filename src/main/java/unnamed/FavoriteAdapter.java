/*
 * Lists favorites by title, and each row opens the article detail screen. The entries are
 * FavoriteArticle objects, whose field a is shown as text. Field b is sent as the url_article
 * extra, and a is sent as article_title, the same extras ArticleAdapter sends.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbetia.mangareader.view.activity.DetailArticleActivity;

import com.lorbetia.mangareader.R;

import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Public so the owner can swap the list. A swapped list is shown only after the owner notifies
     * the adapter.
     */
    public List<FavoriteArticle> articles;

    public FavoriteAdapter(Activity activity, List<FavoriteArticle> articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public final int getItemCount() {
        return this.articles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as RecentAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_article_recommend, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        final FavoriteArticle favorite = this.articles.get(position);
        viewHolder.titleView.setText(favorite.a);
        // The whole row is clickable. Opening a favorite from here does not add it to recents.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(FavoriteAdapter.this.activity, DetailArticleActivity.class);
                intent.putExtra("url_article", favorite.b);
                intent.putExtra("article_title", favorite.a);
                FavoriteAdapter.this.activity.startActivity(intent);
            }
        });
    }

    final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
