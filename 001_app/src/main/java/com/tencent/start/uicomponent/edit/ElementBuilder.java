/*
 * Abstract builder that creates one View lazily through obtain, then edits its
 * ConstraintLayout.LayoutParams for aspect ratio, percent height and bias inside the parent. Each
 * configuration method first makes sure the view exists, so the methods can be called in any
 * order. All of them act on the same cached instance, which build tags and returns. Subclasses
 * supply obtain and property.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.start.layout.R;

/**
 * ElementBuilder是基于建造者模式实现的视图的构建抽象化,主要方法如下
 *
 * 1.{@link #property(String, String)} property 用于动态设定属性
 * 2.{@link #dimensionRatio(String)} dimensionRatio 用于宽高比配置，配合heightPercent使用
 * 3.{@link #heightPercent(float)} heightPercent 用于高度百分比配置
 * 4.{@link #horizontalBias(float)} horizontalBias 用于水平偏移比例配置
 * 5.{@link #verticalBias(float)} verticalBias 用于垂直偏移比例配置
 * 6.{@link #build()} build 用于构建实体view
 *
 */
public abstract class ElementBuilder {

    protected final Context context;
    /**
     * Cached result of obtain, created by the first call to build or to any configuration method
     * and reused after that.
     */
    protected View element;

    public ElementBuilder(Context context) {
        this.context = context;
    }

    /**
     * 构建实体成员view
     */
    public abstract View obtain(Context context);

    /**
     * 动态设定属性
     *
     * @param key   属性key
     * @param value 属性value
     */
    public abstract ElementBuilder property(String key, String value);

    /**
     * 构建创建元素
     *
     * @return View 成员元素
     */
    public View build() {
        // Returns the same view on every call, so building twice never creates a second view;
        // tag_view_build is set to true each time.
        if (element == null) {
            element = obtain(context);
        }
        element.setTag(R.InputViewIds.tag_view_build, true);
        return element;
    }


    /**
     * 宽高比配置
     * @param ratio 宽高比,格式 w:h (16:9)
     */
    public ElementBuilder dimensionRatio(String ratio) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        // Existing ConstraintLayout params are edited in place, so earlier settings survive. Any
        // other params are replaced by a new 0 x 0 set, which in ConstraintLayout means
        // match-constraint on both axes, and their old values are lost.
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        lp.dimensionRatio = ratio;
        // setLayoutParams is called again even when the object is unchanged, so the view requests
        // a new layout with the edited fields.
        element.setLayoutParams(lp);
        return this;
    }

    /**
     * 高度百分比配置
     * @param percent 高度百分比，配置0.5等于50%
     */
    public ElementBuilder heightPercent(float percent) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        lp.matchConstraintPercentHeight = percent;
        element.setLayoutParams(lp);
        return this;
    }

    /**
     * 水平偏移比例，同时将左右约束到父布局
     */
    public ElementBuilder horizontalBias(float x) {
        if (element == null) {
            element = obtain(context);
        }
        // Same params rule as dimensionRatio: existing ConstraintLayout params are reused and
        // anything else is replaced.
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // rebuild stage 1
        lp.startToStart = ConstraintSet.PARENT_ID;
        // Only with both start and end tied to the parent does horizontalBias place the view: 0 at
        // the start, 0.5 centered, 1 at the end.
        lp.endToEnd = ConstraintSet.PARENT_ID;

        // rebuild stage 2
        lp.horizontalBias = x;

        element.setLayoutParams(lp);
        return this;
    }

    /**
     * 垂直偏移比例，同时将上下约束到父布局
     */
    public ElementBuilder verticalBias(float y) {
        if (element == null) {
            element = obtain(context);
        }
        ConstraintLayout.LayoutParams lp;
        if (element.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) element.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(0, 0);
        }
        // rebuild stage 1
        lp.topToTop = ConstraintSet.PARENT_ID;
        // With top and bottom both tied to the parent, verticalBias divides the free space: 0 at
        // the top, 0.5 centered, 1 at the bottom.
        lp.bottomToBottom = ConstraintSet.PARENT_ID;

        // rebuild stage 2
        lp.verticalBias = y;

        element.setLayoutParams(lp);
        return this;
    }

}
