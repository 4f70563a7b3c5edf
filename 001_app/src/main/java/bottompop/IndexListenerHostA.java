/*
 * A ComposeEvent subclass that holds one nullable Function1 callback taking an Integer; its getter
 * narrows the wildcard type with an unchecked cast.
 */
package bottompop;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.tencent.kuikly.core.base.ComposeEvent;

@SuppressWarnings("ALL")
public final class IndexListenerHostA extends ComposeEvent {

    @Nullable
    public Function1<? super Integer, Unit> callback;

    @Nullable
    public final Function1<Integer, Unit> getCallback() {
        // Calling the result with an Integer works because the stored function accepts Integer or
        // any supertype of it.
        return (Function1<Integer, Unit>) callback;
    }

    public final void setCallback(@Nullable Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

}
