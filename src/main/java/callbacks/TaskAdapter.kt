/*
 * Receives activity results and handles them by `type`. One path deletes the media item chosen in
 * the options sheet after consent and reports the outcome to `VideosFragment` through a fragment
 * result. The other path checks a map of permission grants and reloads the video list when all of
 * them are granted. `target` must be the fragment type matching `type`, or the casts fail.
 */
package callbacks

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import mediastore.DeleteRequest
import util.Utils

/**
 * type 4 receives the delete consent of the options sheet; any other type receives the video
 * read permission result of VideosFragment.
 */
class TaskAdapter<O> : ActivityResultCallback<O>
{
    /**
     * Picks the branch in `onActivityResult` and so decides what `target` and the result `o` must
     * be.
     */
    @JvmField
    val type: Int

    /**
     * Cast without a check to the options sheet for type 4 and to `VideosFragment` otherwise.
     */
    @JvmField
    val target: Any?

    override fun onActivityResult(o: O)
    {
        when (type)
        {
            4 ->
            {
                // Acts only on RESULT_OK; a cancelled result leaves `selectedId` unchanged.
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK)
                {
                    val videoOptionsBottomSheetDialogFragment =
                        target as VideoOptionsBottomSheetDialogFragment

                    // With no selected id nothing happens, not even the reset below.
                    videoOptionsBottomSheetDialogFragment.selectedId?.let { id ->
                        val context: Context = videoOptionsBottomSheetDialogFragment.requireContext()
                        // On success the deleted file's path goes to `VideosFragment` under
                        // `DELETE_RESULT_KEY` and the sheet closes; on failure the sheet stays
                        // open.
                        val deleted = Utils.deleteMedia(context, id.toLong(), DeleteRequest(0))
                        if (deleted)
                        {
                            Toast.makeText(videoOptionsBottomSheetDialogFragment.requireContext(),
                                "Video deleted successfully!", Toast.LENGTH_SHORT).show()

                            val video: VideoModel? = videoOptionsBottomSheetDialogFragment.video
                            val resultBundle = bundleOf("path" to video?.filePath)
                            videoOptionsBottomSheetDialogFragment.setFragmentResult(VideosFragment.DELETE_RESULT_KEY,
                                resultBundle
                            )

                            videoOptionsBottomSheetDialogFragment.dismiss()

                        }
                        else
                        {
                            Toast.makeText(videoOptionsBottomSheetDialogFragment.requireContext(),
                                "Failed to delete video!", Toast.LENGTH_SHORT).show()
                        }

                        // Cleared after both outcomes, so one consent result deletes at most once.
                        videoOptionsBottomSheetDialogFragment.selectedId = null
                    }
                }
            }
            else ->
            {
                // Any denied entry returns without a reload, and a null grant value throws at
                // `!!`; only all-true maps reach the reload.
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

                    val fragment =
                        target as VideosFragment
                    fragment.viewModelLazy.value.reloadVideos()
                    return
                }

                // An empty map also reloads.
                val fragment =
                    target as VideosFragment
                fragment.viewModelLazy.value.reloadVideos()
            }
        }
    }

    /**
     * `target` comes first, then `type`.
     */
    constructor(target: Any?, type: Int)
    {
        this.type = type
        this.target = target
    }
}
