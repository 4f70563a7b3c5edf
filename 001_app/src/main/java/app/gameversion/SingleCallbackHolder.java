/*
 * Carries one nullable no-argument Kotlin callback on a ComposeEvent; null means no handler is
 * set, and the setter replaces any earlier one.
 */
package app.gameversion;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SingleCallbackHolder extends ComposeEvent {
    @Nullable
    public Function0<Unit> callback;

    @Nullable
    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable Function0<Unit> function0) {
        this.callback = function0;
    }
}
