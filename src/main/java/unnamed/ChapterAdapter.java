/*
 * Binds a caller-owned list of Metadata chapters to listview_item_chapter rows, showing each
 * chapter's title and description. A row tap starts ViewPictureActivity with the chapter url and
 * the article title. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged, as DetailArticleActivity does.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbetia.mangareader.R;
import com.lorbetia.mangareader.view.activity.ViewPictureActivity;

import java.util.List;

/**
 * Lists a title's chapters (title, url, description = the date); tapping one opens the reader.
 */
public final class ChapterAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * The caller's own list, kept by reference and not copied.
     */
    public List<Metadata> chapters;
    /**
     * Sent as KEY_SEND_NAME; the reader stores the chapter it shows under this name.
     */
    private String articleTitle;

    public ChapterAdapter(Activity activity, List<Metadata> chapters, String articleTitle) {
        this.activity = activity;
        this.chapters = chapters;
        this.articleTitle = articleTitle;
    }

    @Override
    public final int getItemCount() {
        // Follows the live list size, so rows appear only after the owner adds to the list and
        // notifies.
        return this.chapters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ChapterViewHolder.
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
        final Metadata chapter = this.chapters.get(position);
        chapterViewHolder.chapterView.setText(chapter.title);
        chapterViewHolder.dateView.setText(chapter.description);
        // A new listener on every bind captures this row's chapter, so a recycled view opens the
        // chapter it now shows rather than the one it showed before.
        chapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(ChapterAdapter.this.activity, ViewPictureActivity.class);
                intent.putExtra(AppConstants.chapterUrlKey, chapter.url);
                intent.putExtra("KEY_SEND_NAME", ChapterAdapter.this.articleTitle);
                ChapterAdapter.this.activity.startActivity(intent);
            }
        });
    }

    final class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView chapterView;
        private TextView dateView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            this.chapterView = (TextView) itemView.findViewById(R.id.tv_chapter);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
