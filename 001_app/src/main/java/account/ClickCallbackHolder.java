/*
 * ComposeEvent subtype that carries one optional no-argument click callback. It starts null, and
 * callers read or replace it through the public field or its accessors.
 */
package account;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClickCallbackHolder extends ComposeEvent {
    @Nullable
    public Function0<Unit> onClick;

    @Nullable
    public final Function0<Unit> getOnClick() {
        return onClick;
    }

    public final void setOnClick(@Nullable Function0<Unit> function0) {
        this.onClick = function0;
    }
}
