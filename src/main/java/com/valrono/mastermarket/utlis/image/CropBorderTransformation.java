/*
 * Makes a square, centered cut of the source bitmap and fills a circle with it through a shader,
 * then, if the width is positive, strokes a ring just inside the circle's edge. Glide passes
 * transform a bitmap pool so the output can reuse an old bitmap, and getId puts both border
 * settings into the transformation's name.
 */
package com.valrono.mastermarket.utlis.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: crops the image to a centered circle and draws a ring of borderWidth
 * pixels in borderColor around its edge.
 */
public class CropBorderTransformation extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public CropBorderTransformation(Context context, float borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output square's side is the shorter source side: a 300x200 source gives 200, so the
        // circle has radius 100.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // A bitmap from the pool can still hold old pixels, so it is cleared to transparent; this
        // keeps the corners outside the circle empty.
        result.eraseColor(0);

        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Moves the shader so the centered square of the source starts at (0,0): for 300x200 the
        // shift is (-50, 0).
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // A zero or negative width draws no ring at all.
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so drawing at radius minus half the width keeps
            // the whole ring inside the bitmap: width 4 and radius 100 draw at 98 and cover 96 to
            // 100.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CropBorderTransformation(borderWidth=" + borderWidth + ", borderColor=" + borderColor + ")";
    }
}
