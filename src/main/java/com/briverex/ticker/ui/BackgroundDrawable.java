/*
 * Renders a rounded rectangle into an ARGB_8888 bitmap for use as a widget background. The setters
 * only store state: colour, alpha, one shared corner radius or separate top and bottom radii, and
 * fill versus outline. toBitmap, which createBitmap and build both call, reads that state each
 * time it runs, so a change made after one bitmap affects only later bitmaps.
 */
package com.briverex.ticker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A widget background: a rectangle of the colour at the alpha with rounded corners, drawn into a
 * bitmap of the given pixel size (widgets can only show bitmaps).
 */
public class BackgroundDrawable {
    private final int width;
    private final int height;
    private int color;
    private int alpha = 255;
    private int cornerRadius;
    /**
     * -1 means the radius is unset, so toBitmap falls back to cornerRadius. Any negative value
     * works the same way.
     */
    private float topRadius = -1f;
    private float bottomRadius = -1f;
    private boolean fill = true;

    public BackgroundDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getAlpha() { return alpha; }

    public void setAlpha(int alpha) { this.alpha = alpha; }

    public int getCornerRadius() { return cornerRadius; }

    public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; }

    /** Separate radii for the two top and the two bottom corners. */
    public void setCornerRadius(float top, float bottom) {
        topRadius = top;
        bottomRadius = bottom;
    }

    public void setCornerRadii(float top, float bottom) { setCornerRadius(top, bottom); }

    public void setFillEnabled(boolean enabled) { fill = enabled; }

    public Bitmap toBitmap() {
        // Math.max keeps the bitmap at least 1×1, because Bitmap.createBitmap throws on a zero
        // size. The rectangle below still uses the raw width and height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Called after setColor, this replaces the colour's own alpha byte with the alpha field.
        paint.setAlpha(alpha);
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // For example, cornerRadius 12 with setCornerRadius(20f, -1f) gives top 20 and bottom 12.
        float top = topRadius < 0 ? cornerRadius : topRadius;
        float bottom = bottomRadius < 0 ? cornerRadius : bottomRadius;
        Path path = new Path();
        path.addRoundRect(new RectF(0f, 0f, width, height),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    public Bitmap createBitmap() { return toBitmap(); }

    public Bitmap build() { return toBitmap(); }
}
