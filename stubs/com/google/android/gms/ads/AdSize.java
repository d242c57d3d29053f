/*
 * Stand-in for the AdMob SDK's banner sizes (the ad service is not rebuilt here): only the size
 * the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize
{
    /** Full width of the screen; the stand-in banner is 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize();
}
