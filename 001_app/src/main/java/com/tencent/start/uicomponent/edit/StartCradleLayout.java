/*
 * A palette overlay for adding elements to a virtual layout. A radio group switches between four
 * ViewStub pages; each page inflates on first selection, and every StartCradleElement in it gets
 * this layout as its listener. A button click builds a preview element in the background, and
 * previews are chained horizontally once there are two. Releasing a touch over the delivery view
 * commits the previews: they are re-anchored to the parent, removed from the background and handed
 * to the listener set by setVirtualLayout.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartElementFactory;
import com.tencent.start.uicomponent.StartVirtualLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇篮布局
 *
 */
public class StartCradleLayout extends ConstraintLayout implements NotchAware, StartCradleElement.StartCradleEventListener{
    private static final String TAG = "StartCradleLayout";

    /**
     * Previews created since the last commit, in creation order, which is also their left-to-right
     * chain order. The list is capped at 10 and cleared after each commit.
     */
    private final List<View> views = new ArrayList<>();

    private StartVirtualLayout virtualLayout;

    private StartCradleLayoutEventListener listener;

    private View delivery;

    private ViewGroup background;

    private RadioGroup tab;

    public StartCradleLayout(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartCradleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartCradleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * Walks the inflated page depth-first, so buttons nested in any number of view groups still
     * get this layout as their listener.
     */
    private void setupElementEventListener(ViewGroup group) {
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = group.getChildAt(i);
            if (view instanceof StartCradleElement) {
                ((StartCradleElement)view).setEventListener(this);
            } else if (view instanceof ViewGroup) {
                // 递归
                setupElementEventListener((ViewGroup) view);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These views must exist among the inflated children, because tab is used without a null
        // check just below.
        delivery = findViewById(R.id.layout_delivery);
        background = findViewById(R.id.layout_background);
        tab = findViewById(R.id.group_tab);

        final Map<Integer, ViewStub> stubTabs = new HashMap<>();
        stubTabs.put(R.id.radio_keyboard, findViewById(R.id.stub_keyboard));
        stubTabs.put(R.id.radio_other, findViewById(R.id.stub_other));
        stubTabs.put(R.id.radio_gamepad, findViewById(R.id.stub_gamepad));
        stubTabs.put(R.id.radio_special, findViewById(R.id.stub_special));

        tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final ViewStub stub = stubTabs.get(checkedId);
                if (stub != null) {
                    // Hiding every stub first leaves only the chosen page showing. Once a stub has
                    // inflated, setting its visibility is forwarded to the inflated view, so
                    // earlier pages are hidden too.
                    for (ViewStub s : stubTabs.values()) {
                        s.setVisibility(GONE);
                    }
                    // The inflate listener must be set before the stub is made visible, because
                    // the first VISIBLE inflates the stub and fires onInflate. Later calls only
                    // show the page again, so each page is wired once.
                    stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                        @Override
                        public void onInflate(ViewStub stub, View inflated) {
                            setupElementEventListener((ViewGroup)inflated);
                        }
                    });
                    stub.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setVirtualLayout(StartVirtualLayout layout) {
        this.virtualLayout = layout;
        this.listener = layout;
    }

    public void commitElements() {
        setVisibility(GONE);
        if (!views.isEmpty()) {
            for (View view : views) {
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                // With start and end pinned to the parent, horizontal placement now comes from
                // this bias, which ViewUtil computes from the view.
                lp.horizontalBias = ViewUtil.getHorizontalBias(view);
                view.setLayoutParams(lp);
                // Removing the view from the background leaves it free for the listener to add to
                // another parent.
                background.removeView(view);
            }
            if (listener != null) {
                // The listener receives this same list object, which is cleared right after it
                // returns, so it must copy anything it keeps.
                listener.onCommitElements(views);
            }
            views.clear();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // -1 means no button is checked. The first show therefore selects the keyboard tab, whose
        // change listener inflates and shows that page; later shows keep the last tab.
        if (tab != null && tab.getCheckedRadioButtonId() == -1) {
            tab.check(R.id.radio_keyboard);
        }
    }

    @Override
    public void onCreateElement(String element, String dimensionRatio, float verticalBias, float heightPercent, Map<String, String> properties, boolean singleton) {

        if (views.size() >= 10) {
            Toast.makeText(getContext(), R.string.start_cloud_game_cradle_full, Toast.LENGTH_SHORT).show();
            return;
        }

        // 元素排重
        if (singleton) {
            // For single-instance elements, the name is compared with the simple class name of
            // each pending preview, then with the elements already in the virtual layout. A match
            // on either shows a toast and creates nothing. This path needs setVirtualLayout to
            // have been called first.
            for (View view : views) {
                if (view.getClass().getSimpleName().equals(element)) {
                    Toast.makeText(getContext(), R.string.start_cloud_game_cradle_duplicate, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (virtualLayout.findElementByClassName(element) != null)
            {
                Toast.makeText(getContext(), R.string.start_cloud_game_cradle_duplicate, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final ElementBuilder builder = StartElementFactory.createElementBuilder(element, getContext());
        if (builder != null) {
            for (String key : properties.keySet()) {
                builder.property(key, properties.get(key));
            }

            // A bias of 0.5 centers a lone preview; once two or more exist, the chain decides
            // placement instead.
            final View view = builder
                    .dimensionRatio(dimensionRatio)
                    .horizontalBias(0.5F)
                    .verticalBias(verticalBias)
                    .heightPercent(heightPercent)
                    .build();
            view.setId(View.generateViewId());
            background.addView(view);
            views.add(view);

            // Example: with three previews, ids holds all three in creation order, and each
            // preview loses its own start and end anchors. The chain then links parent left to
            // parent right as one packed group. The anchors are reset before cloning because the
            // clone copies each child's current constraints.
            if (views.size() >= 2) {
                // build a horizontal chain
                final int[] ids = new int[views.size()];
                for (int i = 0; i < views.size(); i++) {
                    ids[i] = views.get(i).getId();

                    // reset constraint start and end
                    final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)views.get(i).getLayoutParams();
                    lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
                    lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    views.get(i).setLayoutParams(lp);
                }
                final ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) background);
                constraintSet.createHorizontalChain(
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                        ids, null, ConstraintSet.CHAIN_PACKED);
                constraintSet.applyTo((ConstraintLayout) background);
            }
        }
    }

    @Override
    public void onNotchChange(int orientation, int pixels) {
        setPadding(pixels, 0, pixels, 0);
    }

    /**
     * 事件拦截到自身处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int x = (int)event.getX();
        final int y = (int)event.getY();
        // Any event inside the delivery view is kept from the children, so it reaches onTouchEvent
        // below.
        if (ViewUtil.isTouchIn(delivery, x, y)) {
            StartLog.d(TAG, "onInterceptTouchEvent return true");
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int)event.getX();
        final int y = (int)event.getY();
        if (ViewUtil.isTouchIn(delivery, x, y)) {
            // Only a release inside the delivery view commits; a press, or a release elsewhere,
            // does nothing here. The event always continues to the default handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StartLog.d(TAG, "onTouchEvent commitElements");
                commitElements();
            }
        }
        return super.onTouchEvent(event);
    }

    public interface StartCradleLayoutEventListener {
        /**
         * 确认元素，将窗口元素添加到虚拟键盘
         * @param views 窗口所有元素
         */
        void onCommitElements(List<View> views);
    }
}
