package render2;

import fw.l_2;
import fw.m_2;

import graphics.ColorValue;

/**
 * Fluent builder; every call returns the builder.
 */
public interface ChainBuilder {
    @l_2

    ChainBuilder setTag(@l_2 String tag);

    @l_2

    ChainBuilder setName(@l_2 String name, boolean mergeWithMap);

    @l_2

    ChainBuilder setMode(@l_2 UpdatePolicy mode, boolean mergeWithMap);

    @l_2

    ChainBuilder addComponent(@l_2 String name, @m_2 json.JsonObject2 parameter, boolean mergeWithMap);

    @l_2

    ChainBuilder pushLayer(@l_2 UpdatePolicy mode, @m_2 json.JsonObject2 parameter, boolean mergeWithMap);

    @l_2

    ChainBuilder clear();

    @l_2

    ChainBuilder setAlpha(float alpha);

    @l_2

    ChainBuilder setBounds(float width, float height, float x, float y);

    @l_2

    ChainBuilder setOverlay(@m_2 ColorValue color);

    @l_2

    ChainBuilder reset();

    @l_2

    ChainBuilder commit();

    /**
     * Default-argument helpers: bits set in mask select the defaults,
     * a non-null marker means an unsupported super call.
     */
    final class ChainDefaults {
        /**
         * A non-null marker always throws before any argument is used. Bit 2 selects the second
         * parameter, so mask 2 forces mergeWithMap to false whatever value was passed.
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
         * mergeWithMap is the third parameter here, so bit 4 selects it. For example, mask 4 calls
         * addComponent(name, parameter, false).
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
         * Same rule as addComponent: bit 4 forces mergeWithMap to false. Every helper's message
         * names "src".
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
         * Same rule as setMode: bit 2 forces mergeWithMap to false.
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
