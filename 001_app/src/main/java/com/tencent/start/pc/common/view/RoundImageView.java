/*
 * Shows the current image cropped to a circle, with an optional stroked ring drawn over its edge.
 * Each image setter turns its input into a bitmap, and updateShader then builds a clamped
 * BitmapShader, the paints and the geometry, and updateShaderMatrix fits the bitmap like
 * CENTER_CROP inside the border inset. onSizeChanged and setBorderWidth run the same path again,
 * while onDraw only paints the two circles from the cached radii. The ready and pendingSetup flags
 * cover image setters that run inside the superclass constructor, before this class's own fields
 * exist.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.start.AppResources;

import app.util2.Logger2;

public class RoundImageView extends AppCompatImageView
{
    /**
     * Border color used when the layout gives none; setBorderColor can change it later.
     */
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Source for the shader; null when there is no drawable or toBitmap failed, and then
     * updateShader leaves the old shader in place.
     */
    public Bitmap bitmap;
    public ColorFilter colorFilter;
    /**
     * Radius of the border stroke circle; the stroke is centred on this radius, so it reaches half
     * the border width to each side.
     */
    public float borderRadius;
    public float circleRadius;

    /**
     * Stays false while the superclass constructor runs, because it has no initializer and
     * initView sets it afterwards.
     */
    public boolean ready;
    public int borderWidth;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Set when updateShader is called before ready; initView then runs the postponed setup once.
     */
    public boolean pendingSetup;
    public BitmapShader shader;
    public int borderColor = DEFAULT_BORDER_COLOR;

    public static final int MODE_NONE = 0;
    public static final int MODE_CIRCLE = 2;

    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Matrix shaderMatrix = new Matrix();
    public final RectF drawableRect = new RectF();
    public final RectF viewRect = new RectF();

    public RoundImageView(Context context)
    {
        super(context);
        initView();
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The border width is read as a dimension and truncated to whole pixels; if the attribute
        // is absent the width stays 0 and onDraw draws no ring.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.ROUND_IMAGE_VIEW, defStyleAttr, 0);
        borderWidth = 0;
        borderColor = DEFAULT_BORDER_COLOR;
        if (typedArray.hasValue(AppResources.Styleables.ROUND_IMAGE_VIEW_BORDER_WIDTH)) {
            borderWidth = (int) typedArray.getDimension(AppResources.Styleables.ROUND_IMAGE_VIEW_BORDER_WIDTH, borderWidth);
        }
        if (typedArray.hasValue(AppResources.Styleables.ROUND_IMAGE_VIEW_BORDER_COLOR)) {
            borderColor = typedArray.getInt(AppResources.Styleables.ROUND_IMAGE_VIEW_BORDER_COLOR, borderColor);
        }
        typedArray.recycle();
        initView();
    }

    /**
     * Reuses a BitmapDrawable's own bitmap and otherwise renders the drawable into a new ARGB_8888
     * bitmap at its intrinsic size. Returns null for a null drawable or when the allocation runs
     * out of memory.
     */
    private Bitmap toBitmap(@Nullable Drawable drawable)
    {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, or any drawable without an intrinsic size, is drawn into a
                // fixed 2x2 bitmap and the clamped shader stretches it.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Runs after the superclass constructor has finished, so an image set during that constructor
     * gets its shader only here.
     */
    private void initView()
    {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * Recomputes everything onDraw needs from the bitmap, border settings and current view size.
     * Example with a 100x80 view and a 4 px border: borderRadius = min(76/2, 96/2) = 38,
     * drawableRect = (4, 4, 96, 76), which is 92x72, and circleRadius = min(36, 46) = 36.
     */
    private void updateShader()
    {
        // When this runs from the superclass constructor, the final paints and rects are still
        // null, so returning here before touching them is required.
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (null == bitmap) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0.0f, 0.0f, getWidth(), getHeight());
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
        drawableRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min((drawableRect.height() / 2.0f), drawableRect.width() / 2.0f);
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap so it covers drawableRect, then centres it and offsets it by the border.
     * Example with a 200x100 bitmap in a 92x72 rect: 200*72 is more than 92*100, so scale = 72/100
     * = 0.72 and the scaled width is 144. Then dx = (92-144)/2 = -26, which becomes (int)(-25.5) =
     * -25, plus the 4 px border gives -21.
     */
    private void updateShaderMatrix()
    {
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so no scale or translation from an earlier layout is carried over.
        shaderMatrix.set(null);
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds the centring offset to whole pixels; for negative
        // offsets the cast truncates toward zero.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor()
    {
        return borderColor;
    }

    public int getBorderWidth()
    {
        return borderWidth;
    }

    @Override
    public ImageView.ScaleType getScaleType()
    {
        // Always reports CENTER_CROP, since updateShaderMatrix always fits the image that way
        // whatever was requested.
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (getDrawable() == null) {
            return;
        }

        // The centre uses integer division of the view size, while circleRadius comes from the
        // float drawableRect.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds)
    {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int color)
    {
        // An unchanged color skips the repaint. A new color only needs a recolored paint, so the
        // shader is not rebuilt.
        if (color == borderColor) {
            return;
        }

        this.borderColor = color;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int width)
    {
        if (width == borderWidth) {
            return;
        }

        this.borderWidth = width;
        // The width changes drawableRect, both radii and the shader offset, so the whole setup
        // runs again.
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        if (cf == colorFilter) {
            return;
        }

        this.colorFilter = cf;
        imagePaint.setColorFilter(cf);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Every image setter must refresh bitmap from the new drawable before updateShader, or the
        // circle would keep showing the previous image.
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int id)
    {
        super.setImageResource(id);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType)
    {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            Logger2.log("RoundImageView, setScaleType scaleType is " + scaleType);
        }
    }
}
