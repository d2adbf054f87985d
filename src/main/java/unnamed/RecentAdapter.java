/*
 * Lists recently opened articles by title in the order given, which is newest first when the list
 * comes from getRecents. Tapping a row opens the article detail screen with the same url_article
 * and article_title extras the other adapters use.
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

public final class RecentAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Public so the owner can swap the list. A swapped list is shown only after the owner notifies
     * the adapter.
     */
    public List<RecentArticle> articles;

    public RecentAdapter(Activity activity, List<RecentArticle> articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public final int getItemCount() {
        return this.articles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_article_recommend, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentViewHolder recentViewHolder = (RecentViewHolder) holder;
        final RecentArticle recent = this.articles.get(position);
        recentViewHolder.titleView.setText(recent.title);
        // Opening an article from here does not reorder recents, unlike taps in ArticleAdapter.
        recentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(RecentAdapter.this.activity, DetailArticleActivity.class);
                intent.putExtra("url_article", recent.url);
                intent.putExtra("article_title", recent.title);
                RecentAdapter.this.activity.startActivity(intent);
            }
        });
    }

    final class RecentViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public RecentViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
