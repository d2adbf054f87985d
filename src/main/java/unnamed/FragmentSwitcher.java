/*
 * Replaces whatever fragment is in contentContainer with the given one. commit runs
 * asynchronously, and the transaction is not added to the back stack.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorbetia.mangareader.R;

/** Shows a fragment in the main screen's content container. */
public final class FragmentSwitcher {
    public static void replace(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, fragment).commit();
    }
}
