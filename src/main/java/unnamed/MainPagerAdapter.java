/*
 * Supplies the two main tabs: position 0 is the recent list and position 1 is the favorites list,
 * each with a matching page title. getCount fixes the count at 2, so the pager never reaches the
 * default branches that return an empty title or a null fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbetia.mangareader.view.fragment.FavoriteFragment;
import com.lorbetia.mangareader.view.fragment.RecentFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                return "Recent";
            case 1:
                return "Favorite";
            default:
                return title;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        BaseFragment f = null;
        switch (position) {
            case 0:
                f = new RecentFragment();
                break;
            case 1:
                f = new FavoriteFragment();
                break;
        }
        return f;
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
