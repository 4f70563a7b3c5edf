/*
 * Binds five values (ChannelSort, QueueViewState, AdInfo, MenuViewModel and GameItem) onto a
 * single QueueIngLayout that is itself the root view. Each setter stores its value, sets its own
 * bit in mDirtyFlags (0x1 through 0x10), notifies the matching BR id and requests a rebind;
 * invalidateAll uses 0x20. executeBindings claims the flags under the lock. When any of the six
 * bits is set, it passes all five current values to one adapter call, so a change to any single
 * value refreshes the whole layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.QueueIngLayoutBindingAdapter;
import app.queue2.AdInfo;
import app.queue2.ChannelSort;
import app.queue2.QueueViewState;
import com.tencent.start.BR;
import com.tencent.start.common.view.QueueIngLayout;
import com.tencent.start.vo.GameItem;
import game.search.MenuViewModel;

public class QueueItemBinding extends QueueIngBinding{

	@Nullable
	public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    
    /**
     * Starts with every bit set, so a pending binding is reported before the constructor narrows
     * the flags to 0x20.
     */
    public long mDirtyFlags = -1;
    
    public QueueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: index 0 is the root, which is the QueueIngLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }
    
	public QueueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(QueueIngLayout) bindings[0]
            );
        this.queueLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside the 0x3f mask, so a full invalidation reaches the adapter even
                // when no setter has run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }   
    
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR ids map to setters whose names differ from the ids; for example, queueAdItem goes to
        // setClickHandler. Keep these pairings in step with the notifyPropertyChanged calls in the
        // setters.
        boolean variableSet = true;
        if (BR.queueAdItem == variableId) {
            setClickHandler((ChannelSort) variable);
        }
        else if (BR.queueFlipperData == variableId) {
            setWaitHandler((QueueViewState) variable);
        }
        else if (BR.queueConfigItem == variableId) {
            setCancelHandler((AdInfo) variable);
        }
        else if (BR.queueGameItem == variableId) {
            setQueueData((MenuViewModel) variable);
        }
        else if (BR.game == variableId) {
            setGameItem((GameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
	}
    
    
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to the superclass, so no observable is registered and there
        // is never a field change to react to.
        return false;
    }
    
	@Override
	public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals after the flags are claimed, so a value set during this pass
        // is either picked up here or by the rebind its setter requested.
        ChannelSort clickHandler = mClickHandler;
        QueueViewState waitHandler = mWaitHandler;
        AdInfo cancelHandler = mCancelHandler;

        MenuViewModel queueData = mQueueData;

		GameItem gameItem = mGameItem;
        
        // Example: after setGameItem alone the flags are 0x10, and 0x10 & 0x3f is nonzero, so the
        // adapter gets the new game item plus the four unchanged values, any of which may still be
        // null.
        if ((dirtyFlags & 0x3fL) != 0) {
			QueueIngLayoutBindingAdapter.setQueueData(this.queueLayout, queueData, gameItem, clickHandler, cancelHandler, waitHandler);
        }
    }
    
	@Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
	@Override
	public void setClickHandler(@Nullable ChannelSort QueueAdItem) {
        this.mClickHandler = QueueAdItem;
        synchronized(this) {
                // Each setter ORs in its own bit (0x1, 0x2, 0x4, 0x8, 0x10 in the order below), so
                // several changes made before one rebind merge into a single adapter call.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tencent.start.BR.queueAdItem);
        super.requestRebind();
    }
	@Override
	public void setWaitHandler(@Nullable QueueViewState QueueFlipperData) {
        this.mWaitHandler = QueueFlipperData;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tencent.start.BR.queueFlipperData);
        super.requestRebind();
    }
	@Override
	public void setCancelHandler(@Nullable AdInfo QueueConfigItem) {
        this.mCancelHandler = QueueConfigItem;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.tencent.start.BR.queueConfigItem);
        super.requestRebind();
    }
	@Override
	public void setQueueData(@Nullable MenuViewModel QueueGameItem) {
        this.mQueueData = QueueGameItem;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tencent.start.BR.queueGameItem);
        super.requestRebind();
    }
	@Override
	public void setGameItem(@Nullable GameItem Game) {
        this.mGameItem = Game;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.tencent.start.BR.game);
        super.requestRebind();
    }
}
