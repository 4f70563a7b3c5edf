package app.event

import android.content.Intent

/** The game on the cloud device hands a QQ intent on to the phone. */
data class EventGameQQIntent(val intent: Intent)
