package com.epson.fastfoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import java.time.Duration

/**
 * Plays the part of the Android host under Robolectric: starts the manifest's launcher activity,
 * then every activity the app starts in turn, running the main looper until each screen settles.
 * All app behaviour stays in the app's own classes.
 */
object AndroidHost {

    /** Starts the app as the launcher does; returns the activity left on screen. */
    fun start(onScreen: (Activity) -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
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

    /** Who started each activity for a result, and the start. */
    private val callers = HashMap<Activity, Pair<Activity, IntentForResult>>()

    /** The next start the app asked for, with its request code (-1: no result wanted). */
    private fun nextStarted(): IntentForResult? {
        val host = shadowOf(RuntimeEnvironment.getApplication())
        host.nextStartedActivity ?: return null
        return host.nextStartedActivityForResult
    }

    private fun follow(start: IntentForResult, caller: Activity?, onScreen: (Activity) -> Unit): Activity {
        var next = start
        var from = caller
        while (true) {
            val type = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, next.intent).setup()
            running.add(controller)
            if (from != null && next.requestCode >= 0) callers[controller.get()] = from to next
            settle()
            val activity = controller.get()
            if (!activity.isFinishing) onScreen(activity)
            from = activity
            next = nextStarted() ?: return activity
        }
    }

    /**
     * Runs the main looper a while; activities that finished are destroyed, as Android does, and
     * hand their result to the activity that started them for one.
     */
    fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        running.filter { it.get().isFinishing }.forEach {
            running.remove(it)
            it.pause().stop().destroy()
            val finished = shadowOf(it.get())
            callers.remove(it.get())?.let { (caller, start) ->
                shadowOf(caller).receiveResult(start.intent, finished.resultCode, finished.resultIntent)
                settle()
            }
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
