/*
 * Robolectric tests of the link flow on the Home screen. Each test pastes a link through the paste
 * icon, then plays the part of what the app would otherwise wait for (WebView requests,
 * page-finished events and script results). It then checks the queued downloads, the progress bar
 * and the toasts. JUnit builds a new instance for every test method, so each test gets its own
 * launched MainActivity.
 */
package com.elravik.socialmediadownloader

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.elravik.socialmediadownloader.TestSupport.copy
import com.elravik.socialmediadownloader.TestSupport.queuedUrls
import com.elravik.socialmediadownloader.TestSupport.request
import com.elravik.socialmediadownloader.TestSupport.shown
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.google.android.gms.ads.AdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val activity = AppStart.launch().get()
    private val home = shown(activity) as HomeFragment

    /**
     * Copying the link and tapping the paste icon starts the fetch; idle then runs the main-thread
     * work that follows.
     */
    private fun pasteAndGo(link: String) {
        copy(link)
        home.binding.layoutEdtLink.icPasteLink.performClick()
        AppStart.idle()
    }

    @Test
    fun startShowsHomeWithPlatformsLinkFieldAndBanner() {
        assertEquals("Insert a URL Link Here...", home.binding.layoutEdtLink.edtTextLink.hint)
        assertEquals(7, home.binding.recViewSocialMedia.adapter!!.itemCount)
        val banner = home.binding.adContainer as FrameLayout
        assertTrue(banner.getChildAt(0) is AdView)
    }

    @Test
    fun tiktokLinkIsFetchedFromTheApiAndQueued() {
        pasteAndGo("https://www.tiktok.com/@someone/video/7234567890123456789")
        waitFor("the download") { queuedUrls().isNotEmpty() }
        // The queued url is the server's file for the id in the link; for example, id
        // 7234567890123456789 becomes /video/7234567890123456789.mp4 on the server.
        assertEquals(listOf("${AppStart.server.baseUrl()}/video/7234567890123456789.mp4"), queuedUrls())
    }

    @Test
    fun xLinkIsReadFromTwitsaveAndQueuedAndAPageWithoutVideoIsReported() {
        // A page still loading shows the progress bar; the X result takes it off.
        pasteAndGo("https://www.facebook.com/watch/?v=123")
        assertEquals(View.VISIBLE, home.binding.progressBar.visibility)
        pasteAndGo("https://x.com/someone/status/1790000000000000001")
        waitFor("the download") { queuedUrls().isNotEmpty() }
        assertEquals(listOf("${AppStart.server.baseUrl()}/video/1790000000000000001.mp4"), queuedUrls())
        assertEquals(View.GONE, home.binding.progressBar.visibility)
        // A profile link has no status id, so it finds no video: only the toast appears and the
        // queue keeps its single entry.
        pasteAndGo("https://x.com/someone")
        waitFor("the report") { ShadowToast.getTextOfLatestToast() == "No video found." }
        // Waiting until settle finishes before counting means a late second download would still
        // be caught.
        TestSupport.settle()
        assertEquals(1, queuedUrls().size)
    }

    @Test
    fun facebookLinkLoadsInTheWebViewAndItsVideoRequestIsQueued() {
        val link = "https://www.facebook.com/watch/?v=123"
        pasteAndGo(link)
        // The page is loaded into home.webView itself rather than fetched through an API.
        assertEquals(link, shadowOf(home.webView).lastLoadedUrl)
        val video = "https://video.xx.fbcdn.net/v/t42/clip.mp4?efg=1"
        // As in a WebView, requests come on a background thread, one right after another.
        Thread { for (url in listOf(video, "https://www.facebook.com/rsrc.php/app.js"))
            // Only the video url may be queued; the script request that follows must be passed
            // over.
            home.webView.webViewClient.shouldInterceptRequest(home.webView, request(url)) }.apply { start(); join() }
        waitFor("the download") { queuedUrls().isNotEmpty() }
        assertEquals(listOf(video), queuedUrls())
    }

    @Test
    fun linkedinPageIsScrapedAfterItLoadsAndAPageWithoutVideoQueuesNothing() {
        val link = "https://www.linkedin.com/posts/someone_clip-activity-7123"
        // The first answer is a video url as the page script would return it, JSON-quoted; the
        // second is the marker for a page without video.
        for (answer in listOf("\"https://dms.licdn.com/playlist/vid/clip.mp4\"", "\"no_video\"")) {
            pasteAndGo(link)
            assertEquals(View.VISIBLE, home.binding.progressBar.visibility)
            // The page-finished callback is called by hand because Robolectric's WebView loads
            // nothing.
            home.webView.webViewClient.onPageFinished(home.webView, link)
            // The clock is moved forward so the app's delayed script evaluation runs and registers
            // the callback used on the next line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // lastEvaluatedJavascriptCallback is the callback the app passed to
            // evaluateJavascript; answering it plays the page's reply.
            shadowOf(home.webView).lastEvaluatedJavascriptCallback.onReceiveValue(answer)
            waitFor("the result") { home.binding.progressBar.visibility == View.GONE }
        }
        TestSupport.settle()
        assertEquals(listOf("https://dms.licdn.com/playlist/vid/clip.mp4"), queuedUrls())
        // The error state carries no message.
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownLinkIsRefused() {
        pasteAndGo("https://example.com/clip")
        assertEquals("Invalid Process", ShadowToast.getTextOfLatestToast())
        assertTrue(queuedUrls().isEmpty())
    }

    @Test
    fun pinterestAndDailymotionLinksQueueOneDownloadEachAgainAndAgain() {
        // Two rounds check that a second link of each kind is queued again rather than skipped as
        // a repeat.
        for (n in 1..2) {
            pasteAndGo("https://pin.it/4AbCdE$n")
            // A pin link loads a fixed helper site in the WebView, not the pin page itself.
            assertEquals("https://www.savepin.app/", shadowOf(home.webView).lastLoadedUrl)
            home.webView.webViewClient.shouldInterceptRequest(home.webView, request("https://v1.pinimg.com/videos/$n/clip.mp4"))
            // Each round adds two entries, so after the pin of round n the queue holds 2n - 1
            // entries; in round 2 that is 3.
            waitFor("the pin") { queuedUrls().size == 2 * n - 1 }
            pasteAndGo("https://www.dailymotion.com/video/x8abc$n")
            // The .m3u8 manifest request is queued unchanged, query string included.
            home.webView.webViewClient.shouldInterceptRequest(home.webView, request("https://www.dailymotion.com/cdn/manifest/video/x8abc$n.m3u8?sec=1"))
            waitFor("the manifest") { queuedUrls().size == 2 * n }
        }
        TestSupport.settle()
        assertEquals(listOf("https://v1.pinimg.com/videos/1/clip.mp4", "https://www.dailymotion.com/cdn/manifest/video/x8abc1.m3u8?sec=1",
            "https://v1.pinimg.com/videos/2/clip.mp4", "https://www.dailymotion.com/cdn/manifest/video/x8abc2.m3u8?sec=1"), queuedUrls())
    }

    @Test
    fun gridTapOpensThePlatformScreenAndBackShowsTheSevenAgain() {
        val grid = home.binding.recViewSocialMedia as RecyclerView
        // The tile at position 0 is expected to open TiktokFragment.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        val tiktok = shown(activity) as TiktokFragment
        // The back arrow must return to Home with its grid rebuilt, still showing seven tiles.
        tiktok.binding!!.arrowBack.root.performClick()
        AppStart.idle()
        assertEquals(7, (shown(activity) as HomeFragment).binding.recViewSocialMedia.adapter!!.itemCount)
    }
}
