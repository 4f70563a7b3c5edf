package app.components;

import fw.m_2;

import h8.n0_2;

import ut.l_2;

import vs.o2_2;

/**
 * Holds one index callback, null until set. The getter narrows the wildcard type by an unchecked
 * cast.
 */
public final class IntCallbackHolder extends n0_2 {
    @m_2
    public l_2<? super Integer, o2_2> onIndexChanged;

    @m_2
    public final l_2<Integer, o2_2> getOnIndexChanged() {
        return (l_2<Integer, o2_2>) this.onIndexChanged;
    }


    public final void setOnIndexChanged(@m_2 l_2<? super Integer, o2_2> function1) {
        this.onIndexChanged = function1;
    }
}
