package app.components;

import org.jetbrains.annotations.NotNull;

import h8.m0_2;
import h8.n0_2;

/**
 * 组件基类
 */
public abstract class PageBinding extends GameBaseComponent<m0_2, n0_2> {

    /**
     * Each call returns a fresh base n0_2 or m0_2, never a shared instance.
     */
    @Override
    @NotNull
    public n0_2 Y1() {
        return new n0_2();
    }

    @Override
    @NotNull
    public m0_2 X1() {
        return new m0_2();
    }



}
