/*
 * Loads a picture by URL into an ImageView through Glide and cuts its corners with the Corners
 * transformation. The radii come in dp and are multiplied by the screen density before Corners
 * sees them, so Corners works in pixels: 4dp at density 3 is 12px. Glide caches the cut result
 * under Corners' id, which carries all the radii.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/**
 * Loads network pictures with Glide, with rounded corners given in dp.
 */
public class ImageLoaderUtil {

    public static void loadRoundImage(String url, ImageView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    public static void loadWithCorners(String url, ImageView view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        Glide.with(view.getContext()).load(url)
                .transform(new Corners(view, density * topLeft, density * topRight, density * bottomRight, density * bottomLeft))
                .into(view);
    }

    static class Corners extends BitmapTransformation {
        private final float[] radii;

        Corners(ImageView view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
            super(view.getContext());
            // Path.addRoundRect reads x and y radius pairs clockwise from the top-left corner, so
            // each corner's single radius is given twice.
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size and starts transparent. The shader paints source
            // pixels only inside the rounded path, so the cut corners stay transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // Differing radii must give differing ids, or Glide would serve a picture cut with
            // other corners from its cache.
            return "corners" + Arrays.toString(radii);
        }
    }
}
