/*
 * A file picker over external storage. initViews sets up the list and opens the root folder. open
 * fills two lists in the same sorted order: files holds the File objects and the adapter holds
 * their labels, so a tapped position maps back to its File. current tracks the folder on screen,
 * and onBackPressed uses it to climb toward root before leaving the activity.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lets the user pick a file from storage, starting at the storage root. A folder opens, back goes
 * up a folder, and a file is handed back as EXTRA_DATA_PATH with RESULT_OK.
 */
public class FileBrowserActivity extends BaseActivity {

    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Runs parallel to the adapter's rows: index i in both is the same entry.
     */
    private final List<File> files = new ArrayList<>();
    private File current;
    private ArrayAdapter<String> adapter;
    private TextView titleView;
    private TextView emptyView;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_list;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.yx_title);
        emptyView = (TextView) findViewById(R.id.yx_empty);
        ListView listView = (ListView) findViewById(R.id.yx_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    // The caller reads the chosen path from EXTRA_DATA_PATH in its
                    // onActivityResult.
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getPath()));
                    finish();
                }
            }
        });
        open(root);
    }

    @Override
    public void onBackPressed() {
        // At root, or at the top of the file system where getParentFile is null, back leaves the
        // activity.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Folders first, then files, each by name; hidden ones are left out.
     */
    private void open(File dir) {
        current = dir;
        titleView.setText(dir.getPath());
        files.clear();
        adapter.clear();
        // listFiles returns null when the folder cannot be read. That case keeps children null,
        // which selects the error text below.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isHidden()) {
                    files.add(child);
                }
            }
        }
        // Folders sort before files, and within each group names compare without case. For
        // example, a, B (folder), c and D (folder) are shown as B/, D/, a, c.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File l, File r) {
                if (l.isDirectory() != r.isDirectory()) {
                    return l.isDirectory() ? -1 : 1;
                }
                return l.getName().compareToIgnoreCase(r.getName());
            }
        });
        for (File file : files) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        // A null listing shows the cannot-read text. An empty folder, or one holding only hidden
        // entries, shows the empty-folder text.
        emptyView.setText(children == null ? "无法读取该文件夹" : "文件夹为空");
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
