/*
 * Carries four independent nullable no-argument callbacks on a ComposeEvent subclass, for a
 * popup's header, body, actions and footer. Each getter and setter reads or writes its public
 * field directly with no checks, so assigning the field works the same as calling the setter.
 */
package app.support;

import androidx.annotation.Nullable;

import com.tencent.kuikly.core.base.ComposeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PopupState extends ComposeEvent {
    /**
     * Each slot holds null until it is set and accepts null again. This class never invokes the
     * stored callbacks.
     */
    @Nullable
    public Function0<Unit> popupHeader;
    @Nullable
    public Function0<Unit> popupBody;
    @Nullable
    public Function0<Unit> popupActions;
    @Nullable
    public Function0<Unit> popupFooter;

    @Nullable
    public final Function0<Unit> getPopupHeader() {
        return this.popupHeader;
    }

    public final void setPopupHeader(@Nullable Function0<Unit> function0) {
        this.popupHeader = function0;
    }

    @Nullable
    public final Function0<Unit> getPopupBody() {
        return this.popupBody;
    }

    public final void setPopupBody(@Nullable Function0<Unit> function0) {
        this.popupBody = function0;
    }

    @Nullable
    public final Function0<Unit> getPopupActions() {
        return this.popupActions;
    }

    public final void setPopupActions(@Nullable Function0<Unit> function0) {
        this.popupActions = function0;
    }

    @Nullable
    public final Function0<Unit> getPopupFooter() {
        return this.popupFooter;
    }

    public final void setPopupFooter(@Nullable Function0<Unit> function0) {
        this.popupFooter = function0;
    }
}
