/*
 * A minimal fluent image loader. with() makes a fresh instance and load() records a URL. into()
 * reads and decodes the image on a shared single background thread, then sets the bitmap on the
 * main thread through MainThread. Requests run one at a time in submission order, and failures
 * leave the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：后台读取并解码，主线程显示；读取失败时保持原样
 */
public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private String url;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView imageView) {
        // Copied to a local so the background task uses the URL as it was at this call.
        String source = url;
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = read(source);
                // decodeStream returns null for data that is not a decodable image, and the view
                // is then left untouched.
                if (bitmap != null) {
                    MainThread.runOnUiThread(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // A malformed URL raises MalformedURLException, which is an IOException, so it is
                // also logged here.
                ErrorLogger.log(e.toString());
            }
        });
    }

    /**
     * 读取并解码 url 处的图片（在后台线程调用）
     */
    public static Bitmap read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
