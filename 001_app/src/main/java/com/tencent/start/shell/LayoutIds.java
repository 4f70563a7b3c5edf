package com.tencent.start.shell;

import java.util.HashMap;

/** The layouts of this module by their root tag ("layout/<name>_0"): it binds none of its own. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
}
