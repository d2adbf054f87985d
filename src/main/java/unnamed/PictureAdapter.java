/*
 * Feeds a ViewPager one PictureFragment per image url. getItem builds a fresh fragment carrying
 * its url in the arguments, and the fragment loads that url with Glide into a plain ImageView. As
 * a FragmentStatePagerAdapter, it lets pages away from the current one be destroyed and rebuilt
 * later from those arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image. The list is kept by reference, so a caller may reorder it before the pager
 * asks for its pages.
 */
public final class PictureAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount gives 0 before setImages is called.
     */
    private List<String> images = new ArrayList<>();

    public PictureAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Fragment getItem(int position) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        // The url travels in the arguments rather than a field, so a fragment the system recreates
        // still knows its image.
        args.putString(PictureFragment.KEY_IMAGE_URL, this.images.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A page: its image loaded into an ImageView.
     */
    public static final class PictureFragment extends Fragment {
        static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            // Glide is tied to the fragment, so the load follows the fragment's lifecycle and
            // stops when the fragment is destroyed.
            Glide.with(this).load(getArguments().getString(KEY_IMAGE_URL)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            return imageView;
        }
    }
}
