/*
 * Reacts to the end of a shown app-open ad, whether it was dismissed or failed to show, by
 * resetting the manager's state and requesting the next ad.
 */
package app.api

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    val manager: AppOpenAdManager,
    val activity: Activity,
) : FullScreenContentCallback() {


    override fun onAdDismissedFullScreenContent() {
        // Clearing the ad first lets loadAd get past its "cached ad is still fresh" early return
        // and actually request a new one.
        manager.appOpenAd = null
        manager.isShowing = false
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowing = false
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {}
}
