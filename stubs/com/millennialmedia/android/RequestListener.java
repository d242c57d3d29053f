/*
 * Stand-in for the Millennial Media SDK's request listener (the ad service is not rebuilt here).
 */
package com.millennialmedia.android;

public interface RequestListener
{
    void MMAdOverlayLaunched(MMAd mmAd);

    void onSingleTap(MMAd mmAd);

    void MMAdOverlayClosed(MMAd mmAd);

    void MMAdRequestIsCaching(MMAd mmAd);

    void requestCompleted(MMAd mmAd);

    void requestFailed(MMAd mmAd, MMException e);
}
