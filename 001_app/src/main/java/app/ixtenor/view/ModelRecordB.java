package app.ixtenor.view;

import model.DialogInfo;

/**
 * Adds nothing to DialogInfo. Being final, it cannot be subclassed.
 */
public final class ModelRecordB extends DialogInfo {
}
