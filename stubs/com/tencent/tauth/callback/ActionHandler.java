// Stand-in for the QQ SDK's ActionHandler: handles the callback of one action.
package com.tencent.tauth.callback;

import android.content.Intent;
import android.os.Bundle;

public interface ActionHandler {
    void handleAction(Intent intent, Bundle bundle);
}
