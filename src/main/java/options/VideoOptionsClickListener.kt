/*
 * Handles the taps on the options sheet by kind, reading the chosen video from the sheet and doing
 * nothing when it has none. Delete stores the id in selectedId before any of its paths reaches
 * TaskAdapter type 4. A downloaded file, or any video below API 30, reaches that handler directly;
 * on API 30 and later a MediaStore row reaches it only after the system's consent dialog returns
 * through resultLauncher.
 */
package options

import android.app.Activity
import android.content.ContentResolver
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.download.collect.sharePost
import callbacks.TaskAdapter
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.core.Constants
import com.elravik.socialmediadownloader.ui.fragments.dialogs.VideoOptionsBottomSheetDialogFragment
import java.io.File

/**
 * One listener for the three rows of the options sheet: kind 0 deletes, 1 plays now, 2 shares.
 */
class VideoOptionsClickListener(
    private val view: View,
    private val fragment: VideoOptionsBottomSheetDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val video = fragment.video ?: return
        when (kind) {
            0 -> {
                fragment.selectedId = video.id
                // File-scheme uris are handled first because MediaStore.createDeleteRequest
                // accepts only MediaStore uris.
                if (video.uri.scheme == ContentResolver.SCHEME_FILE) {
                    // A .m3u8 from Downloads is no MediaStore row: its file goes here, then the usual
                    // ending follows (no row has its id, so TaskAdapter counts it as deleted).
                    if (!File(video.filePath).delete()) {
                        // Returning early skips the result handler, so a failed file delete leaves
                        // the list unchanged.
                        Toast.makeText(v.context, "Failed to delete video!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    TaskAdapter<ActivityResult>(fragment, 4).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // The user's consent comes back to TaskAdapter type 4 through resultLauncher.
                    val request = MediaStore.createDeleteRequest(view.context.contentResolver, listOf(video.uri))
                    // The system shows its own confirmation, and the outcome arrives later through
                    // resultLauncher rather than from this call.
                    fragment.resultLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
                } else {
                    // Below API 30 there is no consent dialog, so success is passed straight to
                    // the same handler that the dialog's result would reach.
                    TaskAdapter<ActivityResult>(fragment, 4).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
                }
            }
            // Passes the whole video as a navigation argument under VIDEO_MODEL, the same key
            // ParcelableCompat reads back.
            1 -> fragment.findNavController().navigate(
                R.id.videoFragment, bundleOf(Constants.HOME_FRAGMENT.VIDEO_MODEL to video)
            )
            else -> fragment.requireContext().sharePost(video.uri.toString())
        }
    }
}
