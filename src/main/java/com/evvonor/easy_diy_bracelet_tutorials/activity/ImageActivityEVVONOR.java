package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.os.Bundle;

import androidx.fragment.app.e_2;
import androidx.fragment.app.f_2;

import com.evvonor.easy_diy_bracelet_tutorials.R;

import photo.PhotoFragment;

public class ImageActivityEVVONOR extends f_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getIntExtra("FRAGMENT_INDEX", 0);

        String photo_fragment_tag = PhotoFragment.class.getSimpleName();
        e_2 fragment = this.D().e0(photo_fragment_tag);
        // A new PhotoFragment is created only when the lookup by this tag returns null, as on a
        // first launch.
        if (fragment == null) {
            fragment = new PhotoFragment();
        }
        this.setTitle(R.string.app_name);
        D().j().n(android.R.id.content, fragment, photo_fragment_tag).f();
    }
}
