/*
 * Carries four independent nullable no-argument callbacks on a ComposeEvent subclass, for a list's
 * header, items, divider and footer. Each getter and setter reads or writes its public field
 * directly with no validation, so a field assignment and a setter call are interchangeable.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ListState extends ComposeEvent {
    /**
     * All four slots start as null and accept null again later. Nothing in this class calls them
     * or orders them.
     */
    @Nullable
    public Function0<Unit> listHeader;
    @Nullable
    public Function0<Unit> listItems;
    @Nullable
    public Function0<Unit> listDivider;
    @Nullable
    public Function0<Unit> listFooter;

    @Nullable
    public final Function0<Unit> getListHeader() {
        return this.listHeader;
    }

    public final void setListHeader(@Nullable Function0<Unit> function0) {
        this.listHeader = function0;
    }

    @Nullable
    public final Function0<Unit> getListItems() {
        return this.listItems;
    }

    public final void setListItems(@Nullable Function0<Unit> function0) {
        this.listItems = function0;
    }

    @Nullable
    public final Function0<Unit> getListDivider() {
        return this.listDivider;
    }

    public final void setListDivider(@Nullable Function0<Unit> function0) {
        this.listDivider = function0;
    }

    @Nullable
    public final Function0<Unit> getListFooter() {
        return this.listFooter;
    }

    public final void setListFooter(@Nullable Function0<Unit> function0) {
        this.listFooter = function0;
    }
}
