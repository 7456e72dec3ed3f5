/*
 * Puts the activity into picture-in-picture with a fixed 16:9 window; below API 26 the call does
 * nothing and the caller gets no sign that it was skipped.
 */
package util

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational

/** Enters picture-in-picture at 16:9; PictureInPictureParams needs API 26. */
fun Activity.enterPictureInPicture() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }
}
