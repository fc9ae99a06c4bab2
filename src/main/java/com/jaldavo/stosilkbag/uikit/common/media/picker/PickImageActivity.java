/*
 * Runs the whole pick as a chain of activity results, with no layout of its own. start packs the
 * options into extras, and onCreate opens a chooser. onActivityResult then decodes the chosen
 * image, resizes it, writes a JPEG and finishes with its path. decode reduces the size while
 * reading, save does the exact crop or scaling, and both read width and height from the intent
 * that launched this activity.
 */
package com.jaldavo.stosilkbag.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 没有界面：让用户从相册（可选拍照）选一张图，缩放（或裁成）指定大小存成 JPEG，
 * 以 RESULT_OK 和 extra "file_path"（文件路径）返回；取消或失败时返回 RESULT_CANCELED。
 */
public class PickImageActivity extends Activity {

    /**
     * Request code for the chooser; a result with any other code ends as RESULT_CANCELED.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Entry point for ImagePicker and PickImageHelper. The extra keys written here must match the
     * ones read in onCreate, decode and save.
     */
    static void start(Activity activity, int requestCode, int titleResId, boolean showCamera, int width, int height, boolean crop) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("title", titleResId);
        intent.putExtra("camera", showCamera);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("crop", crop);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the chooser it launched earlier is still open, so
        // starting another would stack a second one. The pending result still arrives in
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        int titleResId = getIntent().getIntExtra("title", 0);
        // A title of 0 gives the chooser no title.
        Intent chooser = Intent.createChooser(pick, titleResId != 0 ? getString(titleResId) : null);
        if (getIntent().getBooleanExtra("camera", false)) {
            // Adds image capture as an extra choice next to the apps that answer GET_CONTENT.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancelled pick, another request code or a null intent leaves path null.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            try {
                // 拍照不指定输出文件时，照片的缩略图在 extra "data" 里。
                Bitmap bitmap = data.getData() != null ? decode(data.getData()) : (Bitmap) data.getParcelableExtra("data");
                // A bitmap that cannot be decoded comes back null and ends as a cancel.
                path = bitmap == null ? null : save(bitmap);
            } catch (IOException e) {
                // Any IOException from opening, reading or writing becomes a plain cancel, and the
                // caller gets no error detail.
                path = null;
            }
        }
        // Only a saved file yields RESULT_OK with "file_path"; every failure returns
        // RESULT_CANCELED with no intent.
        setResult(path != null ? RESULT_OK : RESULT_CANCELED, path != null ? new Intent().putExtra("file_path", path) : null);
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still keeps both sides at or above the
        // target. Sampling therefore never takes the image below width x height, and save does the
        // final resize. Example: 4000x3000 with a target of 800x600 goes from 1 to 2 (2000x1500)
        // and then to 4 (1000x750), and stops because 4000/8 = 500 is less than 800. Without a
        // positive width and height the sample size stays 1.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass has already consumed the first one.
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * crop 时裁成 width:height 再缩放到 width x height，否则按比例缩小到不超过 width x height。
     */
    private String save(Bitmap bitmap) throws IOException {
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        // Without a positive width and height, the bitmap is saved as decoded.
        if (width > 0 && height > 0) {
            if (getIntent().getBooleanExtra("crop", false)) {
                // The scale picks the largest width:height window that fits, centred in the image.
                // Example: a 1000x750 bitmap with a 200x200 target gives scale min(5, 3.75) =
                // 3.75. The crop is 750x750 at x = 125, y = 0, and it is then scaled to 200x200.
                float scale = Math.min((float) bitmap.getWidth() / width, (float) bitmap.getHeight() / height);
                int cropWidth = Math.round(width * scale);
                int cropHeight = Math.round(height * scale);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {
                // Capping the scale at 1 means the image is only ever shrunk, never enlarged.
                // Example: 1000x750 fitted into 800x800 gives min(0.8, 1.067) = 0.8, so 800x600.
                // Math.max(1, ...) keeps a very thin image from rounding to a zero side, which
                // createScaledBitmap rejects.
                float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        }
        // Uses appCacheDir from the TeamDataCache config when it is set, and the app's own cache
        // directory otherwise.
        String root = TeamDataCache.getConfig() != null && TeamDataCache.getConfig().appCacheDir != null
                ? TeamDataCache.getConfig().appCacheDir : getCacheDir().getPath();
        // Files go into an "image" subfolder and are named by the current time in milliseconds.
        File file = new File(root, "image/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder on first use. If it cannot be created, the FileOutputStream below
        // throws an IOException, which onActivityResult turns into a cancel.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Always written as JPEG at quality 90, whatever the source format, so any
            // transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
