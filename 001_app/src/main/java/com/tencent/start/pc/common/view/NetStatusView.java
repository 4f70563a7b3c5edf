/*
 * Shows network latency as a number plus an icon chosen by connection type and quality level. The
 * icons and the two thresholds come from XML attributes in initView and can be replaced through
 * setters. setNetDelay and setNetMode store a value and call refreshView, which classifies the
 * delay as LEVEL_GOOD, LEVEL_MID or LEVEL_BAD, records it in netLevel, and picks the matching icon
 * and text color. Changing icons or thresholds redraws nothing until the next setNetDelay or
 * setNetMode.
 */
package com.tencent.start.pc.common.view;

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

import com.tencent.start.AppResources;
import res.AppStrings;

/**
 * State is held in public fields that also have getters and setters. Writing a field directly, or
 * through any setter other than setNetDelay and setNetMode, skips refreshView.
 */
public class NetStatusView extends RelativeLayout {

    /**
     * 网络等级 - 较差
     */
    public final static int LEVEL_BAD = 2;
    /**
     * 网络等级 - 一般
     */
    public final static int LEVEL_MID = 1;
    /**
     * 网络等级 - 良
     */
    public final static int LEVEL_GOOD = 0;

    /**
     * 类型 - wifi 网络
     */
    public final static int MODE_WIFI = 0;
    /**
     * 类型 - 蜂窝 (即4G数据)网络
     */
    public final static int MODE_CELLULAR = 1;

    /**
     * wifi较差等级时的图片
     */
    public Drawable wifiBadImage = null;
    /**
     * wifi一般等级时的图片
     */
    public Drawable wifiMidImage = null;
    /**
     * wifi较良等级时的图片
     */
    public Drawable wifiGoodImage = null;
    /**
     * 蜂窝网络较差等级时的图片
     */
    public Drawable cellularBadImage = null;
    /**
     * 蜂窝网络一般等级时的图片
     */
    public Drawable cellularMidImage = null;
    /**
     * 蜂窝网络较良等级时的图片
     */
    public Drawable cellularGoodImage = null;

    /**
     * 网络延迟较差的阈值: > badThreshold 为较差
     */
    public int delayBadThreshold = 200;
    /**
     * 网络延迟良好的阈值: < goodThreshold 为较良好
     */
    public int delayGoodThreshold = 50;
    /**
     * 延迟图标
     */
    public ImageView levelImageView = null;
    /**
     * 延迟文字
     */
    public TextView delayTextView = null;
    /**
     * 当前网络类型
     */
    public int netMode = MODE_WIFI;
    /**
     * 当前网络延迟
     */
    public int netDelay = 0;

    /**
     * 当前延迟等级
     */
    public int netLevel = LEVEL_GOOD;

