/*
 * Carries four independent nullable no-argument callbacks on a ComposeEvent subclass, for a
 * sheet's top, middle, bottom and footer. Each getter and setter reads or writes its public field
 * directly with no validation, so a field assignment and a setter call are interchangeable.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SheetState extends ComposeEvent {
    /**
     * All four slots start as null and may be cleared back to null. Nothing here calls them or
     * orders them.
     */
    @Nullable
    public Function0<Unit> sheetTop;
    @Nullable
    public Function0<Unit> sheetMiddle;
    @Nullable
    public Function0<Unit> sheetBottom;
    @Nullable
    public Function0<Unit> sheetFooter;

    @Nullable
    public final Function0<Unit> getSheetTop() {
        return this.sheetTop;
    }

    public final void setSheetTop(@Nullable Function0<Unit> function0) {
        this.sheetTop = function0;
    }

    @Nullable
    public final Function0<Unit> getSheetMiddle() {
        return this.sheetMiddle;
    }

    public final void setSheetMiddle(@Nullable Function0<Unit> function0) {
        this.sheetMiddle = function0;
    }

    @Nullable
    public final Function0<Unit> getSheetBottom() {
        return this.sheetBottom;
    }

    public final void setSheetBottom(@Nullable Function0<Unit> function0) {
        this.sheetBottom = function0;
    }

    @Nullable
    public final Function0<Unit> getSheetFooter() {
        return this.sheetFooter;
    }

    public final void setSheetFooter(@Nullable Function0<Unit> function0) {
        this.sheetFooter = function0;
    }
}
