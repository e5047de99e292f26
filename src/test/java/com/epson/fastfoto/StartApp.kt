package com.epson.fastfoto

import android.app.Activity
import cloudservices.CloudStorageServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (see README): starts the app as Android does (or -Dactivity=CLASS as `am start`
 * does), writes a picture of each screen that comes up to target/screens/ and prints its visible
 * texts. -Dclicks=step,step,... runs those steps in turn (AndroidHost.step: taps, typing, Back,
 * waiting), as a person would, and records each screen after a step; -Dlink=URI then delivers
 * that URI as a browser redirect does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private var count = 0

    private fun record(activity: Activity) {
        val file = AndroidHost.screenshot(activity.window, File("target/screens/%02d-%s.png".format(++count, activity.javaClass.simpleName)))
        println("SCREEN ${activity.javaClass.simpleName} -> ${file.path}")
        AndroidHost.visibleTexts(activity.window).forEach { println("  | $it") }
        // a dialog the screen opened lies on top of it (one a background thread shows, as the story's saving
        // progress, belongs to that thread and is left out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView.handler?.looper?.isCurrentThread != false }?.let { dialog ->
            val shot = AndroidHost.screenshot(dialog.window!!, File("target/screens/%02d-dialog.png".format(++count)))
            println("DIALOG -> ${shot.path}")
            AndroidHost.visibleTexts(dialog.window!!).forEach { println("  | $it") }
        }
    }

    @Test
    fun start() {
        // the cloud storage replacement, serving -Dcloud.folder=DIR (see README)
        if (System.getProperty("cloud.folder") != null) CloudStorageServer.start(File("target"))
        var activity = AndroidHost.start(::record, System.getProperty("activity"))
        val steps = System.getProperty("clicks").orEmpty().split(',') + listOfNotNull(System.getProperty("link")?.let { "link:$it" })
        steps.filter { it.isNotBlank() }.forEach {
            println("STEP ${it.trim()}")
            var shown = false
            activity = AndroidHost.step(activity, it.trim()) { screen -> shown = true; record(screen) }
            if (!shown) record(activity)
        }
    }
}
