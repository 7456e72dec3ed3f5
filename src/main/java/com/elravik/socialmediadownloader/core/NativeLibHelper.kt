/*
 * Every accessor passes its external getter to idOf, which checks the one-time load result before
 * any native call.
 */
package com.elravik.socialmediadownloader.core

/**
 * The ad unit ids come from the app's native library. Where the library or one of its functions
 * cannot be reached, the id is empty.
 */
object NativeLibHelper {

    // Loaded once, on first use of the object.
    private val loaded: Boolean = try {
        // Runs in the object's initialiser, so a failed load is remembered and never retried.
        System.loadLibrary("native-lib")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    private external fun bannerAdUnitId(): String

    private external fun openAppAdUnitId(): String

    private external fun nativeAdId(): String

    val nativeAdUnitId: String
        get() = idOf(::nativeAdId)

    fun getBannerAdUnitId(): String = idOf(::bannerAdUnitId)

    fun getOpenAppAdUnitId(): String = idOf(::openAppAdUnitId)

    private fun idOf(getter: () -> String): String {
        if (!loaded) return ""
        return try {
            // A symbol missing from a loaded library throws UnsatisfiedLinkError only when it is
            // called, hence this second guard.
            getter()
        } catch (e: UnsatisfiedLinkError) {
            ""
        }
    }
}
