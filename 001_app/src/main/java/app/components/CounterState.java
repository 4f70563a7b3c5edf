/*
 * ComposeAttr subtype holding one mutable int count, which starts at zero, with a plain getter and
 * setter.
 */
package app.components;

import com.tencent.kuikly.core.base.ComposeAttr;

public final class CounterState extends ComposeAttr {
    public int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
