package com.tencent.start.pc.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route2.ActivityRoutes
import app.ui2.Notification2
import app.util2.Logger2
import com.tencent.start.R
import java.util.ArrayDeque

/**
 * 云电脑游戏页: the cloud-PC play screen that the launch page opens for the desktop's game, VM,
 * instance and quick-launch file. Its in-play prompts queue here (app.popup2's NotifyTips): one
 * shows at a time, the others wait in [notifyQueue].
 */
class ObnoDexPlayActivity : ObnoDexRecoverableActivity() {

    val notifyQueue = ArrayDeque<Notification2>()
    var currentNotify: Notification2? = null
    var pendingNotify: Notification2? = null

    companion object {
        private const val TAG = "ObnoDexPlayActivity"

        fun launch(context: Context, gameId: String, vmId: String, gameInstanceId: String, quickLaunchFileName: String) {
            val intent = Intent(context, ObnoDexPlayActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("vmId", vmId)
            intent.putExtra("gameInstanceId", gameInstanceId)
            intent.putExtra("quickLaunchFileName", quickLaunchFileName)
            context.startActivity(intent)
        }
    }

    override val pageName: String
        get() = ActivityRoutes.CLOUD_PC_PLAY_ACTIVITY

    override fun layoutId(): Int = R.layout.obnodex_activity_play

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRedirectedToSplash()) return
        setContentView(layoutId())
        Logger2.info("$TAG onCreate game=${intent.getStringExtra("gameId")} vm=${intent.getStringExtra("vmId")} " +
            "instance=${intent.getStringExtra("gameInstanceId")} file=${intent.getStringExtra("quickLaunchFileName")}")
    }

    /** Shows [notify] as the current prompt; null once the queue has run out. */
    fun showNotify(notify: Notification2?) {
        currentNotify = notify
        notify?.show()
    }

    override fun onDestroy() {
        notifyQueue.clear()
        currentNotify = null
        super.onDestroy()
    }
}
