/*
 * Sizes an image view so its height is the measured width divided by ratio. The ratio comes from
 * the RatioImageView_ratio XML attribute in the two-argument constructor, or from setRatio; a
 * ratio of 0 leaves measurement to the parent class.
 */
package com.tencent.mobilebase.mediaselect.media.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.select.res.values.R;

/**
 * An image view whose height follows its width by a fixed aspect ratio.
 */
public class RatioImageView extends AppCompatImageView {

    public float ratio = 0f;

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = ta.getFloat(R.styleable.RatioImageView_ratio, 0.0f);
        ta.recycle();
    }

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Zero means no ratio. Otherwise, for example, a width of 300 with ratio 1.5 forces an
        // EXACTLY height of 200, and the int cast truncates any fraction.
        if (ratio != 0.0f) {
            int heightSize = (int) ((widthSize) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
