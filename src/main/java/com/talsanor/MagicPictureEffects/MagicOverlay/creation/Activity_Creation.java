/*
 * Lists the .jpg files of the save folder in a grid and opens the tapped one in Activity_Share,
 * with its path as intent data. The list is rebuilt in onResume, which also runs after onCreate,
 * so onCreate only sets up the adapter and the click listener.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.creation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talsanor.MagicPictureEffects.MagicOverlay.Activity_Share;
import com.talsanor.MagicPictureEffects.MagicOverlay.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Grid of the saved JPEGs, newest first; a tap opens the creation in Activity_Share.
 */
public class Activity_Creation extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private CreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        adapter = new CreationAdapter(this);
        GridView grid = findViewById(R.id.gridCreation);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here so a creation deleted on the share screen drops out of the grid.
        adapter.clear();
        adapter.addAll(loadCreations());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Activity_Share.class);
        intent.setData(Uri.parse(adapter.getItem(position).getAbsolutePath()));
        startActivity(intent);
    }

    /**
     * The .jpg files of the save folder, newest first; empty when the folder is missing.
     */
    private List<File> loadCreations() {
        List<File> creations = new ArrayList<File>();
        // save_path is appended as plain text to the storage root, so it must begin with a path
        // separator; listFiles gives null when the folder is missing or unreadable.
        File[] files = new File(Environment.getExternalStorageDirectory() + getString(R.string.save_path)).listFiles();
        if (files == null) {
            return creations;
        }
        for (File file : files) {
            // endsWith is case-sensitive, so a file ending in .JPG is left out.
            if (file.isFile() && file.getName().endsWith(".jpg")) {
                creations.add(file);
            }
        }
        // Names are the save millis, so they break ties between equal modification times.
        Collections.sort(creations, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped for descending order: a modified at 5000 and b at 3000
                // gives Long.compare(3000, 5000) = -1, so a comes first.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        return creations;
    }
}
