/*
 * Checks the My Videos screen against a content provider registered under the media authority. Its
 * rows live in a companion list that tests fill before launching the activity. Each test seeds
 * rows, and optionally an HLS playlist in Downloads, then opens the screen from Home and waits for
 * the adapter. It then drives rows through their view holders and the options sheet. Shares,
 * player launches and deletion consent are observed through the activity's shadow, and consent
 * results are fed back through the activity result registry.
 */
package com.elravik.socialmediadownloader

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore.Video.Media
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.NativeAdViewHolder
import adapter.VideoViewHolder
import com.elravik.socialmediadownloader.TestSupport.shown
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.ui.activites.MainActivity
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /** The platform's media store for the test: video rows (id, title, duration, size, date added s, data) and the delete consent. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(Media._ID, Media.TITLE, Media.DURATION, Media.SIZE, Media.DATE_ADDED, Media.DATA)).apply {
                // A uri ending in a numeric id selects that one row; any other uri, such as the
                // collection uri, returns every row.
                val id = uri.lastPathSegment?.toLongOrNull()
                // it[0] holds a boxed Long, so comparing it with the parsed id compares values.
                rows.filter { id == null || it[0] == id }.forEach { addRow(it) }
            }
        /**
         * Counts every call, matched or not, so a test can prove that no delete reached the store.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int {
            deletes++
            return if (rows.removeAll { it[0] == uri.lastPathSegment!!.toLong() }) 1 else 0
        }
        // MediaStore.createDeleteRequest asks here for the consent screen's PendingIntent.
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent("consent"), PendingIntent.FLAG_IMMUTABLE))
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * These are static so the provider instance Robolectric creates and the test share one
         * list. openMyVideos clears them because they outlive each test.
         */
        val rows = mutableListOf<Array<Any?>>()
        var deletes = 0
    }

    /**
     * Created up front so the stream file can be written and shared from Downloads.
     */
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
    private lateinit var activity: MainActivity

    /** [videos] store rows, video1 oldest, and a stream file in Downloads older than all of them. */
    private fun openMyVideos(videos: Int, stream: Boolean = false): VideosFragment {
        rows.clear(); deletes = 0
        // Row i gets size 1536·i bytes and a date added of 1_700_000_000 + i seconds, so a higher
        // i is newer and larger. For example, video15 has 23040 bytes.
        for (i in 1..videos) rows += arrayOf(i.toLong(), "video$i", 1000L, 1536L * i, 1_700_000_000L + i, "/sdcard/Movies/v$i.mp4")
        // A modified time of 1_000_000_000_000 ms is 1_000_000_000 s, below every row's date, so
        // the stream sorts last.
        if (stream) File(downloads, "stream.m3u8").apply { writeText("#EXTM3U\n"); setLastModified(1_000_000_000_000L) }
        // Registered before launch so the screen's first query reaches these rows through the
        // media authority.
        Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media")
        // Granted before launch so the screen reads the store on its first load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        activity = AppStart.launch().get()
        (shown(activity) as HomeFragment).binding.video.performClick()
        AppStart.idle()
        return shown(activity) as VideosFragment
    }

    private fun list(f: VideosFragment) = f.binding!!.recyclerView as RecyclerView

    private fun row(f: VideosFragment, pos: Int): RecyclerView.ViewHolder {
        // Rows are bound only while in view, and binding may wait for a layout pass, so the test
        // scrolls and then polls.
        list(f).scrollToPosition(pos)
        waitFor("row $pos") { list(f).findViewHolderForAdapterPosition(pos) != null }
        return list(f).findViewHolderForAdapterPosition(pos)!!
    }

    private fun title(f: VideosFragment, pos: Int) = (row(f, pos) as VideoViewHolder).binding.videoTitle.text.toString()

    private fun options(f: VideosFragment, pos: Int): VideoOptionsBottomSheetDialogFragment {
        (row(f, pos) as VideoViewHolder).binding.ivOptions.performClick()
        AppStart.idle()
        return shown(activity) as VideoOptionsBottomSheetDialogFragment
    }

    @Test
    fun listsStoreRowsAndDownloadsStreamsWithAnAdAfterTheFifteenthAndRowTapPlays() {
        val f = openMyVideos(15, stream = true)
        // 15 store rows, one ad slot after the fifteenth and the stream make 17 items.
        waitFor("the list") { f.getAdapter().itemCount == 17 }
        assertEquals(View.GONE, f.binding!!.emptyView.visibility)
        // Newest first: video15 has the largest date added.
        assertEquals("video15", title(f, 0))
        // 23040 bytes / 1024 = 22.50 KB, shown with two decimals.
        assertEquals("22.50 KB", (row(f, 0) as VideoViewHolder).binding.tvSize.text.toString())
        val ad = (row(f, 15) as NativeAdViewHolder).binding
        // The shimmer placeholder hides once the ad is bound; the headline is read only after
        // that.
        waitFor("the native ad") { ad.shimmer.visibility == View.GONE }
        assertEquals("Ad", (ad.nativeAdView.headlineView as TextView).text.toString())
        assertEquals("stream", title(f, 16))
        row(f, 0).itemView.performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only newer
        // starts.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        // Store rows play by their media content uri, here row id 15.
        assertEquals("content://media/external/video/media/15", play.getStringExtra("video_path"))
    }

    @Test
    fun emptyStoreShowsTheEmptyViewAndBackReturnsHome() {
        val f = openMyVideos(0)
        waitFor("the empty view") { f.binding!!.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, list(f).visibility)
        f.binding!!.arrowBack.root.performClick()
        AppStart.idle()
        assertTrue(shown(activity) is HomeFragment)
    }

    /** The uri that the share tap of this sheet hands to the chooser. */
    private fun shared(sheet: VideoOptionsBottomSheetDialogFragment): Uri? {
        sheet.binding!!.share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing wraps the send intent in a chooser; the uri sits in the inner intent's
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
    }

    @Test
    fun optionsShareTheUriAndPlayNowOpensThePlayerScreen() {
        val f = openMyVideos(2, stream = true)
        // Two rows plus the stream give 3, so no ad slot is added below fifteen rows.
        waitFor("the list") { f.getAdapter().itemCount == 3 }
        // Position 2 is the stream, after video2 and video1.
        val stream = options(f, 2)
        // A file in Downloads is shared through the app's FileProvider, while a store row is
        // shared by its media uri.
        assertEquals(Uri.parse("content://com.elravik.socialmediadownloader.fileprovider/downloads/stream.m3u8"), shared(stream))
        // Dismissed first so shown() returns the next sheet rather than this one.
        stream.dismiss()
        AppStart.idle()
        // Position 1 is video1, the older row.
        val sheet = options(f, 1)
        assertEquals(Uri.parse("content://media/external/video/media/1"), shared(sheet))
        sheet.binding!!.playNow.performClick()
        AppStart.idle()
        val player = shown(activity) as VideoFragment
        // The player screen receives the row as a VideoModel argument under video_data.
        assertEquals(1L, player.requireArguments().getParcelable("video_data", VideoModel::class.java)!!.id)
    }

    @Test
    fun deleteWaitsForConsentThenRemovesTheRowAndStreamsGoAtOnce() {
        val f = openMyVideos(2, stream = true)
        waitFor("the list") { f.getAdapter().itemCount == 3 }
        // Position 0 is video2, a store row, so deleting it asks for consent first.
        val sheet = options(f, 0)
        sheet.binding!!.delete.performClick()
        AppStart.idle()
        // The PendingIntent returned by the provider's call() is launched as an intent sender, and
        // its request code routes the result back.
        val consent = shadowOf(activity).lastIntentSenderRequest
        // A cancelled consent must leave the store untouched and the sheet open.
        activity.activityResultRegistry.dispatchResult(consent.requestCode, Activity.RESULT_CANCELED, null)
        AppStart.idle()
        assertEquals(0, deletes)
        assertTrue(sheet.isAdded)
        sheet.binding!!.delete.performClick()
        AppStart.idle()
        // The second tap raises a new request; approving it lets the delete reach the store.
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        waitFor("the refresh") { f.getAdapter().itemCount == 2 }
        assertEquals("Video deleted successfully!", ShadowToast.getTextOfLatestToast())
        // Only video1 remains in the store.
        assertEquals(listOf(1L), rows.map { it[0] })
        assertFalse(sheet.isAdded)
        assertEquals("video1", title(f, 0))
        // Position 1 is now the stream. A file in Downloads is removed without any consent step.
        options(f, 1).binding!!.delete.performClick()
        waitFor("the refresh") { f.getAdapter().itemCount == 1 }
        assertFalse(File(downloads, "stream.m3u8").exists())
    }
}
