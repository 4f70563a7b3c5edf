/*
 * A generic mapping contract: map turns an input into a possibly null output, and update writes an
 * input's values into an existing output.
 */
package app.common.mapping;

import org.jetbrains.annotations.Nullable;

public interface ValueMapper<T, S> {
    @Nullable S map(T in);

    void update(T inModel, S outModel);
}
