/*
 * Stand-in for the Millennial Media SDK's entry point: the ad service is not rebuilt here, so
 * there is nothing to set up.
 */
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK
{
    /** View id the SDK gives its banner. */
    private static final int DEFAULT_AD_ID = 0x4d4d0001;

    public static void initialize(Context context) {}

    public static int getDefaultAdId()
    {
        return DEFAULT_AD_ID;
    }
}
