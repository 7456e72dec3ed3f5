/*
 * Builds a banner-sized AdView for the given ad unit, adds it to the container, starts a load with
 * a default AdRequest, and then installs a BannerAdListener with variant 0. The fragment must be
 * attached, because requireContext throws otherwise.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

object AdBannerLoader {

    fun loadBanner(fragment: Fragment, adContainer: FrameLayout, adUnitId: String) {
        val adView = AdView(fragment.requireContext())
        adView.id = View.generateViewId()
        adView.adUnitId = adUnitId
        adView.setAdSize(AdSize.BANNER)

        adContainer.addView(adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        adView.adListener = BannerAdListener(
            variant = 0
        )
    }

}
