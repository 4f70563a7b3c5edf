package app.components;

import fw.m_2;

import h8.n0_2;

import ut.a_2;
import ut.p_2;

import vs.o2_2;

/**
 * Holds an action callback and a two-String text callback, both null until set.
 */
public final class StringCallbackHolder extends n0_2 {
    @m_2
    public p_2<? super String, ? super String, o2_2> onTextChanged;

    @m_2
    public a_2<o2_2> onAction;

    @m_2
    public final a_2<o2_2> getOnAction() {
        return onAction;
    }

    /**
     * The unchecked cast narrows the stored wildcard type and never fails at run time.
     */
    @m_2
    public final p_2<String, String, o2_2> getOnTextChanged() {
        return (p_2<String, String, o2_2>) onTextChanged;
    }

    public final void setOnAction(@m_2 a_2<o2_2> function0) {
        this.onAction = function0;
    }

    public final void setOnTextChanged(@m_2 p_2<? super String, ? super String, o2_2> function2) {
        this.onTextChanged = function2;
    }
}
