/*
 * Gives tests direct handles on MainActivity's screens in place of touch input. It calls
 * navigation and refresh callbacks itself, re-creates fragment views and forces a RecyclerView
 * layout to reach a bound row. It also reads texts and colour resources. The Snackbar helper waits
 * for a message through Portal.shows, then advances the main looper's clock past the Snackbar's
 * timeout.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import online.weldarel.kgecims.MainActivity;
import online.weldarel.kgecims.R;

/** What the tests do and read on screen: drawer items, list rows, texts, colours and the pull to refresh. */
public final class Screen {

    private Screen() {
    }

    /** Picks the item in the navigation drawer, as a tap on it does. */
    public static void openDrawerItem(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.amNav);
        // The activity's listener is called directly, without the drawer opening or the tap
        // passing through NavigationView.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    /** Drops the fragment's view and builds it again, as a pager does with a page out of reach and a back stack on return. */
    public static void rebuild(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        // commitNow runs each transaction at once, so the detach has torn down the view before the
        // attach builds a new one.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    /** The number of rows the list's adapter holds, -1 while the list or its adapter is missing. */
    public static int count(RecyclerView recycler) {
        // The -1 lets a Wait.until condition tell a list that is not yet set up from one that is
        // empty (0).
        return recycler == null || recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    /** Lays the list out on a tall screen (1080 x 4000) and returns the row at the position. */
    public static View row(RecyclerView recycler, int position) {
        // RecyclerView binds holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition finds nothing. The 4000 px height keeps more rows
        // inside the laid-out area.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    public static String text(Dialog dialog, int id) {
        return text((TextView) dialog.findViewById(id));
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    public static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** Does what a pull on the layout does: it shows its spinner and calls the listener the screen registered. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // setRefreshing(true) alone does not notify the listener, so the one the screen
            // registered is read from SwipeRefreshLayout's private mListener and called.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits for the Snackbar with the text, then lets it time out and go. A Snackbar shown meanwhile would wait in
     * line behind it, and SnackbarManager holds a waiting one only weakly, so it may be collected and never show.
     */
    public static void snackbarShownThenGone(Activity activity, String text) {
        Wait.until(text, () -> Portal.shows(activity, text));
        // Advancing the looper clock by 10 seconds passes both the short and the long Snackbar
        // timeouts, so the Snackbar is dismissed and the next one can show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Wait.until("the Snackbar to go", () -> !Portal.shows(activity, text));
    }
}
