// Stand-in for Luban (top.zibin.luban): image compression. Images above the ignore size are decoded at most
// 1280 px on the longer side and written as JPEG (quality 60) into the target directory. Not the vendor's code.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static int fileCount;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        /** Sources up to this many KB are returned as they are. */
        private int ignoreBy = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreBy = sizeKb;
            return this;
        }

        /** Each item must be a path String, a File or a Uri. */
        public <T> Builder load(List<T> list) {
            for (T source : list) {
                if (!(source instanceof String || source instanceof File || source instanceof Uri)) {
                    throw new IllegalArgumentException("Luban takes String paths, Files or Uris, not " + source);
                }
                sources.add(source);
            }
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Compresses every source now and returns the resulting files in the same order. */
        public List<File> get() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            List<File> files = new ArrayList<>();
            for (Object source : sources) {
                files.add(compress(source, dir));
            }
            return files;
        }

        private File compress(Object source, File dir) throws IOException {
            File sourceFile = source instanceof String ? new File((String) source) : source instanceof File ? (File) source : null;
            if (sourceFile != null && sourceFile.length() <= ignoreBy * 1024L) return sourceFile;
            byte[] bytes = read(sourceFile != null ? new FileInputStream(sourceFile)
                    : context.getContentResolver().openInputStream((Uri) source));
            if (sourceFile == null && bytes.length <= ignoreBy * 1024L) {
                return write(bytes, dir);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Not an image: " + source);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // This loop halves the size until the longer side fits in 1280 px: for example, 4000
            // px gives a sample size of 4 (1000 px). The library works out its sample size from
            // the aspect ratio by its own steps, so output sizes differ.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) throw new IOException("Cannot decode " + source);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // This stub always writes JPEG and never rotates the image by its EXIF tag, whereas
            // the library can keep a PNG with alpha and rotates JPEGs by their orientation tag.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            bitmap.recycle();
            return write(out.toByteArray(), dir);
        }

        private static byte[] read(InputStream in) throws IOException {
            if (in == null) throw new IOException("Cannot open the image");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return out.toByteArray();
            } finally {
                in.close();
            }
        }

        private static File write(byte[] bytes, File dir) throws IOException {
            File file = new File(dir, System.currentTimeMillis() + "_" + (++fileCount) + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return file;
        }
    }
}
