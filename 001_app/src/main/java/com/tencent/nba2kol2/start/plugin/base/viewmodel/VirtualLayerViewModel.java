/*
 * Backs the virtual layer view. Data binding hands this model to a VirtualLayer as its touch
 * delegate, and every event passed to dispatch goes to a CustomizedTouchManager along with the
 * current touchable views and this model's own view as the root. It also exposes a bindable z
 * value.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.base.view.VirtualLayer;
import com.tencent.nba2kol2.start.plugin.databinding.LayoutVirtualLayerBinding;

import logging.AppLogger;

import java.util.List;

public class VirtualLayerViewModel extends CompositeViewModel implements CustomizedTouchDelegate {

    /**
     * Binding adapter for the touchDelegate attribute. A view that is not a VirtualLayer, or a
     * null delegate, is logged and left unchanged.
     */
    @BindingAdapter("touchDelegate")
    public static void setTouchDelegate(View view, CustomizedTouchDelegate touchDelegate) {
        if (!(view instanceof VirtualLayer) || touchDelegate == null) {
            AppLogger.warn(
                    "setTouchDelegate failed for view is not VirtualLayer or null delegate");
            return;
        }
        ((VirtualLayer) view).setCustomizedTouchDelegate(touchDelegate);
    }

    /**
     * One manager per model, so its press records carry over from event to event within a gesture.
     */
    CustomizedTouchManager touchManager = new CustomizedTouchManager();

    private float z;

    public VirtualLayerViewModel(Context context) {
        super(context);
    }

    @Override
    public boolean dispatch(MotionEvent motionEvent) {
        // The touchable list is fetched on every event, so views added or removed between events
        // take effect on the next one. Offsets are measured from this model's view.
        List<View> list = getTouchable();
        return touchManager.dispatchTouchEvent(list, motionEvent, getView());
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup parent) {
        LayoutVirtualLayerBinding binding =
                LayoutVirtualLayerBinding.inflate(getLayoutInflater(), parent, true);
        return binding;
    }

    @Bindable
    public CustomizedTouchDelegate getCustomizedTouchDelegate() {
        // Returns itself, since this model implements the delegate interface that the binding
        // adapter installs.
        return this;
    }

    @Bindable
    public float getZ() {
        return this.z;
    }

    public void setZ(float z) {
        this.z = z;
        // Notifying BR.z makes bound views re-read getZ.
        notifyPropertyChanged(BR.z);
    }
}
