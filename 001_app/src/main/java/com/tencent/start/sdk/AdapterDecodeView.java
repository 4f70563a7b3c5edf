/*
 * Wraps a layout holding both a SurfaceView and a TextureView and selects one of them as the
 * render target by a type code. The type starts as surface, may be overridden by the gameViewType
 * styleable attribute during construction, and is changed later through setType. getRender then
 * returns the child matching the current type.
 */
package com.tencent.start.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.sdk.log.StartLog;

public class AdapterDecodeView extends FrameLayout {
    public static final int TYPE_SURFACE = 0x2;

    public static final int TYPE_TEXTURE = 0x1;

    public SurfaceView surfaceView;

    public TextureView textureView;

    public Context context;

    /**
     * Kept unless the XML attribute is present; init reads it with this value as the fallback.
     */
    public int type = TYPE_SURFACE;

    public AdapterDecodeView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AdapterDecodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AdapterDecodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        StartLog.d("StartGameView init");
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_adapter_decode_view, this);

        final TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.StartGameView, defStyleAttr, 0);

        if (a.hasValue(R.styleable.StartGameView_gameViewType)) {
            type = a.getInt(R.styleable.StartGameView_gameViewType, type);
        }

        // The TypedArray is released after its single read; it must not be touched afterwards.
        a.recycle();
        // Both children are always looked up, so either can be shown later without inflating
        // again.
        textureView = root.findViewById(R.id.adapter_decode_texture);

        surfaceView = root.findViewById(R.id.adapter_decode_surface);

    }


    /**
     * 清除背景，使渲染视图透明
     */
    public void cleanBackGround() {
        // Applies to both children regardless of type, so the transparency holds whichever view is
        // made visible afterwards.
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        textureView.setOpaque(false);
    }

    public View getRender() {
        View render = null;
        // Any value other than the two constants leaves render null, for example a type of 3
        // returns null.
        if (type == TYPE_TEXTURE) {
            render = textureView;
        } else if (type == TYPE_SURFACE) {
            render = surfaceView;
        }
        return render;
    }

    public int getType() {
        return type;
    }

    /**
     * Visibility changes only here, since init stores the type without showing or hiding either
     * child; values other than the two constants keep the previous visibility.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_TEXTURE) {
            textureView.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
        } else if (type == TYPE_SURFACE) {
            textureView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

}
