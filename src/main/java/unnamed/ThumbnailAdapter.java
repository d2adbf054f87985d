/*
 * Shows a list of images, one per row, each loaded by Glide from the item's imageUrl using
 * DiskCacheStrategy.ALL. The list is held by reference, and rows have no click handling.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbetia.mangareader.R;

import java.util.ArrayList;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<ImageItem> thumbnails;

    public ThumbnailAdapter(Activity activity, ArrayList<ImageItem> thumbnails) {
        this.activity = activity;
        this.thumbnails = thumbnails;
    }

    @Override
    public final int getItemCount() {
        return this.thumbnails.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_thumbnail, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) v;
        ImageItem imageItem = this.thumbnails.get(position);
        // Loads the image from its URL into the thumbnail view.
        Glide.with(this.activity).load(imageItem.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.thumbnailView);
    }

    final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            // The image view is found by a fixed numeric resource id instead of an R field, so
            // this number must match the layout's image id in the built resources.
            this.thumbnailView = (ImageView) itemView.findViewById(2131230845);
        }
    }
}
