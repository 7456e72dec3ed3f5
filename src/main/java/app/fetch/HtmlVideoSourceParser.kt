/*
 * Takes the video source out of fetched HTML and, while the fragment is still attached, reports
 * the outcome on its state flow and starts the download. parse returns the source, or null when
 * parsing throws.
 */
package app.fetch

import androidx.lifecycle.lifecycleScope
import app.api.ApiError
import app.ui.startDownload
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class HtmlVideoSourceParser(
    private val html: String,
    private val fragment: XFragment
) {

    fun parse(): String? {
        var source: String? = null
        try {
            val doc = Jsoup.parse(html)
            // Elements.attr gives the src of the first matched video that has one, or an empty
            // string when none does. That empty string is what the isNullOrEmpty checks catch.
            source = doc.select("video").attr("src")

            // Nothing is emitted or downloaded once the fragment is detached, because
            // requireContext would then throw.
            if (fragment.isAdded && fragment.context != null) {
                fragment.lifecycleScope.launch {
                    if (source.isNullOrEmpty()) fragment.state.emit(ApiError("No video found."))
                    else ReadingStatusEmitter(fragment).emitReading()
                }
                // The download starts right away, without waiting for the state emitted by the
                // launched coroutine.
                if (!source.isNullOrEmpty()) startDownload(fragment, fragment.requireContext(), source)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return source
    }
}
