/*
 * Shows the about screen with a title bar and the version name, and gives the logo a long-press
 * listener.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.utils.AppDirectory;
import com.yy.only.view.TitleBar;

/** The app's name, version and web address; a long press on the logo shows the install channel. */
public class AboutActivity extends BasicActivity {

    void handleLongClick() {
        // The channel name comes from a string resource and is put into the about_channel_format
        // text, which is shown in a long toast.
        Toast.makeText(this, getString(R.string.about_channel_format, getString(R.string.channelname)), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        TitleBar.setup(this, getString(R.string.about_title));
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version_format, AppDirectory.getVersionName()));
        findViewById(R.id.about_logo).setOnLongClickListener(new AboutLongClickListener(this));
    }
}
