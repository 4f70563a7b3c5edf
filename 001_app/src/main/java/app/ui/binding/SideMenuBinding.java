/*
 * Composes the side-menu screen from five included sub-bindings (scale type, quality, fps, network
 * delay and shortcut auto-add) plus eight section labels and containers. The model arrives through
 * setModel or setVariable. executeBindings passes it to each include through that include's own
 * setter, then runs every include's pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner fan out to all five includes, so callers deal only with
 * this outer binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import app.obnodex.home.ObnoDexPlayViewModel;

/**
 * Binds the side menu: a ScrollView root holding five included sub-bindings that all share one
 * ObnoDexPlayViewModel. Dirty bits 1, 2, 4, 8 and 16 mark whole-object changes reported by the
 * includes (local fields 0 to 4). Bit 32 marks a new model and bit 64 a full invalidation.
 */
public class SideMenuBinding extends NormalSettingView {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ScrollView mboundView0;
    /**
     * Starts at -1 and is reset to 64 by invalidateAll in the constructor; bits 1 to 16 are never
     * tested in executeBindings, where they only make a pass pending while the includes rebind
     * themselves.
     */
    public long mDirtyFlags = -1L;

    public SideMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the ScrollView, 1 the container holding the includes, 2 to 6 the
        // includes, and 7 to 14 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }

    public SideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (SideMenuSettingBinding) bindings[4], (SideMenuSettingsBinding) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (DelayDisplayItemBinding) bindings[5], (SettingsBinding4) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[14], (QualityLayoutBinding) bindings[3]);
        // Registering each include as contained routes its own rebind requests through this
        // binding instead of scheduling them separately.
        this.setContainedBinding(this.frameFpsItem);
        this.setContainedBinding(this.frameRatioItem);
        this.graphicFrameLayout.setTag((Object) null);
        this.setContainedBinding(this.delayDisplayLayout);
        this.setContainedBinding(this.shortcutAutoAddLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setContainedBinding(this.qualityLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The outer bit 64 is set before each include is invalidated, so the next pass both
            // re-forwards the model and fully rebinds every include.
            this.mDirtyFlags = 64L;
        }

        this.frameRatioItem.invalidateAll();
        this.qualityLayout.invalidateAll();
        this.frameFpsItem.invalidateAll();
        this.delayDisplayLayout.invalidateAll();
        this.shortcutAutoAddLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only the outer bits; the includes are queried after it is released,
            // and the check stops at the first include with work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.frameRatioItem.hasPendingBindings()) {
            return true;
        } else if (this.qualityLayout.hasPendingBindings()) {
            return true;
        } else if (this.frameFpsItem.hasPendingBindings()) {
            return true;
        } else if (this.delayDisplayLayout.hasPendingBindings()) {
            return true;
        } else {
            return this.shortcutAutoAddLayout.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id returns false and leaves the model
        // unchanged.
        if (BR.viewModel == variableId) {
            this.setModel((ObnoDexPlayViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(@Nullable ObnoDexPlayViewModel viewModel) {
        this.mModel = viewModel;
        synchronized (this) {
            // Bit 32 alone satisfies the 96 mask in executeBindings, so the model reaches the
            // includes on the next pass.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to includes by type: 0 is the SideMenuSettingBinding (fps layout), 1
        // the DelayDisplayItemBinding, 2 the SettingsBinding4, 3 the QualityLayoutBinding and 4
        // the SideMenuSettingsBinding (scale type layout).
        switch (localFieldId) {
            case 0:
                return this.onFrameFpsChanged((SideMenuSettingBinding) object, fieldId);
            case 1:
                return this.onSideMenuDelayChanged((DelayDisplayItemBinding) object, fieldId);
            case 2:
                return this.onShortcutAutoAddChanged((SettingsBinding4) object, fieldId);
            case 3:
                return this.onQualityChanged((QualityLayoutBinding) object, fieldId);
            case 4:
                return this.onFrameRationChanged((SideMenuSettingsBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onFrameFpsChanged(SideMenuSettingBinding layoutFrameFps, int fieldId) {
        // Only whole-object notifications (BR._all) set a bit; any other field id returns false
        // and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onSideMenuDelayChanged(DelayDisplayItemBinding layoutSideMenuDelayDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onShortcutAutoAddChanged(SettingsBinding4 layoutSideMenuShortcutAutoAdd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onQualityChanged(QualityLayoutBinding viewLayoutQuality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onFrameRationChanged(SideMenuSettingsBinding layoutFrameRation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ObnoDexPlayViewModel itemModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        itemModel = this.mModel;
        // 96 is bits 32 and 64. Example: setModel(m) leaves flags at 32, 32 & 96 is nonzero, and
        // all five includes receive m; flags of 8 from the quality include skip this block.
        if ((dirtyFlags & 96) != 0L) {
            this.frameFpsItem.setModel(itemModel);
            this.frameRatioItem.setSettingsViewModel(itemModel);
            this.delayDisplayLayout.setViewModel(itemModel);
            this.shortcutAutoAddLayout.setItem(itemModel);
            this.qualityLayout.setQuality(itemModel);
        }
        // Runs after the setters above, so each include binds the model it was just given within
        // this same pass.
        executeBindingsOn(this.frameRatioItem);
        executeBindingsOn(this.qualityLayout);
        executeBindingsOn(this.frameFpsItem);

        executeBindingsOn(this.delayDisplayLayout);
        executeBindingsOn(this.shortcutAutoAddLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The includes receive the same owner as this binding, so their lifecycle-aware
        // observation follows that one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.frameRatioItem.setLifecycleOwner(lifecycleOwner);
        this.qualityLayout.setLifecycleOwner(lifecycleOwner);
        this.frameFpsItem.setLifecycleOwner(lifecycleOwner);

        this.delayDisplayLayout.setLifecycleOwner(lifecycleOwner);
        this.shortcutAutoAddLayout.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Sized to the same fifteen slots as mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // Declares that slot 1 holds five includes; the names, the slot numbers 2 to 6 and the
        // layout ids are matched by position, so they must stay in the same order.
        INCLUDES.setIncludes(1, new String[]{"obnodex_view_side_menu_scale_type", "obnodex_view_side_menu_quality", "obnodex_view_side_menu_fps", "obnodex_view_side_menu_network_delay", "obnodex_view_side_menu_shorcut_auto_add"}, new int[]{2, 3, 4, 5, 6}, new int[]{AppResources.LayoutIds.obnodex_view_side_menu_scale_type, AppResources.LayoutIds.obnodex_view_side_menu_quality, AppResources.LayoutIds.obnodex_view_side_menu_fps, AppResources.LayoutIds.obnodex_view_side_menu_network_delay, AppResources.LayoutIds.obnodex_view_side_menu_shorcut_auto_add});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 7 to 14 are views found by id rather than by binding tag.
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_title, 7);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.cl_side_menu_content, 8);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_graphic, 9);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_network, 10);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_operation, 11);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_other, 12);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_shortcut, 13);
        SideMenuBinding.VIEW_ID_MAP.put(AppResources.ViewIds.tv_side_menu_shortcut_hint, 14);
    }
}
