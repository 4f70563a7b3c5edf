// Stand-in for the QQ SDK's ActionRegistry: the handler of each callback action.
package com.tencent.tauth.callback;

import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {
    private static final Map<String, ActionHandler> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("login", new AuthActionHandler());
    }

    public static ActionHandler getHandler(String action) {
        return HANDLERS.get(action);
    }
}