    /**
     * Instances created in code get no attributes, so all six images stay null and the thresholds
     * keep their defaults of 50 and 200.
     */
    public NetStatusView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout to it, so the returned view is
        // this container and the lookups search its children.
        View view = inflater.inflate(AppResources.LayoutIds.m0, this);
        levelImageView = (ImageView) view.findViewById(AppResources.ViewIds.O3);
        delayTextView = (TextView) view.findViewById(AppResources.ViewIds.Sb);

        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, AppResources.StyleableIds.m, defStyleAttr, 0);

        // Each attribute is read only when present, so an image missing from XML stays null and
        // refreshView sets a null drawable for that level.
        if (typedArray.hasValue(AppResources.StyleableIds.s)) {
            wifiBadImage = typedArray.getDrawable(AppResources.StyleableIds.s);
            // Registering this view as the drawable's callback lets the drawable request redraws,
            // for example when it is animated.
            wifiBadImage.setCallback(this);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.u)) {
            wifiMidImage = typedArray.getDrawable(AppResources.StyleableIds.u);
            wifiMidImage.setCallback(this);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.t)) {
            wifiGoodImage = typedArray.getDrawable(AppResources.StyleableIds.t);
            wifiGoodImage.setCallback(this);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.n)) {
            cellularBadImage = typedArray.getDrawable(AppResources.StyleableIds.n);
            cellularBadImage.setCallback(this);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.p)) {
            cellularMidImage = typedArray.getDrawable(AppResources.StyleableIds.p);
            cellularMidImage.setCallback(this);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.o)) {
            cellularGoodImage = typedArray.getDrawable(AppResources.StyleableIds.o);
            cellularGoodImage.setCallback(this);
        }
        // The hasValue guards keep the field defaults when an attribute is absent, so the getInt
        // fallback value is never used.
        if (typedArray.hasValue(AppResources.StyleableIds.q)) {
            delayBadThreshold = typedArray.getInt(AppResources.StyleableIds.q, delayBadThreshold);
        }
        if (typedArray.hasValue(AppResources.StyleableIds.r)) {
            delayGoodThreshold = typedArray.getInt(AppResources.StyleableIds.r, delayGoodThreshold);
        }

        // Recycling returns the attribute array for reuse, so it must come after every read above.
        typedArray.recycle();
    }

    /**
     * 刷新界面
     */
    public final void refreshView() {
        // The delay is passed as the format argument of a string resource, so the shown text is
        // whatever that format makes of the capped value.
        delayTextView.setText(getContext().getString(AppResources.ColorIds.P1, netDelay));

        // A mode other than the two constants updates only the text; netLevel, the icon and the
        // color keep their previous values.
        if (netMode == MODE_WIFI) {
            // With the default thresholds of 50 and 200, a delay of 49 is good, 50 and 200 are
            // mid, and 201 is bad; a negative delay counts as good.
            if (netDelay < delayGoodThreshold) {
                netLevel = LEVEL_GOOD;
                levelImageView.setImageDrawable(wifiGoodImage);
                int goodColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.u);
                delayTextView.setTextColor(goodColor);
            } else if (netDelay <= delayBadThreshold) {
                netLevel = LEVEL_MID;
                levelImageView.setImageDrawable(wifiMidImage);
                int midColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.O);
                delayTextView.setTextColor(midColor);
            } else {
                netLevel = LEVEL_BAD;
                levelImageView.setImageDrawable(wifiBadImage);
                int badColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.x);
                delayTextView.setTextColor(badColor);
            }
        } else if (netMode == MODE_CELLULAR) {
            if (netDelay < delayGoodThreshold) {
                netLevel = LEVEL_GOOD;
                levelImageView.setImageDrawable(cellularGoodImage);
                int goodColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.u);
                delayTextView.setTextColor(goodColor);
            } else if (netDelay <= delayBadThreshold) {
                netLevel = LEVEL_MID;
                levelImageView.setImageDrawable(cellularMidImage);
                int midColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.O);
                delayTextView.setTextColor(midColor);
            } else {
                netLevel = LEVEL_BAD;
                levelImageView.setImageDrawable(cellularBadImage);
                int badColor = ContextCompat.getColor(getContext(), AppStrings.ColorKeys.x);
                delayTextView.setTextColor(badColor);
            }
        }

    }

    /**
     * 获取蜂窝网络较差等级时的图片
     *
     * @return Drawable
     */
    public Drawable getCellularBadImage() {
        return cellularBadImage;
    }

    /**
     * 获取蜂窝网络较良等级时的图片
     *
     * @return Drawable
     */
    public Drawable getCellularGoodImage() {
        return cellularGoodImage;
    }

    /**
     * 获取蜂窝网络一般等级时的图片
     *
     * @return Drawable
     */
    public Drawable getCellularMidImage() {
        return cellularMidImage;
    }

    /**
     * 获取延迟较差阈值
     *
     * @return int
     */
    public int getDelayBadThreshold() {
        return delayBadThreshold;
    }

    /**
     * 获取延迟较为良好阈值
     *
     * @return int
     */
    public int getDelayGoodThreshold() {
        return delayGoodThreshold;
    }

    /**
     * 获取当前的网络等级
     *
     * @return int
     */
    public int getNetLevel() {
        // Reflects the last refreshView; before any refresh it is LEVEL_GOOD.
        return netLevel;
    }

    /**
     * 获取wifi较差等级时的图片
     *
     * @return Drawable
     */
    public Drawable getWifiBadImage() {
        return wifiBadImage;
    }

    /**
     * 获取wifi较良等级时的图片
     *
     * @return Drawable
     */
    public Drawable getWifiGoodImage() {
        return wifiGoodImage;
    }

    /**
     * 获取wifi一般等级时的图片
     *
     * @return Drawable
     */
    public Drawable getWifiMidImage() {
        return wifiMidImage;
    }

    /**
     * 设置蜂窝网络较差等级时的图片
     *
     * @param cellularBadImage 较差等级时的图片
     */
    public void setCellularBadImage(Drawable cellularBadImage) {
        // Like the other image setters, this only stores the drawable; call setNetDelay or
        // setNetMode to show it.
        this.cellularBadImage = cellularBadImage;
    }

    /**
     * 设置蜂窝网络较良等级时的图片
     *
     * @param cellularGoodImage 较良等级时的图片
     */
    public void setCellularGoodImage(Drawable cellularGoodImage) {
        this.cellularGoodImage = cellularGoodImage;
    }

    /**
     * 设置蜂窝网络一般等级时的图片
     *
     * @param cellularMidImage 一般等级时的图片
     */
    public void setCellularMidImage(Drawable cellularMidImage) {
        this.cellularMidImage = cellularMidImage;
    }

    /**
     * 设置网络延迟较差的阈值, > delayBadThreshold 则为延迟较差
     *
     * @param delay 阈值
     */
    public void setDelayBadThreshold(int delay) {
        // Takes effect at the next refreshView; the bad level needs a delay strictly greater than
        // this value.
        this.delayBadThreshold = delay;
    }

    /**
     * 设置网络延迟良好的阈值, < delayGoodThreshold 则为延迟较良好
     *
     * @param delay 阈值
     */
    public void setDelayGoodThreshold(int delay) {
        // Takes effect at the next refreshView; a delay equal to this value is already mid, not
        // good.
        this.delayGoodThreshold = delay;
    }

    /**
     * 设置当前的网络延迟并刷新界面
     *
     * @param netDelay 延迟值, 超过999时按999处理
     */
    public void setNetDelay(int netDelay) {
        // Values above 999 become 999, so 1500 is shown as 999 and classed as bad with the default
        // threshold; smaller values, including negative ones, are kept as they are.
        this.netDelay = netDelay > 999 ? 999 : netDelay;
        refreshView();
    }

    /**
     * 设置当前的网络类型
     *
     * @param netMode 网络类型, 值在MODE_WIFI和MODE_CELLULAR中取
     */
    public void setNetMode(int netMode) {
        this.netMode = netMode;
        // Refreshes even when the mode is unchanged, so calling it also reapplies icons or
        // thresholds that were replaced.
        refreshView();
    }

    /**
     * 设置wifi较差等级时的图片
     *
     * @param wifiBadImage 较差等级时的图片
     */
    public void setWifiBadImage(Drawable wifiBadImage) {
        this.wifiBadImage = wifiBadImage;
    }

    /**
     * 设置wifi较良等级时的图片
     *
     * @param wifiGoodImage 较良等级时的图片
     */
    public void setWifiGoodImage(Drawable wifiGoodImage) {
        this.wifiGoodImage = wifiGoodImage;
    }

    /**
     * 设置wifi一般等级时的图片
     *
     * @param wifiMidImage 一般等级时的图片
     */
    public void setWifiMidImage(Drawable wifiMidImage) {
        this.wifiMidImage = wifiMidImage;
    }
}
