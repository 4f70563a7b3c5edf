/*
 * ComposeEvent subtype carrying an optional callback that receives a GameTagItem. The field
 * accepts any Function1 over a supertype of GameTagItem. The getter narrows it to
 * Function1<GameTagItem, Unit> with an unchecked cast, which does nothing at runtime because of
 * erasure.
 */
package app.components;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ObjectCallbackHolder extends ComposeEvent {
    @Nullable
    public Function1<? super GameTagItem, Unit> onItemSelected;

    @Nullable
    public final Function1<GameTagItem, Unit> getOnItemSelected() {
        return (Function1<GameTagItem, Unit>) this.onItemSelected;
    }

    public final void setOnItemSelected(@Nullable Function1<? super GameTagItem, Unit> function1) {
        this.onItemSelected = function1;
    }
}
