/*
 * Compose event type that adds no state or behaviour to its base.
 */
package app.startalert.view;

import com.tencent.kuikly.core.base.ComposeEvent;

public final class EmptyActionHolder extends ComposeEvent {
}
