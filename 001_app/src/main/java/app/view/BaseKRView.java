package app.view;

import h8.BodyBuilder;
import h8.ExtraSchedInfo;

import j8.GaldeRelImpl;

import fw.NonNull2;

public abstract class BaseKRView<A extends ExtraSchedInfo, E extends GaldeRelImpl> extends BodyBuilder<A, E> {
    @Override
    @NonNull2
    public String getViewName() {
        // Subclasses share this fixed view name unless they override it.
        return "KRView";
    }

}
