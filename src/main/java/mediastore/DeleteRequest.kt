/*
 * Turns a video id into its row uri in the external video collection; for example, id 42 appends
 * /42 to that collection's uri.
 */
package mediastore

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * What Utils.deleteMedia removes: kind 0, the only one used, is a row of the external video
 * collection.
 */
class DeleteRequest(val kind: Int) {
    fun rowUri(id: Long): Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
}
