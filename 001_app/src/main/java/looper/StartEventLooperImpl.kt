package looper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.start.baselayout.proxy.IStartEventLooper
import com.tencent.start.baselayout.proxy.IStartVirtualLayoutResCallback
import com.tencent.start.sdk.StartEventLooper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The host's side of the virtual layout's input: what the layout sends through StartSdkProxy goes
 * to the SDK's event looper, and the layout's pictures are loaded from their address.
 */
class StartEventLooperImpl : IStartEventLooper, KoinComponent {

    override fun sendStartGamepadAxis(view: String, axis: Int, x: Float, y: Float) {
        StartEventLooper.sendStartGamepadAxis(view, axis, x, y)
    }

    override fun sendStartGamepadButton(view: String, button: Int, isDown: Boolean) {
        StartEventLooper.sendStartGamepadButton(view, button, isDown)
    }

    override fun sendStartGamepadTriggerButton(view: String, button: Int, value: Float) {
        StartEventLooper.sendStartGamepadTriggerButton(view, button, value)
    }

    override fun sendStartKeyboardKey(keycode: Int, meta: Int, keyStatus: Boolean) {
        StartEventLooper.sendStartKeyboardKey(keycode, meta, keyStatus)
    }

    override fun sendStartKeyboardKey(keycode: Int, repeatCnt: Int, keyStatus: Boolean, modifierState: Int) {
        StartEventLooper.sendStartKeyboardKey(keycode, repeatCnt, keyStatus, modifierState)
    }

    override fun sendStartChannelData(service: Int, blob: ByteArray, len: Int) {
        StartEventLooper.sendStartChannelData(service, blob, len)
    }

    override fun onLoadVirtualLayoutRes(view: View?, json: String, callback: IStartVirtualLayoutResCallback?) {
        val context = view?.context ?: get<Context>()
        Glide.with(context.applicationContext).load(json).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback?.onLoadVirtualLayoutRes(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onLoadVirtualLayoutRes(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
}
