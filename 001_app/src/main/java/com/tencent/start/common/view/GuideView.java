/*
 * Shows a paged guide of images and videos over the screen and advances through it automatically.
 * Callers register items with addGuide; showGuides then builds one page view per item once, shows
 * the overlay and starts page 0. Each page selection goes through presentGuide, which stops the
 * previous video and either plays the new video or schedules an image timeout. Video completion
 * and image timeouts move to the next page while loop is true, and pressing prev or next clears
 * loop so the current page just repeats; dismiss hides and pauses, while reset releases everything
 * for a rebuild.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.start.AppResources;
import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.utils.WeakHandler;
import com.tencent.start.common.view.video.StartVideoView;

import app.imagedecode.DisplayOptions;
import app.imagedecode.StartImageLoader;

import app.util2.Logger2;

import java.util.ArrayList;

public class GuideView extends RelativeLayout implements NotchAware {

    /**
     * The page last passed to presentGuide; it is stopped before the next page starts.
     */
    public View currentView = null;
    public ViewPager viewPager;
    public Button closeButton;
    public Button prevButton;
    public Button nextButton;

    public boolean manuallyShown = false;
    /**
     * True enables auto-advance. showGuides sets it, and the prev and next buttons clear it for
     * the rest of that showing.
     */
    public boolean loop = true;

    /**
     * Carries the image timeout callbacks. Every page change, dismiss and reset drops all pending
     * ones, so a stale timer cannot advance the pager.
     */
    public final WeakHandler handler = new WeakHandler();

    /**
     * Indices of pages presented so far, stored as strings and without duplicates; reset does not
     * clear it.
     */
    public final ArrayList<String> shownPages = new ArrayList<>();

    /**
     * Page views built from guideItems by setupPager. Their order is the pager order, and the list
     * stays filled until reset.
     */
    public final ArrayList<View> pages = new ArrayList<>();

    /**
     * Items added through addGuide; they outlive dismiss and are cleared only by reset.
     */
    public final ArrayList<GuideItem> guideItems = new ArrayList<>();

    public GuideListener listener = null;

    /**
     * Kept so that setupPager can remove the previous listener before adding a new one, leaving
     * only one attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    public GuideView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Returns the longer side of the real display, which is the landscape width whatever the
     * rotation, or 0 if no WindowManager is available.
     */
    private int getScreenWidth() {
        int maxWidth = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics point = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(point);
            maxWidth = Math.max(point.widthPixels, point.heightPixels);
        }
        return maxWidth;
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutIds.layout_guide_view, this, true);

        viewPager = view.findViewById(AppResources.ViewIds.guide_view_pager);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)viewPager.getLayoutParams();
        // Caps the pager at 80% of that width, for example 1920 px on a 2400 by 1080 display; the
        // cast requires the pager to sit in a ConstraintLayout.
        params.matchConstraintMaxWidth = (int) (getScreenWidth() * 0.8);
        closeButton = view.findViewById(AppResources.ViewIds.guide_close_button);
        prevButton = view.findViewById(AppResources.ViewIds.guide_prev_button);
        nextButton = view.findViewById(AppResources.ViewIds.guide_next_button);
        // Being clickable makes the overlay consume taps instead of letting them reach views
        // underneath.
        setClickable(true);
    }

    public static class GuideItem {
        public boolean isVideo;
        public String resPath;
        public Long durationMs;
    }

    public int getGuideViewSize() {
        return guideItems.size();
    }

    public ArrayList<String> getShowedPages() {
        return shownPages;
    }

    public final void addImageGuide(String path, long duration) {
        ImageView imageView = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        StartImageLoader.INSTANCE.loadInto(getContext(), path, imageView, new DisplayOptions.Builder().cache(true).build());
        // The duration is boxed into a Long tag, which presentGuide reads back as the image's
        // display time.
        imageView.setTag(duration);
        pages.add(imageView);
    }

    public void addGuide(boolean isVideo, String resPath, long durationMs) {
        // Items with a null or empty path are dropped silently.
        if (TextUtils.isEmpty(resPath)) {
            return;
        }

        final GuideItem item = new GuideItem();
        item.isVideo = isVideo;
        item.resPath = resPath;
        item.durationMs = durationMs;
        guideItems.add(item);
    }

    public final void addVideoGuide(String path) {
        StartVideoView startVideoView = new StartVideoView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        startVideoView.setLayoutParams(layoutParams);
        startVideoView.setVideoResource(path);
        pages.add(startVideoView);
    }

    public final void setupPager() {

        // Builds pages only once. With no items there is nothing to show, and while pages exist
        // (until reset) the existing pager is reused.
        if (guideItems.isEmpty() || !pages.isEmpty()) {
            return;
        }

        for (int i = 0; i < guideItems.size(); i++) {
            final GuideItem guideItem = guideItems.get(i);
            if (guideItem.isVideo) {
                addVideoGuide(guideItem.resPath);
            } else {
                addImageGuide(guideItem.resPath, guideItem.durationMs);
            }
        }


        PagerAdapter adapter = new PagerAdapter() {

            // 一共需要多少个页面
            @Override public int getCount() {
                return pages.size();
            }

            // 判断页面(view)是否与对象对应
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            // 负责创建页面(view)和 展示页面
            @Override public @NonNull Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each page view is added as is and returned as its own key, which
                // isViewFromObject then checks by identity.
                View view = pages.get(position);
                Logger2.info("GuideView instantiateItem " + position + " view " + view);
                container.addView(view);
                return view;
            }

            // 负责销毁旧的页面(view)
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View view = (View) object;
                Logger2.info("GuideView destroyItem " + position + " view " + view);
                container.removeView(view);
            }

            @Override public void finishUpdate(@NonNull ViewGroup container) {
                super.finishUpdate(container);
            }
        };

        viewPager.setAdapter(adapter);
        // Keeps every page instantiated, so page views are not removed and re-added while paging.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                presentGuide(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        closeButton.setOnClickListener(v -> onCloseClick(v));
        prevButton.setOnClickListener(v -> onPrevClick(v));
        nextButton.setOnClickListener(v -> onNextClick(v));
    }

    // 手动点击关闭
    public final void onCloseClick(View v) {
        dismiss();
    }

    public void dismiss() {
        // Does nothing when no pages exist, so onClose is reported only for a guide that was
        // built.
        if (!pages.isEmpty()) {
            setVisibility(GONE);
            for (View view: pages) {
                if (view instanceof StartVideoView) {
                    ((StartVideoView)view).onPaused(false);
                }
            }
            handler.removeCallbacksAndMessages(null);
            
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    public boolean isManuallyShown() {
        return manuallyShown;
    }

    @Override public void onNotchChange(int rotation, int notchHeight) {
        setPadding(notchHeight, 0, notchHeight, 0);
    }

    // 手动点击上一页
    public final void onPrevClick(View v) {
        loop = false;
        goPrevious();
    }

    // 手动点击下一页
    public final void onNextClick(View v) {
        loop = false;
        goNext();
    }

    /**
     * index is the page this video belongs to. If loop is still on and that page is current, the
     * guide advances; otherwise the same video restarts, so it repeats in place.
     */
    public final void onVideoComplete(int index, StartVideoView videoView, MediaPlayer player) {
        final int currentItem = viewPager.getCurrentItem();
        Logger2.info("GuideView complete index:" + index + " ,pos: " + currentItem + " ,loop: " + loop);
        // 如果播放完毕，当前页面没有变化，且不是手动点击过，那么自动跳转到下一个页面
        if (loop && currentItem == index) {
            goNext();
        } else {
            videoView.setVisibility(VISIBLE);
            videoView.playVideo(true);
        }
    }

    public final void onImageTimeout(int index) {
        final int currentItem = viewPager.getCurrentItem();
        // Ignored if loop was cleared or the pager has moved off this page since the timer was
        // posted.
        if (loop && currentItem == index) {
            goNext();
        }
    }

    public final void presentGuide(final int index) {
        final View view = pages.get(index);
        Logger2.info("GuideView presentGuide " + index + " view " + view + " loop " + loop);
        // Drops any timer from the previous page first, so it cannot fire on the new one.
        handler.removeCallbacksAndMessages(null);

        //停止前一个view
        if (currentView instanceof StartVideoView) {
            StartVideoView lastVideoView = (StartVideoView) currentView;
            // Clearing the completion listener stops the old video's end from reaching
            // onVideoComplete and advancing the guide.
            lastVideoView.setOnCompletionListener(null);
            lastVideoView.onPaused(false);
            lastVideoView.setVisibility(INVISIBLE);
        }

        //开始播放当前view或者发送handler延时
        currentView = view;
        if (view instanceof StartVideoView) {
            StartVideoView videoView = (StartVideoView)view;
            videoView.setOnCompletionListener(mp -> onVideoComplete(index, videoView, mp));
            videoView.setVisibility(VISIBLE);
            videoView.playVideo(true);
        } else if (view instanceof ImageView && loop) {
            Long duration = (Long) view.getTag();
            // A missing tag falls back to 6000 ms.
            handler.postDelayed(() -> onImageTimeout(index), duration != null ? duration : 6000);
        }

        //记录已播放过的页面
        if (!shownPages.contains(String.valueOf(index))) {
            shownPages.add(String.valueOf(index));
        }
    }

    public void setListener(GuideListener aListener) {
        listener = aListener;
    }

    public interface GuideListener {
        public void onShow();
        public void onPageChanged(boolean isNext, int position);
        public void onClose();
    }

    /**
     * Wraps around: with 3 pages, next from index 2 gives 3, which becomes 0. The page change
     * listener then calls presentGuide for the new item.
     */
    public void goNext() {
        int position = viewPager.getCurrentItem() + 1;
        

        if (position >= pages.size()) {
            // 到达底部跳回顶部
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        if (listener != null) {
            listener.onPageChanged(true, position);
        }
    }

    /**
     * Wraps the other way: from index 0 the position -1 becomes pages.size() - 1, which is 2 for 3
     * pages.
     */
    public void goPrevious() {
        int position = viewPager.getCurrentItem() - 1;
        if (position < 0) {
            position = pages.size() - 1;
        }
        viewPager.setCurrentItem(position, false);
        if (listener != null) {
            listener.onPageChanged(false, position);
        }
    }

    /**
     * Releases video resources and clears pages and items, so the next showGuides rebuilds only
     * after new items are added. The listener is dropped too and must be set again.
     */
    public void reset() {
       
        for (View view: pages) {
            if (view instanceof StartVideoView) {
                StartVideoView videoView = (StartVideoView)view;
                videoView.setOnCompletionListener(null);
                videoView.releaseResources();
            }
        }
        pages.clear();
        guideItems.clear();
        currentView = null;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void showNavigation() {
        // Returns to page 0 only while the guide is visible and has pages.
        if (!pages.isEmpty() && getVisibility() == View.VISIBLE) {
            prevButton.setVisibility(VISIBLE);
            nextButton.setVisibility(VISIBLE);
            viewPager.setCurrentItem(0, false);
        }
    }

    public boolean showGuides(boolean isManuallyShown) {

        setupPager();

        if (!pages.isEmpty()) {
            manuallyShown = isManuallyShown;
            loop = true;
            setVisibility(VISIBLE);
            prevButton.setVisibility(VISIBLE);
            nextButton.setVisibility(VISIBLE);
            viewPager.setCurrentItem(0, false);
            // presentGuide is called directly because the pager reports a selection only when the
            // current item changes, and it may already be on page 0.
            presentGuide(0);
            if (listener != null) {
                listener.onShow();
            }
            return true;
        } else {
            return false;
        }
    }
}
