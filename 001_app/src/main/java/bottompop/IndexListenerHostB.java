package bottompop;

import fw.Nullable2;

import ut.Function1;

import vs.Unit;

import h8.TipsCornerMarkBase;

@SuppressWarnings("ALL")
public final class IndexListenerHostB extends TipsCornerMarkBase {

    @Nullable2
    public Function1<? super Integer, Unit> callback;

    @Nullable2
    public final Function1<Integer, Unit> getCallback() {
        // This unchecked narrowing still works, because a function that accepts a supertype of
        // Integer accepts an Integer.
        return (Function1<Integer, Unit>) callback;
    }

    public final void setCallback(@Nullable2 Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

}
