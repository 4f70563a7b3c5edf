/*
 * Parameters for a probe run, made through a Builder that starts from fixed defaults; build copies
 * the builder's values into a new ProbeConfig.
 */
package app.qos;

import java.util.ArrayList;

import app.util2.IdGenerator;

public class ProbeConfig {
    public int count;
    public int interval;
    public int size;
    public int delay;
    public int timeout;
    public String tag;
    /**
     * The constructor replaces this list with the builder's list, which is null unless setTargets
     * was called.
     */
    public ArrayList<String> targets = new ArrayList<>();

    public int getCount() {
        return this.count;
    }

    public int getInterval() {
        return this.interval;
    }

    public ArrayList<String> getTargets() {
        return this.targets;
    }

    public String getTag() {
        return this.tag;
    }

    public int getSize() {
        return this.size;
    }

    public int getDelay() {
        return this.delay;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Copies each value through the builder's static getters. targets is taken by reference, so
     * later changes to the list passed to setTargets show up here.
     */
    public ProbeConfig(Builder builder) {
        size = Builder.getSize(builder);
        count = Builder.getCount(builder);
        interval = Builder.getInterval(builder);
        targets = Builder.getTargets(builder);
        timeout = Builder.getTimeout(builder);
        delay = Builder.getDelay(builder);
        tag = Builder.getTag(builder);
    }

    public static class Builder {
        public int size = 32;
        public int count = 10;
        public int interval = 500;
        public ArrayList<String> targets;
        public int timeout = 10000;
        /**
         * Evaluated for each Builder instance, so each builder gets its own id unless setTag
         * replaces it.
         */
        public String tag = IdGenerator.nextId();
        public int delay = 200;

        public Builder() {
        }

        public static ArrayList getTargets(Builder builder) {
            return builder.targets;
        }

        /**
         * Each call makes a new ProbeConfig from the builder's current values, so one builder can
         * produce several configs that share the same targets list and tag.
         */
        public ProbeConfig build() {
            return new ProbeConfig(this);
        }

        public static int getSize(Builder builder) {
            return builder.size;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static int getInterval(Builder builder) {
            return builder.interval;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static int getDelay(Builder builder) {
            return builder.delay;
        }

        /**
         * The setters return the builder for chaining and check no ranges; any int, including zero
         * or a negative, is stored.
         */
        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setTargets(ArrayList<String> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }
    }
}
