/*
 * Drives the WebView-based download screens without a real page. The test plays the browser's part
 * by calling the installed WebViewClient's callbacks, advancing the main looper's clock, and
 * answering the last evaluated script through its callback. Each test opens a screen from Home's
 * grid, enters a link and taps download. It then checks the loaded url, the script that ran, the
 * progress bar and status text, and the urls queued with DownloadManager. The page-finished call
 * must come before the script answer, because the script is evaluated only after that call and its
 * delay.
 */
package com.elravik.socialmediadownloader

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.elravik.socialmediadownloader.TestSupport.queuedUrls
import com.elravik.socialmediadownloader.TestSupport.request
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPlatformsTest {
    /**
     * A new instance per test means each test gets its own freshly launched activity.
     */
    private val activity = AppStart.launch().get()

    /** The page asks for [url]: the installed client sees the request. */
    private fun WebView.requests(url: String) { shadowOf(this).webViewClient.shouldInterceptRequest(this, request(url)) }

    /** The page finished loading; runs the app's 2 s wait before its script. */
    private fun WebView.finishes() {
        // Passes the url last given to loadUrl, matching what the client sees when that load ends.
        shadowOf(this).webViewClient.onPageFinished(this, shadowOf(this).lastLoadedUrl)
        // Advances the looper's clock by 2 s so a task posted with that delay runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The last script evaluated on this page returns [json] (JSON-quoted, as WebView passes it). */
    private fun WebView.answers(json: String) { shadowOf(this).lastEvaluatedJavascriptCallback.onReceiveValue(json); AppStart.idle() }

    /**
     * Waits for the first queued url, then requires it to be the only one.
     */
    private fun downloaded(url: String) {
        waitFor("the download") { queuedUrls().isNotEmpty() }
        assertEquals(listOf(url), queuedUrls())
    }

    /**
     * A null toast means no toast is expected at all. A refused link must load no page, shown by a
     * null last loaded url, and must queue nothing.
     */
    private fun rejected(web: WebView, toast: String?) {
        AppStart.idle()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(web).lastLoadedUrl)
        assertTrue(queuedUrls().isEmpty())
    }

    @Test
    fun facebookLoadsTheLinkAndQueuesItsVideoRequest() {
        val f = openTile(activity, 1) as FacebookFragment
        val b = f.binding!!
        val link = "https://www.facebook.com/watch/?v=123"
        enter(b.layoutEdtLink.edtTextLink, link, b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        // The entered link itself is loaded, before any script runs.
        assertEquals(link, shadowOf(f.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        // The page's og:video is read once the new page has loaded.
        assertNull(shadowOf(f.webView).lastEvaluatedJavascript)
        f.webView.finishes()
        // The script returns the page's og:video url. Receiving it ends the progress, but that url
        // is not the one queued.
        f.webView.answers("\"https://video.xx.fbcdn.net/v/og.mp4\"")
        assertEquals(View.GONE, b.progressBar.visibility)
        // A request that is not video is passed over, since only the later clip ends up queued.
        f.webView.requests("https://www.facebook.com/rsrc.php/app.js")
        f.webView.requests("https://video.xx.fbcdn.net/v/t42/clip.mp4?efg=1")
        // The intercepted video url is queued as requested, query string included.
        downloaded("https://video.xx.fbcdn.net/v/t42/clip.mp4?efg=1")
    }

    @Test
    fun facebookRejectsOtherLinks() {
        val f = openTile(activity, 1) as FacebookFragment
        enter(f.edtLink, "https://example.com/watch/?v=123")
        tap(f.downloadButton)
        rejected(f.webView, "Link must be a facebook url")
    }

    @Test
    fun instagramRunsItsScriptAfterThePageAndQueuesTheVideoRequest() {
        val f = openTile(activity, 6) as InstagramFragment
        val b = f.binding!!
        val link = "https://www.instagram.com/reel/C0abc123/"
        enter(b.layoutEdtLink.edtTextLink, link, b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        assertEquals(link, shadowOf(f.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        f.webView.finishes()
        // The evaluated script looks for the page's video element.
        assertTrue(shadowOf(f.webView).lastEvaluatedJavascript.contains("querySelector('video')"))
        // A "playing" answer queues nothing by itself; the video request that follows is what gets
        // queued.
        f.webView.answers("\"playing\"")
        f.webView.requests("https://scontent.cdninstagram.com/o1/v/t16/reel.mp4?efg=1")
        downloaded("https://scontent.cdninstagram.com/o1/v/t16/reel.mp4?efg=1")
        assertEquals(View.GONE, b.progressBar.visibility)
    }

    @Test
    fun instagramRejectsOtherLinksAndReportsAPageWithoutVideo() {
        val f = openTile(activity, 6) as InstagramFragment
        enter(f.edtLink, "https://example.com/reel/C0abc123/")
        tap(f.downloadButton)
        rejected(f.webView, "Link must be a instagram url")

        enter(f.edtLink, "https://www.instagram.com/p/C0abc123/")
        tap(f.downloadButton)
        assertEquals(View.VISIBLE, f.binding!!.progressBar.visibility)
        f.webView.finishes()
        // A "no_video" answer ends the wait with a generic toast.
        f.webView.answers("\"no_video\"")
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, f.binding!!.progressBar.visibility)
    }

    @Test
    fun linkedinScrapesTheVideoAfterThePageAndQueuesIt() {
        val f = openTile(activity, 4) as LinkedinFragment
        val b = f.binding!!
        val link = "https://www.linkedin.com/posts/someone_clip-activity-7123"
        enter(b.layoutEdtLink.edtTextLink, link, b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        assertEquals(link, shadowOf(f.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        f.webView.finishes()
        // Here the script's answer is itself the video url, and it is queued directly.
        f.webView.answers("\"https://dms.licdn.com/playlist/vid/clip.mp4\"")
        downloaded("https://dms.licdn.com/playlist/vid/clip.mp4")
        assertEquals("Video Ready To Download!", b.statusMessage.text.toString())
        assertEquals(View.GONE, b.progressBar.visibility)
    }

    @Test
    fun linkedinRejectsOtherLinksAndReportsAPageWithoutVideo() {
        val f = openTile(activity, 4) as LinkedinFragment
        val b = f.binding!!
        enter(b.layoutEdtLink.edtTextLink, "https://example.com/posts/someone")
        tap(b.downloadLayout.root)
        rejected(f.webView, "Invalid Link")

        enter(b.layoutEdtLink.edtTextLink, "https://www.linkedin.com/posts/someone_text-only")
        tap(b.downloadLayout.root)
        // The refused link loaded nothing, so only this post's page is finishing.
        f.webView.finishes()
        f.webView.answers("\"no_video\"")
        // Waits long enough for a late download or toast to show before the checks.
        TestSupport.settle()
        assertEquals("Error: No video found.", b.statusMessage.text.toString())
        assertEquals(View.GONE, b.progressBar.visibility)
        // This is still the toast from the refused link, so the page without video reports through
        // the status text only.
        assertEquals("Invalid Link", ShadowToast.getTextOfLatestToast())
        assertTrue(queuedUrls().isEmpty())
    }

    @Test
    fun pinterestSubmitsThePinToSavepinAndQueuesTheFirstVideo() {
        val f = openTile(activity, 5) as PinterestFragment
        val link = "https://pin.it/4AbCdEf"
        enter(f.link, link, f.binding.layoutEdtLink.icPasteLink)
        tap(f.binding.downloadLayout.root)
        // The pin link is not loaded itself. A helper site's page is loaded instead, and the pin
        // reaches it through the script.
        assertEquals("https://www.savepin.app/", shadowOf(f.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, f.binding.progressBar.visibility)
        f.webView.finishes()
        // The script carries the pin's short code taken from the entered link.
        assertTrue(shadowOf(f.webView).lastEvaluatedJavascript.contains("4AbCdEf"))
        f.webView.requests("https://v1.pinimg.com/videos/mc/720p/ab/cd/clip.mp4")
        f.webView.requests("https://v1.pinimg.com/videos/mc/720p/ab/cd/other.mp4")
        // Only the first of the two video requests is queued.
        downloaded("https://v1.pinimg.com/videos/mc/720p/ab/cd/clip.mp4")
        assertEquals(View.GONE, f.binding.progressBar.visibility)
    }

    @Test
    fun pinterestIgnoresOtherLinksAndReportsALoadError() {
        val f = openTile(activity, 5) as PinterestFragment
        enter(f.link, "https://www.pinterest.com/someone/board/")
        tap(f.binding.downloadLayout.root)
        // A board link is ignored silently: no toast, no load and no download.
        rejected(f.webView, null)

        enter(f.link, "https://www.pinterest.com/pin/123456/")
        tap(f.binding.downloadLayout.root)
        // The error is passed as null, so the toast carries only its fixed text, and the progress
        // bar stays on.
        shadowOf(f.webView).webViewClient.onReceivedError(f.webView, request("https://www.savepin.app/"), null)
        AppStart.idle()
        assertEquals("We Are Trying: ", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, f.binding.progressBar.visibility)
    }

    @Test
    fun dailymotionQueuesTheFirstManifestEachLinkRequests() {
        val f = openTile(activity, 3) as DailyMotionFragment
        val b = f.binding!!
        val link = "https://www.dailymotion.com/video/x8abcde"
        enter(b.layoutEdtLink.edtTextLink, link, b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        assertEquals(link, shadowOf(f.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        // A playlist outside the manifest path is passed over.
        f.webView.requests("https://cdn.dmcdn.net/x8abcde/other.m3u8")
        f.webView.requests("https://www.dailymotion.com/cdn/manifest/video/x8abcde.m3u8?sec=1")
        f.webView.requests("https://www.dailymotion.com/cdn/manifest/video/x8abcde.m3u8?sec=2")
        // Of two manifests for the same video, only the first is queued.
        downloaded("https://www.dailymotion.com/cdn/manifest/video/x8abcde.m3u8?sec=1")
        assertEquals(View.GONE, b.progressBar.visibility)
        // The short-link form is accepted too, and a new link queues again after the first
        // download.
        enter(b.layoutEdtLink.edtTextLink, "https://dai.ly/x8fghij")
        tap(b.downloadLayout.root)
        f.webView.requests("https://www.dailymotion.com/cdn/manifest/video/x8fghij.m3u8?sec=1")
        // The second download is appended after the first, so index 1 is checked.
        waitFor("the second download") { queuedUrls().size == 2 }
        assertEquals("https://www.dailymotion.com/cdn/manifest/video/x8fghij.m3u8?sec=1", queuedUrls()[1])
    }

    @Test
    fun dailymotionRejectsOtherLinks() {
        val f = openTile(activity, 3) as DailyMotionFragment
        enter(f.binding!!.layoutEdtLink.edtTextLink, "https://example.com/video/x8abcde")
        tap(f.binding!!.downloadLayout.root)
        rejected(f.webView, "url is not valid")
    }
}
