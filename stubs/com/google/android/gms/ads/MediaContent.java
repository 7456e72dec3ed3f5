// Stand-in for the Google Mobile Ads SDK: an ad's media (the plain ad has none).
package com.google.android.gms.ads;

public interface MediaContent {
    float getDuration();

    boolean hasVideoContent();
}
