/*
 * Stand-in for the Mobclix (Axonix) SDK's banner listener (the ad service is not rebuilt here).
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener
{
    boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode);

    void onAdClick(MobclixAdView view);

    String keywords();

    void onSuccessfulLoad(MobclixAdView view);

    void onFailedLoad(MobclixAdView view, int errorCode);

    String query();

    void onCustomAdTouchThrough(MobclixAdView view, String string);
}
