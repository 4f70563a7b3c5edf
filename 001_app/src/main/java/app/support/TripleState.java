/*
 * Stores three nullable no-argument callbacks on a ComposeEvent subclass, for title, subtitle and
 * footer. Each getter and setter maps directly onto its public field with no checks.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TripleState extends ComposeEvent {
    /**
     * All three slots start as null and accept null again later. This class never invokes them.
     */
    @Nullable
    public Function0<Unit> title;
    @Nullable
    public Function0<Unit> subtitle;
    @Nullable
    public Function0<Unit> footer;

    @Nullable
    public final Function0<Unit> getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable Function0<Unit> function0) {
        this.title = function0;
    }

    @Nullable
    public final Function0<Unit> getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(@Nullable Function0<Unit> function0) {
        this.subtitle = function0;
    }

    @Nullable
    public final Function0<Unit> getFooter() {
        return this.footer;
    }

    public final void setFooter(@Nullable Function0<Unit> function0) {
        this.footer = function0;
    }
}
