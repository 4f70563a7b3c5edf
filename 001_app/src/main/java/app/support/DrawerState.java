/*
 * Carries four independent nullable no-argument callbacks on a ComposeEvent subclass, one each for
 * the drawer's top, middle, bottom and footer. Each getter and setter reads or writes its public
 * field directly with no checks, so assigning the field has the same effect as calling the setter.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DrawerState extends ComposeEvent {
    /**
     * Every slot holds null until it is set and may be set back to null. This class stores the
     * callbacks but never invokes them.
     */
    @Nullable
    public Function0<Unit> drawerTop;
    @Nullable
    public Function0<Unit> drawerMiddle;
    @Nullable
    public Function0<Unit> drawerBottom;
    @Nullable
    public Function0<Unit> drawerFooter;

    @Nullable
    public final Function0<Unit> getDrawerTop() {
        return this.drawerTop;
    }

    public final void setDrawerTop(@Nullable Function0<Unit> function0) {
        this.drawerTop = function0;
    }

    @Nullable
    public final Function0<Unit> getDrawerMiddle() {
        return this.drawerMiddle;
    }

    public final void setDrawerMiddle(@Nullable Function0<Unit> function0) {
        this.drawerMiddle = function0;
    }

    @Nullable
    public final Function0<Unit> getDrawerBottom() {
        return this.drawerBottom;
    }

    public final void setDrawerBottom(@Nullable Function0<Unit> function0) {
        this.drawerBottom = function0;
    }

    @Nullable
    public final Function0<Unit> getDrawerFooter() {
        return this.drawerFooter;
    }

    public final void setDrawerFooter(@Nullable Function0<Unit> function0) {
        this.drawerFooter = function0;
    }
}
