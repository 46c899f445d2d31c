/*
 * Fragment that shows MainActivityEVVONOR.imageList in a vertical RecyclerView built by
 * ItemsList.newList. The view is kept in a static field so refresh can rebuild its adapter from
 * the current list.
 */
package lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.easy_diy_bracelet_tutorials.activity.MainActivityEVVONOR;

import gallery.ui.FavoritesAdapter;

/**
 * The main screen's list of favorite items.
 */
public class FavoritesList extends Fragment {
    private static RecyclerView list;

    /**
     * Rebuilds the list's adapter from the favorite items; context is the main screen.
     */
    public static void refresh(Context context) {
        // list is null until onCreateView runs, so calling refresh before then throws
        // NullPointerException.
        list.setAdapter(new FavoritesAdapter(context, MainActivityEVVONOR.imageList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = ItemsList.newList(inflater);
        refresh(requireActivity());
        return list;
    }
}
