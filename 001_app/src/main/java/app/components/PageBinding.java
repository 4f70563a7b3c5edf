package app.components;

import org.jetbrains.annotations.NotNull;

import com.tencent.kuikly.core.base.ComposeAttr;
import com.tencent.kuikly.core.base.ComposeEvent;

/**
 * 组件基类
 */
public abstract class PageBinding extends GameBaseComponent<ComposeAttr, ComposeEvent> {

    /**
     * Each call returns a fresh base ComposeEvent or ComposeAttr, never a shared instance.
     */
    @Override
    @NotNull
    public ComposeEvent Y1() {
        return new ComposeEvent();
    }

    @Override
    @NotNull
    public ComposeAttr X1() {
        return new ComposeAttr();
    }



}
