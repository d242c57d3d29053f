/*
 * Stand-in for the AdMob SDK's ad request (the ad service is not rebuilt here): a request with no
 * targeting, which is all the app builds.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
