package callbacks

import accessibility.CommandArguments
import accessibility.ViewCommand
import analytics.MetricsCollector
import analytics.PlaybackEventTime
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.V_2
import androidx.media3.common.Metadata
import androidx.media3.common.b_2
import androidx.media3.common.util.a_2
import androidx.media3.common.util.z_2
import androidx.media3.exoplayer.B_2
import androidx.media3.exoplayer.f_2
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import bundles.BundleUtils
import carbon.internal.DropDownMenu
import carbon.recycler.DividerItemDecoration
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreFunction
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosViewModel
import content.ContentWrapper
import events.Event
import extractor.StreamInfo
import extractor.TimestampConverter
import handlers.EventHandler
import inputcontent.InputContent
import listeners.CallbackListener
import mediastore.DeleteRequest
import period.PeriodId
import playback.MediaDetails
import playback.PlayerError
import playback.PlayerListener
import playback.TrackGroups
import results.ResultCallback
import source.LoadData
import subtitles.CueList
import tuples.KeyValue
import util.Utils
import java.io.IOException
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

class TaskAdapter : TimestampConverter, CallbackListener, ResultCallback, androidx.media3.common.util.c_2,
    androidx.media3.common.util.k_2, NavigationBarView.OnItemSelectedListener, DividerItemDecoration.DrawRules,
    ViewCommand, CanvasCompat.CanvasOperation, NodeVisitor, ScoreFunction
{
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    constructor(eventTime: PlaybackEventTime?, target: Any?, type: Int)
    {
        this.type = type
        this.target = target
    }

    // On API 25 and above, flag bit 1 makes the read permission be requested first. If that
    // request throws, the method returns false. The caller's bundle is copied rather than
    // modified.
    fun onCommitContent(
        contentInfo: ContentWrapper,
        flags: Int,
        bundle: Bundle?
    ): Boolean
    {
        var bundle = bundle
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.impl as InputContent).requestPermission()
            } catch (e: Exception) {
                return false
            }

            val parcelable = (contentInfo.impl as InputContent).unwrap() as Parcelable?
            bundle = if (bundle == null) Bundle() else Bundle(bundle)

            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val description = (contentInfo.impl as InputContent).getDescription()
        val inputContent = contentInfo.impl as InputContent
        val data = ClipData(description, ClipData.Item(inputContent.getContentUri()))

        val builder: androidx.core.view.d_2
        // API 31 and above builds the payload with ContentWrapper. Older versions fill the compat
        // builder's fields directly.
        if (sdkInt >= 31) {
            builder = ContentWrapper(data, 2)
        } else {
            val compatBuilder = androidx.core.view.e_2()
            builder = compatBuilder
            compatBuilder.i = data
            compatBuilder.w = 2
        }

        builder.d(inputContent.getLinkUri())
        builder.setExtras(bundle)
        val payload = builder.b()
        // The commit counts as handled only when V_2.k returns null.
        return V_2.k(target as AppCompatEditText, payload) == null
    }

    override fun accept(o: Any?)
    {
        val event =
            o as Event
        (target as EventHandler).handle(event)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean
    {
        return NavigationUI.e(target as NavController, item)
    }

    override fun run(canvas: Canvas)
    {
        // Type 17 draws a MaskableFrameLayout. Every other type treats target as a NavigationView.
        when (type)
        {17 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
         else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun draw(i: Int): Boolean
    {
        return DropDownMenu.a(target as DropDownMenu, i)
    }

    override fun head(node: Node, i: Int)
    {
        Element.b(target as StringBuilder, node, i)
    }

    override fun apply(o: Any?): Any?
    {
        return o
    }

    override fun toTargetTime(l: Long): Long
    {
        val streamInfo =
            target as StreamInfo
        // l * sampleRate / 1000000 turns microseconds into a sample count. For example, 500000 at
        // 44100 gives 22050. 0 and totalSamples - 1 are the first and last sample index.
        return z_2.j(l * streamInfo.sampleRate / 1000000L, 0L,
            streamInfo.totalSamples - 1L
        )
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean
    {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    override fun onResult(o: Any?)
    {
        when (type)
        {
            4 ->
            {
                val result = o as ActivityResult
                // Any result other than RESULT_OK leaves selectedId untouched.
                if (result.e == Activity.RESULT_OK)
                {
                    val videoOptionsBottomSheetDialogFragment =
                        target as VideoOptionsBottomSheetDialogFragment

                    videoOptionsBottomSheetDialogFragment.selectedId?.let { id ->
                        val context: Context = videoOptionsBottomSheetDialogFragment.requireContext()
                        val deleted = Utils.deleteMedia(context, id.toLong(), DeleteRequest(0))
                        if (deleted)
                        {
                            Toast.makeText(videoOptionsBottomSheetDialogFragment.requireContext(),
                                "Video deleted successfully!", Toast.LENGTH_SHORT).show()

                            val video: VideoModel? = videoOptionsBottomSheetDialogFragment.video
                            val resultBundle = BundleUtils.bundleOf(KeyValue("path", video?.filePath)
                            )
                            com.bumptech.glide.e_2.A(videoOptionsBottomSheetDialogFragment,
                                resultBundle
                            )

                            videoOptionsBottomSheetDialogFragment.dismiss()

                        }
                        else
                        {
                            Toast.makeText(videoOptionsBottomSheetDialogFragment.requireContext(),
                                "Failed to delete video!", Toast.LENGTH_SHORT).show()
                        }

                        // selectedId is cleared after every attempt, whether or not the delete
                        // succeeded.
                        videoOptionsBottomSheetDialogFragment.selectedId = null
                    }
                }
            }
            else ->
            {
                // A single denied entry returns without reloading. Reloading happens when all
                // entries are granted or the map is empty. A null value throws.
                val map = o as Map<String, Boolean?>
                if (map.isNotEmpty())
                {
                    for (entry in map.entries)
                    {
                        val result = entry.value!!
                        if (result)
                            continue

                        return
                    }

                    val viewModel =
                        target as VideosFragment
                    (viewModel.viewModel.value as VideosViewModel).reloadVideos()
                    return
                }

                val viewModel =
                    target as VideosFragment
                (viewModel.viewModel.value as VideosViewModel).reloadVideos()
            }
        }
    }

    fun onDisplayChanged(display: Display?)
    {
        val timingHelper =
            target as FrameTimingHelper

        if (display != null)
        {
            // Convert the refresh rate to a frame duration and set it.
            timingHelper.framePeriodNs = (1_000_000_000.0 / display.refreshRate).toLong()
            // The offset is 80% of the period. At 60 Hz that is a period of 16666666 ns and an
            // offset of 13333332 ns.
            timingHelper.frameOffsetNs = timingHelper.framePeriodNs * 80 / 100
        }
        else
        {
            a_2.E("Unable to query display refresh rate")
            // Without a display, both fields get the same sentinel rather than a guessed rate.
            timingHelper.framePeriodNs = -9223372036854775807L
            timingHelper.frameOffsetNs = -9223372036854775807L
        }
    }

    override fun getScore(o: Any?): Int
    {
        val codecInfo =
            o as CodecInfo
        val format =
            target as b_2
        val mimeType = format.F
        val codecMimeType = codecInfo.mimeType
        // A score of 1 needs both a matching MIME type, direct or alternative, and support for the
        // format. Anything else scores 0.
        return if ((codecMimeType == mimeType || codecMimeType == CodecUtil.getAlternativeMimeType(format))
            && codecInfo.isFormatSupported(format, false)
        ) 1 else 0
    }

    override fun invoke(o: Any?)
    {
        when (type)
        {
            // Types 6 to 10 pass target to a PlayerListener. Types 19 to 21 update a
            // MetricsCollector. Every other type, including 22, does nothing.
            6 -> (o as PlayerListener).onMediaDetailsChanged(target as MediaDetails)
            7 -> (o as PlayerListener).onTracksChanged(target as TrackGroups)
            8 -> (o as PlayerListener).onCues(target as CueList)
            9 -> (o as PlayerListener).onMediaDetailsChanged((target as B_2).e.h0)

            10 -> (o as PlayerListener).onMetadata(target as Metadata)

            19 ->
            {
                val collector = o as MetricsCollector
                collector.loadDataType = (target as LoadData).dataType
            }

            20 ->
            {
                val collector = o as MetricsCollector
                collector.pendingError = (target as PlayerError)
            }

            21 ->
            {
                val collector = o as MetricsCollector
                val counters = target as f_2
                // The frame counts are added to the collector's running totals, not written over
                // them.
                collector.droppedFrames = collector.droppedFrames + counters.g
                collector.playedFrames += counters.e
            }

            else ->
            {
            }
        }
    }

    // timeMs and eventTime are not kept. This form always has type 22, which invoke ignores.
    constructor(eventTime: PlaybackEventTime?, target: Any?, timeMs: Long)
    {
        type = 22
        this.target = target
    }

    constructor(
        eventTime: PlaybackEventTime?,
        periodId: PeriodId?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    )
    {
        // Only loadData is kept, as target for type 19. The error, period and cancel flag are
        // dropped.
        this.type = 19
        this.target = loadData
    }

    constructor(target: Any?, type: Int)
    {
        this.type = type
        this.target = target
    }
}
