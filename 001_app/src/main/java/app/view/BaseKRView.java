/*
 * Abstract container view base that reports the fixed view name "KRView" for every subclass,
 * generic over its attribute and event types.
 */
package app.view;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.base.ContainerAttr;

import com.tencent.kuikly.core.base.Event;

import androidx.annotation.NonNull;

public abstract class BaseKRView<A extends ContainerAttr, E extends Event> extends ViewContainer<A, E> {
    @Override
    @NonNull
    public String getViewName() {
        return "KRView";
    }

}
