// Stand-in for the dynamic splash engine's settings: whether it debugs its scripts and templates.
package com.tencent.ams.mosaic;

public final class MosaicConfig {
    private static final MosaicConfig INSTANCE = new MosaicConfig();
    private boolean debugJs;
    private boolean debugTemplate;

    public static MosaicConfig getInstance() {
        return INSTANCE;
    }

    public void setDebugJs(boolean debugJs) {
        this.debugJs = debugJs;
    }

    public void setDebugTemplate(boolean debugTemplate) {
        this.debugTemplate = debugTemplate;
    }
}
