/*
 * ComposeEvent subtype holding two optional callbacks: onTextChanged, which receives two strings,
 * and onAction, which takes no arguments. Both stay null until set. The getter for onTextChanged
 * casts the wildcard type to Function2<String, String, Unit>; erasure makes that cast unchecked
 * and free at runtime. Callers must null-check before invoking either one.
 */
package app.components;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class StringCallbackHolder extends ComposeEvent {
    @Nullable
    public Function2<? super String, ? super String, Unit> onTextChanged;

    @Nullable
    public Function0<Unit> onAction;

    @Nullable
    public final Function0<Unit> getOnAction() {
        return onAction;
    }

    @Nullable
    public final Function2<String, String, Unit> getOnTextChanged() {
        return (Function2<String, String, Unit>) onTextChanged;
    }

    public final void setOnAction(@Nullable Function0<Unit> function0) {
        this.onAction = function0;
    }

    public final void setOnTextChanged(@Nullable Function2<? super String, ? super String, Unit> function2) {
        this.onTextChanged = function2;
    }
}
