package app.support;

import annotations.Nullable2;

import ui.TipsCornerMarkBase;

import functions.Function0;

import core.Unit;

/**
 * Holds one optional Function0<Unit> slot. It may be null, and the public field can be set
 * directly.
 */
public final class SingleState extends TipsCornerMarkBase {
    @Nullable2
    public Function0<Unit> pending;

    @Nullable2
    public final Function0<Unit> getPending() {
        return this.pending;
    }

    public final void setPending(@Nullable2 Function0<Unit> function0) {
        this.pending = function0;
    }
}
