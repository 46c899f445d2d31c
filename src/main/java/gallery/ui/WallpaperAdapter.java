/*
 * Shows every tutorial item as a row with a title, a Glide thumbnail and a favorite toggle. On
 * each bind, the row's favorite state is read from whether the item's url is in the shared static
 * favorites. Tapping the toggle opens a confirmation dialog whose wording depends on that state.
 * Its "Yes" handler adds or removes the url and the item in the shared collections, refreshes the
 * favorites screen, flips the icon and flag, and saves the favorites as JSON. Tapping the
 * thumbnail opens the detail screen and paces an interstitial ad in the same way on every opening.
 */
package gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.activity.DetailEVVONOR;
import com.evvonor.easy_diy_bracelet_tutorials.activity.MainActivityEVVONOR;

import java.util.List;

import ads.AdFailure;
import ads.FullScreenCallback;
import data.AdManager;
import model.TutorialItem;
import lists.FavoritesList;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Overwritten on every bind; it ends up holding the last bound item, not the item of a clicked
     * row.
     */
    TutorialItem currentItem;
    private LayoutInflater inflater;
    /**
     * Public, so other code can reach the same list the adapter displays.
     */
    public List items;
    /**
     * Counts detail openings made while an interstitial is loaded; it cycles 0, 1, 2.
     */
    int adCounter = 0;

    public WallpaperAdapter(Context context, List list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView favoriteButton;
        /**
         * Per holder, this flag mirrors whether the bound item's url is in favorites. Bind sets
         * it, and a confirmed toggle flips it. The dialog text and the chosen action both read it
         * at click time.
         */
        boolean favorited = false;
        ImageView shareButton;
        ImageView thumbnail;
        TextView titleView;

        public WallpaperViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.wallpaperThumb);
            this.favoriteButton = view.findViewById(R.id.wallpaperFavorite);
            this.shareButton = view.findViewById(R.id.wallpaperShare);
            this.titleView = view.findViewById(R.id.wallpaperTitle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
        TutorialItem tutorialItem = (TutorialItem) items.get(position);
        this.currentItem = tutorialItem;
        wallpaperHolder.titleView.setText(tutorialItem.name);

        // Both branches set the flag and the icon because holders are recycled. A reused row would
        // otherwise keep the previous item's heart state.
        if (MainActivityEVVONOR.favorites.contains(((TutorialItem) items.get(position)).url)) {
            wallpaperHolder.favorited = true;
            wallpaperHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_true);
        } else {
            wallpaperHolder.favorited = false;
            wallpaperHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_false);
        }

        Glide.with(this.context)
                .load(this.currentItem.url)
                .error(R.drawable.ic_placeholder_wallpaper)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .into(wallpaperHolder.thumbnail);

        wallpaperHolder.thumbnail.setOnClickListener(view -> openDetail(position, view));

        wallpaperHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_dialog, null);
                ((TextView) inflate.findViewById(R.id.messageDelete)).setText(wallpaperHolder.favorited ? "Do you want to remove it from favorites?" : "Do you want to add it to favorites?");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(wallpaperHolder.favorited ? "Remove from favorites" : "Add to favorite");
                builder.setView(inflate);
                // Not cancelable, so the dialog ends only through Yes or No.
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The branch follows the holder's flag rather than checking favorites
                        // again; the flag was set at bind time or by the last toggle.
                        if (wallpaperHolder.favorited) {
                            MainActivityEVVONOR.favorites.remove(((TutorialItem) items.get(position)).url);
                            MainActivityEVVONOR.imageList.remove(items.get(position));
                            FavoritesList.refresh(context);
                            // The icon and flag are changed in place instead of rebinding, so the
                            // row shows the new state without a notify call.
                            wallpaperHolder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_false));
                            wallpaperHolder.favorited = false;
                        } else {
                            MainActivityEVVONOR.favorites.add(((TutorialItem) items.get(position)).url);
                            MainActivityEVVONOR.imageList.add(items.get(position));
                            // An exception from refreshing the favorites list here is caught, so
                            // the icon, flag and saved JSON below are still updated.
                            try {
                                FavoritesList.refresh(context);
                            } catch (Exception e) {
                            }
                            wallpaperHolder.favoriteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_true));
                            wallpaperHolder.favorited = true;
                        }
                        // Runs after either branch, so the stored JSON under "favorites" always
                        // reflects the change just made in memory.
                        MainActivityEVVONOR.preferencesEditor.putString("favorites", MainActivityEVVONOR.gson.toJson(MainActivityEVVONOR.favorites));
                        MainActivityEVVONOR.preferencesEditor.commit();
                        Toast.makeText(context, "Success!", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new WallpaperViewHolder(inflater.inflate(R.layout.item_view_wallpaper, parent, false));
    }

    private void openDetail(int position, View view) {
        // Set before startActivity, because the detail screen gets its item through this static
        // field.
        DetailEVVONOR.wallpaper = (TutorialItem) items.get(position);
        Intent intent = new Intent(context, DetailEVVONOR.class);
        context.startActivity(intent);
        AdManager.load(context);
        if (AdManager.interstitialAd != null) {
            // the interstitial is shown on every third opening
            if (adCounter <= 1) {
                adCounter++;
            } else {
                adCounter = 0;
                // The cast requires the adapter's context to be an Activity.
                AdManager.interstitialAd.show((Activity) context);
            }
            AdManager.interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                @Override
                public void onDismissed() {
                    super.onDismissed();
                    // After dismissal the used ad is dropped and a new load starts for later
                    // openings.
                    AdManager.interstitialAd = null;
                    AdManager.load(context);
                }

                @Override
                public void onShowFailed(AdFailure error) {
                    super.onShowFailed(error);
                }
            });
        }
    }
}
