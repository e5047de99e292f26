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
import org.robolectric.Shadows.shadowOf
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
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, onScreen)
    }

    /** Clicks the view with this id on the given screen, then follows any activity it starts. */
    fun click(activity: Activity, idName: String, onScreen: (Activity) -> Unit = {}): Activity {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        // a dialog, when one shows, lies on top of the screen
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        (dialog?.findViewById(id) ?: activity.findViewById<View>(id)).performClick()
        settle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
        return follow(next, onScreen)
    }

    private val running = ArrayList<ActivityController<out Activity>>()

    private fun follow(start: Intent, onScreen: (Activity) -> Unit): Activity {
        var intent = start
        while (true) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, intent).setup()
            running.add(controller)
            settle()
            val activity = controller.get()
            if (!activity.isFinishing) onScreen(activity)
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
        }
    }

    /** Runs the main looper a while; activities that finished are destroyed, as Android does. */
    fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        running.filter { it.get().isFinishing }.forEach {
            running.remove(it)
            it.pause().stop().destroy()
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
