/*
 * Emits a success state with the text "M3U8 URL Found" into a DailyMotionFragment's state flow; it
 * must be called from a coroutine.
 */
package app.fetch

import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import app.api.ApiSuccess

class DailyMotionStatusEmitter(private val fragment: DailyMotionFragment) {

    suspend fun emitFound() {
        fragment.state.emit(ApiSuccess("M3U8 URL Found"))
    }
}
