/*
 * Shows a network-quality icon and a delay label, picking the icon from six XML-supplied drawables
 * by connection type and by comparing the delay with two thresholds. init reads the drawables and
 * thresholds from styled attributes. setNetDelay and setNetMode store their value and call
 * updateView, which rewrites the label, chooses the level, icon and text color, and records the
 * level. The image and threshold setters only store values, so they take effect on the next
 * setNetDelay or setNetMode call.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.start.R;

import theme.AppStrings;

/**
 * 显示当前的网络状态
 */
public class NetStatusView extends RelativeLayout {
    /**
     * Connection types accepted by setNetMode. Any other value updates only the delay text and
     * keeps the previous level and icon.
     */
    public static final int NET_MODE_WIFI = 0;
    public static final int NET_MODE_CELLULAR = 1;

    public static final int NET_LEVEL_GOOD = 0;
    public static final int NET_LEVEL_MID = 1;
    public static final int NET_LEVEL_BAD = 2;

    public Drawable wifiBadImage = null;
    public Drawable wifiMidImage = null;
    public Drawable wifiGoodImage = null;
    public Drawable cellularBadImage = null;
    public Drawable cellularMidImage = null;
    public Drawable cellularGoodImage = null;

    /**
     * Delays above this value are bad. It is in the same unit as the value passed to setNetDelay.
     */
    public int delayBadThreshold = 200;
    /**
     * Delays below this value are good. Delays from this value up to delayBadThreshold, inclusive,
     * are mid.
     */
    public int delayGoodThreshold = 50;

    public ImageView levelImage = null;
    public TextView delayText = null;

    public int netMode = 0;
    public int netDelay = 0;
    /**
     * Last computed quality level, returned by getNetLevel. It starts at NET_LEVEL_GOOD before any
     * update.
     */
    public int netLevel = 0;

