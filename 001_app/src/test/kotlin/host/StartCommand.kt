package host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.hardware.input.InputManager
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.BeforeClass
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.InputDeviceBuilder
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The start command (the host's part): boots the app as Android would (the manifest's application,
 * then the launcher activity, then each activity the app starts) and takes the steps given in
 * -Dsteps, separated by ';':  click:<id name or text>, hold:<id name or text>, type:<id name>=<text>, back, wait:<ms>,
 * link:<uri>, intent:<class>?<key>=<value>&..., broadcast:<action>?<key>=<value>&..., background, foreground, kill, js:<bridge>.<method> <args>, notification:<title>,
 * dismiss:<title>, allow:overlay, allow:microphone, touch:<id name or text>, mouse:<id name or text>, drag:<id name or text>:<dx>,<dy>, key:<KEYCODE_...> (see the README).
 * After each step it prints the current activity and its visible views (and what the stream stand-in got), and saves the screen as a
 * PNG under target/start/ where native graphics loads. The platform's hosts are the local stand-ins,
 * answering from the data given with -Dcloud.platform.data=<file>. With -Dembedded=true a stand-in
 * host app starts it through the embedding entry instead.
 */
@RunWith(RobolectricTestRunner::class)
// The device has a microphone.
@Config(application = com.tencent.start.shell.StartApplication::class, shadows = [Microphone::class])
// The application starts when the host first asks for it: a new process finds the files of the one
// that was killed.
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartCommand {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0
    private val surfaces = java.util.Collections.newSetFromMap(java.util.WeakHashMap<android.view.TextureView, Boolean>())
    private var inBackground = false
    /** The top activity's intent and saved state, as Android keeps them for a killed process. */
    private var savedTop: Pair<Intent, Bundle>? = null
    /** What a killed process leaves for the next: its files, its top activity's state, the steps left. */
    private val dead = File("target/start/killed-process")

    companion object {
        @JvmStatic
        @BeforeClass
        fun hosts() = println("== platform hosts at ${standin.LocalHost.start()}")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        dead.deleteRecursively()
        if (System.getProperty("embedded") != null) return
        val app = boot()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show("start")
        run(System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() })
    }

    /**
     * After `kill`: the process Android starts when the user comes back. It runs in a sandbox of its
     * own (a new class loader, so nothing of the killed process's memory is left) on the killed
     * process's files; its first `foreground` recreates the top activity from its saved state.
     */
    @Test
    @Config(instrumentedPackages = ["host.newprocess"])
    fun startAgainAfterKill() {
        val left = File(dead, "steps").takeIf { it.exists() }?.readLines() ?: return
        File(dead, "data").copyRecursively(
            RuntimeEnvironment.getTempDirectory().createIfNotExists(com.tencent.start.R::class.java.`package`!!.name + "-dataDir").toFile(),
            overwrite = true
        )
        val state = Parcel.obtain().apply { File(dead, "top").readBytes().let { unmarshall(it, 0, it.size) }; setDataPosition(0) }
        boot()
        savedTop = state.readParcelable<Intent>(Intent::class.java.classLoader)!! to state.readBundle(javaClass.classLoader)!!
        state.recycle()
        inBackground = true
        shot = File(dead, "shots").readText().toInt()
        run(left)
    }

    /**
     * -Dembedded=true: another app embeds this one. A stand-in for that host app (not rebuilt): its
     * plain application calls the embedding entry's init, then its own screen calls launchStart with
     * the run data's "embedding" entry (appId, openId, accessToken, gameId).
     */
    @Test
    @Config(application = android.app.Application::class)
    fun startEmbedded() {
        if (System.getProperty("embedded") == null) return
        com.tencent.start.entry.TencentStartSDK.init(boot())
        stack.add(Robolectric.buildActivity(Activity::class.java).setup())
        val ids = standin.CloudPlatform.get().`object`("embedding") ?: org.json.JSONObject()
        com.tencent.start.entry.TencentStartSDK.launchStart(top(),
            ids.optString("appId"), ids.optString("openId"), ids.optString("accessToken"), ids.optString("gameId"))
        settle()
        show("start")
        run(System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() })
    }

    private fun boot(): android.app.Application {
        val app = RuntimeEnvironment.getApplication()
        println("== application ${app.javaClass.name}")
        // As Android does on install: the permissions the manifest asks for (network state, Wi-Fi
        // state, internet) are granted; recording is asked for when the app needs it (allow:microphone).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.filter { it != Manifest.permission.RECORD_AUDIO }?.let { shadowOf(app).grantPermissions(*it.toTypedArray()) }
        // Animations are off, as in the device's developer options (animator duration scale 0): an animation ends at its
        // first frame. Else a step's settle ran each animation shown (the progress bar's spinner: 8.9 s) frame by frame to
        // its end, moving the main looper's clock on by its length and running every timer due by then.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // The device has free storage (4 GB in 4 KB blocks).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1_048_576, 1_048_576, 1_048_576)
        // The device has Android's package installer, which opens a package file.
        android.content.ComponentName("com.android.packageinstaller", "InstallStart").let {
            shadowOf(app.packageManager).addActivityIfNotPresent(it)
            shadowOf(app.packageManager).addIntentFilterForActivity(it, android.content.IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"))
        }
        // WeChat is installed on this device when the run's data holds its account.
        if (standin.CloudPlatform.get().has("wechat")) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("weixin://")), android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Launcher" } })
        // The user's pictures (the run data's "gallery" files) are in the device's picture folder.
        val gallery = standin.CloudPlatform.get().array("gallery")
        for (i in 0 until gallery.length()) File(gallery.getString(i)).let { it.copyTo(File(android.os.Environment
            .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), it.name), overwrite = true) }
        // The key-mapping solutions on the device (the run data's "solutions" folders: "builtin", the unpacked
        // official pack; "my", the user's own) are in the app's solution folder.
        val solutions = standin.CloudPlatform.get().array("solutions")
        for (i in 0 until solutions.length()) File(solutions.getString(i)).let { it.copyRecursively(File(org.koin.core.context.GlobalContext
            .get().get<app.solution.SolutionPathProvider>().builtInSolutionsDir.parentFile, it.name), overwrite = true) }
        return app
    }

    private fun run(steps: List<String>) {
        for ((index, step) in steps.withIndex()) {
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> find(arg)?.let { tapped(it) }?.performClick() ?: println("!! no view '$arg'")
                "hold" -> find(arg)?.performLongClick() ?: println("!! no view '$arg'")
                "type" -> (find(arg.substringBefore('=')) as? EditText)?.setText(arg.substringAfter('='))
                    ?: println("!! no field '${arg.substringBefore('=')}'")
                // Back goes to the focused window first: a dialog or pop-up over the screen gets it, else the screen.
                "back" -> roots().lastOrNull { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.flags?.and(android.view.WindowManager
                    .LayoutParams.FLAG_NOT_FOCUSABLE) == 0 }?.takeIf { it != top()?.window?.decorView }?.let { w -> listOf(KeyEvent.ACTION_DOWN,
                    KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } } ?: top()?.onBackPressed()
                // Real time too, so that the app's background threads can post back meanwhile.
                "wait" -> repeat(((arg.toLongOrNull() ?: 1000) / 20).toInt()) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    settle()
                }
                // The user follows a link (from another app): Android starts the activity whose intent filter takes it, in front.
                "link" -> Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)).let { link ->
                    RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo
                        ?.let { inBackground = false; open(link.setClassName(it.packageName, it.name)) } ?: println("!! no activity takes '$arg'")
                }
                "js" -> js(arg)
                // Another app starts an exported screen of the app by its name, with string extras: <class>?<key>=<value>&...
                "intent" -> Intent().setClassName(RuntimeEnvironment.getApplication(), arg.substringBefore('?')).let { start ->
                    arg.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
                        .forEach { start.putExtra(it.substringBefore('='), it.substringAfter('=')) }
                    val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(start, 0)?.activityInfo
                    if (info?.exported == true) open(start) else println("!! no exported screen '${arg.substringBefore('?')}'")
                }
                // Another app or adb (`am broadcast`) sends a broadcast: <action>?<key>=<value>&..., whole numbers as int
                // extras, true/false as boolean ones, the rest as strings; each receiver registered for the action gets
                // it (a not-exported one too, as from adb's root shell).
                "broadcast" -> Intent(arg.substringBefore('?')).let { sent ->
                    arg.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.forEach {
                        val (key, value) = it.substringBefore('=') to it.substringAfter('=')
                        value.toIntOrNull()?.let { n -> sent.putExtra(key, n) } ?: value.toBooleanStrictOrNull()
                            ?.let { b -> sent.putExtra(key, b) } ?: sent.putExtra(key, value)
                    }
                    val app = RuntimeEnvironment.getApplication()
                    if (shadowOf(app).getReceiversForIntent(sent).isEmpty()) println("!! no receiver takes '${sent.action}'")
                    app.sendBroadcast(sent)
                }
                // The user taps a shown notification (by its title), or swipes it away.
                "notification" -> tap(arg) ?: println("!! no notification '$arg'")
                "dismiss" -> dismiss(arg) ?: println("!! no notification '$arg'")
                // The user allows, in the system's settings, what the app sent them there for: drawing over other apps, or installing unknown apps.
                // Or, in Android's permission dialog, what the app asked for: recording with the microphone.
                "allow" -> when (arg) {
                    "overlay" -> org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
                    "microphone" -> allow(Manifest.permission.RECORD_AUDIO)
                    "install" -> allowInstall()
                    else -> println("!! unknown permission '$arg'")
                }
                // The user's finger taps the view's centre, or turns a mouse's wheel there; a keyboard's key (a gamepad's for KEYCODE_BUTTON_*) is pressed and released.
                "touch" -> find(arg)?.let { pointer(it, InputDevice.SOURCE_TOUCHSCREEN) } ?: println("!! no view '$arg'")
                "mouse" -> find(arg)?.let { pointer(it, InputDevice.SOURCE_MOUSE) } ?: println("!! no view '$arg'")
                // The user's finger drags from the view's centre by dx,dy pixels and lifts.
                "drag" -> find(arg.substringBeforeLast(':'))?.let { drag(it, arg.substringAfterLast(':')) } ?: println("!! no view '${arg.substringBeforeLast(':')}'")
                "key" -> key(KeyEvent.keyCodeFromString(arg))
                // The device's network changes to Wi-Fi or mobile data: the apps' network callbacks hear it.
                "network" -> if (!network(arg)) println("!! unknown network '$arg'")
                "background" -> background()
                "foreground" -> foreground()
                "kill" -> return kill(steps.drop(index + 1))
                else -> println("!! unknown step '$step'")
            }
            settle()
            show(step)
        }
    }

    /**
     * The page in the top screen's web view calls a bridge that the screen attached to it, as its script
     * would (`bridge.method(args)`, on the web view's bridge thread): `<bridge>.<method> <arg> <arg>...`,
     * the last argument taking the rest of the step.
     */
    private fun js(call: String) {
        val web = top()?.window?.decorView?.let { webViewIn(it) } ?: return println("!! no web view")
        val bridge = shadowOf(web).getJavascriptInterface(call.substringBefore('.')) ?: return println("!! no bridge '$call'")
        val name = call.substringAfter('.').substringBefore(' ')
        val method = bridge.javaClass.methods.firstOrNull { it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) }
            ?: return println("!! no bridge method '$name'")
        val args = if (method.parameterCount == 0) emptyList() else call.substringAfter(' ', "").split(' ', limit = method.parameterCount)
        val values = method.parameterTypes.mapIndexed { i, type -> args.getOrElse(i) { "" }.let { if (type == Int::class.java) it.toInt() else it } }
        var answer: Any? = null
        thread(name = "JavaBridge") { answer = method.invoke(bridge, *values.toTypedArray()) }.join()
        answer?.takeIf { it != Unit }?.let { println("  the page got: $it") }
    }

    /** The user allows, in Android's permission dialog, the permission the top screen asked for: its answer goes back to the screen. */
    private fun allow(permission: String) {
        val screen = top() ?: return println("!! no screen")
        val asked = shadowOf(screen).lastRequestedPermission?.takeIf { permission in it.requestedPermissions }
            ?: return println("!! the app did not ask for $permission")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The user allows, in the system's settings that a screen sent them to, installing unknown apps, and comes back to that screen. */
    private fun allowInstall() {
        val (screen, sent) = outside?.takeIf { it.second.action == android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
            ?: return println("!! the app did not send the user to allow installs")
        outside = null
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        shadowOf(screen).receiveResult(sent, Activity.RESULT_CANCELED, null)
    }

    /** The user taps the notification with that title: Android sends its content intent and removes it if it cancels itself on a tap. */
    private fun tap(title: String) = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java).let { manager ->
        manager.activeNotifications.lastOrNull { it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == title }
            ?.also { it.notification.contentIntent?.send(); if (it.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(it.tag, it.id) }
    }

    /** The user swipes the notification with that title away: Android removes it and sends its delete intent. */
    private fun dismiss(title: String) = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java).let { manager ->
        manager.activeNotifications.lastOrNull { it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == title }
            ?.also { manager.cancel(it.tag, it.id); it.notification.deleteIntent?.send() }
    }

    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(android.app.NotificationManager::class.java)).allNotifications

    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    /** Through the screen, as the device's touch screen or mouse: down and up at the view's centre, or the mouse's wheel turned one notch there. */
    private fun pointer(v: View, source: Int) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val now = SystemClock.uptimeMillis()
        val actions = if (source == InputDevice.SOURCE_MOUSE) listOf(MotionEvent.ACTION_SCROLL) else listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        for (action in actions) {
            val coords = MotionEvent.PointerCoords().also { it.x = x; it.y = y; it.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f) }
            val event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, 1, arrayOf(MotionEvent.PointerProperties().also {
                it.toolType = if (source == InputDevice.SOURCE_MOUSE) MotionEvent.TOOL_TYPE_MOUSE else MotionEvent.TOOL_TYPE_FINGER }),
                arrayOf(coords), 0, 0, 1f, 1f, 0, 0, source, 0)
            if (source == InputDevice.SOURCE_MOUSE) v.rootView.dispatchGenericMotionEvent(event) else v.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The finger drags from the view's centre by dx,dy pixels (host's drag); then where the view lies. */
    private fun drag(v: View, by: String) {
        val (dx, dy) = by.split(',').map { it.trim().toFloat() }
        drag(v, dx, dy, v.width / 2f, v.height / 2f)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        println("  ${idName(v)?.let { "#$it" } ?: v.javaClass.simpleName} now at ${at[0]},${at[1]} size ${v.width}x${v.height}")
    }

    /** A key of a keyboard, or of a connected gamepad (KEYCODE_BUTTON_*), pressed and released on the top screen. */
    private fun key(code: Int) {
        val pad = KeyEvent.isGamepadButton(code)
        if (pad) shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager::class.java)).addInputDevice(
            InputDeviceBuilder.newBuilder().setId(7).setName("Gamepad").setDescriptor("gamepad-7")
                .setSources(InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_JOYSTICK).build())
        val now = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) top()?.dispatchKeyEvent(KeyEvent(now, now, action, code, 0, 0,
            if (pad) 7 else KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, if (pad) InputDevice.SOURCE_GAMEPAD else InputDevice.SOURCE_KEYBOARD))
    }

    /** As when the user leaves the app: the resumed activity pauses, each started one saves its state and stops. */
    private fun background() {
        inBackground = true
        for (c in stack.reversed()) {
            val state = (c.get() as? LifecycleOwner)?.lifecycle?.currentState ?: continue
            if (state == Lifecycle.State.RESUMED) c.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                val saved = Bundle().also { c.saveInstanceState(it) }
                // Its hidden window's texture views lose their surfaces, as on a device; the display gives them new ones on return.
                surfacesHide(c.get().window.decorView, surfaces)
                c.stop()
                if (c == stack.last()) savedTop = c.get().intent to saved
            }
        }
    }

    /** As when the user comes back: the top activity restarts; in a new process it is recreated from its saved state. */
    private fun foreground() {
        if (!inBackground) return println("!! the app is not in the background")
        inBackground = false
        val top = stack.lastOrNull()
        if (top != null) top.restart()
        else savedTop?.let { (intent, state) -> open(intent, state = state) }
    }

    /** Android kills the process in the background; it keeps the app's files and the top activity's saved state. */
    private fun kill(left: List<String>) {
        if (stack.size > 1) println("!! only the top activity is kept for the new process")
        if (!inBackground) background()
        val (intent, state) = savedTop ?: return println("!! no activity to keep")
        dead.mkdirs()
        val parcel = Parcel.obtain().apply { writeParcelable(intent, 0); writeBundle(state) }
        File(dead, "top").writeBytes(parcel.marshall())
        parcel.recycle()
        File(RuntimeEnvironment.getApplication().dataDir.path).copyRecursively(File(dead, "data"), overwrite = true)
        File(dead, "steps").writeText(left.joinToString("\n"))
        File(dead, "shots").writeText("$shot")
        println("== process killed; ${intent.component!!.className} and the app's files are kept for the next process")
    }

    private val callers = HashMap<Activity, Pair<Activity, Intent>>()

    private fun opaque(a: Activity) = a.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
        .let { t -> (!t.getBoolean(0, false) && !t.getBoolean(1, false)).also { t.recycle() } }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun open(intent: Intent, caller: Activity? = null, state: Bundle? = null) {
        val name = intent.component!!.className
        // As Android: an activity that the manifest does not declare is not started.
        val info = runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0) }
            .getOrElse { return println("!! $name is not in the manifest: Android does not start it") }
        // The device turns to the orientation that the activity's manifest entry fixes.
        when (info.screenOrientation) {
            in listOf(0, 6, 8, 11) -> RuntimeEnvironment.setQualifiers("+land")
            in listOf(1, 7, 9, 12) -> RuntimeEnvironment.setQualifiers("+port")
        }
        // As Android: a singleTask activity already in the stack (a singleTop one on top) is not started again; the activities
        // above it finish, and it gets the intent in its onNewIntent.
        stack.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }?.takeIf { info.launchMode == android.content.pm.ActivityInfo
            .LAUNCH_SINGLE_TASK || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && it == stack.last() }?.let { found ->
            println("== $name gets the new intent")
            stack.drop(stack.indexOf(found) + 1).forEach { it.get().finish() }
            settle()
            found.newIntent(intent)
            return settle()
        }
        println("== starting $name" + if (state != null) " from its saved state" else "")
        // As Android: the activity in front pauses before the new one comes (and resumes when it is in front again).
        stack.lastOrNull()?.takeIf { (it.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED }?.pause()
        try {
            val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent)
            if (state != null) controller.create(state) else controller.create()
            // As Android: an activity that finishes in its onCreate is neither started nor resumed.
            if (!controller.get().isFinishing) {
                controller.start()
                if (state != null) controller.restoreInstanceState(state)
                // Its window takes the input focus, as the device's window manager gives it to the window in front.
                controller.postCreate(state).resume().visible().topActivityResumed(true).windowFocusChanged(true)
                // As Android: the activities below stop once an opaque one covers them, and their hidden windows' texture views
                // lose their surfaces (a floating or translucent one leaves them started); each starts again when it is in front again.
                if (opaque(controller.get())) stack.filter { (it.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.STARTED }
                    .forEach { surfacesHide(it.get().window.decorView, surfaces); it.stop() }
            }
            stack.add(controller)
            // A forwarded start hands its result to the caller's own caller, as Android does.
            val forward = intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0
            caller?.let { callers[stack.last().get()] = (if (forward) callers.remove(it) else null) ?: (it to intent) }
        } catch (e: Throwable) {
            println("!! $name stopped: $e")
            e.printStackTrace(System.out)
        }
        settle()
    }

    /** Runs the main looper, starts the activities the app asked for, drops the finished ones. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        // A page address the top web view was given loads (no page is rendered): its clients hear it start and finish.
        top()?.window?.decorView?.let { webViewIn(it) }?.let { web ->
            val url = shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("http") && it != finished[web] } ?: return@let
            finished[web] = url
            shadowOf(web).webViewClient?.onPageStarted(web, url, null)
            shadowOf(web).webChromeClient?.onProgressChanged(web, 100)
            shadowOf(web).webViewClient?.onPageFinished(web, url)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The display gives the top screen's texture views their surface, as a device does once it is drawn (not while the app is in the background).
        top()?.window?.decorView?.takeIf { !inBackground }?.let { surfacesShow(it, surfaces) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Robolectric keeps one list of started activities for all: the activity in front is the one that started it.
            val caller = stack.lastOrNull()?.get()?.takeIf { shadowOf(it).peekNextStartedActivity() != null }
            val next = caller?.let { shadowOf(it).nextStartedActivity } ?: app.nextStartedActivity ?: break
            if (next.component == null) { println("== intent to outside the app: $next"); outside = caller?.let { it to next }; continue }
            open(next, caller)
        }
        // As Android: a finished activity pauses and stops only from the states it reached (one that finished in its onCreate is only destroyed);
        // it pauses first, and stops and goes only once the activity now in front has started again (below).
        val done = stack.filter { it.get().isFinishing }.associateWith { (it.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED }
        done.forEach { (c, state) -> if (state == Lifecycle.State.RESUMED) c.pause() }
        stack.removeAll(done.keys)
        // A finished activity's result goes back to the one that started it, as Android hands it on.
        callers.keys.filter { it.isFinishing }.forEach { done ->
            val (caller, request) = callers.remove(done)!!
            shadowOf(caller).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only an activity that is not resumed yet is resumed: Android never resumes one twice.
        stack.lastOrNull()?.let {
            val state = (it.get() as? LifecycleOwner)?.lifecycle?.currentState
            if (!it.get().isFinishing && state != Lifecycle.State.RESUMED && !inBackground) {
                // One that an opaque one had stopped starts again first.
                if (state == Lifecycle.State.CREATED) it.restart()
                it.resume()
            }
        }
        done.forEach { (c, state) -> if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop(); c.destroy() }
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { g ->
        g.viewRootNames.mapNotNull { g.getRootView(it) }.filter { it.isShown }
    }

    /** The first view of the top window with that id name, text or (without an id name) class name; `<key>#<n>` the n-th. */
    private fun find(key: String): View? {
        val n = key.substringAfterLast('#', "").toIntOrNull()
        val name = if (n != null) key.substringBeforeLast('#') else key
        return roots().reversed().firstNotNullOfOrNull { matches(it, name).drop((n ?: 1) - 1).firstOrNull() }
    }

    private fun matches(v: View, key: String): List<View> = if (!v.isShown) emptyList() else
        listOfNotNull(v.takeIf { idName(v) == key || (v as? TextView)?.text?.toString() == key || (idName(v) == null && v.javaClass.simpleName == key) }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { matches(g.getChildAt(it), key) } } ?: emptyList())

    /** A tap lands on the view or, where it is not clickable, on its nearest clickable parent. */
    private fun tapped(v: View): View =
        if (v.isClickable) v else generateSequence(v.parent as? View) { it.parent as? View }.firstOrNull { it.isClickable } ?: v

    private fun idName(v: View): String? = if (v.id == View.NO_ID) null
        else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun show(step: String) {
        if (inBackground) return println("== after '$step': the app is in the background (top: ${top()?.javaClass?.name ?: "(none)"})").also { stream() }
        println("== after '$step': activity ${top()?.javaClass?.name ?: "(none)"}")
        stream()
        for (root in roots()) {
            print(root, 1)
            save(root)
        }
        for (n in notifications()) with(n.extras) {
            println("  notification \"${getCharSequence(android.app.Notification.EXTRA_TITLE)}\": ${getCharSequence(android.app.Notification.EXTRA_TEXT)}")
        }
        // Android's permission dialog, over the screen that asked.
        top()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== dialog }
            ?.let { dialog = it; println("  permission dialog: ${it.requestedPermissions.joinToString()}") }
        // What the screen last loaded into its web view (a page address, or a script that answers the page), and the
        // cookies the app set for that address.
        top()?.window?.decorView?.let { webViewIn(it) }?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it != loaded }
            ?.let { url -> loaded = url; println("  web view loaded: $url")
                runCatching { android.webkit.CookieManager.getInstance().getCookie(url) }.getOrNull()?.let { println("  web view cookies: $it") } }
        // The user's play time as the platform holds it (a played reward ad adds its reward), when it changed.
        standin.CloudPlatform.get().`object`("user").takeIf { it.has("playTime") }?.optLong("playTime")?.takeIf { it != playTime }
            ?.let { playTime = it; println("  platform: the user's play time $it s") }
        // The ad service's last request (its placement, and the device and package as the device-information providers report them), when a new one came.
        standin.AdServer.lastRequest()?.takeIf { it !== adRequest }?.let { adRequest = it; println("  ad request: $it") }
    }

    /** The stream stand-in's session state when it changed, and the input and channel messages it got since the last step. */
    private fun stream() = standin.StreamServer.get().let { stream ->
        stream.state().takeIf { it != streamState }?.let { streamState = it; println("  stream: $it") }
        val (audio, other) = stream.received().drop(streamGot).partition { it.optString("kind") == "audio" }
        other.forEach { println("  stream got: $it") }
        if (audio.isNotEmpty()) println("  stream got: ${audio.size} microphone frames")
        streamGot = stream.received().size
    }

    private var loaded: String? = null
    private var dialog: Any? = null
    private var streamState = "idle"
    private var playTime = -1L
    private var adRequest: Any? = null
    private var outside: Pair<Activity, Intent>? = null
    private var streamGot = 0
    private val finished = java.util.WeakHashMap<WebView, String>()

    private fun print(v: View, depth: Int) {
        if (!v.isShown) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (idName(v)?.let { " #$it" } ?: "") + text + if (v.isSelected) " (selected)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), depth + 1)
    }

    private fun save(root: View) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE" || root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen-${shot++}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screen saved: ${file.absolutePath})")
    }
}
