package adapter

import android.os.Bundle
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment

/**
 * kind 0 handles a result that carries a path. Any other kind treats target as a CharArray of
 * delimiters and searches for the next one.
 */
class PathResultHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(v1: Any?, v2: Any?): Any? {
        when (kind) {
            0 -> {
                // A refresh happens only if the bundle holds a "path" string.
                val arguments = v2 as Bundle
                // Refreshes the paging data once a path has been returned.
                arguments.getString("path")?.let {
                    val pagingAdapter = (target as VideosFragment).getAdapter()
                    pagingAdapter.differ.refresh()
                }
                return Unit
            }
        }

        val sequence = v1 as CharSequence
        val startIndex = v2 as Int
        // Every match is one character long, so "a,b" with ',' from index 0 gives (1, 1). The
        // result is null when no delimiter occurs at or after startIndex.
        val index = sequence.indexOfAny(target as CharArray, startIndex, false)
        val match = if (index < 0) null else Pair(index, 1)
        return match
    }
}
