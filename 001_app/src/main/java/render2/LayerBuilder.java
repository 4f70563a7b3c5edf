package render2;

import fw.l_2;
import fw.m_2;

import ui.DrawSurface;

import graphics.ShaderSpec;
import graphics.LayerContent;
import graphics.PageContext;
import graphics.ButtonInfo;
import graphics.ColorValue;
import graphics.Effect;
import graphics.Position;
import graphics.Rotation;
import graphics.Skew;
import graphics.Scale;

import ut.q_2;

import vs.o2_2;

/**
 * Fluent builder for a layer's properties.
 */
public interface LayerBuilder {
    @l_2
    LayerBuilder setVisible(boolean visible);

    @l_2
    LayerBuilder setEnabled(boolean enabled);

    @l_2
    LayerBuilder setFocusable(boolean focusable);

    @l_2
    LayerBuilder setName(@l_2 String name);

    @l_2
    LayerBuilder setZIndex(int zIndex, boolean useStdZIndex);



    @l_2
    LayerBuilder setScale(float scale);

    @l_2
    LayerBuilder transform(@l_2 Position position, @l_2 Rotation rotation, @l_2 Scale scale, @l_2 graphics.Pivot pivot, @l_2 Skew skew);

    @l_2
    LayerBuilder applyEffects(@l_2 LayerContent content, @l_2 Effect... effects);

    @l_2
    LayerBuilder setAntiAlias(boolean enabled);

    @l_2
    LayerBuilder setBlendMode(@l_2 ButtonInfo value);

    @l_2
    LayerBuilder setStyle(@l_2 LayerStyle style);

    @l_2
    LayerBuilder setColor(@l_2 ColorValue color);

    @l_2
    LayerBuilder setShader(@l_2 ShaderSpec shader);

    @l_2
    LayerBuilder setAttribute(@l_2 graphics.AttributeKey key, @l_2 Object value);

    @l_2
    LayerBuilder setValue(@l_2 graphics.AttributeKey key, @l_2 Object value);


    @l_2
    LayerBuilder setAnimation(@l_2 PageContext animation);

    /**
     * This setter returns nothing, so it cannot be chained like the others.
     */
    void setDrawer(@m_2 q_2<? super DrawSurface, ? super Float, ? super Float, o2_2> drawer);

    /**
     * Default-argument helpers: bits set in mask select the defaults,
     * a non-null marker means an unsupported super call.
     */
    final class LayerDefaults {
        /**
         * A non-null marker always throws. Bit 2 selects the second parameter, and its default is
         * true, unlike the merge flags in ChainBuilder, which default to false.
         */
        public static LayerBuilder setZIndex(LayerBuilder receiver, int zIndex, boolean useStdZIndex, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: zIndex");
            }
            if ((mask & 2) != 0) {
                useStdZIndex = true;
            }
            return receiver.setZIndex(zIndex, useStdZIndex);
        }

        /**
         * Each bit stands for one parameter, in order: 1 position, 2 rotation, 4 scale, 8 pivot,
         * 16 skew. For example, mask 5 (1 + 4) replaces position and scale with their Companion
         * defaults and passes rotation, pivot and skew unchanged. Mask 31 replaces all five.
         */
        public static LayerBuilder transform(LayerBuilder receiver, Position position, Rotation rotation, Scale scale, graphics.Pivot pivot, Skew skew, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transform");
            }
            if ((mask & 1) != 0) {
                position = Position.Companion.getDefault();
            }
            if ((mask & 2) != 0) {
                rotation = Rotation.Companion.getDefault();
            }
            if ((mask & 4) != 0) {
                scale = Scale.Companion.getDefault();
            }
            if ((mask & 8) != 0) {
                pivot = graphics.Pivot.Companion.getDefault();
            }
            if ((mask & 16) != 0) {
                skew = Skew.Companion.getDefault();
            }
            return receiver.transform(position, rotation, scale, pivot, skew);
        }
    }
}
