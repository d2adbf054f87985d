/*
 * Binds a growing list of articles to a RecyclerView, where a null list entry stands for a loading
 * row with its own layout. Binding the last position asks loadMoreListener for more data once,
 * guarded by the loading flag. The owner must call finishLoading after changing the list, which
 * refreshes the rows and allows the next request. Tapping a title or thumbnail opens the article
 * detail screen and moves the article to the top of recents. Tapping the chapter opens the picture
 * viewer for that chapter link.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.view.activity.DetailArticleActivity;
import com.lorbetia.mangareader.view.activity.ViewPictureActivity;

import java.util.ArrayList;

public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Held by reference, so changes the owner makes to this list appear after finishLoading.
     */
    private ArrayList<Article> articles;
    /**
     * Set when a load is requested and cleared only by finishLoading, so only one request is
     * pending at a time.
     */
    boolean loading;
    public OnLoadMoreListener loadMoreListener;
    /**
     * While false, reaching the end of the list requests nothing more.
     */
    public boolean hasMore = true;
    /**
     * View type 0 is an article row and 1 is the loading row. onCreateViewHolder treats any type
     * other than 0 as loading.
     */
    private final int itemViewType = 0;
    private final int loadingViewType = 1;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    final class ArticleViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;
        private TextView titleView;
        private TextView chapterView;
        private TextView sourceView;
        private TextView summaryView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.chapterView = (TextView) itemView.findViewById(R.id.tv_chapter);
            this.sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            this.summaryView = (TextView) itemView.findViewById(R.id.tv_summary);
        }
    }

    static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public ArticleAdapter(Activity activity, ArrayList<Article> articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public final int getItemCount() {
        return this.articles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        switch (viewType) {
            case itemViewType:
                view = inflater.inflate(R.layout.listview_item_article, parent, false);
                return new ArticleViewHolder(view);
            default:
                view = inflater.inflate(R.layout.listview_item_article_loading, parent, false);
                return new LoadingViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires when binding reaches the last position. For example, with 20 entries, binding
        // position 19 calls onLoadMore once if hasMore is true, no load is pending and a listener
        // is set. Binding again before finishLoading calls nothing.
        if (position >= this.articles.size() - 1 && this.hasMore && !this.loading && this.loadMoreListener != null) {
            this.loading = true;
            this.loadMoreListener.onLoadMore();
        }
        // Null entries get no data binding.
        if (getItemViewType(position) == itemViewType) {
            final Article article = this.articles.get(position);
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
            viewHolder.titleView.setText(article.title);
            viewHolder.chapterView.setText(article.chapterTitle);
            // The views field is shown in the source text view.
            viewHolder.sourceView.setText(article.views);
            if (article.description != null) {
                // A null description clears the text so that a recycled row does not show the
                // previous article's summary.
                viewHolder.summaryView.setText(article.description + " ...");
            } else {
                viewHolder.summaryView.setText("");
            }
            // Loads the thumbnail from its URL into the image view.
            Glide.with(this.activity).load(article.thumbnail).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.thumbnailView);
            // The title and the thumbnail run the same action: open the detail screen, then update
            // recents.
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(ArticleAdapter.this.activity, DetailArticleActivity.class);
                    intent.putExtra("url_article", article.url);
                    intent.putExtra("article_title", article.title);
                    ArticleAdapter.this.activity.startActivity(intent);
                    // Moves the article to the top of the recent list.
                    if (AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).countRecent(article.url) != 0) {
                        AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).removeRecent(article.url);
                    }
                    // The new row gets the highest id, so getRecents returns it first. The
                    // removeRecent call before it keeps the url from appearing twice.
                    AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).addRecent(article.title, article.url);
                }
            });
            viewHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(ArticleAdapter.this.activity, DetailArticleActivity.class);
                    intent.putExtra("url_article", article.url);
                    intent.putExtra("article_title", article.title);
                    ArticleAdapter.this.activity.startActivity(intent);
                    if (AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).countRecent(article.url) != 0) {
                        AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).removeRecent(article.url);
                    }
                    AppDatabaseHelper.getInstance(ArticleAdapter.this.activity).addRecent(article.title, article.url);
                }
            });
            // Opens the picture viewer with the article's chapter link under
            // AppConstants.chapterUrlKey. This tap does not update recents.
            viewHolder.chapterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(ArticleAdapter.this.activity, ViewPictureActivity.class);
                    intent.putExtra(AppConstants.chapterUrlKey, article.chapterLink);
                    intent.putExtra("KEY_SEND_NAME", article.title);
                    ArticleAdapter.this.activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry marks the loading row.
        return this.articles.get(position) == null ? loadingViewType : itemViewType;
    }

    /**
     * Must be called after each load finishes. Until then the loading flag blocks any further
     * onLoadMore calls.
     */
    public final void finishLoading() {
        notifyDataSetChanged();
        this.loading = false;
    }
}
