/*
 * Stand-in for the Mobclix (Axonix) SDK's standard banner (the ad service is not rebuilt here).
 */
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixMMABannerXLAdView extends MobclixAdView
{
    public MobclixMMABannerXLAdView(Context context)
    {
        super(context);
    }
}
