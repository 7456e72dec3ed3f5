/*
 * Shared launcher for the Robolectric tests. launch points both API base URLs at the lazily
 * started server, moves external storage under the shadowed public directory, runs the
 * androidx.startup provider, then builds MainActivity and drains the main looper. screen walks a
 * view tree depth-first to list what a user would read.
 */
package com.elravik.socialmediadownloader

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.elravik.socialmediadownloader.core.Constants
import com.elravik.socialmediadownloader.ui.activites.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import stubs.server.VideoApiStandIn

/**
 * The start: hosts the app under Robolectric as the platform starts it (MyApp, then MainActivity
 * created and resumed) with the API stand-in running and the app's settings pointed at it.
 * `mvn -B -ntp test -Dtest=AppStart` prints what the Home screen shows; tests start the app through [launch].
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        /**
         * Started on first use and then shared by every test class in the JVM, because it lives in
         * a companion object.
         */
        val server: VideoApiStandIn by lazy { VideoApiStandIn().apply { start() } }

        fun launch(): ActivityController<MainActivity> {
            // Set before the activity is built, so startup code already reads the server's
            // address.
            Constants.TIKWM_BASE_URL = server.baseUrl()
            Constants.TWITSAVE_BASE_URL = server.baseUrl()
            // As on a phone, the public folders (Downloads) lie in external storage.
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
            // Runs the androidx.startup initializers the way the manifest's provider would at
            // process start, under the package name plus the startup suffix.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elravik.socialmediadownloader.androidx-startup")
            // setup runs create, start, postCreate, resume and visible, in that order.
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            idle()
            return controller
        }

        /**
         * Runs every task already due on the main looper without moving the clock forward.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** The visible texts and hints of the screen, one line a view. */
        fun screen(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            // A hidden view hides its whole subtree, so the walk stops there.
            if (view.visibility != View.VISIBLE) return out
            // For fields, the hint is listed rather than the text.
            if (view is EditText) out += "[field] ${view.hint}"
            else if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) screen(view.getChildAt(i), out)
            return out
        }
    }

    @Test
    fun start() {
        val activity = launch().get()
        screen(activity.window.decorView).forEach(::println)
    }
}
