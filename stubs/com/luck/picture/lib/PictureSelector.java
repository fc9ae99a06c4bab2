// Stand-in for PictureSelector (com.luck.picture.lib, support-library API): opens the system image picker and turns
// its result into LocalMedia (copied into the app cache, compressed with Luban when asked). Not the vendor's code.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;

public class PictureSelector {

    /** The last picker opened; its settings shape the result read back in onActivityResult. */
    static PictureSelectionModel lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are offered, whatever mimeType says. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The images in a picker result: the ones passed to selectionMedia, then the newly picked ones (copied into
     * the app cache), up to maxSelectNum.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The real library reads the selection from the result intent's extras; here it is rebuilt
        // from the last request and the system picker's URIs, so it is empty when no picker was
        // opened through this class.
        PictureSelectionModel request = lastRequest;
        if (request == null) return new ArrayList<>();
        List<LocalMedia> result = new ArrayList<>(request.selectionMedia);
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = request.activity.getApplicationContext();
        File dir = PictureFileUtils.getCacheDir(context);
        dir.mkdirs();
        for (Uri uri : uris) {
            if (result.size() >= request.maxSelectNum) break;
            try {
                LocalMedia media = new LocalMedia(copy(context, uri, dir).getAbsolutePath());
                if (request.compress) {
                    // Compression runs here, synchronously on the caller's thread through Luban's
                    // get(), not inside the picker as in the real library.
                    File compressed = Luban.with(context).ignoreBy(request.minimumCompressSize)
                            .load(Collections.singletonList(media.getPath())).setTargetDir(dir.getAbsolutePath()).get().get(0);
                    media.setCompressPath(compressed.getAbsolutePath());
                }
                result.add(media);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static File copy(Context context, Uri uri, File dir) throws IOException {
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
