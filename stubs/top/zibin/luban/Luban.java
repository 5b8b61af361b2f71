// Stand-in for Luban 1.1.8 (not served): compresses images (path, File or content Uri) into smaller
// JPEG files in the app's cache: the image is scaled down so its longer side is at most 1280 px and
// saved at quality 60. Images under the ignoreBy size (KB), or refused by the filter, are returned
// as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int leastCompressSize = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        /** Images up to this size in KB are not compressed. */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a worker thread; each result goes to the listener on the main thread. */
        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final List<Object> items = new ArrayList<>(sources);
            // Results are posted without any onStart call, unlike Luban, whose listener also has
            // onStart and gets it before compression begins.
            EXECUTOR.execute(() -> {
                for (Object source : items) {
                    try {
                        final File result = compress(source);
                        if (listener != null) {
                            handler.post(() -> listener.onSuccess(result));
                        }
                    } catch (final IOException | RuntimeException e) {
                        if (listener != null) {
                            handler.post(() -> listener.onError(e));
                        }
                    }
                }
            });
        }

        /** Compresses on the calling thread. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (Object source : sources) {
                results.add(compress(source));
            }
            return results;
        }

        private String pathOf(Object source) {
            if (source instanceof File) {
                return ((File) source).getAbsolutePath();
            }
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                return "file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : uri.toString();
            }
            return String.valueOf(source);
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    return in;
                }
            }
            return new FileInputStream(pathOf(source));
        }

        private long length(Object source) throws IOException {
            long total = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = open(source)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    total += n;
                }
            }
            return total;
        }

        private File compress(Object source) throws IOException {
            String path = pathOf(source);
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || length(source) <= leastCompressSize * 1024L) {
                return source instanceof File ? (File) source : new File(path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int sample = 1;
            // Sampling and rescaling here aim only at a 1280 px longer side, unlike Luban, which
            // picks its sample size from the image's aspect ratio and long side.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                // EXIF orientation is not read, so a rotated JPEG keeps its stored orientation,
                // unlike Luban, which turns JPEGs by their orientation tag.
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > MAX_SIDE) {
                float scale = MAX_SIDE / (float) longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
