/*
 * Turns a stream of API status values into progress-bar and toast updates on one fragment. emit
 * switches first on kind, then on the value's class: idle changes nothing, loading shows the
 * progress bar, success hides it, and error hides it and shows a short toast with the error
 * message. Only kind 5 does more on success, passing the value's videoUrl to startDownload. The
 * collector keeps no state beyond its two constructor arguments, so each emit is handled on its
 * own, in the order the flow delivers values.
 */
package app.download.collect

import android.view.View
import android.widget.Toast
import app.api.ApiError
import app.api.ApiIdle
import app.api.ApiLoading
import app.api.ApiSuccess
import app.ui.startDownload
import com.elravik.socialmediadownloader.PinterestFragment
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dispatches each value by kind, and the kind decides what target must be. Kinds 0–5 need the
 * matching fragment; any other kind ignores the value. A mismatched pair fails with
 * ClassCastException on the first emit.
 */
class FragmentStateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    /**
     * A value that is none of the four Api types, null included, reaches an inner else and throws
     * NoWhenBranchMatchedException, which ends the collection. A kind outside 0–5 returns without
     * looking at the value. For example, kind 7 with an ApiError does nothing, while kind 3 with a
     * String throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The Pinterest binding is read without !!, but kinds 1–5 use binding!! and throw
            // NullPointerException if binding is null when a value arrives.
            0 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as PinterestFragment).binding.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> (target as PinterestFragment).binding.progressBar.visibility =
                        View.GONE

                    is ApiError -> {
                        // The cast happens once and is reused for both the binding and the
                        // context.
                        val fragment = target as PinterestFragment
                        // The bar is hidden before the context is requested, so it stays hidden
                        // even if requireContext throws for a detached fragment.
                        fragment.binding.progressBar.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Handles DailyMotionFragment the same way as kind 0, except that binding must be
            // non-null.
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

            // Handles FacebookFragment in the same four-way pattern, and the success payload is
            // ignored.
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

            // Handles InstagramFragment in the same four-way pattern.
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

            // Handles XFragment in the same four-way pattern.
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

            // Handles HomeFragment, the only kind whose success value starts a download.
            5 -> {
                when (value) {
                    is ApiIdle -> {}
                    is ApiLoading -> (target as HomeFragment).binding!!.progressBar.visibility =
                        View.VISIBLE

                    is ApiSuccess -> {
                        (target as HomeFragment).binding!!.progressBar.visibility = View.GONE
                        // requireContext throws when the fragment is detached, so success skips
                        // the startDownload call unless the fragment is added and has a context. The error
                        // branch has no such check.
                        if (target.isAdded && target.context != null) {
                            // videoUrl is the only ApiSuccess field read in this collector,
                            // because kinds 0–4 only hide the bar on success.
                            startDownload(
                                target,
                                target.requireContext(),
                                value.videoUrl
                            )
                        }
                    }

                    is ApiError -> {
                        // The cast is repeated here because the smart cast from the success branch
                        // does not carry over to this branch.
                        val fragment = target as HomeFragment
                        fragment.binding!!.progressBar.visibility = View.GONE
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached, which would end the collection at this point.
                        Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {}
        }
    }
}
