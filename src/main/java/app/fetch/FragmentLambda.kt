/*
 * Bundles several small fragment and view-model actions into one zero-argument function object and
 * picks the action by caseId. Each case casts target to the type it needs, so a mismatched pair
 * throws ClassCastException. Cases 1 and 3 read the same VideoModel argument from two different
 * fragments. Case 2 hides the soft keyboard, and cases 4 and 5 expose data for reading.
 */
package app.fetch

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.VideoFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosViewModel
import kotlinx.coroutines.launch
import platform.compat.ParcelableCompat

/**
 * caseId picks the branch in invoke; any id outside 0 to 5 returns target unchanged.
 */
class FragmentLambda(private val target: Any, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (caseId) {
            0 ->
                run {
                    val fragment = target as InstagramFragment
                    // Emission runs on the fragment's lifecycle scope, so it is cancelled when
                    // that lifecycle ends; invoke returns Unit without waiting.
                    fragment.lifecycleScope.launch { instagramEmitReadyCoroutine(fragment) }
                    Unit
                }
            1 ->
                (target as VideoOptionsBottomSheetDialogFragment).arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        // From API 33 the typed lookup goes through ParcelableCompat. Below API 33
                        // the untyped call is used, and a value that is not a VideoModel gives
                        // null, as do missing arguments.
                        ParcelableCompat.getParcelableVideo(args)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>("video_data") as? VideoModel
                    }
                }
            2 ->
                run {
                    val fragment = target as HomeFragment
                    // The keyboard is hidden only when the link field holds text; the if has no
                    // else, so this case yields Unit either way.
                    if (fragment.binding.layoutEdtLink.edtTextLink.text.toString()
                            .isNotEmpty()
                    ) {
                        val editText = fragment.binding.layoutEdtLink.edtTextLink
                        val imm =
                            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                }
            3 ->
                (target as VideoFragment).arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableCompat.getParcelableVideo(args)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>("video_data") as? VideoModel
                    }
                }
            4 -> (target as VideosViewModel).videos
            5 -> (target as Array<*>).iterator()
            else -> target
        }
}
