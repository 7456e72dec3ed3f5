/*
 * Lets the Robolectric tests reach app state from outside: the fragment on top of the main
 * navigation host, the system clipboard, the DownloadManager requests recorded by its shadow, and
 * a bare web request for driving a page's client. The waiting helpers alternate idle passes with
 * short sleeps, so work that finishes on other threads is posted back and run before a check.
 */
package com.elravik.socialmediadownloader

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import com.elravik.socialmediadownloader.ui.activites.MainActivity
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers the tests share: the shown fragment, the clipboard, queued downloads, a page's request. */
object TestSupport {
    /**
     * Read on each access, so every test gets the application of its own Robolectric run.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The nav host's child manager holds the screens and any dialog fragments shown over them. The
     * last one added is on top, so a bottom sheet opened over a list is returned instead of the
     * list.
     */
    fun shown(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.last()

    fun copy(text: String) =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("link", text))

    /** The urls handed to DownloadManager so far, oldest first. */
    fun queuedUrls(): List<String> {
        val dm = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Request ids are taken as 0 up to the count minus one, so a count of 2 reads ids 0 and 1.
        return (0 until dm.requestCount).map { shadowOf(dm.getRequest(it.toLong())).uri.toString() }
    }

    /** Runs the main looper until [done] holds; background work (network, IO dispatcher) gets up to 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        // This is a wall-clock deadline. With 20 ms sleeps, the condition is checked about 500
        // times before the test fails.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            AppStart.idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Waits for background work that should have no result, then runs the main looper. */
    fun settle() {
        // Sleeps at least 25 × 20 ms = 500 ms, with an idle pass before each sleep.
        repeat(25) { AppStart.idle(); Thread.sleep(20) }
    }

    /**
     * A plain GET outside the main frame with no headers; only the url differs between calls.
     */
    fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
