package com.tencent.mobilebase.mediaselect.media.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lib.media.select.base.core.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The media picker: lists the device's pictures and videos (its picture, camera and movie folders,
 * newest first, of the settings' media type); a tap picks or drops one, up to the settings' count;
 * confirm gives the picked paths back as "result".
 */
public class DVMediaSelectActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    /** The picked media, by path, in the order they were picked. */
    public static Map<String, File> selectedMedia = new LinkedHashMap<>();
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm");
    private e.n.e.b.b.g.b_2 config;
    private final List<File> media = new ArrayList<>();
    private BaseAdapter adapter;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dv_activity_media_select);
        config = (e.n.e.b.b.g.b_2) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = e.n.e.b.b.a.f().a();
        }
        selectedMedia.clear();
        ((TextView) findViewById(R.id.tv_title)).setText(config.title);
        confirm = (Button) findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(selectedMedia.keySet())));
                finish();
            }
        });
        findMedia();
        GridView grid = (GridView) findViewById(R.id.gv_media);
        grid.setNumColumns(config.spanCount);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = media.get(position);
                if (selectedMedia.remove(file.getAbsolutePath()) == null) {
                    if (selectedMedia.size() >= config.maxCount) {
                        Toast.makeText(DVMediaSelectActivity.this, getString(R.string.dv_media_select_max, config.maxCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedMedia.put(file.getAbsolutePath(), file);
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        showCount();
    }

    private void showCount() {
        confirm.setText(config.confirmText + "(" + selectedMedia.size() + "/" + config.maxCount + ")");
        confirm.setEnabled(selectedMedia.size() >= config.minCount);
    }

    private void findMedia() {
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder));
        }
        media.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if ((config.mediaType != e.n.e.b.b.h.a.VIDEO && IMAGES.contains(extension))
                    || (config.mediaType != e.n.e.b.b.h.a.IMAGE && VIDEOS.contains(extension))) {
                media.add(file);
            }
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public File getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.dv_item_media, parent, false);
            File file = getItem(position);
            ImageView thumb = (ImageView) view.findViewById(R.id.iv_media);
            e.n.e.b.b.f.a loader = e.n.e.b.b.a.g().imageLoader();
            if (loader != null) {
                loader.displayImage(DVMediaSelectActivity.this, file.getAbsolutePath(), thumb);
            }
            ((TextView) view.findViewById(R.id.tv_media_name)).setText(file.getName());
            ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(
                    selectedMedia.containsKey(file.getAbsolutePath()) ? config.checkedIcon : config.uncheckedIcon);
            return view;
        }
    }
}
