// Stand-in for ImageSelector's picker screen (com.yancy.imageselector), which no registry serves
// here. It lists the pictures (jpg, jpeg, png, gif, webp, bmp; newest first) under the folder in
// system property cartwash.pictures, or else the device's Pictures folder, each shown through the
// config's ImageLoader. In multi-select the user ticks up to the configured number and confirms
// with "完成"; in single-select a tap picks (cropped first when the config asks). The result is
// RESULT_OK with ArrayList<String> extra "select_result" of file paths; back gives RESULT_CANCELED.
// Views for tests: ID_LIST (the ListView; performItemClick ticks), ID_SUBMIT (the "完成" button).
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImageSelectorActivity extends Activity {
    public static final int ID_LIST = 1;
    public static final int ID_SUBMIT = 2;
    static final String EXTRA_CONFIG = "imageselector.config";

    private ImageConfig config;
    private final List<File> pictures = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ImageConfig.Builder(null).build();
        }
        selected.addAll(config.pathList);
        String folder = System.getProperty("cartwash.pictures");
        collect(folder != null ? new File(folder)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        setContentView(buildViews());
        updateSubmit();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                pictures.add(file);
            }
        }
    }

    /**
     * The picker built here offers no camera entry and never reads config.showCamera or
     * config.filePath, unlike ImageSelector, where showCamera() adds an item for taking a photo.
     */
    private View buildViews() {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(config.titleTextColor);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(config.titleTextColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        submit = new TextView(this);
        submit.setId(ID_SUBMIT);
        submit.setTextColor(config.titleSubmitTextColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.INVISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(new ArrayList<>(selected));
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        if (pictures.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad * 4, pad, pad);
            root.addView(empty);
        }
        ListView list = new ListView(this);
        list.setId(ID_LIST);
        adapter = new PictureAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(pictures.get(position).getAbsolutePath());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void pick(String path) {
        if (!config.multiSelect) {
            if (config.crop()) {
                path = crop(path);
                if (path == null) {
                    Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxSize) {
            Toast.makeText(this, "最多选择" + config.maxSize + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        submit.setText("完成(" + selected.size() + "/" + config.maxSize + ")");
        submit.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    /** Cuts the middle at the config's aspect, scales it to the output size, saves it as JPEG. */
    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int width = source.getWidth(), height = source.getHeight();
        int aspectX = Math.max(1, config.aspectX), aspectY = Math.max(1, config.aspectY);
        int cutWidth = width, cutHeight = width * aspectY / aspectX;
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = height * aspectX / aspectY;
        }
        Bitmap cut = Bitmap.createBitmap(source, (width - cutWidth) / 2, (height - cutHeight) / 2,
                Math.max(1, cutWidth), Math.max(1, cutHeight));
        Bitmap scaled = Bitmap.createScaledBitmap(cut, config.outputX, config.outputY, true);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            File file = pictures.get(position);
            LinearLayout row = new LinearLayout(ImageSelectorActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(8), dp(4), dp(8), dp(4));
            ImageView thumb = new ImageView(ImageSelectorActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (config.loader != null) {
                config.loader.displayImage(ImageSelectorActivity.this, file.getAbsolutePath(), thumb);
            }
            TextView name = new TextView(ImageSelectorActivity.this);
            name.setText(file.getName());
            name.setPadding(dp(8), 0, dp(8), 0);
            CheckBox tick = new CheckBox(ImageSelectorActivity.this);
            tick.setChecked(selected.contains(file.getAbsolutePath()));
            tick.setClickable(false);
            tick.setFocusable(false);
            tick.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
            row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(tick);
            return row;
        }
    }
}
