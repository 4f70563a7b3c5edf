/*
 * Holds two optional Kotlin function values on a ComposeEvent: a no-argument callback, and a
 * listener that takes an Integer and a GameVersionItem. Both fields are public and nullable, so
 * callers check for null before invoking them.
 */
package app.gameversion;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BiCallbackHolder extends ComposeEvent {
    @Nullable
    public Function0<Unit> callback;
    @Nullable
    public Function2<? super Integer, ? super GameVersionItem, Unit> listener;

    @Nullable
    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Nullable
    public final Function2<Integer, GameVersionItem, Unit> getListener() {
        // Unchecked cast from the wildcard field type to the exact Function2 type; it adds no
        // runtime test.
        return (Function2<Integer, GameVersionItem, Unit>) this.listener;
    }

    public final void setCallback(@Nullable Function0<Unit> function0) {
        this.callback = function0;
    }

    public final void setListener(@Nullable Function2<? super Integer, ? super GameVersionItem, Unit> function2) {
        this.listener = function2;
    }
}
