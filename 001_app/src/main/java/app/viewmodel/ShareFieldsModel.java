/*
 * Groups observable share-panel texts (title, subtitle, caption) and two BindingCommand slots for
 * primary and secondary items. Every field starts holding null, and the getters return the same
 * final instances.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import app.binding.BindingCommand;

import androidx.annotation.NonNull;

/**
 * Same fields as ShareStateModel plus caption. The fields never change identity, only their
 * contents.
 */
public final class ShareFieldsModel {
    @NonNull
    public final ObservableField<String> title = new ObservableField<>();
    @NonNull
    public final ObservableField<String> subtitle = new ObservableField<>();
    @NonNull
    public final ObservableField<String> caption = new ObservableField<>();
    @NonNull
    public final ObservableField<BindingCommand> primaryItem = new ObservableField<>();
    @NonNull
    public final ObservableField<BindingCommand> secondaryItem = new ObservableField<>();

    @NonNull
    public final ObservableField<BindingCommand> getSecondaryItem() {
        return secondaryItem;
    }

    @NonNull
    public final ObservableField<String> getCaption() {
        return caption;
    }

    @NonNull
    public final ObservableField<String> getTitle() {
        return title;
    }

    @NonNull
    public final ObservableField<BindingCommand> getPrimaryItem() {
        return primaryItem;
    }

    @NonNull
    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }
}
