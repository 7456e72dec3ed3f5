// Stand-in for the Google Mobile Ads SDK: initialisation, which has nothing to set up here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * A no-op here, while the SDK starts itself up.
     */
    public static void initialize(Context context) {}
}
