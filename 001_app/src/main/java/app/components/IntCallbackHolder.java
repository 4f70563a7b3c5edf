/*
 * ComposeEvent subtype carrying an optional callback that receives an Integer index. The field
 * accepts any Function1 over a supertype of Integer. The getter casts it back to
 * Function1<Integer, Unit>; erasure makes that cast a no-op at runtime.
 */
package app.components;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntCallbackHolder extends ComposeEvent {
    @Nullable
    public Function1<? super Integer, Unit> onIndexChanged;

    @Nullable
    public final Function1<Integer, Unit> getOnIndexChanged() {
        return (Function1<Integer, Unit>) this.onIndexChanged;
    }


    public final void setOnIndexChanged(@Nullable Function1<? super Integer, Unit> function1) {
        this.onIndexChanged = function1;
    }
}
