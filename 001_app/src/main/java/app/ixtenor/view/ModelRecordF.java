package app.ixtenor.view;

import model.TipsCornerMarkBase;

/**
 * Adds nothing to TipsCornerMarkBase. Being final, it cannot be subclassed.
 */
public final class ModelRecordF extends TipsCornerMarkBase {
}
