// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the picker screen, built in
// code. It lists the device's images and/or videos from MediaStore in a grid, lets the user pick up
// to the maximum (or take a photo), and returns the picked content Uris and file paths under
// EXTRA_RESULT_SELECTION / EXTRA_RESULT_SELECTION_PATH. The LQRImagePicker and BGAPhotoPicker
// stand-ins reuse it and override deliver() for their own result extras.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MEDIA = "matisse.media", EXTRA_MAX = "matisse.max",
            EXTRA_COUNTABLE = "matisse.countable", EXTRA_CAPTURE = "matisse.capture",
            EXTRA_AUTHORITY = "matisse.authority", EXTRA_THEME = "matisse.theme",
            EXTRA_GRID_SIZE = "matisse.grid_size", EXTRA_ORIENTATION = "matisse.orientation",
            EXTRA_CAPTURE_DIR = "matisse.capture_dir", EXTRA_SELECTED = "matisse.selected";
    /** MediaStore.Files media types; MEDIA_ALL lists images and videos. */
    public static final int MEDIA_ALL = 0, MEDIA_IMAGE = 1, MEDIA_VIDEO = 3;
    private static final int REQUEST_CAPTURE = 0x4d41;
    public static ImageEngine imageEngine;

    protected final ArrayList<Uri> uris = new ArrayList<>();
    protected final ArrayList<String> paths = new ArrayList<>();
    protected final ArrayList<Integer> selected = new ArrayList<>();
    private int max, cellSize;
    private boolean countable;
    private Button done;
    private File captureFile;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in.getIntExtra(EXTRA_THEME, 0) != 0) setTheme(in.getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        if (in.getIntExtra(EXTRA_ORIENTATION, -1) != -1) setRequestedOrientation(in.getIntExtra(EXTRA_ORIENTATION, -1));
        max = Math.max(1, in.getIntExtra(EXTRA_MAX, 1));
        countable = in.getBooleanExtra(EXTRA_COUNTABLE, false);
        int media = in.getIntExtra(EXTRA_MEDIA, MEDIA_IMAGE);
        load(media);
        ArrayList<String> preselected = in.getStringArrayListExtra(EXTRA_SELECTED);
        if (preselected != null) {
            for (String path : preselected) {
                if (paths.contains(path) && selected.size() < max) selected.add(paths.indexOf(path));
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel);
        TextView title = new TextView(this);
        title.setText(media == MEDIA_VIDEO ? "视频" : media == MEDIA_ALL ? "图片和视频" : "图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (in.getBooleanExtra(EXTRA_CAPTURE, false)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> capture(in.getStringExtra(EXTRA_AUTHORITY)));
            bar.addView(camera);
        }
        done = new Button(this);
        done.setOnClickListener(v -> returnSelection());
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        int gridSize = in.getIntExtra(EXTRA_GRID_SIZE, 0);
        cellSize = gridSize > 0 ? gridSize : getResources().getDisplayMetrics().widthPixels / 3;
        grid.setColumnWidth(cellSize);
        grid.setNumColumns(gridSize > 0 ? GridView.AUTO_FIT : 3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new GridAdapter());
        // In this stub, tapping a cell toggles its selection. In Matisse, tapping a thumbnail
        // opens a full-screen preview, and selection goes through the cell's check mark.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position, (BaseAdapter) parent.getAdapter()));
        TextView empty = new TextView(this);
        empty.setText("没有可选的内容");
        empty.setGravity(Gravity.CENTER);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(grid);
        frame.addView(empty);
        grid.setEmptyView(empty);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void load(int media) {
        // This stub lists all matching media in a single newest-first grid. Matisse also groups
        // the media into albums that the user can switch between, which this stub does not offer.
        String sel = MediaStore.Files.FileColumns.MEDIA_TYPE + (media == MEDIA_ALL ? " IN (1,3)" : "=" + media);
        String[] cols = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), cols, sel, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                Uri base = c.getInt(2) == MEDIA_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                uris.add(ContentUris.withAppendedId(base, c.getLong(0)));
                paths.add(c.getString(1));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(int position, BaseAdapter adapter) {
        Integer p = position;
        if (selected.contains(p)) selected.remove(p);
        else if (max == 1) {
            selected.clear();
            selected.add(p);
        } else if (selected.size() < max) selected.add(p);
        else Toast.makeText(this, "最多只能选择" + max + "项", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void returnSelection() {
        ArrayList<Uri> u = new ArrayList<>();
        ArrayList<String> p = new ArrayList<>();
        for (int i : selected) {
            u.add(uris.get(i));
            p.add(paths.get(i));
        }
        deliver(u, p);
    }

    private void capture(String authority) {
        String dirName = getIntent().getStringExtra(EXTRA_CAPTURE_DIR);
        File dir = dirName != null ? new File(dirName) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) dir.mkdirs();
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        captureUri = authority != null ? FileProvider.getUriForFile(this, authority, captureFile) : Uri.fromFile(captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captureFile.exists()) {
            ArrayList<Uri> u = new ArrayList<>();
            ArrayList<String> p = new ArrayList<>();
            u.add(captureUri);
            p.add(captureFile.getAbsolutePath());
            deliver(u, p);
        }
    }

    /** Hands the picked items back to the caller and closes the screen. */
    protected void deliver(ArrayList<Uri> pickedUris, ArrayList<String> pickedPaths) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, pickedUris)
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, pickedPaths));
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                ImageView image = new ImageView(MatisseActivity.this) {
                    @Override
                    protected void onMeasure(int w, int h) {
                        super.onMeasure(w, w);
                    }
                };
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                TextView badge = new TextView(MatisseActivity.this);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(0xFF1E8AE8);
                badge.setPadding(12, 4, 12, 4);
                cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            // Without an ImageEngine, this stub decodes thumbnails itself. Matisse always loads
            // them through an ImageEngine, with Glide's engine as the default.
            if (imageEngine != null) imageEngine.loadThumbnail(MatisseActivity.this, cellSize, null, image, uris.get(position));
            else image.setImageBitmap(thumbnail(position));
            TextView badge = (TextView) cell.getChildAt(1);
            int order = selected.indexOf(position);
            badge.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            badge.setText(countable ? String.valueOf(order + 1) : "✓");
            return cell;
        }

        private android.graphics.Bitmap thumbnail(int position) {
            String path = paths.get(position);
            if (path == null) return null;
            if (uris.get(position).toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / Math.max(1, cellSize));
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, o);
        }
    }
}
