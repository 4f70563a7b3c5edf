/*
 * Describes how a state is painted: which PAG file, at what percentage scale, in which play mode,
 * and which image layer to replace. Defaults are 100 percent scale, the once play mode and no
 * image layer. Equality and hashCode cover all four fields, so PAGPainter can compare sessions and
 * skip repainting the same file.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Objects;

public class PainterFileInfo {

    //文件名
    private String name;
    //百分比缩放
    private int scale;
    //播放模式
    private Keywords.PAGPlayMode mode;
    //图片在哪一层
    private Keywords.ImageLayerIndex layerIndex;

    public PainterFileInfo(){
        name = "";
        scale = 100;
        mode = Keywords.PAGPlayMode.PAG_PLAY_MODE_ONCE;
        layerIndex = Keywords.ImageLayerIndex.IMAGE_LAYER_NONE;
    }

    @Override
    public String toString() {
        return "PainterFileInfo{" +
                "name='" + name + '\'' +
                ", scale=" + scale +
                ", mode=" + mode +
                ", layerIndex=" + layerIndex +
                '}';
    }

    public Keywords.ImageLayerIndex getLayerIndex() {
        return layerIndex;
    }

    public Keywords.PAGPlayMode getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        PainterFileInfo that = (PainterFileInfo) o;
        // The name is compared with equals, so it must not be null when two distinct instances are
        // compared.
        return scale == that.scale && name.equals(that.name) && mode==that.mode && layerIndex==that.layerIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, scale, mode, layerIndex);
    }

    public void setLayerIndex(Keywords.ImageLayerIndex layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setMode(Keywords.PAGPlayMode mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Scale is a percentage: 100 keeps the box size and 150 grows it by half around its centre in
     * PainterSession.setLayout.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }
}
