package com.epson.fastfoto

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ProgressBar
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.base.ui.SplashActivity
import com.epson.mobilephone.common.license.AgreementActivity
import javazoom.jl.decoder.Bitstream
import javazoom.jl.decoder.Header
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.util.DataSource
import cloudservices.CloudStorageServer
import cloudservices.DeviceSignIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.WeakHashMap
import kotlin.math.sign
import kotlin.math.sin

/**
 * Plays the part of the Android host under Robolectric: starts the manifest's launcher activity,
 * then every activity the app starts in turn, running the main looper until each screen settles.
 * It taps, types, presses Back and waits as a person does, grants the manifest's permissions,
 * answers pickers from [picks], and prints the intents that leave the app (see README).
 * All app behaviour stays in the app's own classes.
 */
object AndroidHost {

    /** Files that a picker or camera started for a result answers with (-Dpick=FILE,...). */
    var picks = System.getProperty("pick").orEmpty().split(',').filter { it.isNotBlank() }.map { File(it.trim()) }

    /** Songs in the device's media library (-Dmusic=FILE,...): MediaStore's audio table lists them with their title and path. */
    var music = System.getProperty("music").orEmpty().split(',').filter { it.isNotBlank() }.map { File(it.trim()) }

    /** Intents that left the app (share, browser, mail, store), oldest first. */
    val leftApp = ArrayList<Intent>()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the app as the launcher does, or the manifest activity [activityName] (full, or from
     * the package on with a leading '.') as `am start` does; returns the activity left on screen.
     */
    fun start(onScreen: (Activity) -> Unit = {}, activityName: String? = null): Activity {
        // each test has a new device: the activities of an earlier one are gone
        if (device !== app) { running.clear(); answered.clear(); leftApp.clear(); browserAgrees = System.getProperty("browser") != "close"; device = app; providers() }
        device()
        val intent = if (activityName == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            else Intent().setClassName(app, if (activityName.startsWith('.')) app.packageName + activityName else activityName)
        open(intent, null, -1, onScreen)
        return answer(onScreen)
    }

    private var device: Any? = null

    /**
     * Starts the app and passes its start gate as a user does: taps Agree on the licence agreement
     * and Yes (or No) on the usage-survey invitation when they are shown; returns the screen after.
     */
    fun startAgreed(surveyYes: Boolean = true, onScreen: (Activity) -> Unit = {}): Activity {
        var activity = start(onScreen)
        if (activity is AgreementActivity) activity = click(activity, "button1", onScreen)
        if (activity is SplashActivity && ShadowDialog.getLatestDialog()?.isShowing == true) activity = click(activity, if (surveyYes) "button1" else "button2", onScreen)
        return activity
    }

    /** Clicks the view with this id on the given screen, then follows any activity it starts. */
    fun click(activity: Activity, idName: String, onScreen: (Activity) -> Unit = {}): Activity =
        step(activity, idName, onScreen)

    /**
     * One step of the start command: `ID`, `ID#N`, `text:WORDS`, `long:ID#N`, `type:ID=WORDS`,
     * `back`, `recreate`, `wait:N`, `wifi:SSID`, `link:URI`, `nav:ID` (a declared navigation action or destination),
     * `scroll:ID` (a list, down), `redirect` (the WebView page's redirect), `drag:ID#FROM=TO` (a list's row held and moved),
     * `pinch:ID=F` (two fingers on the view spread to F times their distance),
     * `touch:ID` (pressed and let go, for a button that listens to touches) or `select:ID=N` (a list's or a slider's
     * N-th position, or the list's item N, or a grid's N-th cell tapped); returns the activity then on top.
     */
    fun step(activity: Activity, step: String, onScreen: (Activity) -> Unit = {}): Activity {
        val arg = step.substringAfter(':')
        val on = if (activity.isFinishing) top(activity) else activity
        when (if (':' in step) step.substringBefore(':') else step) {
            "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: on.onBackPressed()
            "wait" -> repeat(arg.toInt() * 10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            "text" -> generateSequence(views(on) { v -> v.isShown && ((v as? TextView)?.text ?: v.contentDescription)
                    ?.toString()?.trim().equals(arg, ignoreCase = true) }.firstOrNull() ?: error("no text $arg")) { it.parent as? View }
                .first(View::isClickable).performClick()
            "long" -> view(on, arg).performLongClick()
            "type" -> (view(on, arg.substringBefore('=')) as TextView).run { requestFocus(); setText(arg.substringAfter('=')) }
            // joined in the system's Wi-Fi settings: the app's screen goes to the background and comes back
            "wifi" -> { wifi(arg); running.lastOrNull()?.controller?.pause()?.stop()?.restart()?.resume() }
            // the system makes the screen again, as after a rotation or a restored process
            "recreate" -> running.last().controller.recreate()
            "link" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE), null, -1, onScreen)
            "nav" -> (on as BaseActivity).navController.navigate(on.resources.getIdentifier(arg, "id", on.packageName))
            "touch" -> view(on, arg).run { listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) } }
            "select" -> when (val v = view(on, arg.substringBefore('='))) {
                is AdapterView<*> -> v.setSelection(arg.substringAfter('=').let { n -> (0 until v.count).firstOrNull { v.getItemAtPosition(it) == n } ?: n.toInt() })
                is RecyclerView -> v.findViewHolderForAdapterPosition(arg.substringAfter('=').toInt())!!.itemView.performClick()
                else -> (v as ProgressBar).progress = arg.substringAfter('=').toInt()
            }
            "scroll" -> (view(on, arg) as RecyclerView).scrollBy(0, 100000)
            "pinch" -> pinch(view(on, arg.substringBefore('=')), arg.substringAfter('=').toFloat())
            "drag" -> drag(view(on, arg.substringBefore('#')) as RecyclerView, arg.substringAfter('#').substringBefore('=').toInt(), arg.substringAfter('=').toInt())
            "redirect" -> pageRedirect(on)
            // a row's part taps the row
            else -> view(on, step).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull(View::hasOnClickListeners) ?: v }.performClick()
        }
        return answer(onScreen)
    }

    /** Two fingers on the view's middle, half its width apart, spread (or close) to [factor] times that distance and lift. */
    private fun pinch(v: View, factor: Float) {
        val half = v.width / 4f
        fun touch(action: Int, apart: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2,
            Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(2) { MotionEvent.PointerCoords().apply { x = v.width / 2f + (it * 2 - 1) * apart; y = v.height / 2f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.width / 2f - half, v.height / 2f, 0))
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), half)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, half * (1 + (factor - 1) * i / 10))
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), half * factor)
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.width / 2f - half * factor, v.height / 2f, 0))
    }

    /** A finger holds row [from] of the list until the app takes it, then moves down or up until the row is at [to], and lets go. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, list.width / 2f, y, 0)).also { settle() }
        var y = list.findViewHolderForAdapterPosition(from)!!.itemView.run { (top + bottom) / 2f }
        // frames come at their pace while the finger is down (the list scrolls at its edges for as long as it is held)
        ShadowChoreographer.setPaused(true)
        touch(MotionEvent.ACTION_DOWN, y)
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val held = list.findViewHolderForAdapterPosition(from)!!
        for (i in 1..200) if (held.absoluteAdapterPosition != to) { y += (to - from).sign * 10; touch(MotionEvent.ACTION_MOVE, y) }
        touch(MotionEvent.ACTION_UP, y)
        ShadowChoreographer.setPaused(false)
    }

    /**
     * The shown view `ID` or `ID#N` (the N-th shown one, from 0; the app's id, else Android's such as a
     * dialog's button1), in the dialog on top or else the screen.
     */
    private fun view(activity: Activity, name: String): View {
        val id = activity.resources.getIdentifier(name.substringBefore('#'), "id", activity.packageName)
            .takeIf { it != 0 } ?: activity.resources.getIdentifier(name.substringBefore('#'), "id", "android")
        return views(activity) { it.id == id && it.isShown }.elementAtOrNull(name.substringAfter('#', "0").toInt())
            ?: error("no view $name on ${activity.javaClass.simpleName}")
    }

    private fun views(activity: Activity, match: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (match(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // a dialog, when one shows, lies on top of the screen
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { walk(it.decorView) }
        walk(activity.window.decorView)
        return out
    }

    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent?) {
        var stopped = false
    }

    private val running = ArrayList<Screen>()
    private val answered = HashSet<ShadowActivity.PermissionsRequest>()
    /** The last activity destroyed: the one a closed app leaves behind. */
    private var closed: Activity? = null

    private fun top(fallback: Activity) = running.lastOrNull { !it.controller.get().isFinishing }?.controller?.get() ?: fallback

    /** Opens an app activity for [intent] over the one on top, as Android does; [caller] gets its result. */
    private fun open(intent: Intent, caller: Activity?, requestCode: Int, onScreen: (Activity) -> Unit) {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val under = running.lastOrNull { !it.stopped }
        val same = running.lastOrNull { it.controller.get().javaClass.name == info.name }
        if (same != null && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            running.subList(running.indexOf(same) + 1, running.size).forEach { it.controller.get().finish() }
            same.controller.newIntent(intent)
            return
        }
        under?.controller?.pause()
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        val screen = Screen(Robolectric.buildActivity(type, intent).setup(), caller, intent.takeIf { requestCode >= 0 })
        running.add(screen)
        under?.run { controller.stop(); stopped = true }
        settle()
        if (!screen.controller.get().isFinishing) onScreen(screen.controller.get())
    }

    /**
     * Settles, then answers what the app asked of the device: permission requests, activities it
     * started (app activities are opened, pickers answered, the rest printed); returns the top activity.
     */
    private fun answer(onScreen: (Activity) -> Unit): Activity {
        while (true) {
            settle()
            grant()
            val shown = running.lastOrNull()?.controller?.get() ?: closed!!
            playVideos(shown)
            val started = shadowOf(shown).nextStartedActivityForResult ?: return shown
            shadowOf(app).nextStartedActivity
            val intent = started.intent
            val top = top(shown)
            when {
                intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> {} // answered by grant()
                app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == app.packageName ->
                    open(intent, top, started.requestCode, onScreen)
                started.requestCode >= 0 -> pick(intent).let { (code, data) -> shadowOf(top).receiveResult(intent, code, data) }
                else -> { leftApp.add(intent); println("LEAVES APP ${describe(intent)}"); browse(intent, onScreen) }
            }
        }
    }

    /** Settles and answers the app until the condition holds, giving its background work (network) real time. */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            answer {}
            if (condition()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** Whether the person at the browser agrees on the sign-in pages (-Dbrowser=close: they close it instead). */
    var browserAgrees = System.getProperty("browser") != "close"

    /**
     * The browser, for the sign-in pages of the cloud storage replacement (cloudservices): the person
     * agrees and the page's redirect goes to the app activity that takes it, or they close the browser;
     * either way the screen under it comes back.
     */
    private fun browse(intent: Intent, onScreen: (Activity) -> Unit) {
        if (intent.action != Intent.ACTION_VIEW || intent.data?.host !in CloudStorageServer.HOSTS) return
        running.lastOrNull()?.takeIf { !it.stopped }?.run { controller.pause().stop(); stopped = true }
        val back = redirectOf(intent.dataString!!)?.takeIf { browserAgrees }
            ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
        if (back != null && app.packageManager.resolveActivity(back, 0) != null) open(back, null, -1, onScreen)
        running.lastOrNull()?.takeIf { it.stopped }?.run { controller.restart(); controller.resume(); stopped = false }
    }

    /**
     * The page in the activity's WebView: the person agrees (or refuses), and the page's redirect is
     * handed to the WebView's client as the WebView would; returns that redirect.
     */
    fun pageRedirect(activity: Activity): String? {
        val web = views(activity) { it is WebView }.firstOrNull() as? WebView ?: return null
        val page = shadowOf(web).lastLoadedUrl
        println("BROWSER $page")
        val redirect = if (browserAgrees) redirectOf(page) ?: return null
            else Uri.parse(page).getQueryParameter("redirect_uri") + "?error_reason=user_denied&error=access_denied"
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle()
        return redirect
    }

    /** Where the page at this address sends the browser (its HTTP redirect), or null. */
    fun redirectOf(address: String): String? {
        val page = URL(address).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        return page.getHeaderField("Location").also { page.disconnect() }
    }

    /** The answer of a picker, camera or settings screen outside the app: the [picks], or cancelled. */
    private fun pick(request: Intent): Pair<Int, Intent?> {
        if (picks.isEmpty() || request.action.orEmpty().startsWith("android.settings.")) return Activity.RESULT_CANCELED to null
        val uris = picks.map {
            FileProvider.getUriForFile(app, app.packageName + ".FileProvider", it.copyTo(File(app.cacheDir, "picks/" + it.name), true))
        }
        request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { out ->
            app.contentResolver.openOutputStream(out)!!.use { picks[0].inputStream().copyTo(it) }
            return Activity.RESULT_OK to null
        }
        // one file comes back as the data, several as clip data only (as the system picker answers)
        val data = Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        else data.data = uris[0]
        return Activity.RESULT_OK to data
    }

    /** A person taps Allow for each permission the manifest declares; the answer reaches the app. */
    private fun grant() {
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        for (screen in running.toList()) {
            val activity = screen.controller.get()
            val request = shadowOf(activity).lastRequestedPermission ?: continue
            if (!answered.add(request)) continue
            val allowed = request.requestedPermissions.filter { it in declared }
            shadowOf(app).grantPermissions(*allowed.toTypedArray())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                request.requestedPermissions.map { if (it in allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
            settle()
        }
    }

    /** Action, type, URIs and the texts of the extras of an intent (and of the one it wraps). */
    private fun describe(intent: Intent): String {
        val extras = intent.extras?.keySet().orEmpty().map { key ->
            @Suppress("DEPRECATION") val value = intent.extras!!.get(key)
            "$key=" + if (value is Intent) "{${describe(value)}}" else value
        }
        val clips = intent.clipData?.let { c -> (0 until c.itemCount).map { c.getItemAt(it).uri ?: c.getItemAt(it).text } }
        return "action=${intent.action} type=${intent.type} uri=${intent.data} clips=$clips extras=$extras"
    }

    /** Runs the main looper a while (background threads too); finished activities are destroyed and their results delivered. */
    fun settle() {
        repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        running.filter { it.controller.get().isFinishing }.forEach {
            running.remove(it)
            val gone = it.controller.get()
            if (!it.stopped) it.controller.pause().stop()
            it.controller.destroy()
            closed = gone
            // the screen below comes back: restarted, given the result it asked for, resumed
            val back = running.lastOrNull()?.takeIf { b -> b.stopped }
            back?.controller?.restart()
            if (it.request != null && it.caller != null && !it.caller.isDestroyed)
                shadowOf(it.caller).receiveResult(it.request, shadowOf(gone).resultCode, shadowOf(gone).resultIntent)
            back?.run { controller.resume(); stopped = false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** The phone's Wi-Fi: on and connected to the network [ssid] (a home network unless it starts with DIRECT-). */
    fun wifi(ssid: String) {
        val wifi = app.getSystemService(WifiManager::class.java)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        @Suppress("DEPRECATION") val id = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"$ssid\"" })
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).run { setSSID(ssid); setNetworkId(id); setBSSID("02:00:00:00:00:01"); setSupplicantState(SupplicantState.COMPLETED) }
        shadowOf(wifi).setConnectionInfo(info)
        val net = app.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(net).setNetworkCapabilities(net.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    /** The manifest's content providers, created as Android does when the app's process starts. */
    private fun providers() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers
            ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
    }

    /** The device state the app's jobs rely on: Wi-Fi at home, location on, free memory, a microphone hearing a steady tone. */
    private fun device() {
        wifi("HomeNetwork")
        // shared storage is the one that holds the app's external files (Android/data/<package>), with its DCIM folder
        val storage = File(app.getExternalFilesDir(null)!!.path.substringBefore("/Android/data/"))
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        File(storage, "DCIM").mkdirs()
        DeviceSignIn.installKeyStore()
        shadowOf(app.getSystemService(LocationManager::class.java)).run {
            setLocationEnabled(true); setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4L shl 30; availMem = 2L shl 30; threshold = 256L shl 20
        })
        // 64 GB of storage, 8 GB of it free (blocks of 4096 bytes)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 shl 20, 2 shl 20, 2 shl 20)
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                var sample = 0
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                    for (i in offset until offset + size) data[i] = (8000 * sin(sample++ / 2 * 2 * Math.PI * 440 / 44100)).toInt().toShort()
                    // a microphone delivers its samples in real time (44.1 kHz stereo)
                    if (blocking) Thread.sleep(size * 1000L / 88200)
                    return size
                }
            }
        }
        media()
    }

    /**
     * The device's media framework: a player knows the length of any source (a WAV file's from its
     * size, else 2 s), the extractor knows the format of the app's raw MP3 sounds, and the media library
     * holds the [music] (copied to the shared storage's Music folder), whose format the extractor reads from each file.
     */
    private fun media() {
        // a new device: FileProvider keeps the roots of the last one's folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            val file = File(path.removePrefix("file://"))
            val wav = file.isFile && file.inputStream().use { String(it.readNBytes(4)) } == "RIFF"
            ShadowMediaPlayer.MediaInfo(if (wav) ((file.length() - 44) * 1000 / 176400).toInt() else 2000, 0)
        }
        for (raw in Class.forName(app.packageName + ".R\$raw").fields) {
            val (format, samples) = audio(app.resources.openRawResource(raw.getInt(null)).use { it.readBytes() }) ?: continue
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${raw.getInt(null)}"), null), format, samples)
        }
        val songs = music.map { it.copyTo(File(Environment.getExternalStorageDirectory(), "Music/" + it.name), true) }
        for (song in songs) {
            val (format, samples) = audio(song.readBytes()) ?: continue
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(song.path), format, samples)
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                if (uri != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) null
                else MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA)).apply {
                    songs.forEachIndexed { i, song -> addRow(arrayOf(i + 1, song.nameWithoutExtension, song.path)) }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
    }

    /**
     * An audio file's format and samples as the extractor gives them: a PCM WAV's from its header (channels at
     * byte 22, sample rate at 24; the data after it), an MP3's from its first frame (the whole file); else null.
     */
    private fun audio(bytes: ByteArray): Pair<MediaFormat, ByteArray>? {
        if (bytes.size >= 44 && String(bytes, 0, 4) == "RIFF" && String(bytes, 8, 4) == "WAVE") {
            val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            return MediaFormat.createAudioFormat("audio/raw", header.getInt(24), header.getShort(22).toInt()) to bytes.copyOfRange(44, bytes.size)
        }
        val mp3 = runCatching { Bitstream(bytes.inputStream()).readFrame() }.getOrNull() ?: return null
        return MediaFormat.createAudioFormat("audio/mpeg", mp3.frequency(), if (mp3.mode() == Header.SINGLE_CHANNEL) 1 else 2) to bytes
    }

    private val videosPlayed = WeakHashMap<VideoView, Boolean>()

    /** A video view on screen gets its file ready as the device's player does, with the file's length. */
    private fun playVideos(activity: Activity) {
        for (video in views(activity) { it is VideoView && it.isShown }.map { it as VideoView }) {
            val uri = shadowOf(video).videoURIString ?: continue
            if (videosPlayed.put(video, true) != null) continue
            val player = MediaPlayer().apply { setDataSource(app, Uri.parse(uri)); prepare() }
            shadowOf(video).setDuration(player.duration)
            shadowOf(video).onPreparedListener?.onPrepared(player)
        }
    }

    /** The texts a person sees on the screen, top to bottom. */
    fun visibleTexts(window: Window): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }

    /** Draws the window (an activity's or a dialog's) into a PNG (needs @GraphicsMode(NATIVE)). */
    fun screenshot(window: Window, file: File, width: Int = 720, height: Int = 1280): File {
        val decor = window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
