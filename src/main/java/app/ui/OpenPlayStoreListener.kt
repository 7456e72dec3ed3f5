/*
 * Dialog button listener that starts an ACTION_VIEW intent for a fixed store url from the given
 * context. It does the same whichever button it is attached to.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** Opens the Play Store page of the Google Home app, the cast fallback of the player. */
class OpenPlayStoreListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"))
        )
    }
}
