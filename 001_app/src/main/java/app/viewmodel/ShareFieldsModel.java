package app.viewmodel;

import androidx.databinding.ObservableField;

import app.binding.BindingCommand;

import app.annotation.NonNull2;

/**
 * Same fields as ShareStateModel plus caption; every field starts null, so bindings must handle
 * empty values.
 */
public final class ShareFieldsModel {
    @NonNull2
    public final ObservableField<String> title = new ObservableField<>();
    @NonNull2
    public final ObservableField<String> subtitle = new ObservableField<>();
    @NonNull2
    public final ObservableField<String> caption = new ObservableField<>();
    @NonNull2
    public final ObservableField<BindingCommand> primaryItem = new ObservableField<>();
    @NonNull2
    public final ObservableField<BindingCommand> secondaryItem = new ObservableField<>();

    /**
     * Getters expose the field instances themselves; setting through either path notifies the same
     * observers.
     */
    @NonNull2
    public final ObservableField<BindingCommand> getSecondaryItem() {
        return secondaryItem;
    }

    @NonNull2
    public final ObservableField<String> getCaption() {
        return caption;
    }

    @NonNull2
    public final ObservableField<String> getTitle() {
        return title;
    }

    @NonNull2
    public final ObservableField<BindingCommand> getPrimaryItem() {
        return primaryItem;
    }

    @NonNull2
    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }
}
