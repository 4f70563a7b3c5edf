package app.event

/** The game on the cloud device asks for a login: its channel (1 WX, 2 QQ), the channel's app id and the QQ scope. */
data class EventGameLoginChannel(val channelType: Int, val appId: String, val scope: String = "")
