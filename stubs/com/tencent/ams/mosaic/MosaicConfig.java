// Stand-in for the dynamic splash engine's settings: whether it debugs its scripts and templates (the engine is not rebuilt, so they change nothing).
package com.tencent.ams.mosaic;

public final class MosaicConfig {
    private static final MosaicConfig INSTANCE = new MosaicConfig();

    public static MosaicConfig getInstance() {
        return INSTANCE;
    }

    public void setDebugJs(boolean debugJs) {
    }

    public void setDebugTemplate(boolean debugTemplate) {
    }
}
