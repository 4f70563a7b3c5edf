package app.view;

import h8.BodyBuilder;
import h8.ExtraSchedInfo;

import j8.GaldeRelImpl;

import androidx.annotation.NonNull;

public abstract class BaseKRView<A extends ExtraSchedInfo, E extends GaldeRelImpl> extends BodyBuilder<A, E> {
    @Override
    @NonNull
    public String getViewName() {
        // Subclasses share this fixed view name unless they override it.
        return "KRView";
    }

}
