/*
 * Stores an optional no-argument callback and an optional listener that takes one Integer, both as
 * nullable public Kotlin function fields on a ComposeEvent, so Kotlin lambdas can be set and read
 * from Java.
 */
package app.gameversion;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CallbackHolder extends ComposeEvent {
    @Nullable
    public Function0<Unit> callback;
    @Nullable
    public Function1<? super Integer, Unit> listener;

    @Nullable
    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Nullable
    public final Function1<Integer, Unit> getListener() {
        // Unchecked cast from the wildcard field type to the exact Function1 type that callers
        // expect.
        return (Function1<Integer, Unit>) this.listener;
    }

    public final void setCallback(@Nullable Function0<Unit> function0) {
        this.callback = function0;
    }

    public final void setListener(@Nullable Function1<? super Integer, Unit> function1) {
        this.listener = function1;
    }
}
