package app.components;

import fw.m_2;

import h8.n0_2;

import ut.l_2;

import vs.o2_2;

/**
 * Holds one GameTagItem selection callback, null until set. The getter narrows the wildcard by an
 * unchecked cast.
 */
public final class ObjectCallbackHolder extends n0_2 {
    @m_2
    public l_2<? super GameTagItem, o2_2> onItemSelected;

    @m_2
    public final l_2<GameTagItem, o2_2> getOnItemSelected() {
        return (l_2<GameTagItem, o2_2>) this.onItemSelected;
    }

    public final void setOnItemSelected(@m_2 l_2<? super GameTagItem, o2_2> function1) {
        this.onItemSelected = function1;
    }
}
