package app.components;

import fw.m_2;

import h8.n0_2;

import ut.l_2;
import ut.p_2;

import vs.o2_2;

/**
 * Holds a String key/value callback and a Float callback, both null until set. The getters narrow
 * wildcard types by unchecked casts.
 */
public final class ValueCallbackHolder extends n0_2 {
    @m_2
    public p_2<? super String, ? super String, o2_2> onKeyValue;

    @m_2
    public l_2<? super Float, o2_2> onFloatChanged;

    @m_2
    public final p_2<String, String, o2_2> getOnKeyValue() {
        return (p_2<String, String, o2_2>) this.onKeyValue;
    }

    @m_2
    public final l_2<Float, o2_2> getOnFloatChanged() {
        return (l_2<Float, o2_2>) this.onFloatChanged;
    }

    public final void setOnKeyValue(@m_2 p_2<? super String, ? super String, o2_2> function2) {
        this.onKeyValue = function2;
    }

    public final void setOnFloatChanged(@m_2 l_2<? super Float, o2_2> function1) {
        this.onFloatChanged = function1;
    }
}
