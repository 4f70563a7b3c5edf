/*
 * Shows a row of dot images that tracks a ViewPager: one dot per adapter page, with the selected
 * drawable on the current item and the normal drawable on the rest. After layout the pager is
 * looked up from an XML resource id. The indicator then listens for adapter swaps, page selections
 * and adapter data changes, and each of these rebuilds or restyles the dots. A WeakHandler drives
 * autoplay: dot setup, page selection and unpausing each clear pending messages and post nextPage
 * after duration ms, so the timer restarts on every change. When a custom tag is set, attach and
 * detach register with EventBus and resume or pause, and ViewIndicator events carrying that tag
 * set the pause state.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.binding.BooleanCommand;
import app.event.ViewIndicator;

import com.tencent.start.AppResources.Styleable;
import com.tencent.start.baselayout.utils.WeakHandler;

import app.util2.Logger2;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPagerIndicator 的功能：
 * 1. 可以通过 xml 属性绑定关联的 ViewPager，也可以通过 setViewPager 方法绑定关联的 ViewPager。
 * 2. 根据关联的 ViewPager item 数量动态产生多个圆点，样式由 xml 中定义的 drawable 决定。
 * 3. 根据显示在 ViewPager 上当前 item，动态改变圆点的样式，即选中和未选中两种样式。
 * 4. 自身带有播放逻辑，当播放至下一个 item 后，自动更改选中的圆点，并显示相应的 item。
 * 5. 可以通过 setDuration 方法改变播放间隔。
 * 6. 提供 setPause 方法让外部暂停或播放。
 *
 * The purpose of the ViewPagerIndicator are:
 * 1. We can bind an ViewPager as our sibling view by an xml attr, or bind the ViewPager by calling {@link #setViewPager(ViewPager)}.
 * 2. Display a dot for each page as the indicator and move the selection according to the ViewPager current item.
 * 3. Play the ViewPager if it is not paused and we can pause it by {@link #setPause(boolean)}
 * 4. Change the duration by calling {@link #setDuration(int)}.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

    /**
     * nextPage does nothing while this is null; setupDots expects it to be set.
     */
    public ViewPager viewPager = null;

    /**
     * Total gap between neighbouring dots, put half on each side of every dot; read from XML as a
     * dimension, otherwise 10.
     */
    public float dotSpacing = 10;

    public Drawable dotNormalDrawable = null;

    public Drawable dotSelectedDrawable = null;

    /**
     * Dot views in page order, so index i stands for page i; it is cleared together with
     * removeAllViews before each rebuild.
     */
    public final ArrayList<ImageView> dots = new ArrayList<>();

    public final  WeakHandler handler = new WeakHandler();

    /**
     * Autoplay delay in milliseconds; setPause schedules nothing unless it is positive.
     */
    public int duration = 6000;

    /**
     * While empty, there is no EventBus registration and no tag-driven pausing.
     */
    public String customViewTag = "";

    public ViewPagerIndicator(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.indicatorAttrs, defStyleAttr,
                0);
        // Binding is posted because the pager is found through the parent, which is only known
        // once this view is attached; only ids above 0 are bound.
        if (a.hasValue(Styleable.indicatorViewPager)) {
            final int pagerResId = a.getResourceId(Styleable.indicatorViewPager, -1);
            if (pagerResId > 0) {
                post(() -> bindViewPager(pagerResId));
            }
        }

        if (a.hasValue(Styleable.indicatorDotSpacing)) {
            dotSpacing = a.getDimension(Styleable.indicatorDotSpacing, dotSpacing);
        }

        if (a.hasValue(Styleable.indicatorDotNormal)) {
            dotNormalDrawable = a.getDrawable(Styleable.indicatorDotNormal);
            // The callback lets drawable invalidations reach this view.
            dotNormalDrawable.setCallback(this);
        }

        if (a.hasValue(Styleable.indicatorDotSelected)) {
            dotSelectedDrawable = a.getDrawable(Styleable.indicatorDotSelected);
            dotSelectedDrawable.setCallback(this);
        }

        a.recycle();
    }

    public final void bindViewPager(int pagerResId) {
        // The pager is searched under this view's parent, so it must sit in the same parent's
        // subtree; with no parent nothing is bound.
        final View parentView = (View) getParent();
        if (parentView != null) {
            viewPager = parentView.findViewById(pagerResId);
            viewPager.addOnAdapterChangeListener(this);
            viewPager.addOnPageChangeListener(this);

            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                setupDots(adapter.getCount());
                // Later data changes rebuild the dots through IndicatorDataObserver; each call to
                // this method registers another observer.
                adapter.registerDataSetObserver(new IndicatorDataObserver(this, adapter));
            }
        }
    }

    /**
     * Wraps by dot count, so with 3 dots item 2 advances to 0. It scrolls smoothly, and the
     * onPageSelected that follows schedules the next call.
     */
    public void nextPage() {
        if (viewPager == null) {
            return;
        }

        final int currentItem = viewPager.getCurrentItem();
        int nextItem = currentItem + 1;
        if (nextItem >= dots.size()) {
            nextItem = 0;
        }

        viewPager.setCurrentItem(nextItem, true);
    }

    /**
     * Appends count dots to whatever is already in dots, which is why callers clear dots and the
     * child views first.
     */
    public final void setupDots(int count) {
        for (int i = 0; i < count; i++) {
            final ImageView dot = new ImageView(getContext());

            // Each dot is a square whose side is this view's current height, so the dots have size
            // 0 if this runs before this view is laid out.
            int height = getHeight();
            final MarginLayoutParams params = new MarginLayoutParams(height, height);
            // The int cast truncates: spacing 10 gives 5 px on each side and 10 px between dots,
            // while 15 gives 7 px and 14 px.
            params.leftMargin = (int) (dotSpacing / 2);
            params.rightMargin = (int) (dotSpacing / 2);
            addView(dot, params);

            dots.add(dot);
        }

        // Restyle every dot, including older ones, against the pager's current item.
        for (int i = 0; i < dots.size(); i++) {
            final ImageView dot = dots.get(i);
            dot.setImageDrawable(viewPager.getCurrentItem() == i ? dotSelectedDrawable : dotNormalDrawable);
        }

        // Restart the autoplay timer from the rebuild.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::nextPage, duration);

        // Each rebuild reports the visible item to the exposure command.
        if (exposeCommand != null) {
            exposeCommand.execute(viewPager.getCurrentItem()); // 通知曝光埋点
        }
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // With a null new adapter, the indicator is left with no dots.
        removeAllViews();
        dots.clear();

        if (newAdapter != null) {
            setupDots(newAdapter.getCount());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Out-of-range positions, for example before any dots exist, skip restyling and exposure
        // but still restart the timer below.
        if (position >= 0 && position < dots.size()) {
            if (exposeCommand != null) {
                exposeCommand.execute(position); // 通知曝光埋点
            }
            for (int i = 0; i < dots.size(); i++) {
                final ImageView dot = dots.get(i);
                dot.setImageDrawable(position == i ? dotSelectedDrawable : dotNormalDrawable);
            }
        }
        // Rescheduling on every selection means a manual swipe also puts off autoplay by a full
        // duration.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::nextPage, duration);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check prevents a second registration when the view is attached again.
        if (!TextUtils.isEmpty(customViewTag)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);//注册监听
            }
            // Attaching resumes autoplay and detaching pauses it, so nextPage does not keep firing
            // while off-window.
            setPause(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!TextUtils.isEmpty(customViewTag)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);//取消注册监听
            }
            setPause(true);
        }
    }

    /**
     * Delivered on the main thread; events whose tag differs from customViewTag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventViewIndicator(ViewIndicator event) {
        if (!TextUtils.isEmpty(customViewTag)) {
            if (customViewTag.equals(event.getTagValue())) {
                setPause(event.isPaused());
            }
        }
    }


    /**
     * Dropping every pending message stops autoplay; unpausing with duration 0 or less leaves it
     * stopped.
     */
    public void setPause(boolean pause) {
        Logger2.log("ViewPagerIndicator setPause " + pause +" ,duration: " + duration);
        handler.removeCallbacksAndMessages(null);
        if (!pause && duration > 0) {
            handler.postDelayed(this::nextPage, duration);
        }
    }

    /**
     * Only stores the pager; unlike bindViewPager it adds no listeners and builds no dots.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * The drawable must be a GradientDrawable, such as a shape from XML, or the cast throws
     * ClassCastException.
     */
    public void setDotNormalColor(int argb) {
        ((GradientDrawable)dotNormalDrawable).setColor(argb);
    }

    public void setDotSelectedColor(int argb) {
        ((GradientDrawable)dotSelectedDrawable).setColor(argb);
    }

    /**
     * Used from the next scheduling on; a nextPage that is already posted keeps its old delay.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCustomViewTag(String customViewTag) {
        this.customViewTag = customViewTag;
    }

    /**
     * Called with the visible page index when dots are set up and on each in-range page selection.
     */
    public BooleanCommand<Integer> exposeCommand;

    public void setExposeCommand(BooleanCommand<Integer> command) {
        exposeCommand = command;
    }
}
