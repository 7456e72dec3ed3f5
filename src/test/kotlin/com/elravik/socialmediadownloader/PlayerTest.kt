/*
 * Robolectric tests of video playback. PlayerMediaRows answers MediaStore queries with two rows:
 * one backed by a generated WAV tone in the cache, and one whose file does not exist. Before each
 * test, the test class writes that tone and registers the provider under the media authority.
 * Tests open the list from Home and tap a row or its options. They then either build
 * VideoPlayerActivity from the intent the tap started or drive the in-app VideoFragment, and check
 * player states, the progress bar, button effects, intents, picture-in-picture and release on
 * recreation.
 */
package com.elravik.socialmediadownloader

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Video.Media
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import adapter.VideoViewHolder
import app.api.Buffering
import app.api.Ended
import app.api.Failed
import app.api.Preparing
import app.api.Ready
import com.elravik.socialmediadownloader.TestSupport.app
import com.elravik.socialmediadownloader.TestSupport.shown
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.ui.activites.MainActivity
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.IDownloaderState
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * The MediaStore of the player tests: row 1 is a real WAV (newest, listed first), row 2 a file that is gone.
 * ExoPlayer closes the file it opens here; on JDK 17 Robolectric needs `--add-opens java.base/java.io=ALL-UNNAMED` for that.
 */
class PlayerMediaRows : ContentProvider() {
    /**
     * Only id "1" maps to the tone; any other id, including a null last segment, maps to gone.wav,
     * which no test writes.
     */
    private fun file(id: String?) = File(context!!.cacheDir, if (id == "1") "tone.wav" else "gone.wav")
    override fun onCreate() = true
    /**
     * When selection args are given, they filter rows by the DATA path, which is how
     * FileUtils.openFile finds a row. With no args both rows come back in list order, which is
     * newest first by DATE_ADDED (2000 before 1000).
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(Media._ID, Media.TITLE, Media.DURATION, Media.SIZE, Media.DATE_ADDED, Media.DATA)).apply {
            // Row 1's SIZE is the real file length, read again at every query.
            listOf(arrayOf<Any?>(1L, "tone", 4000L, file("1").length(), 2000L, file("1").path),
                arrayOf<Any?>(2L, "gone", 4000L, 64000L, 1000L, file("2").path)).filter { a == null || it[5] == a[0] }.forEach(::addRow)
        }
    /**
     * The id in the uri's last segment picks the file; opening the missing file throws
     * FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri.lastPathSegment), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Runs for each test instance before any launch, so the file, the provider and the permission
     * are in place when the list first loads.
     */
    init {
        // 4 s of a 16-bit mono tone at 8 kHz.
        val n = 32000
        val wav = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The 44-byte WAV header: RIFF size is 36 plus the data length, followed by a 16-byte PCM
        // fmt chunk with format 1 and 1 channel, 8000 Hz, a byte rate of 16000 (8000 × 2), block
        // align 2 and 16 bits per sample.
        wav.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(n * 2)
        // A sine wave with a period of about 31 samples (2π × 5) and an amplitude of 3000, well
        // inside the 16-bit range.
        for (i in 0 until n) wav.putShort((Math.sin(i / 5.0) * 3000).toInt().toShort())
        File(app.cacheDir, "tone.wav").writeBytes(wav.array())
        // Registered under the media authority, so MediaStore content uris resolve to
        // PlayerMediaRows.
        Robolectric.buildContentProvider(PlayerMediaRows::class.java).create("media")
        // Granted up front, so the read request of VideosFragment finds the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** Home's "My videos", then the list with both rows laid out. */
    private lateinit var controller: ActivityController<MainActivity>

    private fun openList(): Pair<MainActivity, VideosFragment> {
        // The controller is kept so the last test can recreate the activity.
        val main = AppStart.launch().also { controller = it }.get()
        (shown(main) as HomeFragment).binding.video.performClick()
        AppStart.idle()
        val list = shown(main) as VideosFragment
        // A holder at position 1 means both rows are bound.
        waitFor("the rows") { list.binding!!.recyclerView.findViewHolderForAdapterPosition(1) != null }
        return main to list
    }

    private fun row(list: VideosFragment, pos: Int) =
        list.binding!!.recyclerView.findViewHolderForAdapterPosition(pos) as VideoViewHolder

    /** Taps row [pos] and starts the player with the intent the tap started. */
    private fun play(pos: Int): VideoPlayerActivity {
        val (main, list) = openList()
        row(list, pos).itemView.performClick()
        // The row tap is expected to start VideoPlayerActivity; Robolectric does not launch
        // started activities, so the test builds one itself from the same intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    /** Runs the player's clock (ExoPlayer waits on it) until its state passes [done]; the bar shows while it loads. */
    private fun runUntil(player: VideoPlayerActivity, done: (IDownloaderState) -> Boolean) {
        // 300 rounds of 20 ms give the player up to 6 s of simulated time, while the real sleep
        // lets ExoPlayer's own threads make progress.
        repeat(300) {
            val state = player.viewModel.playerState.value
            // Checked on every round, so the bar is shown to be visible throughout loading and not
            // only at the end.
            if (state is Preparing || state is Buffering) assertEquals(View.VISIBLE, player.binding!!.progressBar.visibility)
            if (done(state)) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        fail("player stayed ${player.viewModel.playerState.value}")
    }

    @Test
    fun realFileGetsReadyAndTheProgressBarGoes() {
        val player = play(0)
        // The short tone may play through to Ended between two looks; Ended comes only after Ready.
        runUntil(player) { it is Ready || it is Ended }
        assertEquals(View.GONE, player.binding!!.progressBar.visibility)
    }

    @Test
    fun missingFileFailsWithTheProgressBarOff() {
        val player = play(1)
        runUntil(player) { it is Failed }
        assertEquals(View.GONE, player.binding!!.progressBar.visibility)
        // A failed load must leave the screen open rather than finish the activity.
        assertFalse(player.isFinishing)
    }

    @Test
    fun downloadedStreamWhoseSegmentsAreGoneFailsWithoutACrash() {
        // The playlist names a segment that does not exist; with this file in Downloads, the new
        // row comes first, so position 0 plays the stream.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, "stream.m3u8")
            .writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\nsegment0.ts\n#EXT-X-ENDLIST\n")
        val player = play(0)
        runUntil(player) { it is Failed }
        assertEquals(View.GONE, player.binding!!.progressBar.visibility)
    }

    @Test
    fun resizeTogglesModeAndIconAndRotateFlipsOrientation() {
        val player = play(0)
        val b = player.binding!!
        // Zoom is the starting mode; each tap switches between zoom and fit and changes the icon
        // to match.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, b.playerView.resizeMode)
        assertEquals(R.drawable.ic_exo_expand, shadowOf(b.btnResize.drawable).createdFromResId)
        b.btnResize.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, b.playerView.resizeMode)
        assertEquals(R.drawable.ic_exo_resize, shadowOf(b.btnResize.drawable).createdFromResId)
        b.btnResize.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, b.playerView.resizeMode)
        assertEquals(R.drawable.ic_exo_expand, shadowOf(b.btnResize.drawable).createdFromResId)

        // The starting orientation is checked so that the later landscape request is known to be a
        // change.
        assertEquals(Configuration.ORIENTATION_PORTRAIT, player.resources.configuration.orientation)
        b.btnRotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
    }

    @Test
    fun castWithNothingToHandleItOffersThePlayStore() {
        val player = play(0)
        // With activity checks on, starting an intent that nothing resolves throws, which leads
        // the cast button to show its dialog. Checks are turned off again before the Play Store
        // link opens, so that start is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        player.binding!!.btnCast.performClick()
        AppStart.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app",
            shadowOf(player).nextStartedActivity.dataString)
    }