    public NetStatusView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_net_status, this);

        levelImage = view.findViewById(R.id.net_status_image);
        delayText = view.findViewById(R.id.net_status_delay);

        // Values come from the XML attributes first and then from the default style attribute.
        // Fields keep their initial values when an attribute is absent.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.NetStatusView, defStyleAttr, 0);

        if (a.hasValue(R.styleable.NetStatusView_wifiBadImage)) {
            wifiBadImage = a.getDrawable(R.styleable.NetStatusView_wifiBadImage);
            // Registering this view as the drawable's callback lets the drawable ask the view to
            // redraw when its state changes.
            wifiBadImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_wifiMidImage)) {
            wifiMidImage = a.getDrawable(R.styleable.NetStatusView_wifiMidImage);
            wifiMidImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_wifiGoodImage)) {
            wifiGoodImage = a.getDrawable(R.styleable.NetStatusView_wifiGoodImage);
            wifiGoodImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_cellularBadImage)) {
            cellularBadImage = a.getDrawable(R.styleable.NetStatusView_cellularBadImage);
            cellularBadImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_cellularMidImage)) {
            cellularMidImage = a.getDrawable(R.styleable.NetStatusView_cellularMidImage);
            cellularMidImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_cellularGoodImage)) {
            cellularGoodImage = a.getDrawable(R.styleable.NetStatusView_cellularGoodImage);
            cellularGoodImage.setCallback(this);
        }

        if (a.hasValue(R.styleable.NetStatusView_delayBadThreshold)) {
            delayBadThreshold = a.getInt(R.styleable.NetStatusView_delayBadThreshold,
                    delayBadThreshold);
        }

        if (a.hasValue(R.styleable.NetStatusView_delayGoodThreshold)) {
            delayGoodThreshold = a.getInt(R.styleable.NetStatusView_delayGoodThreshold,
                    delayGoodThreshold);
        }

        // The TypedArray must be recycled once all attributes are read, and must not be used after
        // this.
        a.recycle();
    }

    public final void updateView() {
        // The label always shows the delay, even for an unknown mode in which the icon and color
        // are left unchanged.
        delayText.setText(getContext().getString(R.string.net_delay_format, netDelay));
        if (netMode == NET_MODE_WIFI) {
            // Example with default thresholds 50 and 200: delay 49 is good, 50 and 200 are mid,
            // and 201 is bad.
            if (netDelay < delayGoodThreshold) {
                netLevel = NET_LEVEL_GOOD;
                levelImage.setImageDrawable(wifiGoodImage);

                // ContextCompat.getColor resolves the color resource to an ARGB int, which is what
                // setTextColor needs.
                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.good);
                delayText.setTextColor(colorId);
            } else if (netDelay <= delayBadThreshold) {
                netLevel = NET_LEVEL_MID;
                levelImage.setImageDrawable(wifiMidImage);

                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.mid);
                delayText.setTextColor(colorId);
            } else {
                netLevel = NET_LEVEL_BAD;
                levelImage.setImageDrawable(wifiBadImage);

                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.bad);
                delayText.setTextColor(colorId);
            }
        } else if (netMode == NET_MODE_CELLULAR) {
            // Same three-way split as the Wi-Fi branch, only with the cellular drawables.
            if (netDelay < delayGoodThreshold) {
                netLevel = NET_LEVEL_GOOD;
                levelImage.setImageDrawable(cellularGoodImage);

                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.good);
                delayText.setTextColor(colorId);
            } else if (netDelay <= delayBadThreshold) {
                netLevel = NET_LEVEL_MID;
                levelImage.setImageDrawable(cellularMidImage);

                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.mid);
                delayText.setTextColor(colorId);
            } else {
                netLevel = NET_LEVEL_BAD;
                levelImage.setImageDrawable(cellularBadImage);

                int colorId = ContextCompat.getColor(getContext(), AppStrings.color.bad);
                delayText.setTextColor(colorId);
            }
        }
    }

    public Drawable getCellularBadImage() {
        return cellularBadImage;
    }

    public Drawable getCellularGoodImage() {
        return cellularGoodImage;
    }

    public Drawable getCellularMidImage() {
        return cellularMidImage;
    }

    public int getDelayBadThreshold() {
        return delayBadThreshold;
    }

    public int getDelayGoodThreshold() {
        return delayGoodThreshold;
    }

    public int getNetLevel() {
        return netLevel;
    }

    public Drawable getWifiBadImage() {
        return wifiBadImage;
    }

    public Drawable getWifiGoodImage() {
        return wifiGoodImage;
    }

    public Drawable getWifiMidImage() {
        return wifiMidImage;
    }

    public void setCellularBadImage(Drawable cellularBadImage) {
        this.cellularBadImage = cellularBadImage;
    }

    public void setCellularGoodImage(Drawable cellularGoodImage) {
        this.cellularGoodImage = cellularGoodImage;
    }

    public void setCellularMidImage(Drawable cellularMidImage) {
        this.cellularMidImage = cellularMidImage;
    }

    /**
     * Changing a threshold does not recompute the level or icon until the next setNetDelay or
     * setNetMode.
     */
    public void setDelayBadThreshold(int delayBadThreshold) {
        this.delayBadThreshold = delayBadThreshold;
    }

    public void setDelayGoodThreshold(int delayGoodThreshold) {
        this.delayGoodThreshold = delayGoodThreshold;
    }

    public void setNetDelay(int delay) {
        // Delays are capped at 999, so the label never shows more than three digits for positive
        // input. Negative values are not adjusted.
        if (delay > 999) {
            delay = 999;
        }
        this.netDelay = delay;
        updateView();
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
        updateView();
    }

    public void setWifiBadImage(Drawable wifiBadImage) {
        this.wifiBadImage = wifiBadImage;
    }

    public void setWifiGoodImage(Drawable wifiGoodImage) {
        this.wifiGoodImage = wifiGoodImage;
    }

    public void setWifiMidImage(Drawable wifiMidImage) {
        this.wifiMidImage = wifiMidImage;
    }
}
