/*
 * Draws the current image as a circle center-cropped from a bitmap, with an optional stroked ring
 * around it. Each image setter turns its input into a Bitmap, using toBitmap for drawables, and
 * calls updateShader. updateShader builds a clamped BitmapShader, measures the view into
 * borderRect and drawableRect, derives both radii and has updateShaderMatrix fit the bitmap into
 * the inner rect. onDraw then paints two circles with the shared paints. An image setter called
 * while the superclass constructor runs finds ready still false, so the setup is deferred through
 * setupPending until init runs.
 */
package com.tencent.start.common.view;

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

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.start.AppResources;

import app.util2.Logger2;

public class RoundImageView extends AppCompatImageView {
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final int DEFAULT_STROKE_WIDTH = 2;
    public static final int DEFAULT_BORDER_WIDTH = 0;
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    
    /**
     * Inner area the image circle is fitted into: the view bounds inset by borderWidth on every
     * side.
     */
    public final RectF drawableRect = new RectF();
    /**
     * Whole view bounds; the ring radius is taken from this rect.
     */
    public final RectF borderRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = DEFAULT_BORDER_COLOR;
    public int borderWidth = DEFAULT_BORDER_WIDTH;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Radii set by updateShader and read by onDraw; they stay 0 until a bitmap has been laid out.
     */
    public float imageRadius;
    public float borderRadius;
    public ColorFilter colorFilter;
    /**
     * ready has no initializer, so it is still false while the superclass constructor runs and
     * becomes true only in init. setupPending records an updateShader call that arrived before
     * that point.
     */
    public boolean ready;
    public boolean setupPending;
    
    public RoundImageView(Context context) {
        super(context);
        init();
    }
    
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Border width and color start from the defaults and are overridden only by attributes
        // that are actually present.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppResources.StyleableRes.ROUND_IMAGE_VIEW, defStyle, 0);
        borderWidth = DEFAULT_BORDER_WIDTH;
        borderColor = DEFAULT_BORDER_COLOR;
        if (a.hasValue(AppResources.StyleableRes.BORDER_WIDTH)) {
            // getDimension returns pixels, and the int cast truncates, so 2.75px becomes a 2px
            // border.
            borderWidth = (int) a.getDimension(
                    AppResources.StyleableRes.BORDER_WIDTH, borderWidth);
        }
        
        if (a.hasValue(AppResources.StyleableRes.BORDER_COLOR)) {
            borderColor = a.getInt(AppResources.StyleableRes.BORDER_COLOR, borderColor);
        }
        
        a.recycle();
        // init runs after the attributes are read, so any deferred setup already uses the styled
        // border.
        init();
    }
    
    private void init() {
        // Goes to super directly because this class's own setScaleType override never passes a
        // value on.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }
    
    private void updateShader() {
        // The check must come first: during the superclass constructor the RectF, Matrix and Paint
        // fields are still null, because their initializers have not run yet.
        if (!ready) {
            setupPending = true;
            return;
        }
        
        // A null bitmap, such as a failed toBitmap, returns here and leaves any earlier shader and
        // geometry unchanged.
        if (bitmap == null) {
            return;
        }
        
        // CLAMP repeats the edge pixels, so any area outside the scaled bitmap takes the edge
        // colors.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        
        borderRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on the circle's path, so half the border width is subtracted from
        // each half-size to keep the ring inside the view. For a 100x80 view with a 4px border:
        // min((80-4)/2, (100-4)/2) = 38.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f,
                (borderRect.width() - borderWidth) / 2.0f);
        
        // Same 100x80 view with a 4px border: the rect is (4, 4, 96, 76), which is 92x72, so
        // imageRadius = min(36, 46) = 36.
        drawableRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth,
                borderRect.height() - borderWidth);
        imageRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);
        
        updateShaderMatrix();
        invalidate();
    }
    
    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered onto a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        
        try {
            Bitmap bitmap;
            
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                // ColorDrawable, like any drawable without an intrinsic size, is drawn into a
                // 2x2 bitmap instead. The clamped shader spreads its colour over the circle.
                bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
            } else {
                // The drawable's bounds are then set to this bitmap's size, so it fills the bitmap
                // exactly.
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        DEFAULT_BITMAP_CONFIG);
            }
            
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the result is null, and updateShader then stops before touching
            // the shader.
            return null;
        }
    }
    
    // Scales the bitmap to fill the drawable area (center crop) and offsets it by the border.
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        
        shaderMatrix.set(null);
        
        // Compares the aspect ratios by cross-multiplying. A relatively wider bitmap is scaled to
        // the rect's height and centered horizontally; otherwise it is scaled to the width and
        // centered vertically. Example: a 200x100 bitmap in a 92x72 rect gives 14400 > 9200, so
        // scale = 0.72 and dx = (92 - 144) / 2 = -26.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        
        shaderMatrix.setScale(scale, scale);
        // The offset has 0.5 added and is then truncated to whole pixels. The border width is
        // added last because drawableRect starts at (borderWidth, borderWidth).
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth,
                (int) (dy + 0.5f) + borderWidth);
        
        // shader must already exist. updateShader creates it just before calling this method.
        shader.setLocalMatrix(shaderMatrix);
    }
    
    public int getBorderColor() {
        return borderColor;
    }
    
    public int getBorderWidth() {
        return borderWidth;
    }
    
    @Override
    public ScaleType getScaleType() {
        // Always reports CENTER_CROP, matching the fixed cropping in updateShaderMatrix.
        return DEFAULT_SCALE_TYPE;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn, not even the border ring.
        if (getDrawable() == null) {
            return;
        }
        
        // Both circles share the view center, computed with integer division. The radii come from
        // the last updateShader.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, bitmapPaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }
    
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // false is accepted without calling super. true is refused outright.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }
    
    /**
     * A color change only recolors the paint; no geometry depends on it.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }
    
    /**
     * A width change moves both rects and both radii, so the full shader setup is rebuilt.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        
        this.borderWidth = borderWidth;
        updateShader();
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference. The filter goes on bitmapPaint, which is the paint onDraw
        // actually uses.
        if (cf == this.colorFilter) {
            return;
        }
        
        this.colorFilter = cf;
        bitmapPaint.setColorFilter(this.colorFilter);
        invalidate();
    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
        // super is called first so getDrawable() reflects the new image, which onDraw checks
        // before drawing.
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }
    
    @Override
    public void setImageResource(int resId) {
        // The drawable that super resolved from the resource is read back and converted.
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }
    
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }
    
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type is only logged. super is never told, so cropping stays CENTER_CROP.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            Logger2.log("RoundImageView, setScaleType scaleType is " + scaleType);
        }
    }
}
