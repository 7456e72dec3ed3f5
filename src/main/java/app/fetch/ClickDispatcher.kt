package app.fetch

import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.MaterialDatePicker
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.LinkedinFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import playback.CommandPlayer
import trackselection.TrackSelectionOptions
import trackselection.TrackSelectionOptionsBuilder

/**
 * One listener serves many screens. kind picks the branch and fixes the type target must have, so
 * a mismatched pair fails with ClassCastException on click.
 */
internal class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as FacebookFragment).findNavController().navigateUp()
            1 -> {
                val fragment = target as LinkedinFragment
                // When detached, neither navigation nor job cancellation happens. A null job is
                // simply skipped.
                if (fragment.isAdded && fragment.context != null) {
                    fragment.findNavController().navigateUp()
                    fragment.job?.cancel()
                }
            }
            2 -> {
                val fragment = target as XFragment
                if (fragment.isAdded) {
                    fragment.findNavController().navigateUp()
                }
            }
            3 -> (target as HomeFragment).findNavController().navigate(2131362558)
            4 -> PlayerControlView.a(target as PlayerControlView)
            5 -> {
                val controlView = (target as androidx.media3.ui.k_2).d
                val player = controlView.B0
                // Acts only when a player is set and it reports command 29. Otherwise the click
                // does nothing and E stays open.
                if (player != null && (player as CommandPlayer).hasCommand(29)) {
                    val current = (controlView.B0 as androidx.media3.exoplayer.E_2).J()
                    val exoPlayer = controlView.B0
                    // The builder starts from the player's current options, so only track type 1
                    // is changed.
                    val builder = TrackSelectionOptionsBuilder(current)
                    builder.clearTrackType(1)
                    builder.enableTrackType(1)
                    val options = TrackSelectionOptions(builder)
                    (exoPlayer as androidx.media3.exoplayer.E_2).W(options)
                    val text = controlView.resources.getString(2132017271)
                    controlView.z.b[1] = text
                    controlView.E.dismiss()
                }
            }
            6 -> {
                val holder = target as androidx.media3.ui.q_2
                val position = holder.adapterPosition
                val controlView = holder.x
                val anchor = controlView.T
                // Position 0 opens A and position 1 opens C, both at anchor T. Any other value,
                // including RecyclerView's NO_POSITION (-1), just dismisses E.
                if (position == 0) {
                    controlView.e(controlView.A, anchor)
                } else if (position == 1) {
                    controlView.e(controlView.C, anchor)
                } else {
                    controlView.E.dismiss()
                }
            }
            7 -> {
                val controlView = (target as androidx.media3.ui.k_2).d
                val player = controlView.B0
                if (player != null && (player as CommandPlayer).hasCommand(29)) {
                    val current = (controlView.B0 as androidx.media3.exoplayer.E_2).J()
                    val exoPlayer = controlView.B0
                    val builder = TrackSelectionOptionsBuilder(current)
                    builder.clearTrackType(3)
                    // -3 in two's complement has every bit set except the 2 bit.
                    builder.ignoredFlags = -3
                    val options = TrackSelectionOptions(builder)
                    (exoPlayer as androidx.media3.exoplayer.E_2).W(options)
                    controlView.E.dismiss()
                }
            }
            8 -> {
                val controller = target as androidx.media3.ui.A_2
                // g() runs on every click. Only the two listed view ids also start q or r; other
                // ids stop after g().
                controller.g()
                if (v.id == 2131362132) {
                    controller.q.start()
                } else if (v.id == 2131362131) {
                    controller.r.start()
                }
            }
            // Kinds 9 and 10 are handled here; any kind above 10 falls through to the date picker.
            9 -> Navigation.a(target as NavDirections, v)
            10 -> (target as VideosFragment).findNavController().navigateUp()
            else -> MaterialDatePicker.g(target as MaterialDatePicker<*>, v)
        }
    }
}
