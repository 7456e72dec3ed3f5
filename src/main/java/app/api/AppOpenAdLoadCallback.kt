/*
 * Writes app-open ad load results into the shared AppOpenAdManager, clearing isLoading on success
 * and on failure.
 */
package app.api

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenAdLoadCallback(val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoading = false
        // This timestamp is what the manager's four-hour freshness check measures against.
        manager.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
    }
}
