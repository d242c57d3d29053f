/*
 * Stand-in for the LeadBolt SDK's listener (the ad service is not rebuilt here).
 */
package com.hjwthdeljwb;

public interface AdListener
{
    void onAdLoaded();

    void onAdCached();

    void onAdFailed();

    void onAdClicked();

    void onAdClosed();
}
