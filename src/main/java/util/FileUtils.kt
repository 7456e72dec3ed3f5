/*
 * Opens a video path in another app. It first looks for a MediaStore row whose DATA column equals
 * the path and, if none matches, falls back to a FileProvider uri for the file. shareableUri does
 * that conversion and can also be used by itself.
 */
package util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {

    /**
     * Opens the video in another app: through its MediaStore uri when the path is a MediaStore
     * row, else through the FileProvider's uri of the file (a .m3u8 in Downloads).
     */
    @JvmStatic
    fun openFile(context: Context, path: String?) {
        // A null or empty path returns silently, with no toast.
        if (path.isNullOrEmpty()) return
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // A null cursor and a query with no matching row both fall through to the file route.
        val uri: Uri = context.contentResolver.query(
            collection, arrayOf(MediaStore.Video.Media._ID), "${MediaStore.Video.Media.DATA} = ?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) ContentUris.withAppendedId(collection, it.getLong(0)) else null }
            ?: shareableUri(context, Uri.fromFile(File(path)))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "video/*")
            // The read grant lets the receiving app open a content uri without holding a storage
            // permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Catching here turns a device with no video viewer (ActivityNotFoundException) into a
        // toast instead of a crash.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "No app found to open this video", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The uri to hand to another app: a file uri (a .m3u8 in Downloads) becomes the FileProvider's
     * content uri, which Android 7+ lets leave the app; a MediaStore uri stays as it is.
     */
    @JvmStatic
    fun shareableUri(context: Context, uri: Uri): Uri =
        if (uri.scheme != ContentResolver.SCHEME_FILE) uri
        else FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(uri.path!!))
}
