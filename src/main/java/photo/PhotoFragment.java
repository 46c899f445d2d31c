/*
 * Builds a plain ImageView and has Glide load the url of DetailEVVONOR.wallpaper into it, showing
 * the placeholder drawable while loading and on failure. The static wallpaper must be set before
 * this fragment creates its view.
 */
package photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.activity.DetailEVVONOR;

/**
 * The full image of the item that the detail screen shows.
 */
public class PhotoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        // with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(DetailEVVONOR.wallpaper.url)
                .placeholder(R.drawable.ic_placeholder_wallpaper)
                .error(R.drawable.ic_placeholder_wallpaper)
                .into(image);
        return image;
    }
}
