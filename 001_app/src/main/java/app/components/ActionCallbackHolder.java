package app.components;

import fw.m_2;

import h8.n0_2;

import ut.a_2;

import vs.o2_2;

/**
 * Holds one click callback, which stays null until set.
 */
public final class ActionCallbackHolder extends n0_2 {
    @m_2
    public a_2<o2_2> onClick;

    @m_2
    public final a_2<o2_2> getOnClick() {
        return onClick;
    }

    public final void setOnClick(@m_2 a_2<o2_2> function0) {
        this.onClick = function0;
    }
}
