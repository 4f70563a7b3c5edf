/*
 * Shows the parent queue screen with a fixed background drawable on its queue layout.
 */
package com.tencent.start.ui

import android.os.Bundle
import com.tencent.start.AppResources
import app.util2.Logger2

class GameQueueWithBgActivity : GameQueueActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.info("GameQueue GameQueueActivity(CPC) bindViewStub")
        // The safe calls skip setting the background when the binding or layout is null.
        binding?.queueLayout?.setBackgroundResource(AppResources.DrawableRes.game_queue_bg)
    }
}
