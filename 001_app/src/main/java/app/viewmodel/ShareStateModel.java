package app.viewmodel;

import androidx.databinding.ObservableField;

import app.binding.BindingCommand;

import app.annotation.NonNull2;

/**
 * ShareFieldsModel without the caption; every field starts null until set.
 */
public final class ShareStateModel {
    @NonNull2
    public final ObservableField<String> title = new ObservableField<>();
    @NonNull2
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Commands sit in ObservableFields so bindings refresh when a command is replaced.
     */
    @NonNull2
    public final ObservableField<BindingCommand> primaryItem = new ObservableField<>();
    @NonNull2
    public final ObservableField<BindingCommand> secondaryItem = new ObservableField<>();

    @NonNull2
    public final ObservableField<BindingCommand> getSecondaryItem() {
        return secondaryItem;
    }

    @NonNull2
    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    @NonNull2
    public final ObservableField<String> getTitle() {
        return title;
    }

    @NonNull2
    public final ObservableField<BindingCommand> getPrimaryItem() {
        return primaryItem;
    }
}
