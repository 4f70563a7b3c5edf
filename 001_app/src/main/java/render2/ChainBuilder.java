/*
 * Fluent builder interface in which each setter returns a ChainBuilder so calls can be chained,
 * ending with commit. The nested ChainDefaults supplies static helpers that emulate default
 * arguments: each parameter has a mask bit by position (1, 2, 4). A set bit replaces that argument
 * with its default before the helper delegates to the real method on the receiver, and a non-null
 * marker throws instead.
 */
package render2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import graphics.ColorValue;

/**
 * Fluent builder; every call returns the builder.
 */
public interface ChainBuilder {
    @NotNull

    ChainBuilder setTag(@NotNull String tag);

    @NotNull

    ChainBuilder setName(@NotNull String name, boolean mergeWithMap);

    @NotNull

    ChainBuilder setMode(@NotNull UpdatePolicy mode, boolean mergeWithMap);

    @NotNull

    ChainBuilder addComponent(@NotNull String name, @Nullable json.JsonObject2 parameter, boolean mergeWithMap);

    @NotNull

    ChainBuilder pushLayer(@NotNull UpdatePolicy mode, @Nullable json.JsonObject2 parameter, boolean mergeWithMap);

    @NotNull

    ChainBuilder clear();

    @NotNull

    ChainBuilder setAlpha(float alpha);

    @NotNull

    ChainBuilder setBounds(float width, float height, float x, float y);

    @NotNull

    ChainBuilder setOverlay(@Nullable ColorValue color);

    @NotNull

    ChainBuilder reset();

    @NotNull

    ChainBuilder commit();

    /**
     * Default-argument helpers: bits set in mask select the defaults,
     * a non-null marker means an unsupported super call.
     */
    final class ChainDefaults {
        /**
         * Bit 2 stands for mergeWithMap, the second parameter, and defaults it to false. For
         * example, mask 2 calls setMode(mode, false), while mask 0 passes the caller's value
         * through.
         */
        public static ChainBuilder setMode(ChainBuilder receiver, UpdatePolicy mode, boolean mergeWithMap, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: src");
            }
            if ((mask & 2) != 0) {
                mergeWithMap = false;
            }
            return receiver.setMode(mode, mergeWithMap);
        }

        /**
         * Bit 4 stands for mergeWithMap, the third parameter. With mask 6, only mergeWithMap
         * becomes false; bit 2 has no branch here, so parameter is passed through unchanged.
         */
        public static ChainBuilder addComponent(ChainBuilder receiver, String name, json.JsonObject2 parameter, boolean mergeWithMap, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: src");
            }
            if ((mask & 4) != 0) {
                mergeWithMap = false;
            }
            return receiver.addComponent(name, parameter, mergeWithMap);
        }

        /**
         * Same scheme as addComponent: only bit 4 is checked, and it forces mergeWithMap to false
         * while mode and parameter pass through.
         */
        public static ChainBuilder pushLayer(ChainBuilder receiver, UpdatePolicy mode, json.JsonObject2 parameter, boolean mergeWithMap, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: src");
            }
            if ((mask & 4) != 0) {
                mergeWithMap = false;
            }
            return receiver.pushLayer(mode, parameter, mergeWithMap);
        }

        /**
         * mergeWithMap is the second parameter here, so bit 2 selects its false default.
         */
        public static ChainBuilder setName(ChainBuilder receiver, String name, boolean mergeWithMap, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: src");
            }
            if ((mask & 2) != 0) {
                mergeWithMap = false;
            }
            return receiver.setName(name, mergeWithMap);
        }
    }
}
