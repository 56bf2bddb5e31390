/*
 * Each call builds one Glide request from the stored context. A plain load is centre-cropped into
 * the view. A rounded one is loaded as a bitmap, centre-cropped, and then drawn through a rounded
 * path by RoundCorners. The corner radii are turned from dp into pixels once, before the request.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads pictures by url into a SuperDraweeView with Glide, cropped to the view and, where asked,
 * with rounded corners (radii in dp).
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void loadImage(String url, SuperDraweeView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public void loadImage(String url, SuperDraweeView view, float radius) {
        loadRoundCorner(url, view, radius, radius, radius, radius);
    }

    public void loadRoundCorner(String url, SuperDraweeView view, float topLeft, float topRight,
                                float bottomLeft, float bottomRight) {
        float d = context.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes an x and a y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so the bottom pair is swapped against the
        // parameters. For example, 4 dp at density 3 gives 12 px for each value.
        float[] radii = {topLeft * d, topLeft * d, topRight * d, topRight * d,
                bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d};
        Glide.with(context).load(url).asBitmap()
                .transform(new CenterCrop(context), new RoundCorners(context, radii))
                .into(view);
    }

    private static class RoundCorners extends BitmapTransformation {

        private final float[] radii;

        RoundCorners(Context context, float[] radii) {
            super(context);
            this.radii = radii;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            // A bitmap of the same size is taken from Glide's pool when one is free, else a new
            // one is made. ARGB_8888 keeps the alpha that the corners need.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The picture is painted through a shader, so filling the rounded path draws it and
            // the corners stay transparent.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide caches results by this id, so the radii are part of it and different corner
            // sizes never share a cached bitmap.
            return "RoundCorners" + java.util.Arrays.toString(radii);
        }
    }
}
