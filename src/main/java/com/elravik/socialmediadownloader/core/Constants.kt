/*
 * A key string plus API base urls. The urls are read from system properties once, when Constants
 * is first loaded, and stay reassignable afterwards.
 */
package com.elravik.socialmediadownloader.core

object Constants {
    object HOME_FRAGMENT {
        const val VIDEO_MODEL = "video_data"
    }

    // API hosts; the defaults are the real ones, a run or test may point them elsewhere.
    @JvmField var TIKWM_BASE_URL: String = System.getProperty("tikwm.base.url", "https://www.tikwm.com")
    @JvmField var TWITSAVE_BASE_URL: String = System.getProperty("twitsave.base.url", "https://twitsave.com")
}
