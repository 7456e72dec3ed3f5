package app.download.collect

import android.view.View
import android.view.animation.PathInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.C_2
import androidx.transition.f_2
import androidx.transition.y_2
import app.api.ApiError
import app.api.ApiIdle
import app.api.ApiLoading
import app.api.ApiSuccess
import com.bumptech.glide.c_2
import com.elravik.socialmediadownloader.PinterestFragment
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import model.StateUpdate
import pipeline.ChannelHolder
import pipeline.PipelineEvent
import pipeline.StateHolder

/**
 * Dispatches each value by kind, and the kind decides what target must be. Kinds 0–5 need the
 * matching fragment, 6 the pane holder, 7 a StateHolder, 8 a SendChannel, 9 a ChannelHolder, and
 * any other kind a Channel<Unit>. A mismatched pair fails with ClassCastException on the first
 * emit.
 */
class FragmentStateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    /**
     * A bare channel gets kind 8, so every collected value is sent to it unchanged.
     */
    constructor(channel: SendChannel<*>) : this(channel, 8)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Idle does nothing, loading shows the progress bar, and success or error hides
                // it. An error also shows its message as a toast. Any other value throws.
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as PinterestFragment).binding.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as PinterestFragment).binding.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        val fragment = target as PinterestFragment
                        fragment.binding.progressBar.visibility = View.GONE
                        // requireContext throws if the fragment is no longer attached when the
                        // error arrives.
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as DailyMotionFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as DailyMotionFragment).binding!!.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        val fragment = target as DailyMotionFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as FacebookFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as FacebookFragment).binding!!.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        val fragment = target as FacebookFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as InstagramFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as InstagramFragment).binding!!.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        val fragment = target as InstagramFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            4 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as XFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as XFragment).binding!!.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        val fragment = target as XFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as HomeFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> {
                        (target as HomeFragment).binding!!.progressBar.visibility = View.GONE
                        // requireContext throws when the fragment is detached, so success skips
                        // the c_2.p call unless the fragment is added and has a context. The error
                        // branch has no such check.
                        if ((target as Fragment).isAdded && (target as Fragment).context != null) {
                            c_2.p(
                                target as HomeFragment,
                                (target as HomeFragment).requireContext(),
                                value.videoUrl
                            )
                        }
                        value.videoUrl
                    }

                    is ApiError -> {
                        val fragment = target as HomeFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            6 -> {
                val info = value as androidx.window.layout.f_2
                val listener = (target as androidx.slidingpanelayout.widget.e_2).d
                // With no listener, the layout info is dropped and nothing is laid out again.
                if (listener != null) {
                    val paneLayout = listener.target as SlidingPaneLayout
                    // Assigned before the transition and the layout request below, so both see the
                    // new info.
                    paneLayout.P = info
                    // Animate the pane bounds change
                    val transition: y_2 = f_2()
                    transition.setDuration(300L)
                    // Cubic curve from (0,0) to (1,1) with control points (0.2,0) and (0,1), run
                    // over 300 ms.
                    transition.setInterpolator(
                        PathInterpolator(
                            0.20f,
                            0f,
                            0f,
                            1f
                        )
                    )
                    // Kept ahead of requestLayout so the transition is set up before the layout it
                    // animates.
                    C_2.a(
                        paneLayout,
                        transition
                    )
                    paneLayout.requestLayout()
                }
            }

            7 -> forwardState(value as StateUpdate)
            // Suspends while the channel is full and throws ClosedSendChannelException once it is
            // closed.
            8 -> (target as SendChannel<Any?>).send(value)
            9 -> sendEvent(value as PipelineEvent)
            else -> (target as Channel<Unit>).trySend(value as Unit)
        }
    }

    /**
     * The flow gets the state first and the sink second. Both calls can suspend.
     */
    private suspend fun forwardState(state: StateUpdate) {
        (target as StateHolder).flow.emit(state)
        target.sink.send(state)
    }

    /**
     * A closed channel silently drops the event. Cancellation and other exceptions still
     * propagate.
     */
    private suspend fun sendEvent(event: PipelineEvent) {
        try {
            (target as ChannelHolder).channel.send(event)
        } catch (_: ClosedSendChannelException) {
        }
    }
}
