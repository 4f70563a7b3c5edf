/*
 * Declares how an element exposes an editable alias with a length limit, and supplies static
 * helpers that turn an alias into images. The resource-id overloads load the background with
 * ContextCompat and pass it to the Drawable overload. That overload paints the background at its
 * intrinsic size and draws one or two horizontally centered text lines on it. createAliasDrawable
 * then pairs a normal bitmap and a focused bitmap into a StateListDrawable keyed on the pressed
 * and selected states.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * 可编辑别名的元素
 */
public interface AliasEditableElement {

    /**
     * 编辑的最大字数
     *
     * @return 字数值
     */
    int getEditAliasLimit();

    /**
     * 设置别名
     * @param alias 编辑的别名
     */
    void setEditAlias(String alias);

    /**
     * 获得别名
     */
    String getEditAlias();

    /**
     * Draws the drawable into a bitmap at its intrinsic size, with the display metrics setting the
     * density; returns null when context or drawable is null. The intrinsic width and height must
     * be positive, since Bitmap.createBitmap rejects sizes of zero or less. setBounds changes the
     * drawable that was passed in.
     */
    static Bitmap createBitmap(Context context, Drawable drawable) {
        if (context != null) {
            if (drawable != null) {
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                Bitmap bitmap = Bitmap.createBitmap(metrics, drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                drawable.draw(canvas);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * 在资源背景上绘制别名生成Bitmap
     * @param context      上下文
     * @param resId        背景资源
     * @param alias        别名
     * @param sizePercent1 字体大小相对背景宽度的比例
     * @param fontColor1   字体颜色
     * @param percent      文字基线相对背景高度的比例
     * @param alias2       次别名
     * @param sizePercent2 次字体大小相对背景宽度的比例
     * @param fontColor2   次字体颜色
     * @param percent2     次文字基线相对背景高度的比例
     * @return Bitmap
     */
    static Bitmap createAliasBitmap(Context context, @DrawableRes int resId, String alias,
                                    float sizePercent1, @ColorInt int fontColor1, float percent,
                                    String alias2, float sizePercent2, @ColorInt int fontColor2, float percent2) {
        // Unlike createBitmap, context must not be null here; a null drawable leads to a null
        // result from the overload below.
        Drawable shapeDrawable = ContextCompat.getDrawable(context, resId);
        return createAliasBitmap(context, shapeDrawable, alias,
                sizePercent1, fontColor1, percent,
                alias2, sizePercent2, fontColor2, percent2);
    }

    /**
     * 在背景上绘制别名生成Bitmap
     * @param context      上下文
     * @param background   背景
     * @param alias        别名
     * @param sizePercent1 主字体大小相对背景宽度的比例
     * @param fontColor1   主字体颜色
     * @param percent1     主文字基线相对背景高度的比例
     * @param alias2       次别名
     * @param sizePercent2 次字体大小相对背景宽度的比例
     * @param fontColor2   次字体颜色
     * @param percent2     次文字基线相对背景高度的比例
     */
    static Bitmap createAliasBitmap(Context context, Drawable background, String alias,
                                    float sizePercent1, @ColorInt int fontColor1, float percent1,
                                    String alias2, float sizePercent2, @ColorInt int fontColor2, float percent2) {

        // A null background yields null instead of a bitmap; context is dereferenced only inside
        // this branch.
        if (background != null) {
            int drawableWidth = background.getIntrinsicWidth();
            int drawableHeight = background.getIntrinsicHeight();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Bitmap bitmap = Bitmap.createBitmap(metrics, drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            background.setBounds(0, 0, drawableWidth, drawableHeight);
            background.draw(canvas);
            // Sizes are relative to the background's intrinsic size: with width 120 and
            // sizePercent1 0.25 the text size is 30, and with height 100 and percent1 0.58 the
            // baseline lands at y 58.
            int textSize = Math.round(drawableWidth * sizePercent1);
            Paint mPaint = new Paint();
            mPaint.setColor(fontColor1);
            mPaint.setTextSize(textSize);
            // CENTER alignment makes drawText's x the middle of the text, so drawableWidth / 2
            // centers each line; y is the baseline, not the top of the text.
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(alias, drawableWidth / 2f, percent1 * drawableHeight, mPaint);

            // A null or empty alias2 skips the second line; the single-line overloads rely on this
            // to draw only one line.
            if (alias2 != null && !alias2.isEmpty()) {
                int textSize2 = Math.round(drawableWidth * sizePercent2);
                Paint mPaint2 = new Paint();
                mPaint2.setColor(fontColor2);
                mPaint2.setTextSize(textSize2);
                mPaint2.setTextAlign(Paint.Align.CENTER);

                canvas.drawText(alias2, drawableWidth / 2f, percent2 * drawableHeight, mPaint2);
            }

            return bitmap;
        }
        return null;

    }

    /**
     * 在资源背景上绘制单行别名生成Bitmap
     */
    static Bitmap createAliasBitmap(Context context, int resId, String alias,
                                    float sizePercent1, @ColorInt int fontColor1, float percent1) {

        // The empty alias2 turns off the second line, so the zero size, color and baseline are
        // never used.
        return createAliasBitmap(context, resId, alias, sizePercent1, fontColor1, percent1, "", 0, 0, 0);

    }

    /**
     * 在资源背景上绘制别名生成Bitmap，超过4个字时拆成两行
     */
    static Bitmap createAliasBitmap(Context context, int resourceId, String alias, float sizePercent, @ColorInt int fontColor) {

        String alias1, alias2;
        // alias must not be null. length counts UTF-16 chars, and up to 4 fit on one line with the
        // baseline at 58% of the height.
        if (alias.length() <= 4) {
            return createAliasBitmap(context, resourceId, alias, sizePercent, fontColor, 0.58F, "", 0, 0, 0);
        } else {
            // Longer aliases put the first 3 chars on top and the rest below, at 48% and 75% of
            // the height, with the same size and color: "ABCDEF" gives "ABC" and "DEF", and
            // "ABCDE" gives "ABC" and "DE".
            alias1 = alias.substring(0, 3);
            alias2 = alias.substring(3);
        }

        return createAliasBitmap(context, resourceId, alias1, sizePercent, fontColor, 0.48F, alias2, sizePercent, fontColor, 0.75F);

    }

    /**
     * 根据两张Bitmap创建状态样式Drawable
     *
     * @param resources 资源
     * @param normal    未按下且未选中时的图
     * @param focused   按下或选中时的图
     * @return StateListDrawable
     */
    static StateListDrawable createAliasDrawable(Resources resources, Bitmap normal, Bitmap focused) {

        BitmapDrawable focusedDrawable = new BitmapDrawable(resources, focused);
        BitmapDrawable normalDrawable = new BitmapDrawable(resources, normal);

        // StateListDrawable uses the first entry whose states all match, where a minus sign means
        // the state must be absent, so the order of entries matters. Pressed plus selected fails
        // the first three entries and reaches state_selected, which shows focused. The empty set
        // at the end matches anything left over and shows normal.
        StateListDrawable result = new StateListDrawable();
        result.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, normalDrawable);
        result.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, focusedDrawable);

        result.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
        result.addState(new int[]{android.R.attr.state_selected}, focusedDrawable);

        result.addState(new int[]{}, normalDrawable);

        return result;

    }
}
