/*
 * Compose event carrying one optional no-argument callback, which other code can set, replace or
 * clear with null and read back later.
 */
package app.startalert.view;

import com.tencent.kuikly.core.base.ComposeEvent;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class ActionHolder extends ComposeEvent {
    @Nullable
    public kotlin.jvm.functions.Function0<Unit> callback;

    @Nullable
    public final kotlin.jvm.functions.Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable kotlin.jvm.functions.Function0<Unit> function0) {
        this.callback = function0;
    }
}
