/*
 * Parses path as a uri and lets FileUtils turn it into one another app can read. It then grants
 * read access on the intent that the chooser forwards.
 */
package app.download.collect

import android.content.Context
import android.content.Intent
import android.net.Uri
import util.FileUtils

/** Shares the video at this uri or path through the system chooser. */
fun Context.sharePost(path: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "video/*"
        putExtra(Intent.EXTRA_STREAM, FileUtils.shareableUri(this@sharePost, Uri.parse(path)))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, "Share video"))
}
