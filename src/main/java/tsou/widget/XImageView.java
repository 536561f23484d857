package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.TsouConfig;

/**
 * An ImageView that loads its picture from a URL, relative ones against TsouConfig.SERVER.
 */
public class XImageView extends ImageView {
    private String mUrl;

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageURL() {
        return mUrl;
    }

    /** Loads off the main thread; a load that fails leaves the view as it was. */
    public void setImageURL(final String url) {
        mUrl = url;
        final Handler handler = new Handler(getContext().getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(new URL(TsouConfig.SERVER), url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled row may have been given another URL meanwhile.
                            if (bitmap != null && url.equals(mUrl)) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The view stays as it was.
                }
            }
        }.start();
    }
}
