/*
 * Emits a success state with the text "Video is reading" into an XFragment's state flow.
 */
package app.fetch

import com.elravik.socialmediadownloader.ui.fragments.XFragment
import app.api.ApiSuccess

class ReadingStatusEmitter(private val fragment: XFragment) {

    suspend fun emitReading() {
        fragment.state.emit(ApiSuccess("Video is reading"))
    }
}
