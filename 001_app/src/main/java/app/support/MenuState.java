/*
 * Holds five independent nullable no-argument callbacks on a ComposeEvent subclass, for a menu's
 * header, items, divider and footer, plus an extra slot. Each getter and setter maps straight onto
 * its public field without validation, so writes through the field and through the setter are
 * interchangeable.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class MenuState extends ComposeEvent {
    /**
     * Every slot starts as null and may be set back to null. This class stores the callbacks but
     * never calls them and keeps no ordering between them.
     */
    @Nullable
    public Function0<Unit> menuHeader;
    @Nullable
    public Function0<Unit> menuItems;
    @Nullable
    public Function0<Unit> menuDivider;
    @Nullable
    public Function0<Unit> menuFooter;
    @Nullable
    public Function0<Unit> menuExtra;

    @Nullable
    public final Function0<Unit> getMenuHeader() {
        return this.menuHeader;
    }

    public final void setMenuHeader(@Nullable Function0<Unit> function0) {
        this.menuHeader = function0;
    }

    @Nullable
    public final Function0<Unit> getMenuItems() {
        return this.menuItems;
    }

    public final void setMenuItems(@Nullable Function0<Unit> function0) {
        this.menuItems = function0;
    }

    @Nullable
    public final Function0<Unit> getMenuDivider() {
        return this.menuDivider;
    }

    public final void setMenuDivider(@Nullable Function0<Unit> function0) {
        this.menuDivider = function0;
    }

    @Nullable
    public final Function0<Unit> getMenuFooter() {
        return this.menuFooter;
    }

    public final void setMenuFooter(@Nullable Function0<Unit> function0) {
        this.menuFooter = function0;
    }

    @Nullable
    public final Function0<Unit> getMenuExtra() {
        return this.menuExtra;
    }

    public final void setMenuExtra(@Nullable Function0<Unit> function0) {
        this.menuExtra = function0;
    }
}
