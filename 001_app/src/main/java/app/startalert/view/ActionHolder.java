package app.startalert.view;

import base.TipsCornerMarkBase;

import fw.m_2;

import vs.o2_2;

/**
 * Corner mark that holds an optional callback, which may stay null.
 */
public final class ActionHolder extends TipsCornerMarkBase {
    @m_2
    public ut.a_2<o2_2> callback;

    @m_2
    public final ut.a_2<o2_2> getCallback() {
        return this.callback;
    }

    public final void setCallback(@m_2 ut.a_2<o2_2> function0) {
        this.callback = function0;
    }
}
