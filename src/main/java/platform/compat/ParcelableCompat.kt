/*
 * Reads the VideoModel argument with the type-checked Bundle getter that exists only from API 33,
 * so callers must check the SDK level before calling it.
 */
package platform.compat

import android.os.Bundle
import androidx.annotation.RequiresApi
import com.elravik.socialmediadownloader.core.Constants
import com.elravik.socialmediadownloader.core.VideoModel

object ParcelableCompat {

    /**
     * The typed getter of API 33: null when "video_data" is missing or not a VideoModel.
     */
    @JvmStatic
    @RequiresApi(33)
    fun getParcelableVideo(args: Bundle): VideoModel? =
        args.getParcelable(Constants.HOME_FRAGMENT.VIDEO_MODEL, VideoModel::class.java)
}
