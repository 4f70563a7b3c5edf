/*
 * Fluent builder interface for a layer's visibility, ordering, transform, effects, style and
 * drawing. Most methods return a LayerBuilder so calls chain, but setDrawer returns void and ends
 * a chain. The nested LayerDefaults helpers emulate default arguments: a set mask bit at a
 * parameter's position replaces that argument with its default, and a non-null marker throws
 * UnsupportedOperationException.
 */
package render2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Fluent builder for a layer's properties.
 */
public interface LayerBuilder {
    @NotNull
    LayerBuilder setVisible(boolean visible);

    @NotNull
    LayerBuilder setEnabled(boolean enabled);

    @NotNull
    LayerBuilder setFocusable(boolean focusable);

    @NotNull
    LayerBuilder setName(@NotNull String name);

    @NotNull
    LayerBuilder setZIndex(int zIndex, boolean useStdZIndex);



    @NotNull
    LayerBuilder setScale(float scale);

    @NotNull
    LayerBuilder transform(@NotNull Position position, @NotNull Rotation rotation, @NotNull Scale scale, @NotNull graphics.Pivot pivot, @NotNull Skew skew);

    @NotNull
    LayerBuilder applyEffects(@NotNull LayerContent content, @NotNull Effect... effects);

    @NotNull
    LayerBuilder setAntiAlias(boolean enabled);

    @NotNull
    LayerBuilder setBlendMode(@NotNull ButtonInfo value);

    @NotNull
    LayerBuilder setStyle(@NotNull LayerStyle style);

    @NotNull
    LayerBuilder setColor(@NotNull ColorValue color);

    @NotNull
    LayerBuilder setShader(@NotNull ShaderSpec shader);

    @NotNull
    LayerBuilder setAttribute(@NotNull graphics.AttributeKey key, @NotNull Object value);

    @NotNull
    LayerBuilder setValue(@NotNull graphics.AttributeKey key, @NotNull Object value);


    @NotNull
    LayerBuilder setAnimation(@NotNull PageContext animation);

    /**
     * Takes a nullable callback receiving a DrawSurface and two floats. Because it returns void,
     * it must be the last call in a chain.
     */
    void setDrawer(@Nullable Function3<? super DrawSurface, ? super Float, ? super Float, Unit> drawer);

    /**
     * Default-argument helpers: bits set in mask select the defaults,
     * a non-null marker means an unsupported super call.
     */
    final class LayerDefaults {
        /**
         * Bit 2 selects useStdZIndex, and its default is true, unlike the false defaults in
         * ChainDefaults. For example, mask 2 calls setZIndex(zIndex, true).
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
         * Bits 1, 2, 4, 8 and 16 select position, rotation, scale, pivot and skew, and each set
         * bit substitutes that type's Companion default. For example, mask 5 (1 | 4) replaces
         * position and scale, keeps the given rotation, pivot and skew, and mask 31 uses all five
         * defaults.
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
