/*
 * Binds a BaseViewModel2 to a title bar: its title string goes to the title text, and its back
 * command and loading flag both drive a full overlay view. The observable fields use local ids 0
 * to 2 and dirty bits 0x1, 0x2 and 0x4; bit 0x8 marks a new view model and bit 0x10 marks a full
 * invalidation. Callbacks and setData only set bits and request a rebind, and executeBindings
 * clears the bits, re-reads the selected fields and updates the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import viewmodel2.BaseViewModel2;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;

public class BaseViewModelBinding extends TitleViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds the three views through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View overlayView;

    public BaseViewModelBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // The 3 slots are the root layout at 0, the title text at 1 and the overlay at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BaseViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable fields: title, back command and loading flag.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[2];
        this.overlayView.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is included in every field mask below, so it refreshes all three bindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the baseViewModel variable is taken; it is stored through setData.
        if (BR.baseViewModel == variableId) {
            setData((BaseViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable BaseViewModel2 Data) {
        this.data = Data;
        synchronized (this) {
            // Bit 0x8 is also in every mask, so a new view model moves all three listeners and
            // refreshes all views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case's id matches the one given to updateRegistration for that field in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onClickCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onCloseShowChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other two handlers, it marks the field dirty only for BR._all, which a set on the
     * field sends.
     */
    private boolean onTitleChanged(ObservableField<String> BaseViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickCommandChanged(ObservableField<BindingCommand> BaseViewModelClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloseShowChanged(ObservableField<Boolean> BaseViewModelCloseShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> baseViewModelTitle = null;
        ObservableField<BindingCommand> baseViewModelClickCommand = null;
        String baseViewModelTitleGet = null;
        BindingCommand baseViewModelClickCommandGet = null;
        BaseViewModel2 baseViewModel = data;
        ObservableField<Boolean> baseViewModelCloseShow = null;
        Boolean baseViewModelCloseShowGet = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the title bit 0x1 plus the model bit 0x8 and the full bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (baseViewModel != null) {
                        baseViewModelTitle = baseViewModel.getTitle();
                    }
                    updateRegistration(0, baseViewModelTitle);


                    if (baseViewModelTitle != null) {
                        baseViewModelTitleGet = baseViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (baseViewModel != null) {
                        // The back command is tracked under local id 1, which is why onFieldChange
                        // sends case 1 to onClickCommandChanged.
                        baseViewModelClickCommand = baseViewModel.getBackCommand();
                    }
                    updateRegistration(1, baseViewModelClickCommand);


                    if (baseViewModelClickCommand != null) {
                        baseViewModelClickCommandGet = baseViewModelClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (baseViewModel != null) {
                        // The loading flag is held as a nullable Boolean; when the model or field
                        // is missing, the value passed on below is null.
                        baseViewModelCloseShow = baseViewModel.getLoadingFlag();
                    }
                    updateRegistration(2, baseViewModelCloseShow);


                    if (baseViewModelCloseShow != null) {
                        baseViewModelCloseShowGet = baseViewModelCloseShow.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Tapping the overlay runs the back command, while the loading flag decides whether
            // the overlay is shown at all.
            BindingAdapters.setClickCommand(this.overlayView, baseViewModelClickCommandGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.setVisibleOrGone(this.overlayView, baseViewModelCloseShowGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A missing model or title gives null, which the text adapter receives as is.
            TextViewBindingAdapter.setText(this.tvTitle, baseViewModelTitleGet);
        }
    }
}
