/*
 * Holds observable title and subtitle strings plus primary and secondary BindingCommand slots for
 * data binding, all starting out holding null.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import app.binding.BindingCommand;

import androidx.annotation.NonNull;

/**
 * Same layout as ShareFieldsModel without caption. The final fields never change identity, so a
 * binding made once keeps tracking later values.
 */
public final class ShareStateModel {
    @NonNull
    public final ObservableField<String> title = new ObservableField<>();
    @NonNull
    public final ObservableField<String> subtitle = new ObservableField<>();
    @NonNull
    public final ObservableField<BindingCommand> primaryItem = new ObservableField<>();
    @NonNull
    public final ObservableField<BindingCommand> secondaryItem = new ObservableField<>();

    @NonNull
    public final ObservableField<BindingCommand> getSecondaryItem() {
        return secondaryItem;
    }

    @NonNull
    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    @NonNull
    public final ObservableField<String> getTitle() {
        return title;
    }

    @NonNull
    public final ObservableField<BindingCommand> getPrimaryItem() {
        return primaryItem;
    }
}
