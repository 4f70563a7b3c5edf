/*
 * Holds one nullable no-argument callback returning Unit in a public field. The getter and setter
 * read and write that same field, and null means nothing is pending.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SingleState extends ComposeEvent {
    @Nullable
    public Function0<Unit> pending;

    @Nullable
    public final Function0<Unit> getPending() {
        return this.pending;
    }

    public final void setPending(@Nullable Function0<Unit> function0) {
        this.pending = function0;
    }
}
