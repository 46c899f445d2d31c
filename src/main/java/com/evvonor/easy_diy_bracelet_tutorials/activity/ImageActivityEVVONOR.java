/*
 * Hosts a single PhotoFragment as the whole screen content. It reuses the instance the fragment
 * manager already holds under the class-name tag, so a recreated activity does not add a second
 * one.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvonor.easy_diy_bracelet_tutorials.R;

import photo.PhotoFragment;

public class ImageActivityEVVONOR extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getIntExtra("FRAGMENT_INDEX", 0);

        String photo_fragment_tag = PhotoFragment.class.getSimpleName();
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(photo_fragment_tag);
        if (fragment == null) {
            fragment = new PhotoFragment();
        }
        this.setTitle(R.string.app_name);
        // Replacing into android.R.id.content puts the fragment in the window's root view, so no
        // layout of its own is needed.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, photo_fragment_tag).commit();
    }
}
