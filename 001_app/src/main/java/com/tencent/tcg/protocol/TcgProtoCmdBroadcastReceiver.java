/*
 * Broadcast receiver that reacts only to the protocol command action, matched case-insensitively,
 * and reads the "cmd" extra from it.
 */
package com.tencent.tcg.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TcgProtoCmdBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION = "com.tencent.tcg.protocol.CMD_ACTION";

    public TcgProtoCmdBroadcastReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action fails the comparison and returns early.
        if (!TcgProtoCmdBroadcastReceiver.ACTION.equalsIgnoreCase(intent.getAction()))
            return;

        intent.getStringExtra("cmd");
    }
}
