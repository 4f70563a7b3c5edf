/*
 * Holds one nullable Kotlin callback that takes no arguments and returns Unit. The public field
 * and its getter and setter all read and write the same slot, and null means unset.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContentState extends ComposeEvent {
    @Nullable
    public Function0<Unit> content;

    @Nullable
    public final Function0<Unit> getContent() {
        return this.content;
    }

    public final void setContent(@Nullable Function0<Unit> function0) {
        this.content = function0;
    }
}
