/*
 * Keeps the views of a plugin update layout in step with a PluginComponent's observable fields:
 * two texts, a progress bar, a button row, three buttons and an info view held by the superclass.
 * Setting the component, or a change in any of its fourteen observables, ORs a bit into
 * mDirtyFlags under synchronized(this) and requests a rebind. executeBindings later takes and
 * clears those bits and reads only the observables whose bit, or the component or invalidate-all
 * bit, is set. It re-registers listeners on them and pushes the values to the views; one button's
 * visibility is derived from two observables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import plugin2.PluginComponent;

public class PluginUpdateBinding2 extends PluginUpdateBinding {

    /**
     * Null tables tell mapBindings this layout has no included layouts and no extra id-mapped
     * views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ProgressBar mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.Button mboundView6;
    @NonNull
    public final android.widget.Button mboundView7;
    @NonNull
    public final android.widget.Button mboundView8;

    /**
     * mapBindings collects the layout's views into a 9-slot array, indexes 0 to 8, which the other
     * constructor unpacks by index.
     */
    public PluginUpdateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Index 4 goes to the superclass constructor instead of an mboundView field. The 14 is the
     * number of observable slots, matching the local field ids 0 to 13 handled by onFieldChange.
     */
    public PluginUpdateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.pluginUpdateInfo.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass of executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 15. Every view update in
                // executeBindings tests a mask containing 0x8000, so this one bit refreshes every
                // view on the next pass.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // rebound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.pluginComponent is accepted; any other id returns false so the caller can tell
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.pluginComponent == variableId) {
            setPluginComponent((PluginComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPluginComponent(@Nullable PluginComponent pluginComponent) {
        this.mPluginComponent = pluginComponent;
        synchronized(this) {
            // Flag 14 (0x4000) is in every view mask in executeBindings. Replacing the component
            // therefore refreshes all views and moves each listener registration onto the new
            // component's observables.
            mDirtyFlags |= 0x4000L;
        }
        // notifyPropertyChanged informs observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.pluginComponent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration in executeBindings, so case n
        // must match the observable registered under n. Ids outside 0 to 13 return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onUpdateContentVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onProgressValueChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onIgnoreCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onUpgradeAppBtnCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 4 :
                return onUpdateProgressBarVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onUpdateTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onRightBtnValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onUpdateBtnLayoutVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onUpdateDescVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onUpdateLeftBtnVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onUpdateDescChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onUpdateContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onRightBtnCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 13 :
                return onUpgradeAppVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks flag 0 dirty and returns true, which tells the
     * base class a rebind is needed; notifications for any other field id are ignored. The
     * thirteen handlers below follow the same pattern, each with its own bit from 0x2 up to
     * 0x2000.
     */
    public final boolean onUpdateContentVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressValueChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIgnoreCommandChanged(androidx.databinding.ObservableField<BindingCommand> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpgradeAppBtnCommandChanged(androidx.databinding.ObservableField<BindingCommand> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateProgressBarVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateTitleChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightBtnValueChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateBtnLayoutVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateDescVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateLeftBtnVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateDescChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpdateContentChanged(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRightBtnCommandChanged(androidx.databinding.ObservableField<BindingCommand> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 13 feeds mboundView8's visibility and, through the 0x20000 path in executeBindings, a
     * fresh read of updateBtnLayoutVisible.
     */
    public final boolean onUpgradeAppVisibleChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock. A change arriving while views are being
            // updated sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PluginComponent pluginComponent = mPluginComponent;
        // These defaults reach the views whenever the component or an observable is null: false
        // for booleans, 0 for progress, null for texts and commands.
        boolean pluginComponentUpdateContentVisibleGet = false;
        int pluginComponentProgressValueGet = 0;
        BindingCommand pluginComponentIgnoreCommandGet = null;
        BindingCommand pluginComponentUpgradeAppBtnCommandGet = null;
        boolean pluginComponentUpdateProgressBarVisibleGet = false;
        String pluginComponentUpdateTitleGet = null;
        String pluginComponentRightBtnValueGet = null;
        // Declared outside its block, unlike the other observables, because the 0x20000 step below
        // may read it again after the 0xe080 block.
        ObservableBoolean pluginComponentUpdateBtnLayoutVisible = null;
        boolean pluginComponentUpdateBtnLayoutVisibleGet = false;
        boolean pluginComponentUpdateDescVisibleGet = false;
        boolean pluginComponentUpdateLeftBtnVisibleGet = false;
        String pluginComponentUpdateDescGet = null;
        String pluginComponentUpdateContentGet = null;
        BindingCommand pluginComponentRightBtnCommandGet = null;
        boolean pluginComponentUpgradeAppVisibleGet = false;

        // 0xffff covers flags 0 to 15. Flags 16 and 17 never enter mDirtyFlags and are only added
        // to the local copy inside this block.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is one observable's own bit plus 0x4000 (component replaced) and 0x8000
            // (invalidate all); for example 0xc001 is 0x1 | 0x4000 | 0x8000. updateRegistration
            // runs even with null, so slot 0 follows whatever observable the current component
            // provides.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableBoolean pluginComponentUpdateContentVisible = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateContentVisible = pluginComponent.getUpdateContentVisible();
                }
                updateRegistration(0, pluginComponentUpdateContentVisible);
                if (pluginComponentUpdateContentVisible != null) {
                    pluginComponentUpdateContentVisibleGet = pluginComponentUpdateContentVisible.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableInt pluginComponentProgressValue = null;
                if (pluginComponent != null) {
                    pluginComponentProgressValue = pluginComponent.getProgressValue();
                }
                updateRegistration(1, pluginComponentProgressValue);
                if (pluginComponentProgressValue != null) {
                    pluginComponentProgressValueGet = pluginComponentProgressValue.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableField<BindingCommand> pluginComponentIgnoreCommand = null;
                if (pluginComponent != null) {
                    pluginComponentIgnoreCommand = pluginComponent.getIgnoreCommand();
                }
                updateRegistration(2, pluginComponentIgnoreCommand);
                if (pluginComponentIgnoreCommand != null) {
                    pluginComponentIgnoreCommandGet = pluginComponentIgnoreCommand.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableField<BindingCommand> pluginComponentUpgradeAppBtnCommand = null;
                if (pluginComponent != null) {
                    pluginComponentUpgradeAppBtnCommand = pluginComponent.getUpgradeAppBtnCommand();
                }
                updateRegistration(3, pluginComponentUpgradeAppBtnCommand);
                if (pluginComponentUpgradeAppBtnCommand != null) {
                    pluginComponentUpgradeAppBtnCommandGet = pluginComponentUpgradeAppBtnCommand.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableBoolean pluginComponentUpdateProgressBarVisible = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateProgressBarVisible = pluginComponent.getUpdateProgressBarVisible();
                }
                updateRegistration(4, pluginComponentUpdateProgressBarVisible);
                if (pluginComponentUpdateProgressBarVisible != null) {
                    pluginComponentUpdateProgressBarVisibleGet = pluginComponentUpdateProgressBarVisible.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField<String> pluginComponentUpdateTitle = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateTitle = pluginComponent.getUpdateTitle();
                }
                updateRegistration(5, pluginComponentUpdateTitle);
                if (pluginComponentUpdateTitle != null) {
                    pluginComponentUpdateTitleGet = pluginComponentUpdateTitle.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableField<String> pluginComponentRightBtnValue = null;
                if (pluginComponent != null) {
                    pluginComponentRightBtnValue = pluginComponent.getRightBtnValue();
                }
                updateRegistration(6, pluginComponentRightBtnValue);
                if (pluginComponentRightBtnValue != null) {
                    pluginComponentRightBtnValueGet = pluginComponentRightBtnValue.get();
                }
            }
            // No local declaration here: the observable goes into the outer variable so the later
            // 0x20000 step can reuse it.
            if ((dirtyFlags & 0xc080L) != 0) {
                if (pluginComponent != null) {
                    pluginComponentUpdateBtnLayoutVisible = pluginComponent.getUpdateBtnLayoutVisible();
                }
                updateRegistration(7, pluginComponentUpdateBtnLayoutVisible);
                if (pluginComponentUpdateBtnLayoutVisible != null) {
                    pluginComponentUpdateBtnLayoutVisibleGet = pluginComponentUpdateBtnLayoutVisible.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableBoolean pluginComponentUpdateDescVisible = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateDescVisible = pluginComponent.getUpdateDescVisible();
                }
                updateRegistration(8, pluginComponentUpdateDescVisible);
                if (pluginComponentUpdateDescVisible != null) {
                    pluginComponentUpdateDescVisibleGet = pluginComponentUpdateDescVisible.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableBoolean pluginComponentUpdateLeftBtnVisible = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateLeftBtnVisible = pluginComponent.getUpdateLeftBtnVisible();
                }
                updateRegistration(9, pluginComponentUpdateLeftBtnVisible);
                if (pluginComponentUpdateLeftBtnVisible != null) {
                    pluginComponentUpdateLeftBtnVisibleGet = pluginComponentUpdateLeftBtnVisible.get();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField<String> pluginComponentUpdateDesc = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateDesc = pluginComponent.getUpdateDesc();
                }
                updateRegistration(10, pluginComponentUpdateDesc);
                if (pluginComponentUpdateDesc != null) {
                    pluginComponentUpdateDescGet = pluginComponentUpdateDesc.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableField<String> pluginComponentUpdateContent = null;
                if (pluginComponent != null) {
                    pluginComponentUpdateContent = pluginComponent.getUpdateContent();
                }
                updateRegistration(11, pluginComponentUpdateContent);
                if (pluginComponentUpdateContent != null) {
                    pluginComponentUpdateContentGet = pluginComponentUpdateContent.get();
                }
            }
            // 0xd000 is 0x1000 | 0x4000 | 0x8000, the usual pattern with the right-button command
            // bit.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableField<BindingCommand> pluginComponentRightBtnCommand = null;
                if (pluginComponent != null) {
                    pluginComponentRightBtnCommand = pluginComponent.getRightBtnCommand();
                }
                updateRegistration(12, pluginComponentRightBtnCommand);
                if (pluginComponentRightBtnCommand != null) {
                    pluginComponentRightBtnCommandGet = pluginComponentRightBtnCommand.get();
                }
            }
            // 0xe080 adds 0x80 to the usual mask because mboundView8's visibility also depends on
            // updateBtnLayoutVisible. A change to either observable reruns this read.
            if ((dirtyFlags & 0xe080L) != 0) {
                ObservableBoolean pluginComponentUpgradeAppVisible = null;
                if (pluginComponent != null) {
                    pluginComponentUpgradeAppVisible = pluginComponent.getUpgradeAppVisible();
                }
                updateRegistration(13, pluginComponentUpgradeAppVisible);
                if (pluginComponentUpgradeAppVisible != null) {
                    pluginComponentUpgradeAppVisibleGet = pluginComponentUpgradeAppVisible.get();
                }
                // choose which branch of the conditional expression has to be read
                if (pluginComponentUpgradeAppVisibleGet) {
                    // Recording the branch in the local flags lets the step below fetch
                    // updateBtnLayoutVisible only when the conditional will use it.
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // Needed when 0x2000 is dirty but 0x80 is not, because the 0xc080 block was then skipped
        // and updateBtnLayoutVisibleGet would still be false. Example: dirtyFlags 0x2000 with
        // upgradeAppVisible true sets 0x20000; this block reads updateBtnLayoutVisible, say true,
        // and mboundView8 then receives true below.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (pluginComponent != null) {
                pluginComponentUpdateBtnLayoutVisible = pluginComponent.getUpdateBtnLayoutVisible();
            }
            updateRegistration(7, pluginComponentUpdateBtnLayoutVisible);
            if (pluginComponentUpdateBtnLayoutVisible != null) {
                pluginComponentUpdateBtnLayoutVisibleGet = pluginComponentUpdateBtnLayoutVisible.get();
            }
        }

        boolean pluginComponentUpgradeAppVisibleUpdateBtnLayoutVisible = false;
        if ((dirtyFlags & 0xe080L) != 0) {
            // Acts as upgradeAppVisible && updateBtnLayoutVisible. With upgradeAppVisible false
            // the result is false; with it true the result is the button-row value, so true and
            // false gives false.
            pluginComponentUpgradeAppVisibleUpdateBtnLayoutVisible = pluginComponentUpgradeAppVisibleGet ? pluginComponentUpdateBtnLayoutVisibleGet : false;
        }

        // Each setter below is guarded by the same mask used to read its value. A view changes
        // only when its source observable, the component or invalidate-all is dirty.
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pluginComponentUpdateTitleGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, pluginComponentUpdateDescGet);
        }
        // mboundView2 has two independent bindings: text from updateDesc (0x400) and visibility
        // from updateDescVisible (0x100).
        if ((dirtyFlags & 0xc100L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView2, pluginComponentUpdateDescVisibleGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // A direct ProgressBar call; with no component the value passed is 0.
            this.mboundView3.setProgress(pluginComponentProgressValueGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView3, pluginComponentUpdateProgressBarVisibleGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView5, pluginComponentUpdateBtnLayoutVisibleGet);
        }
        // Buttons 6, 7 and 8 get click handlers through setClickCommand. A null command reaches
        // the adapter when the component or its observable is absent.
        if ((dirtyFlags & 0xc004L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView6, pluginComponentIgnoreCommandGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView6, pluginComponentUpdateLeftBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, pluginComponentRightBtnValueGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView7, pluginComponentRightBtnCommandGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView8, pluginComponentUpgradeAppBtnCommandGet);
        }
        // Uses the combined value, so mboundView8 follows both observables and gets false whenever
        // upgradeAppVisible is false.
        if ((dirtyFlags & 0xe080L) != 0) {
            BindingAdapters.setVisibleOrGone(this.mboundView8, pluginComponentUpgradeAppVisibleUpdateBtnLayoutVisible);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.pluginUpdateInfo, pluginComponentUpdateContentGet);
        }
        // The superclass-held pluginUpdateInfo view takes its text from updateContent (flag 11)
        // and its visibility from updateContentVisible (flag 0).
        if ((dirtyFlags & 0xc001L) != 0) {
            BindingAdapters.setVisibleOrGone(this.pluginUpdateInfo, pluginComponentUpdateContentVisibleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pluginComponent.updateContentVisible
        flag 1 (0x2L): pluginComponent.progressValue
        flag 2 (0x4L): pluginComponent.ignoreCommand
        flag 3 (0x8L): pluginComponent.upgradeAppBtnCommand
        flag 4 (0x10L): pluginComponent.updateProgressBarVisible
        flag 5 (0x20L): pluginComponent.updateTitle
        flag 6 (0x40L): pluginComponent.rightBtnValue
        flag 7 (0x80L): pluginComponent.updateBtnLayoutVisible
        flag 8 (0x100L): pluginComponent.updateDescVisible
        flag 9 (0x200L): pluginComponent.updateLeftBtnVisible
        flag 10 (0x400L): pluginComponent.updateDesc
        flag 11 (0x800L): pluginComponent.updateContent
        flag 12 (0x1000L): pluginComponent.rightBtnCommand
        flag 13 (0x2000L): pluginComponent.upgradeAppVisible
        flag 14 (0x4000L): pluginComponent
        flag 15 (0x8000L): invalidate all
        flag 16 (0x10000L): pluginComponent.upgradeAppVisible is false
        flag 17 (0x20000L): pluginComponent.upgradeAppVisible is true
    flag mapping end*/
}
