/*
 * Drives the TikTok and X download screens end to end. Each test opens the screen through Home's
 * tile grid, puts a link into its field and taps download. It then checks the toast, the progress
 * bar and the urls queued with DownloadManager. Refused links get a toast on the tap itself, while
 * accepted links involve background work, so those checks go through waitFor.
 */
package com.elravik.socialmediadownloader

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elravik.socialmediadownloader.TestSupport.copy
import com.elravik.socialmediadownloader.TestSupport.queuedUrls
import com.elravik.socialmediadownloader.TestSupport.shown
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.ui.activites.MainActivity
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Taps Home's tile at [position] (TikTok, Facebook, Twitter, DailyMotion, Linkedin, Pinterest, Instagram) and returns the screen it opens. */
internal fun openTile(activity: MainActivity, position: Int): Fragment {
    // The grid is a RecyclerView that binds only visible rows, so the tile is scrolled into view
    // and laid out before its holder is looked up. The !! fails the test if the tile is still
    // unbound.
    val grid = (shown(activity) as HomeFragment).binding.recViewSocialMedia as RecyclerView
    grid.scrollToPosition(position)
    AppStart.idle()
    grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    AppStart.idle()
    return shown(activity)
}

/** Puts [link] into the screen's field: through the clipboard and the paste icon, or typed when [paste] is null. */
internal fun enter(field: EditText, link: String, paste: View? = null) {
    // The paste path goes through the real clipboard, so it also checks that the paste icon reads
    // from it.
    if (paste == null) field.setText(link) else { copy(link); paste.performClick() }
    AppStart.idle()
}

internal fun tap(view: View) { view.performClick(); AppStart.idle() }

@RunWith(RobolectricTestRunner::class)
class TikTokXTest {
    /**
     * JUnit makes a new instance per test, so each test starts from a freshly launched activity.
     */
    private val activity = AppStart.launch().get()
    /**
     * Expected download urls are this base plus the video id and .mp4. For example, id
     * 7234567890123456789 gives /video/7234567890123456789.mp4.
     */
    private val video = "${AppStart.server.baseUrl()}/video"

    @Test
    fun tiktokLinkPastedOnItsScreenIsFetchedAndQueued() {
        val b = (openTile(activity, 0) as TiktokFragment).binding!!
        enter(b.layoutEdtLink.edtTextLink, "https://www.tiktok.com/@someone/video/7234567890123456789", b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        waitFor("the download") { queuedUrls().isNotEmpty() }
        assertEquals(listOf("$video/7234567890123456789.mp4"), queuedUrls())
        // Checked without waiting, since the bar is already hidden by the time the url is queued.
        assertEquals(View.GONE, b.progressBar.visibility)
    }

    @Test
    fun tiktokRejectsOtherLinksAndReportsTheApiError() {
        val b = (openTile(activity, 0) as TiktokFragment).binding!!
        enter(b.layoutEdtLink.edtTextLink, "https://example.com/@someone/video/1")
        tap(b.downloadLayout.root)
        // No wait is needed: a link off TikTok's host is refused on the tap, before any request.
        assertEquals("Invalid TikTok Link", ShadowToast.getTextOfLatestToast())

        // A TikTok link without a video id: the API answers code -1.
        enter(b.layoutEdtLink.edtTextLink, "https://www.tiktok.com/@someone")
        tap(b.downloadLayout.root)
        // The toast joins a fixed prefix with the API's message, so the two ends are checked
        // separately.
        waitFor("the error toast") { ShadowToast.getTextOfLatestToast().startsWith("Error to get a tiktok video") }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Url parsing is failed! Please check url."))
        assertEquals(View.GONE, b.progressBar.visibility)
        assertTrue(queuedUrls().isEmpty())
    }

    @Test
    fun xLinkPastedOnItsScreenIsReadFromTwitsaveAndQueued() {
        val b = (openTile(activity, 2) as XFragment).binding!!
        enter(b.layoutEdtLink.edtTextLink, "https://x.com/someone/status/1790000000000000001", b.layoutEdtLink.icPasteLink)
        tap(b.downloadLayout.root)
        waitFor("the download") { queuedUrls().isNotEmpty() }
        assertEquals(listOf("$video/1790000000000000001.mp4"), queuedUrls())
        // Unlike TikTok, the bar may still be showing when the url is queued, so the test waits
        // for it to hide.
        waitFor("the progress bar off") { b.progressBar.visibility == View.GONE }
    }

    @Test
    fun xRejectsALinkWithoutXComAndReportsAPageWithoutVideo() {
        val b = (openTile(activity, 2) as XFragment).binding!!
        enter(b.layoutEdtLink.edtTextLink, "https://example.com/someone/status/1")
        tap(b.downloadLayout.root)
        // Refused on the tap, so the toast and the hidden bar are checked at once.
        assertEquals("Invalid Link", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.progressBar.visibility)
        enter(b.layoutEdtLink.edtTextLink, "https://x.com/someone")
        tap(b.downloadLayout.root)
        waitFor("the report") { ShadowToast.getTextOfLatestToast() == "No video found." }
        assertEquals(View.GONE, b.progressBar.visibility)
        // Gives a late download time to appear before the test asserts that none was queued.
        TestSupport.settle()
        assertTrue(queuedUrls().isEmpty())
    }

    @Test
    fun backArrowReturnsHome() {
        val b = (openTile(activity, 0) as TiktokFragment).binding!!
        tap(b.arrowBack.root)
        assertTrue(shown(activity) is HomeFragment)
    }
}
