/*
 * Main screen. On creation it reloads the favorite urls from default shared preferences and picks
 * the favorite items out of FetchingDataActivityEVVONOR.wallpapers. It then mounts the all-items
 * and favorites fragments, which read those static lists when they build their adapters. The
 * static fields are shared state, so they must be filled before the fragments are created.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.guide.MainActivityGuide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lists.FavoritesList;
import lists.ItemsList;

import model.TutorialItem;

/**
 * The main screen: all items and the favorites, with a button that opens the guide.
 */
public class MainActivityEVVONOR extends AppCompatActivity {
    /**
     * The urls of the favorite items, stored as Gson JSON under "favorites".
     */
    public static Set<String> favorites = new LinkedHashSet<>();
    /**
     * The loaded items whose url is a favorite.
     */
    public static List imageList = new ArrayList<TutorialItem>();
    /**
     * Replaced on every onCreate. Being public and static, it lets code outside this activity
     * write through it.
     */
    public static SharedPreferences.Editor preferencesEditor;
    public static Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        String stored = preferences.getString("favorites", null);
        // With nothing stored, the set starts empty. Otherwise Gson rebuilds a LinkedHashSet,
        // keeping the stored order, through a TypeToken that carries the generic element type.
        favorites = stored == null
                ? new LinkedHashSet<>()
                : gson.fromJson(stored, new TypeToken<LinkedHashSet<String>>() { }.getType());
        // Rebuilt from scratch each time, so an item no longer favored drops out. Items keep the
        // order of wallpapers, not of the set.
        imageList = new ArrayList<TutorialItem>();
        for (Object item : FetchingDataActivityEVVONOR.wallpapers) {
            if (favorites.contains(((TutorialItem) item).url)) {
                imageList.add(item);
            }
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.items_container, new ItemsList())
                .replace(R.id.favorites_container, new FavoritesList())
                .commit();
        findViewById(R.id.open_guide).setOnClickListener(
                view -> startActivity(new Intent(this, MainActivityGuide.class)));
    }
}
