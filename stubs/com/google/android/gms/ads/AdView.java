// Stand-in for the Google Mobile Ads SDK: a banner that shows the word "Ad" for any request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Serves the plain ad on the main looper, like a load that has completed. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, there is no check that ad unit id and size are set, and each call adds
        // another "Ad" view.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            addView(ad);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
