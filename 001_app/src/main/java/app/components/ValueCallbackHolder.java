/*
 * ComposeEvent subtype holding two optional callbacks: onKeyValue, which receives a pair of
 * strings, and onFloatChanged, which receives a Float. Both start null. Their getters narrow the
 * wildcard field types with unchecked casts that do nothing at runtime because of erasure. A null
 * Float passed to the float callback would not be rejected here.
 */
package app.components;

import org.jetbrains.annotations.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ValueCallbackHolder extends ComposeEvent {
    @Nullable
    public Function2<? super String, ? super String, Unit> onKeyValue;

    @Nullable
    public Function1<? super Float, Unit> onFloatChanged;

    @Nullable
    public final Function2<String, String, Unit> getOnKeyValue() {
        return (Function2<String, String, Unit>) this.onKeyValue;
    }

    @Nullable
    public final Function1<Float, Unit> getOnFloatChanged() {
        return (Function1<Float, Unit>) this.onFloatChanged;
    }

    public final void setOnKeyValue(@Nullable Function2<? super String, ? super String, Unit> function2) {
        this.onKeyValue = function2;
    }

    public final void setOnFloatChanged(@Nullable Function1<? super Float, Unit> function1) {
        this.onFloatChanged = function1;
    }
}
