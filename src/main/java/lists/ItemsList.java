/*
 * Fragment that shows FetchingDataActivityEVVONOR.wallpapers in a vertical RecyclerView. The
 * static view lets refresh swap in a new adapter over the current items, and newList is shared
 * with FavoritesList.
 */
package lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.easy_diy_bracelet_tutorials.activity.FetchingDataActivityEVVONOR;

import gallery.ui.WallpaperAdapter;

/**
 * The main screen's list of all items.
 */
public class ItemsList extends Fragment {
    /**
     * Because it is static, only the most recently created ItemsList view is refreshed.
     */
    private static RecyclerView list;

    /**
     * Rebuilds the list's adapter from the loaded items; context is the main screen.
     */
    public static void refresh(Context context) {
        list.setAdapter(new WallpaperAdapter(context, FetchingDataActivityEVVONOR.wallpapers));
    }

    /**
     * Builds a bare RecyclerView with a vertical linear layout. It has no adapter until refresh
     * sets one.
     */
    static RecyclerView newList(LayoutInflater inflater) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = newList(inflater);
        refresh(requireActivity());
        return list;
    }
}
