/*
 * Draws one on-screen element through a painter instead of child views, sized by its layout params
 * and placed by constraints inside a ConstraintLayout parent. Position and size changes update
 * both the layout and the painter. The painter is set up against the parent lazily, on the first
 * draw or the first state change, and then painted with a DrawableEvent for the current state.
 * Visibility changes are passed on to the painter. Touches run through the default handling before
 * a shared CustomizedTouchListener, which also records this element as touchable.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.nba2kol2.start.plugin.base.viewmodel.CustomizedTouchListener;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义控件, 实现了一个ViewGroup, 自身封装了其本身的行为.
 * 通过ConstraintSet在<b>ConstraintLayout</b>父布局中定位.
 * 通过painter绘制图片和文字.
 * 能够接收Touch事件, 并交给{@link CustomizedTouchListener}统一处理.
 */
public class ViewElement extends ViewGroup implements IPainter.PaintMaterial {
    /**
     * Shared paint events for the first draw, chosen by the disabled flag.
     */
    private static final DrawableEvent DRAWABLE_EVENT_DISABLE = new DrawableEvent(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DISABLE));
    private static final DrawableEvent DRAWABLE_EVENT_NORMAL = new DrawableEvent(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));

    /**
     * Screen-coordinate copies of the rectangles passed to setSystemTouchDelegate, one per call;
     * nothing here ever clears them.
     */
    private List<Rect> delegateRegions = new ArrayList<>();
    private boolean disabled = false;
    private CustomizedTouchListener touchListener;
    private ViewLifeCycle viewLifeCycle;
    private ViewState viewState = new ViewState(
        Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL
    );

    /**
     * Last constraint margins from setViewElementPosition; the painter is initialised at this
     * offset.
     */
    private int x = 0, y = 0;
    private IPainter painter;

    public ViewElement(Context context) {
        this(context, null);
    }

    public ViewElement(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ViewElement(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ViewElement(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Clickable, so the default onTouchEvent returns true for presses, which is what lets the
        // touch listener be reached.
        setClickable(true);
        // ViewGroup skips onDraw by default; this turns it on so the painter gets initialised.
        setWillNotDraw(false);
        painter = new PAGPainter(context, this);
    }

    private void updatePainterPosition(int x, int y) {
        if (painter != null) {
            painter.updatePosition(x, y);
        }
    }

    private void updatePainterSize(int width, int height) {
        if (painter != null) {
            painter.updateSize(width, height);
        }
    }

    @Override
    public Map<Keywords.ViewElementState, PainterFileInfo> getMaterial() {
        return null;
    }

    public List<Rect> getSystemTouchDelegateRegions() {
        return delegateRegions;
    }

    public ViewLifeCycle getViewLifeCycle() {
        return viewLifeCycle;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (painter != null) {
            painter.release();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Initialises at most once. With no parent yet, nothing happens and the next draw tries
        // again. The size comes from the layout params, so they must be set by then.
        if (!painter.isInit()) {
            ViewGroup group = (ViewGroup) getParent();
            if (group != null) {
                painter.init(group, x, y, getLayoutParams().width, getLayoutParams().height);
                if (disabled) {
                    painter.paint(DRAWABLE_EVENT_DISABLE);
                } else {
                    painter.paint(DRAWABLE_EVENT_NORMAL);
                }
            }
        }
    }

    /**
     * 供子类重写的painter配置钩子, 默认不做任何事.
     * @param painter painter
     * @return true表示配置了painter, 否则没有做任何事.
     */
    public boolean onInitPainter(IPainter painter) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener, the result is true only when both the default handling and the listener
        // return true; the listener is not called at all when the default handling returns false.
        return touchListener == null ? super.onTouchEvent(event) : super.onTouchEvent(event) && touchListener.onTouch(this, event);
    }

    /**
     * Painting uses only the target state; the previous one is passed for overrides. The painter
     * may be initialised here first, so a state set before the first draw still shows.
     */
    public void onViewStateChange(ViewState from, ViewState to) {
        if (painter != null) {
            if (!painter.isInit()) { // painter尚未初始化时, 先用父布局初始化.
                ViewGroup group = (ViewGroup) getParent();
                if (group != null) {
                    painter.init(group, x, y, getLayoutParams().width, getLayoutParams().height);
                }
            }
            painter.paint(new DrawableEvent(to));
        }
    }

    public void setDisabled(boolean disabled) {
        if (disabled) {
            setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DISABLE));
        } else {
            setViewState(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
        }
        // Stored after the state change, so a later first draw picks the matching shared event.
        this.disabled = disabled;
    }

    public void setImage(String filePath) {
        if (painter != null) {
            painter.setImage(filePath);
        }
    }

    /**
     * The TouchDelegate gets the rectangle in the target's own coordinates, while the stored copy
     * is shifted to the screen: a rectangle (10,20,110,120) on a target at screen (300,400) is
     * stored as (310,420,410,520).
     */
    public void setSystemTouchDelegate(Rect delegate, View target) {
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        delegateRegions.add(new Rect(delegate.left + x, delegate.top + y, delegate.right + x, delegate.bottom + y));
        target.setTouchDelegate(new TouchDelegate(delegate, this));
    }

    public void setText(String text) {
        if (painter != null) {
            painter.setText(text);
        }
    }

    public void setTouchListener(CustomizedTouchListener listener) {
        this.touchListener = listener;
        // Registers this view with the listener so it appears in the listener's touchable list.
        touchListener.addTouchable(this);
    }

    public void setViewElementPosition(int x, int y) {
        ViewGroup owner = (ViewGroup) this.getParent();
        if (owner instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) owner;
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning keeps the parent's existing constraints; only this view's top and start
            // links are replaced, with y and x as margins. Outside a ConstraintLayout nothing
            // moves and the stored offset stays as it was.
            constraintSet.clone(constraintLayout);
            constraintSet.connect(this.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, y);
            constraintSet.connect(this.getId(), ConstraintSet.START, constraintLayout.getId(), ConstraintSet.START, x);
            constraintSet.applyTo(constraintLayout);
            this.x = x;
            this.y = y;
            updatePainterPosition(x, y);
        } else {
            Log.e("setViewElementPosition", "Owner is not a ConstraintLayout!");
        }
    }

    public void setViewElementSize(int w, int h) {
        // Needs layout params, so the view must already have been added to a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        setLayoutParams(layoutParams);
        updatePainterSize(w, h);
    }

    /**
     * 设置View的生命周期状态.
     * @param viewLifeCycle ViewLifeCycle
     */
    public void setViewLifeCycle(ViewLifeCycle viewLifeCycle) {
        this.viewLifeCycle = viewLifeCycle;
    }

    /**
     * 设置View的状态, 部分材质改变的时候UI图会展示相应的变化.
     * @param viewState viewState
     */
    public void setViewState(ViewState viewState) {
        // The old state is still in the field during the callback, so overrides can compare from
        // and to.
        onViewStateChange(this.viewState, viewState);
        this.viewState = viewState;
    }

    @Override
    public void setVisibility(int visibility) {
        int original = getVisibility();
        super.setVisibility(visibility);
        if (painter != null) {
            painter.setVisibility(visibility);
            // Only on a change from INVISIBLE to VISIBLE is the current state painted again; from
            // and to are the same object here.
            if (original == INVISIBLE && visibility == VISIBLE) {
                setViewState(viewState);
            }
        }
    }
}
