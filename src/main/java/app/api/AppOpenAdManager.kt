package app.api

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.elravik.socialmediadownloader.core.NativeLibHelper
import java.util.Date

class AppOpenAdManager {

    var appOpenAd:AppOpenAd? = null
    var isLoading:Boolean = false
    var isShowing:Boolean = false
    var loadTime:Long = 0

    // True when the ad was loaded less than four hours ago: 4 * 3600000
    // ms = 14,400,000 ms.
    private fun loadedWithinFourHours(): Boolean = Date().time - loadTime < 4 * 3600000

    fun loadAd(context: Context) {
        // Skips while a load is running or the cached ad is still fresh.
        if (isLoading || (appOpenAd != null && loadedWithinFourHours())) {
            return
        }

        // Set before the request so a repeat call returns early until the load callback clears it.
        isLoading = true
        val request = AdRequest.Builder().build()

        AppOpenAd.load(
            context,
            NativeLibHelper.getOpenAppAdUnitId(),
            request,
            AppOpenAdLoadCallback(this)
        )
    }

    /**
     * Shows a loaded ad that is still inside loadAd's four-hour window and not already showing;
     * otherwise requests one for the next time.
     */
    fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        if (ad != null && !isShowing && loadedWithinFourHours()) {
            isShowing = true
            ad.fullScreenContentCallback = AppOpenFullScreenCallback(this, activity)
            ad.show(activity)
        } else {
            loadAd(activity)
        }
    }
}
