/*
 * Shows the disclaimer screen with an up arrow in the action bar and a floating button that opens
 * an email composer addressed to AppConfig.contactEmail. onCreate sets the layout, action bar and
 * title, then binds the button and attaches its listener. The up arrow is handled in
 * onOptionsItemSelected as a back press.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import config.AppConfig;

public class DisclaimerActivityEVVONOR extends AppCompatActivity {

    FloatingActionButton emailButton;

    private void bindViews() {
        emailButton = findViewById(R.id.report_email);
    }

    /**
     * The subject is the app name and email_subject joined by ": ". The body is three string
     * resources concatenated with no separators.
     */
    private void setEmailListener() {
        emailButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String app_name = getResources().getString(R.string.app_name);
                        String mail_subject = getResources().getString(R.string.email_subject);
                        String subject = app_name + ": " + mail_subject;
                        String body =
                                getResources().getString(R.string.email_body_1)
                                        + getResources().getString(R.string.enter_links)
                                        + getResources().getString(R.string.email_body_2);
                        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, and
                        // the chooser titled email_client lets the user pick one.
                        Intent intent =
                                new Intent(
                                        Intent.ACTION_SENDTO,
                                        Uri.fromParts("mailto", AppConfig.contactEmail, null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(
                                Intent.createChooser(
                                        intent, getResources().getString(R.string.email_client)));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disc);

        // requireNonNull throws if the theme provides no support action bar, so this screen needs
        // a theme that has one.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(
                getResources().getDrawable(R.drawable.ic_arrow_back));
        setTitle("Disclaimer");

        bindViews();
        setEmailListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
