/*
 * Removes one MediaStore video row by id, using DeleteRequest to build the row's uri.
 */
package util

import android.content.Context
import mediastore.DeleteRequest

object Utils {

    /**
     * Deletes the video row with this id. True when the row is gone afterwards: on API 30+ a
     * granted delete request has already removed it, so the delete itself finds nothing.
     */
    @JvmStatic
    fun deleteMedia(context: Context, id: Long, request: DeleteRequest): Boolean {
        val resolver = context.contentResolver
        val uri = request.rowUri(id)
        return try {
            // The query runs only when the delete removed nothing, and a null cursor counts as not
            // deleted.
            resolver.delete(uri, null, null) > 0 ||
                resolver.query(uri, null, null, null, null)?.use { it.count == 0 } ?: false
        } catch (e: SecurityException) {
            false
        }
    }
}
