/*
 * Observable view model for one data-binding layout whose root holds ViewElement views. A subclass
 * inflates the binding in onViewCreate; createView stores it, binds this object as the viewModel
 * variable and hides the root until it is shown. Setters notify their binding properties, and the
 * static binding adapters turn the bound values into calls on ViewElement for position, size,
 * image, text, view state and lifecycle. The model also serves as the touch listener for its
 * elements and keeps the list of views they register.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.base.view.ViewElement;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel extends BaseObservable implements CustomizedTouchListener {
    protected Context context;
    /**
     * Both stay null until set; getVisible returns null before the first setVisible.
     */
    protected Boolean disabled;
    /**
     * Width and height start at 200 until arrange or the setters change them.
     */
    protected int height = 200;
    protected Position position = new Position(0,0);
    /**
     * Filled by addTouchable, which each ViewElement calls when it receives this model as its
     * listener.
     */
    protected List<View> touchableViews = new ArrayList<>();
    protected ViewDataBinding viewBinding;
    protected Boolean visible;
    protected int width = 200;
    private ViewLifeCycle viewLifeCycle;
    private ViewState viewState = new ViewState(
        Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL
    );

    public BaseViewModel(Context context) {
        this.context = context;
    }


    public void setViewLifeCycle(ViewLifeCycle viewLifeCycle) {
        this.viewLifeCycle = viewLifeCycle;
        notifyPropertyChanged(BR.viewLifeCycle);
    }

    @BindingAdapter("view_life_cycle")
    public static void setViewLifeCycle(View view, ViewLifeCycle viewLifeCycle) {
        // Views that are not a ViewElement are only logged, here and in the image, text and state
        // adapters below.
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setViewLifeCycle(viewLifeCycle);
        } else {
            AppLogger.error("setSignal failed for view is not ViewElement");
        }
    }

    @BindingAdapter("position")
    public static void setConstraintLayoutPosition(View view, Position position) {
        // Other view types are ignored without a log.
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setViewElementPosition(position.getX(), position.getY());
        }
    }

    /**
     * Parameters follow the attribute order, height first, while setViewElementSize takes width
     * first.
     */
    @BindingAdapter({"android:layout_height", "android:layout_width"})
    public static void setLayoutSize(View view, int height, int width) {
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setViewElementSize(width, height);
        }
    }

    @BindingAdapter("main_image")
    public static void setMainImage(View view, String filePath) {
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setImage(filePath);
        } else {
            AppLogger.error("setSignal failed for view is not ViewElement");
        }
    }

    @BindingAdapter("main_text")
    public static void setMainText(View view, String text) {
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setText(text);
        } else {
            AppLogger.error("setSignal failed for view is not ViewElement");
        }
    }

    @BindingAdapter("view_state")
    public static void setSignal(View view, ViewState signal) {
        if (view instanceof ViewElement) {
            ViewElement viewElement = (ViewElement) view;
            viewElement.setViewState(signal);
        } else {
            AppLogger.error("setSignal failed for view is not ViewElement");
        }
    }

    @Override
    public void addTouchable(View view) {
        touchableViews.add(view);
    }

    public void arrange(int w, int h, int x, int y) {
        setWidth(w);
        setHeight(h);
        setPosition(new Position(x, y));
        // Forces the pending adapters to run now instead of on the next frame, so the view already
        // has the new geometry on return; before createView nothing is flushed.
        if (viewBinding != null) {
            viewBinding.executePendingBindings();
        }
    }

    public abstract ViewDataBinding onViewCreate(ViewGroup parent);

    public ViewDataBinding createView(ViewGroup parent) {
        viewBinding = onViewCreate(parent);
        // Must follow onViewCreate, because the layout's expressions read this model through the
        // viewModel variable.
        viewBinding.setVariable(BR.viewModel, this);
        // Views start hidden; show() makes them visible.
        viewBinding.getRoot().setVisibility(View.INVISIBLE);
        return viewBinding;
    }

    public Position getCenterPosition() {
        int originX = position.getX();
        int originY = position.getY();
        // Integer division rounds down: position (100,50) with width 201 and height 80 gives
        // (200,90).
        return new Position(originX + width / 2, originY + height / 2);
    }

    @Bindable
    public int getHeight() {
        return height;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Bindable
    public Position getPosition() {
        if (viewBinding != null) {
            // Each time the binding reads the position, it is pointed at the current root as its
            // owner layout.
            position.setOwnerLayout((ViewGroup) viewBinding.getRoot());
        }
        return position;
    }

    @Bindable
    public View.OnTouchListener getTouchListener() {
        // The model itself is the listener that each element gets through binding.
        return this;
    }

    @Override
    public List<View> getTouchable() {
        return touchableViews;
    }

    public View getView() {
        if (viewBinding == null) {
            return null;
        }
        return viewBinding.getRoot();
    }

    @Bindable
    public ViewLifeCycle getViewLifeCycle() {
        return viewLifeCycle;
    }

    @Bindable
    public ViewState getViewState() {
        return viewState;
    }

    public Boolean getVisible() {
        return visible;
    }

    @Bindable
    public int getWidth() {
        return width;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("onTouch", event.toString());
        event.getActionMasked();
        // Every event is logged and reported as consumed.
        return true;
    }

    public void setHeight(int height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }

    public void setPosition(Position position) {
        this.position = position;
        notifyPropertyChanged(BR.position);
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
        notifyPropertyChanged(BR.viewState);
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
        // Requires createView first, since getView returns null until then; visible must not be
        // null.
        getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setWidth(int width) {
        this.width = width;
        notifyPropertyChanged(BR.width);
    }
}