    @Test
    fun shareStartsAChooserWithThePath() {
        val player = play(0)
        player.binding!!.btnShare.performClick()
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose stream is row 1's MediaStore uri rather than a
        // file path.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("content://media/external/video/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun pictureInPictureHidesTheController() {
        val player = play(0)
        player.binding!!.btnPip.performClick()
        assertTrue(player.isInPictureInPictureMode)
        // The callback is called directly in each direction; the static isInPipMode and the
        // player's controller must follow it.
        player.onPictureInPictureModeChanged(true, player.resources.configuration)
        assertTrue(VideoPlayerActivity.isInPipMode)
        assertFalse(player.binding!!.playerView.useController)
        player.onPictureInPictureModeChanged(false, player.resources.configuration)
        assertFalse(VideoPlayerActivity.isInPipMode)
        assertTrue(player.binding!!.playerView.useController)
    }

    @Test
    fun playNowFromTheOptionsSheetAndItsButtons() {
        val (main, list) = openList()
        // The options icon of row 0 opens the sheet; playNow then navigates to the in-app
        // VideoFragment instead of starting VideoPlayerActivity.
        row(list, 0).binding.ivOptions.performClick()
        AppStart.idle()
        (shown(main) as VideoOptionsBottomSheetDialogFragment).binding!!.playNow.performClick()
        AppStart.idle()
        val video = shown(main) as VideoFragment
        video.binding.btnResize.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, video.playerView.resizeMode)
        // After the first resize tap, the in-app screen shows its own ic_expand icon.
        assertEquals(R.drawable.ic_expand, shadowOf(video.binding.btnResize.drawable).createdFromResId)
        video.binding.btnRotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        video.binding.btnPip.performClick()
        // Without the picture-in-picture system feature the button only shows a toast; once the
        // feature is set, the same tap enters the mode.
        assertEquals("PiP mode not supported on this device", ShadowToast.getTextOfLatestToast())
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        video.binding.btnPip.performClick()
        assertTrue(main.isInPictureInPictureMode)
        // On this screen the share button opens the video with ACTION_VIEW on row 1's content uri,
        // which FileUtils.openFile finds by matching the DATA path.
        video.binding.btnShare.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(Uri.parse("content://media/external/video/media/1"), open.data)
        // Turning the phone makes the screen anew; the player it had is let go.
        val first = video.playerView.player as ExoPlayer
        // recreate destroys and rebuilds the activity the way a configuration change would.
        controller.recreate()
        AppStart.idle()
        assertTrue(first.isReleased)
        assertNotSame(first, (shown(controller.get()) as VideoFragment).playerView.player)
    }
}
