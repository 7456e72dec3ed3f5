/*
 * Exposes newer Android platform calls as static methods, so Java callers can reach accessibility,
 * velocity, fling, back-gesture and line-height APIs through one object. Each method passes its
 * arguments on unchanged and returns the platform result, adding no checks. Callers must make sure
 * the device's API level provides each member before calling it.
 */
package platform.compat

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object PlatformCompat {

    @JvmStatic
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    @JvmStatic
    fun getTrackerAxisVelocity(tracker: VelocityTracker, axis: Int): Float {
        return tracker.getAxisVelocity(axis)
    }

    @JvmStatic
    fun readBoundsInWindow(info: AccessibilityNodeInfo, out: Rect) {
        info.getBoundsInWindow(out)
    }

    @JvmStatic
    fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? {
        return info.containerTitle
    }

    /**
     * The three arguments go to getScaledMaximumFlingVelocity in the same order, so callers must
     * supply them in the platform's parameter order.
     */
    @JvmStatic
    fun getMaxFlingVelocity(
        configuration: ViewConfiguration,
        flags: Int,
        axis: Int,
        resolutionUnit: Int
    ): Int {
        return configuration.getScaledMaximumFlingVelocity(
            flags,
            axis,
            resolutionUnit
        )
    }

    /**
     * This method passes its arguments on in order just like the maximum variant, so the same
     * order rule applies.
     */
    @JvmStatic
    fun getMinFlingVelocity(
        configuration: ViewConfiguration,
        flags: Int,
        axis: Int,
        resolutionUnit: Int
    ): Int {
        return configuration.getScaledMinimumFlingVelocity(
            flags,
            axis,
            resolutionUnit
        )
    }

    @JvmStatic
    fun isDataSensitive(info: AccessibilityNodeInfo): Boolean {
        return info.isAccessibilityDataSensitive
    }

    @JvmStatic
    fun getBackProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    /**
     * unit takes a TypedValue complex-unit constant, so lineHeight can be given in sp instead of
     * pixels.
     */
    @JvmStatic
    fun setLineHeightWithUnit(view: TextView, unit: Int, lineHeight: Float) {
        view.setLineHeight(unit, lineHeight)
    }

    @JvmStatic
    fun getBackSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    @JvmStatic
    fun getBackTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    @JvmStatic
    fun getBackTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
