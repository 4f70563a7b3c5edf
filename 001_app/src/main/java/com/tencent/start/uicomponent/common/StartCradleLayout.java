/*
 * Hosts a tabbed palette of cradle elements and a staging area where created elements wait before
 * being handed on. Tabs are ViewStubs inflated when their radio button is checked. Each
 * StartCradleElement inside a tab gets this layout as its listener, so onCreateElement builds a
 * view, adds it to background and chains the staged views horizontally. A touch on the delivery
 * view hides the layout, and commitElements pins the staged views to the parent edges, removes
 * them from background and passes them to the listener.
 */
package com.tencent.start.uicomponent.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartElementFactory;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.element.StartCradleElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartCradleLayout extends ConstraintLayout implements NotchAware, StartCradleElement.StartCradleEventListener {

    /**
     * Views staged in background in creation order, capped at 10 by onCreateElement.
     */
    public final List<View> views = new ArrayList<>();

    /**
     * delivery is the touch target that commits; background is the container where staged views
     * are shown.
     */
    public View delivery;
    public ViewGroup background;

    public interface StartCradleLayoutEventListener {
        void onCommitElements(@NonNull List<View> elements);
    }

    public StartCradleLayoutEventListener listener;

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
        // Inflates the layout into this view; checking the keyboard tab at the end inflates the
        // first tab at once.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_start_cradle, this);

        delivery = view.findViewById(R.id.layout_delivery);
        background = view.findViewById(R.id.layout_background);
        final RadioGroup radioGroup = view.findViewById(R.id.group_tab);
        final Map<Integer, ViewStub> stubTabs = new HashMap<>();

        stubTabs.put(R.id.radio_keyboard, view.findViewById(R.id.stub_keyboard));
        stubTabs.put(R.id.radio_other, view.findViewById(R.id.stub_other));
        stubTabs.put(R.id.radio_special, view.findViewById(R.id.stub_special));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All stubs are set GONE, then the checked one VISIBLE. The first setVisibility on
                // a stub inflates it, and later calls on an inflated stub apply to its content, so
                // switching tabs hides and shows tabs already built.
                final ViewStub stub = stubTabs.get(checkedId);
                if (stub != null) {
                    for (ViewStub other : stubTabs.values()) {
                        other.setVisibility(View.GONE);
                    }
                    // The inflate listener fires only on a stub's first inflation, so each tab's
                    // elements get their listener once.
                    stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                        @Override
                        public void onInflate(ViewStub stub, View inflated) {
                            final ViewGroup divIV = (ViewGroup) inflated;
                            setupElementEventListener(divIV);
                        }
                    });
                    stub.setVisibility(View.VISIBLE);
                }
            }
        });

        radioGroup.check(R.id.radio_keyboard);
    }

    /**
     * Walks the tree depth first; a StartCradleElement's own children are not searched.
     */
    private void setupElementEventListener(ViewGroup root) {
        for (int idx = 0; idx < root.getChildCount(); ++idx) {
            final View view = root.getChildAt(idx);
            if (view instanceof StartCradleElement) {
                ((StartCradleElement) view).setEventListener(this);
            } else if (view instanceof ViewGroup) {
                setupElementEventListener((ViewGroup) view);
            }
        }
    }

    public void commitElements() {
        // The layout is hidden even when nothing is staged. Each staged view is constrained to all
        // four parent edges with its current horizontal bias, then removed from background before
        // the listener receives the list.
        setVisibility(GONE);

        if (!views.isEmpty()) {
            for (View child : views) {
                final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                layoutParams.startToStart = LayoutParams.PARENT_ID;
                layoutParams.endToEnd = LayoutParams.PARENT_ID;
                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = LayoutParams.PARENT_ID;

                layoutParams.horizontalBias = ViewUtil.getHorizontalBias(child);

                child.setLayoutParams(layoutParams);

                // Removal leaves each view without a parent, so it can be added to another
                // container.
                background.removeView(child);
            }

            if (listener != null) {
                listener.onCommitElements(views);
            }

            // Cleared after the listener returns, so a listener that needs the views later must
            // copy the list.
            views.clear();
        }
    }

    @Override
    public void onCreateElement(String classNameString, String widthHeight, float top, float heightPercent, Map<String, String> property, boolean duplicate) {
        // A request is rejected once 10 views are staged. When duplicate is true, a class whose
        // simple name matches classNameString, already staged or found by the parent, is also
        // rejected.
        if (views.size() >= 10) {
            Toast.makeText(getContext(), R.string.start_cloud_game_cradle_full, Toast.LENGTH_SHORT).show();
            return;
        }

        if (duplicate) {
            for (View view : views) {
                if (view.getClass().getSimpleName().equals(classNameString)) {
                    Toast.makeText(getContext(), R.string.start_cloud_game_cradle_duplicate, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The parent must be a StartVirtualLayout.
            final StartVirtualLayout virtualLayout = (StartVirtualLayout) getParent();
            if (virtualLayout.findElementByClassName(classNameString) != null) {
                Toast.makeText(getContext(), R.string.start_cloud_game_cradle_duplicate, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        final ElementBuilder builder = StartElementFactory.createElementBuilder(classNameString, getContext());
        // A null builder drops the request with no message.
        if (builder != null) {
            for (String key : property.keySet()) {
                builder.property(key, property.get(key));
            }
            final View child = builder
                    .dimensionRatio(widthHeight)
                    .horizontalBias(0.5f)
                    .verticalBias(top)
                    .heightPercent(heightPercent)
                    .build();
            // A generated id is needed because the chain below refers to views by id.
            child.setId(View.generateViewId());

            background.addView(child);

            views.add(child);
            // With two or more staged views, their start and end constraints are cleared and a
            // packed horizontal chain across the parent (id 0) is rebuilt over all of them, so the
            // views sit side by side.
            if (views.size() >= 2) {
                final int[] idList = new int[views.size()];
                for (int idx = 0; idx < views.size(); ++idx) {
                    final View view = views.get(idx);
                    idList[idx] = view.getId();

                    final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.startToStart = LayoutParams.UNSET;
                    layoutParams.endToEnd = LayoutParams.UNSET;
                    view.setLayoutParams(layoutParams);
                }
                final ConstraintSet cs = new ConstraintSet();
                cs.clone((ConstraintLayout) background);
                cs.createHorizontalChain(0, ConstraintSet.LEFT, 0, ConstraintSet.RIGHT, idList, null, ConstraintSet.CHAIN_PACKED);
                cs.applyTo((ConstraintLayout) background);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // Any event whose point lies in the delivery view commits and is consumed; other events go
        // to ConstraintLayout's handling.
        if (ViewUtil.isTouchIn(delivery, x, y)) {
            commitElements();
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void onNotchChange(int rotation, int size) {
        // Pads both sides by the notch size whatever the rotation, so the layout stays
        // symmetric.
        setPadding(size, 0, size, 0);
    }

    public void setEventListener(StartCradleLayoutEventListener listener) {
        this.listener = listener;
    }
}
