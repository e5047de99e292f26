package com.epson.fastfoto

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.epson.fastfoto.base.ui.SplashActivity
import com.epson.mobilephone.common.license.AgreementActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Plays the part of the Android host under Robolectric: starts the manifest's launcher activity,
 * then every activity the app starts in turn, running the main looper until each screen settles.
 * All app behaviour stays in the app's own classes.
 */
object AndroidHost {

    /** Starts the app as the launcher does; returns the activity left on screen. */
    fun start(onScreen: (Activity) -> Unit = {}): Activity {
        cloudservices.DeviceSignIn.installKeyStore()
        val app = RuntimeEnvironment.getApplication()
        // activities of an earlier test's application are gone with it
        running.removeAll { it.get().application !== app }
        paused.retainAll(running.toSet())
        return follow(IntentForResult(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1), null, onScreen)
    }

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

    /**
     * Clicks the view with this id (the app's, else Android's such as a dialog's button1) on the
     * given screen, then follows any activity it starts; returns the screen left on top.
     */
    fun click(activity: Activity, idName: String, onScreen: (Activity) -> Unit = {}): Activity {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
            .takeIf { it != 0 } ?: activity.resources.getIdentifier(idName, "id", "android")
        // a dialog, when one shows, lies on top of the screen
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val caller = callers[activity]?.first
        (dialog?.findViewById(id) ?: activity.findViewById<View>(id)).performClick()
        settle()
        val next = nextStarted() ?: return if (activity.isFinishing && caller != null) caller else activity
        return follow(next, activity, onScreen)
    }

    private val running = ArrayList<ActivityController<out Activity>>()
    private val paused = HashSet<ActivityController<out Activity>>()

    /** Whether the person at the browser agrees on the sign-in pages (false: they close the browser). */
    var browserAgrees = true

    /** Who started each activity for a result, and the start. */
    private val callers = HashMap<Activity, Pair<Activity, IntentForResult>>()

    /** The next start the app asked for, with its request code (-1: no result wanted). */
    private fun nextStarted(): IntentForResult? {
        val host = shadowOf(RuntimeEnvironment.getApplication())
        host.nextStartedActivity ?: return null
        return host.nextStartedActivityForResult
    }

    private fun follow(start: IntentForResult, caller: Activity?, onScreen: (Activity) -> Unit): Activity {
        var next: IntentForResult? = start
        var from = caller
        while (next != null) {
            val intent = next.intent
            from = (if (intent.component == null && intent.action == Intent.ACTION_VIEW) browse(intent, onScreen) else open(next, from, onScreen)) ?: from
            next = nextStarted()
        }
        return from ?: running.last().get()
    }

    /** Starts the intent's activity above the others, or hands the intent to a running single-task one. */
    private fun open(start: IntentForResult, from: Activity?, onScreen: (Activity) -> Unit): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = start.intent
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val singleTask = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val existing = running.lastOrNull { singleTask && it.get().javaClass == type && !it.get().isFinishing }
        running.lastOrNull()?.takeIf { it !== existing && paused.add(it) }?.pause()
        val controller = existing?.also {
            running.remove(it)
            running.add(it)
            it.newIntent(intent)
            if (paused.remove(it)) it.resume()
        } ?: Robolectric.buildActivity(type, intent).setup().also {
            running.add(it)
            if (from != null && start.requestCode >= 0) callers[it.get()] = from to start
        }
        settle()
        val activity = controller.get()
        if (!activity.isFinishing) onScreen(activity)
        return activity
    }

    /**
     * The browser: loads the page (the app's sign-in pages answer from the cloud storage replacement)
     * as the signed-in person who agrees, and hands the page's redirect to the activity that takes it.
     */
    private fun browse(intent: Intent, onScreen: (Activity) -> Unit): Activity? {
        println("BROWSER ${intent.dataString}")
        val top = running.lastOrNull()?.also { if (paused.add(it)) it.pause() }
        val redirect = redirectOf(intent.dataString!!)?.takeIf { browserAgrees }
        val target = redirect?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
        val activity = target?.let { RuntimeEnvironment.getApplication().packageManager.resolveActivity(it, 0) }?.activityInfo
        if (activity == null) {
            // the person closes the browser and is back in the app
            if (top != null && paused.remove(top)) top.resume()
            settle()
            return top?.get()
        }
        return open(IntentForResult(target.setClassName(activity.packageName, activity.name), -1), null, onScreen)
    }

    /**
     * The page in the activity's WebView: the person agrees (or refuses), and the page's redirect is
     * handed to the WebView's client as the WebView would; returns that redirect.
     */
    fun pageRedirect(activity: Activity): String? {
        fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        val web = webView(activity.window.decorView) ?: return null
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

    /**
     * Runs the main looper a while; activities that finished are destroyed, as Android does, and
     * hand their result to the activity that started them for one.
     */
    fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        running.filter { it.get().isFinishing }.forEach {
            running.remove(it)
            (if (paused.remove(it)) it else it.pause()).stop().destroy()
            val finished = shadowOf(it.get())
            callers.remove(it.get())?.let { (caller, start) ->
                shadowOf(caller).receiveResult(start.intent, finished.resultCode, finished.resultIntent)
                settle()
            }
        }
        running.lastOrNull()?.takeIf { paused.remove(it) }?.resume()
    }

    /** Settles until the condition holds, giving the app's background work (network) real time. */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            settle()
            nextStarted()?.let { follow(it, null) {} }
            if (condition()) return true
            Thread.sleep(100)
        }
        return false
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
