/*
 * Shows the space used under AppConstants.storageDir. The total comes from a recursive walk and is
 * formatted by the platform for the locale. It is measured again on every resume, so it reflects
 * files removed while the screen was away.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import java.io.File;

import unnamed.AppConstants;

/**
 * Storage screen opened from the settings: shows how much the app's storage folder holds.
 */
public class ManageStorageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_storage);

        ImageView topBack = (ImageView) findViewById(R.id.iv_top_bar_left);
        topBack.setImageResource(R.drawable.common_topnav_back);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(R.string.str_common_manage_storage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The walk runs on the main thread each time the screen resumes.
        long used = folderSize(new File(AppConstants.storageDir));
        ((TextView) findViewById(R.id.tv_storage_used)).setText(Formatter.formatFileSize(this, used));
    }

    private static long folderSize(File file) {
        // listFiles gives null for a plain file, a missing path or a folder that cannot be read,
        // so all of those take the branch below.
        File[] children = file.listFiles();
        if (children == null) {
            // A file counts its length; a missing or unreadable folder counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            // Each child adds the total of its own subtree.
            size += folderSize(child);
        }
        return size;
    }
}
