/*
 * Thin wrappers over API 30 window calls. The class-level RequiresApi makes lint demand an R check
 * before any of them is used.
 */
package callbacks

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
object WindowInsetsHelper {
    /**
     * Passing appearance as both value and mask sets those bits and leaves every other appearance
     * bit as it was.
     */
    fun setLightAppearance(controller: WindowInsetsController, appearance: Int) {
        controller.setSystemBarsAppearance(appearance, appearance)
    }

    fun prepareFullscreen(window: Window) {
        window.setDecorFitsSystemWindows(false)
    }

    fun applyBarsBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
